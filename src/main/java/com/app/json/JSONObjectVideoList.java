/*
 * Wraps one element of a list response and reads six text fields by fixed key. Each getter catches
 * any exception, hands it to Logger.printStackTrace and returns "", so a missing field shows up as
 * an empty string and not as an error.
 */
package com.app.json;

import com.app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectVideoList extends JSONObject 
{
	
	/**
	 * Parsing happens once here; a malformed element makes JsonParser's list loop stop at this
	 * element.
	 */
	public JSONObjectVideoList(String json) throws JSONException
	{
		super(json);
	}
	
	/**
	 * The method is named getID but reads key "Id", the same key JSONObjectCustomer.getId uses.
	 */
	public String getID()
	{
		String str = "";
		try
        {
               str = this.getString("Id");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}	
	
	/**
	 * Reads key "CId"; the lookup is case-sensitive.
	 */
	public String getCID()
	{
		String str = "";
		try
        {
               str = this.getString("CId");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getCptId()
	{
		String str = "";
		try
        {
               str = this.getString("CptId");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getOrgData()
	{
		String str = "";
		try
        {
               str = this.getString("OrgData");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getCustData()
	{
		String str = "";
		try
        {
               str = this.getString("CustData");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	/**
	 * Returns the field as text even if it holds a JSON boolean or number, with no boolean check
	 * as in JsonParser.isSuccessed.
	 */
	public String getResult()
	{
		String str = "";
		try
        {
               str = this.getString("Result");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}
}

/*
 * Wraps one parsed JSON object and gives a String getter for each field under a fixed key. Each
 * getter calls getString inside its own try/catch. When the key is absent or getString rejects the
 * value, the exception goes to Logger.printStackTrace and the getter returns "". Callers therefore
 * never see an exception after construction, but "" can mean missing, unreadable or really empty.
 * Only the constructor can fail, so a malformed text never yields an instance.
 */
package com.app.json;

import com.app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectCustomer extends JSONObject 
{
	
	/**
	 * The whole text is parsed here, so a JSONException reaches the caller and no half-filled
	 * object is created; JsonParser passes each element of its "Key" array here.
	 */
	public JSONObjectCustomer(String json) throws JSONException
	{
		super(json);
	}

	/**
	 * Reads key "Id". The same pattern repeats in every getter below: getString throws for an
	 * absent key, the catch logs it, and the "" set first is returned.
	 */
	public String getId()
	{
		// Default kept when the lookup throws, so the method never returns null from a failed
		// lookup.
		String str = "";
		try
        {
               str = this.getString("Id");
        }
        catch (Exception e)
        {
               // Any Exception is caught, not only JSONException, so nothing raised by the lookup
               // escapes the getter.
               Logger.printStackTrace(e);
        }
		return str;
	}
	
	public String getCId()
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
	
	/**
	 * Key text is TransectionPass exactly as spelled; a sender using any other spelling makes this
	 * return "".
	 */
	public String getTransectionPass()
	{
		String str = "";
		try
        {
               str = this.getString("TransectionPass");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}
	
			
	/**
	 * The value is returned as the same plain String that was in the parsed text.
	 */
	public String getPassword()
	{
		String str = "";
		try
        {
               str = this.getString("Password");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	
	public String getName()
	{
		String str = "";
		try
        {
               str = this.getString("Name");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}
	
	public String getAddress()
	{
		String str = "";
		try
        {
               str = this.getString("Address");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}
	
	public String getMobile()
	{
		String str = "";
		try
        {
               str = this.getString("Mobile");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}
			
	public String getEmail()
	{
		String str = "";
		try
        {
               str = this.getString("Email");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	/**
	 * The date comes back as raw text; no format is checked or parsed here.
	 */
	public String getRegDate()
	{
		String str = "";
		try
        {
               str = this.getString("RegDate");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getPId()
	{
		String str = "";
		try
        {
               str = this.getString("PId");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getFId()
	{
		String str = "";
		try
        {
               str = this.getString("FId");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getRId()
	{
		String str = "";
		try
        {
               str = this.getString("RId");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getCurrentSession()
	{
		String str = "";
		try
        {
               str = this.getString("CurrentSession");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	/**
	 * Amounts come back as text, so a caller that converts them must also handle "" from a missing
	 * key, which would fail a numeric parse.
	 */
	public String getTotalAmount()
	{
		String str = "";
		try
        {
               str = this.getString("TotalAmount");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}	
	
	/**
	 * Like the other counters, returned as text; a count of 0 and a missing key differ only as "0"
	 * versus "".
	 */
	public String getTotalCaptcha()
	{
		String str = "";
		try
        {
               str = this.getString("TotalCaptcha");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}	
	
	public String getTotalCorrectCaptcha()
	{
		String str = "";
		try
        {
               str = this.getString("TotalCorrectCaptcha");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}		

	public String getTotalWithdraw()
	{
		String str = "";
		try
        {
               str = this.getString("TotalWithdraw");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	/**
	 * Read directly from the stored text; the class never computes it from the other amounts.
	 */
	public String getCurrentBalance()
	{
		String str = "";
		try
        {
               str = this.getString("CurrentBalance");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getStatus()
	{
		String str = "";
		try
        {
               str = this.getString("Status");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getLoginSession()
	{
		String str = "";
		try
        {
               str = this.getString("LoginSession");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}
	
	public String getLevel()
	{
		String str = "";
		try
        {
               str = this.getString("Level");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getStartDate()
	{
		String str = "";
		try
        {
               str = this.getString("StartDate");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	public String getEndDate()
	{
		String str = "";
		try
        {
               str = this.getString("EndDate");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}

	/**
	 * Reads key "IMEI" in upper case; the lookup is case-sensitive.
	 */
	public String getIMEI()
	{
		String str = "";
		try
        {
               str = this.getString("IMEI");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}
	
	/**
	 * Key is TargetCpt; like every getter here, it returns "" rather than throwing when the key is
	 * absent.
	 */
	public String getTargetCpt()
	{
		String str = "";
		try
        {
               str = this.getString("TargetCpt");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}
	
	
}

/*
 * Holds one record as five string fields and turns it into a JSONObject keyed by the same names. A
 * JSONException from put is swallowed, so the object is returned with whatever keys were added
 * before the failure.
 */
package com.app.walletvideo;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDataPackage 
{
	public String Id		="";
	public String CId		="";
	public String OrgData		="";
	public String CusData		="";
	public String Result		="";
	
	public CustomerDataPackage(String Id,String CId,String OrgData,String CusData,String Result) 
	{
		this.Id		= Id;
		this.CId	= CId;
		this.OrgData	= OrgData;
		this.CusData	= CusData;
		this.Result	= Result;
	}
	
	public JSONObject getJSONObject()
	{
		JSONObject obj = new JSONObject();
		try 
		{
			obj.put("Id", 		Id);
			obj.put("CId", 		CId);
			obj.put("OrgData", 	OrgData);
			obj.put("CusData", 	CusData);
			obj.put("Result", 	Result);
		} 
		catch (JSONException e) 
		{

		}
		return obj;
	}
}

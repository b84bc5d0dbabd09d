package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One element of the "Key" array, built by JsonParser.
 */
public class JSONObjectWithdrawal extends JSONObject 
{
	
	public JSONObjectWithdrawal(String json) throws JSONException
	{
		super(json);
	}
}

package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One element of the "Key" array, built by JsonParser.
 */
public class JSONObjectBankDetail extends JSONObject 
{
	
	public JSONObjectBankDetail(String json) throws JSONException
	{
		super(json);
	}
}

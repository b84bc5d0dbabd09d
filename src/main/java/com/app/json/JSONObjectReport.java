package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One element of the "Key" array, built by JsonParser.
 */
public class JSONObjectReport extends JSONObject 
{
	
	public JSONObjectReport(String json) throws JSONException
	{
		super(json);
	}
}

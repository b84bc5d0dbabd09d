package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One element of the "Key" array, built by JsonParser.
 */
public class JSONObjectEarning extends JSONObject 
{
	
	public JSONObjectEarning(String json) throws JSONException
	{
		super(json);
	}
}

package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One element of the "Key" array, built by JsonParser.
 */
public class JSONObjectPlan extends JSONObject 
{
	
	public JSONObjectPlan(String json) throws JSONException
	{
		super(json);
	}
}

package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One element of the "Key" array, built by JsonParser.
 */
public class JSONObjectWorkSpaceList extends JSONObject 
{
	
	public JSONObjectWorkSpaceList(String json) throws JSONException
	{
		super(json);
	}
}

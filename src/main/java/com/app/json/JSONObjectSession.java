package com.app.json;

import org.json.JSONException;

/**
 * The answer to a session-clear: "success" and "Msg", read as in JSONObjectLogin.
 */
public class JSONObjectSession extends JSONObjectLogin 
{
	
	public JSONObjectSession(String json) throws JSONException
	{
		super(json);
	}
}

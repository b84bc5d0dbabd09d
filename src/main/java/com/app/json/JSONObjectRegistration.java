package com.app.json;

import org.json.JSONException;

/**
 * The answer to a registration: "success" and "Msg", read as in JSONObjectLogin.
 */
public class JSONObjectRegistration extends JSONObjectLogin 
{
	
	public JSONObjectRegistration(String json) throws JSONException
	{
		super(json);
	}
}

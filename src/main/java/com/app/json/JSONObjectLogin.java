package com.app.json;

import com.app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a login: "success" and "Msg", the keys JsonParser reads. The session and
 * registration answers carry the same two keys.
 */
public class JSONObjectLogin extends JSONObject 
{
	
	public JSONObjectLogin(String json) throws JSONException
	{
		super(json);
	}

	public boolean isSuccess()
	{
		boolean flag = false;
		try
        {
               flag = this.getBoolean("success");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return flag;
	}

	public String getMessage()
	{
		String str = "";
		try
        {
               str = this.getString("Msg");
        }
        catch (Exception e)
        {
               Logger.printStackTrace(e);
        }
		return str;
	}
}

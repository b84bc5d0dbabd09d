/*
 * Reads and writes the login id, password, customer id and login-skip flag in one private
 * preferences file; each setter commits at once, so the value is on disk before it returns.
 */
package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login id, password, customer id and the login-skip flag, kept in SharedPreferences.
 */
public class Settings
{
	private static final String PREFS = "pocket_settings";

	private final SharedPreferences pref;

	private Settings(Context context)
	{
		pref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Returns a new wrapper on each call; every wrapper opens the same preferences file, so a
	 * value set through one is read by another.
	 */
	public static Settings getInstance(Context context)
	{
		return new Settings(context);
	}

	public String getLogin_id()
	{
		// Getters fall back to an empty string or false when the key was never set.
		return pref.getString("login_id", "");
	}

	public void setLogin_id(String login_id)
	{
		pref.edit().putString("login_id", login_id).commit();
	}

	public String getPassword()
	{
		return pref.getString("password", "");
	}

	public void setPassword(String password)
	{
		pref.edit().putString("password", password).commit();
	}

	public void setCust_id(String cust_id)
	{
		pref.edit().putString("cust_id", cust_id).commit();
	}

	public boolean getLoginSkip()
	{
		return pref.getBoolean("login_skip", false);
	}

	public void setLoginSkip(boolean login_skip)
	{
		pref.edit().putBoolean("login_skip", login_skip).commit();
	}
}

package com.app.util;

import android.util.Log;

import com.app.pocketmoney.BuildConfig;

/**
 * Writes to the Android log, only in debug builds.
 */
public class Logger
{
	private static final String TAG = "PocketMoney";

	public static void logger(String msg)
	{
		if(BuildConfig.DEBUG)
			Log.d(TAG, msg);
	}

	public static void printStackTrace(Exception e)
	{
		if(BuildConfig.DEBUG)
			Log.e(TAG, e.toString(), e);
	}
}

/*
 * Static helpers shared by activities: a connectivity check, a modal alert whose OK can close the
 * calling activity, the no-internet form of that alert, and a device id lookup.
 */
package com.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.app.pocketmoney.R;

import java.util.Stack;

public class comman
{
	/** The activities that have pushed themselves, MenuActivity among them. */
	public static Stack<Activity> stack = new Stack<Activity>();

	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False both when there is no active network at all and when one exists but is not
		// connected.
		return info != null && info.isConnected();
	}

	/**
	 * OK closes the activity when finish is true.
	 */
	public static void showAlertDialog(final Activity activity, String title, String msg, final boolean finish)
	{
		// Not cancelable, so back or an outside tap cannot dismiss it; OK is the only way out, and
		// finish decides whether that OK also closes the activity.
		new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(msg)
			.setIcon(R.drawable.ic_launcher)
			.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					if(finish)
						activity.finish();
				}
			}).show();
	}

	public static void showInternetAlertDialog(Activity activity, boolean finish)
	{
		showAlertDialog(activity, "No Internet Connection", "Please check your internet connection and try again", finish);
	}

	public static String getIMEINumber(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}

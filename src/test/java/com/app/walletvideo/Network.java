/*
 * Runs the app's screens against Backend: it starts Backend, holds every AsyncTask on a paused
 * executor, and offers register, logIn and settle so tests read the resulting alert through
 * message().
 */
package com.app.walletvideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pocketmoney.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import backend.Backend;

/** Runs the app's requests against the backend stand-in: register, log in, wait for answers. */
final class Network
{
	/**
	 * Replaced on each start(); tasks queue here until settle() runs them.
	 */
	private static PausedExecutorService background;

	/** Starts the stand-in once and holds the app's AsyncTasks until settle(). */
	static void start() throws Exception
	{
		Backend.start();
		background = new PausedExecutorService();
		// With this executor a request waits for settle(), so tests control when answers arrive.
		ShadowPausedAsyncTask.overrideExecutor(background);
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// A fixed device id, so every login in a test comes from the same device.
		shadowOf(tm).setDeviceId("356938035643809");
	}

	/** Runs the clicks and requests made so far, then hands their answers to the main looper. */
	static void settle()
	{
		// The first idle runs pending main-thread work such as a click that starts a task; runAll
		// then performs the queued requests, and the second idle delivers their onPostExecute to
		// the listeners.
		shadowOf(Looper.getMainLooper()).idle();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static String text(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text)
	{
		((EditText) a.findViewById(id)).setText(text);
	}

	static String mobile()
	{
		// Up to ten digits led by 9; nanoTime keeps it new from one test to the next so it is not
		// already registered.
		return "9" + String.valueOf(System.nanoTime() % 1000000000L);
	}

	static RegistrationActivity register(String mobile)
	{
		RegistrationActivity a = Robolectric.setupActivity(RegistrationActivity.class);
		type(a, R.id.edt_customer_name, "Asha Rao");
		type(a, R.id.edt_message, "12 & 14 Hill Road");
		type(a, R.id.edt_mobile_no, mobile);
		type(a, R.id.edt_email, "asha@example.com");
		type(a, R.id.edt_city, "Pune");
		a.findViewById(R.id.btn_submit).performClick();
		settle();
		return a;
	}

	/** The user id and password that the latest registration's Msg gave. */
	static String[] credentials()
	{
		// The registration Msg carries both numbers; the assert shows the whole Msg when it lacks
		// them.
		Matcher m = Pattern.compile("user id is (\\d+) and password is (\\d+)").matcher(message());
		assertTrue(message(), m.find());
		return new String[] { m.group(1), m.group(2) };
	}

	static LoginActivity logIn(String id, String password)
	{
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		type(a, R.id.edt_login_id, id);
		type(a, R.id.edt_password, password);
		a.findViewById(R.id.btn_submit).performClick();
		settle();
		return a;
	}
}

/*
 * Drives LoginActivity through Network against Backend: a wrong password, a session left open on
 * another device and its clearing, an empty field and a missing network each end in the matching
 * alert.
 */
package com.app.walletvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.app.AppTestRunner;
import com.app.pocketmoney.R;

import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class LoginActivityTest
{
	@Before
	public void backend() throws Exception
	{
		Network.start();
	}

	private static void clearSession(String expected)
	{
		// After a refused login the latest dialog offers Clear Session; pressing it sends another
		// request, so settle() must run before its answer can be read.
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Clear Session", failed.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Network.settle();
		assertEquals(expected, Network.message());
	}

	@Test
	public void aFailedLoginOffersToClearTheStuckSession() throws Exception
	{
		Network.logIn("999999", "123456");
		assertEquals("Invalid user id or password", Network.message());
		clearSession("Unknown user id");

		Network.register(Network.mobile());
		String[] login = Network.credentials();
		// Logs in directly over HTTP with a different IMEI, leaving a session open that the app's
		// own device id does not hold.
		new URL("http://backend.example/API/Login.aspx?CId=" + login[0] + "&Password=" + login[1] + "&IMEI=another").openStream().close();

		// A wrong password is refused first, before the open session is reported.
		Network.logIn(login[0], login[1] + "#0");
		assertEquals("Invalid user id or password", Network.message());
		Network.logIn(login[0], login[1]);
		assertEquals("Your session is open on another device, clear it first", Network.message());
		clearSession("Session cleared, you can log in again");

		LoginActivity a = Network.logIn(login[0], login[1]);
		assertEquals(MenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEmptyFieldOrNoNetworkStopsTheLogin()
	{
		LoginActivity a = Network.logIn("1001", "");
		assertEquals("Enter user id or password", Network.message());

		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the click stops before any request, so no settle() is needed.
		shadowOf(cm).setActiveNetworkInfo(null);
		a.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please check your internet connection and try again", Network.message());
	}
}

/*
 * Checks registration end to end: the form opened from login, a successful sign-up whose Msg gives
 * the credentials, a first login that stores them, an incomplete form, and a mobile number used
 * twice.
 */
package com.app.walletvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.AppTestRunner;
import com.app.pocketmoney.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class RegistrationActivityTest
{
	private static final int[] FORM = { R.id.edt_customer_name, R.id.edt_message, R.id.edt_mobile_no, R.id.edt_email, R.id.edt_city };

	@Before
	public void backend() throws Exception
	{
		Network.start();
	}

	@Test
	public void aNewCustomerLogsInWithWhatRegistrationGaveAndStaysLoggedIn()
	{
		LoginActivity start = Robolectric.setupActivity(LoginActivity.class);
		start.findViewById(R.id.txt_create_account).performClick();
		assertEquals(RegistrationActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		RegistrationActivity r = Network.register(Network.mobile());
		assertTrue(Network.message().startsWith("Registration done. Your user id is "));
		// A successful registration clears every form field.
		for (int id : FORM)
			assertEquals("", Network.text(r, id));

		String[] login = Network.credentials();
		LoginActivity a = Network.logIn(login[0], login[1]);
		assertEquals(MenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The login screen finishes itself after starting MenuActivity.
		assertTrue(a.isFinishing());
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		assertEquals(login[0], Network.text(menu, R.id.txt_cid));
		// An ampersand in the address comes back unchanged.
		assertEquals("12 & 14 Hill Road", Network.text(menu, R.id.txt_address));

		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		// Once logged in, a new LoginActivity finishes at once, goes to MenuActivity and fills in
		// the stored login id.
		assertTrue(again.isFinishing());
		assertEquals(MenuActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertEquals(login[0], Network.text(again, R.id.edt_login_id));
	}

	@Test
	public void anIncompleteFormIsNotSentAndARefusedOneIsKept()
	{
		String mobile = Network.mobile();
		RegistrationActivity a = Robolectric.setupActivity(RegistrationActivity.class);
		Network.type(a, R.id.edt_customer_name, "Asha Rao");
		// Only the name is filled, so the form is refused before any request; settle() just runs
		// whatever was queued.
		a.findViewById(R.id.btn_submit).performClick();
		Network.settle();
		assertEquals("Please, complete the registration form", Network.message());

		Network.register(mobile);
		// The second registration of the same number is refused, and the form keeps what was
		// typed.
		a = Network.register(mobile);
		assertEquals("Mobile number " + mobile + " is already registered", Network.message());
		assertEquals(mobile, Network.text(a, R.id.edt_mobile_no));
	}
}

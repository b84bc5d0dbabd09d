/*
 * Checks WorkSpaceActivity with a customer stored directly: each typed answer is saved with its
 * result until the target count, then a completion alert closes the screen; no customer, or a
 * reported level, blocks the work.
 */
package com.app.walletvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;

import com.app.AppTestRunner;
import com.app.pocketmoney.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class WorkSpaceActivityTest
{
	private static void answer(WorkSpaceActivity a, String typed)
	{
		Network.type(a, R.id.edt_captcha_detail, typed);
		a.findViewById(R.id.btn_submit).performClick();
	}

	@Test
	public void typedAnswersAreStoredAndCheckedUntilTheTarget()
	{
		// Target 2, so the second answer finishes the work.
		Customers.store(RuntimeEnvironment.getApplication(), "0", "2", Customers.END_DATE);
		WorkSpaceActivity a = Robolectric.setupActivity(WorkSpaceActivity.class);

		assertEquals("1", Network.text(a, R.id.txt_capthca_id));
		assertEquals("31-1-2027", Network.text(a, R.id.txt_last_date));
		assertNotNull(((ImageView) a.findViewById(R.id.img_captcha)).getDrawable());
		String first = a.OrgData;
		// Each captcha is six letters or digits in mixed case.
		assertTrue(first.matches("[A-Za-z0-9]{6}"));

		// An empty answer only shows a toast and stores nothing.
		answer(a, "");
		assertEquals("enter text", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Customers.answers(a).size());

		answer(a, first);
		assertEquals("2", Network.text(a, R.id.txt_capthca_id));
		String second = a.OrgData;
		answer(a, second + "x");

		// Rows read captcha|typed|result; the result is 1 for an exact match and 2 otherwise, as
		// the extra x shows.
		assertEquals(Arrays.asList(first + "|" + first + "|1", second + "|" + second + "x|2"), Customers.answers(a));
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your work is complete, please upload before last date", shadowOf(done).getMessage().toString());
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The finish behind OK runs only once the main looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void noCustomerOrAReportedLevelStopsTheWork()
	{
		// With no customer row the screen asks for a reinstall.
		Robolectric.setupActivity(WorkSpaceActivity.class);
		assertEquals("Data not match need to reinstall", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Level 2 sends the user to the report instead of new work.
		Customers.store(RuntimeEnvironment.getApplication(), "2", "2", Customers.END_DATE);
		Robolectric.setupActivity(WorkSpaceActivity.class);
		assertEquals("Check your report", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void anEndDateInAnotherFormIsShownAsStored()
	{
		// A date not in date-time form is shown unchanged.
		Customers.store(RuntimeEnvironment.getApplication(), "0", "2", "31-01-2027");
		assertEquals("31-01-2027", Network.text(Robolectric.setupActivity(WorkSpaceActivity.class), R.id.txt_last_date));
	}
}

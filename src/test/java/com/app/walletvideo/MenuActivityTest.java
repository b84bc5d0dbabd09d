/*
 * Checks that MenuActivity shows the stored customer's fields, reformats only an end date in
 * date-time form, and opens the right screen from each button.
 */
package com.app.walletvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.app.AppTestRunner;
import com.app.pocketmoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MenuActivityTest
{
	@Test
	public void showsTheStoredCustomerAndOpensEachScreen()
	{
		Customers.store(RuntimeEnvironment.getApplication(), "0", "50", Customers.END_DATE);
		MenuActivity a = Robolectric.setupActivity(MenuActivity.class);

		int[] ids = { R.id.txt_cid, R.id.txt_name, R.id.txt_address, R.id.txt_mobile, R.id.txt_email, R.id.txt_enddate, R.id.txt_target };
		// An end date stored as a date-time appears as day-month-year with no leading zeros; the
		// other fields appear as stored.
		String[] shown = { "7", "Asha", "12 Hill Road", "9000000001", "asha@example.com", "31-1-2027", "50" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(shown[i], Network.text(a, ids[i]));

		int[] buttons = { R.id.img_workspace, R.id.img_Update, R.id.img_report };
		Class<?>[] screens = { WorkSpaceActivity.class, UploadDataActivity.class, ReportDetailActivity.class };
		for (int i = 0; i < buttons.length; i++)
		{
			a.findViewById(buttons[i]).performClick();
			// getNextStartedActivity consumes the started intent, so each click is checked against
			// its own screen in turn.
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void anEndDateInAnotherFormIsShownAsStored()
	{
		// A date not in that form is shown unchanged.
		Customers.store(RuntimeEnvironment.getApplication(), "0", "50", "31-01-2027");
		assertEquals("31-01-2027", Network.text(Robolectric.setupActivity(MenuActivity.class), R.id.txt_enddate));
	}
}

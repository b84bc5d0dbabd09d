/*
 * Runs the upload path with Backend: a logged-in customer answers captchas in WorkSpaceActivity,
 * UploadDataActivity sends them, and ReportDetailActivity shows the checked result; it also covers
 * a report before any upload, a refused upload and a missing network.
 */
package com.app.walletvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.AppTestRunner;
import com.app.pocketmoney.R;
import com.example.databasedemo.DataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Upload the typed captchas, then see the report. */
@RunWith(AppTestRunner.class)
public class UploadDataActivityTest
{
	@Before
	public void backend() throws Exception
	{
		Network.start();
	}

	/**
	 * Registers a fresh mobile number and logs in with the returned credentials, leaving that
	 * customer stored; returns the user id.
	 */
	private static String loggedIn()
	{
		Network.register(Network.mobile());
		String[] login = Network.credentials();
		Network.logIn(login[0], login[1]);
		return login[0];
	}

	private static String storedLevel()
	{
		DataBase d = new DataBase(RuntimeEnvironment.getApplication());
		d.open();
		Cursor c = d.fetchAllAlerts("tbl_customer", DataBase.Customer_Int);
		// Reads the last customer row; column 17 holds the level, value 16 of Customers.store
		// shifted past the row id.
		c.moveToLast();
		String level = c.getString(17);
		c.close();
		d.close();
		return level;
	}

	@Test
	public void uploadedWorkIsCheckedAndReported()
	{
		String id = loggedIn();
		WorkSpaceActivity work = Robolectric.setupActivity(WorkSpaceActivity.class);
		// OrgData is the text of the captcha on screen; each submit moves to a new one, so it is
		// read again before the second answer.
		String right = work.OrgData;
		Network.type(work, R.id.edt_captcha_detail, right);
		work.findViewById(R.id.btn_submit).performClick();
		String wrong = work.OrgData;
		Network.type(work, R.id.edt_captcha_detail, wrong + "x");
		work.findViewById(R.id.btn_submit).performClick();

		UploadDataActivity upload = Robolectric.setupActivity(UploadDataActivity.class);
		upload.findViewById(R.id.btn_upload).performClick();
		Network.settle();
		// Two answers, one right and one with an extra x, give 2 uploaded and 1 correct.
		assertEquals("Uploaded 2 captchas of " + id + ", 1 correct", Network.message());
		// A successful upload raises the stored level from 0 to 1, and WorkSpaceActivity then
		// refuses new work.
		assertEquals("1", storedLevel());
		Robolectric.setupActivity(WorkSpaceActivity.class);
		assertEquals("QC is in process, wait for report", Network.message());

		ReportDetailActivity report = Robolectric.setupActivity(ReportDetailActivity.class);
		Network.settle();
		assertEquals("2", Network.text(report, R.id.txt_total_cpt));
		assertEquals("1", Network.text(report, R.id.txt_total_correct_cpt));
		ListView list = (ListView) report.findViewById(R.id.list);
		ListAdapter rows = list.getAdapter();
		assertEquals(2, rows.getCount());
		// Rows follow upload order as number, captcha text, typed text; the mark is the true image
		// for a match and the false image otherwise.
		String[][] shown = { { "1", right, right }, { "2", wrong, wrong + "x" } };
		int[] marks = { R.drawable.img_true, R.drawable.img_false };
		for (int i = 0; i < 2; i++)
		{
			View row = rows.getView(i, null, list);
			assertEquals(shown[i][0], ((TextView) row.findViewById(R.id.txt_link)).getText().toString());
			assertEquals(shown[i][1], ((TextView) row.findViewById(R.id.txt_orgdata)).getText().toString());
			assertEquals(shown[i][2], ((TextView) row.findViewById(R.id.txt_cusdata)).getText().toString());
			assertEquals(marks[i], shadowOf(((ImageView) row.findViewById(R.id.img_detail)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void aReportBeforeAnyUploadShowsTheMsgAndCloses()
	{
		loggedIn();
		ReportDetailActivity report = Robolectric.setupActivity(ReportDetailActivity.class);
		Network.settle();
		assertEquals("No work uploaded yet", Network.message());
		// OK closes the report screen once the main looper runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Network.settle();
		assertTrue(report.isFinishing());
	}

	@Test
	public void aFailedUploadLeavesTheWorkOpen()
	{
		// This customer exists only in the local database, so the upload is refused with its HTTP
		// status and the level stays 0.
		Customers.store(RuntimeEnvironment.getApplication(), "0", "50", Customers.END_DATE);
		Robolectric.setupActivity(UploadDataActivity.class).findViewById(R.id.btn_upload).performClick();
		Network.settle();
		assertEquals("Error occurred! Http Status Code: 404", Network.message());
		assertEquals("0", storedLevel());
	}

	@Test
	public void withNoNetworkUploadAndReportShowTheInternetDialog()
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Both screens check the network as they open, before any request.
		Robolectric.setupActivity(UploadDataActivity.class);
		assertEquals("Please check your internet connection and try again", Network.message());
		// Drops the first dialog so message() reads the report screen's own alert.
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(ReportDetailActivity.class);
		assertEquals("Please check your internet connection and try again", Network.message());
	}
}

/*
 * Runs a captcha-typing loop against the local DataBase. Each round reloads the stored customer
 * row, and while its Level is "0" and the highest saved sr_no is below TargetCpt, it shows a fresh
 * random six-character text as a MathCaptcha image, with the next entry number and the formatted
 * end date. On submit, the typed text is compared with the generated one and a row of customer id,
 * expected text, typed text and result is inserted into tbl_customer_data, and then the next round
 * starts. Other Levels, an empty customer id or a max-id result of -1 show a dialog instead of a
 * challenge.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.pocketmoney.R;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.example.databasedemo.DataBase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.soldebex.captcha.Captcha;
import com.soldebex.captcha.MathCaptcha;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

public class WorkSpaceActivity extends Activity implements View.OnClickListener
{
	public static final int WORKSPASE_LIST = 2;
	private final int WORKSPACE_SUBMIT = 3;
	TextView txt_last_date;
	String SId;

	Settings setting;

	AdRequest.Builder adRequestBuilder;
	InterstitialAd mInterstitialAd;
	int completed_video;
	ArrayList<Integer> success_pos = new ArrayList<Integer>();


	TextView txt_capthca_id;
	ImageView btn_submit;
	ImageView img_captcha;
	EditText edt_captcha_detail;

	CustomerPackage customer;

	Random rand1 = new Random();
	/**
	 * One above the highest sr_no in tbl_customer_data; it is only displayed as the entry number
	 * and is not stored.
	 */
	int CptId = 0;

	/**
	 * OrgData holds the text of the challenge on screen, and onClick compares the typed CusData
	 * against it.
	 */
	String captchaUniqueId, OrgData = "", CusData = "", ImgId;

	/**
	 * Number of characters in each generated challenge text.
	 */
	int CptLen = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_workspace);

		findViewById(R.id.btn_submit).setOnClickListener(WorkSpaceActivity.this);
		img_captcha = (ImageView) findViewById(R.id.img_captcha);
		txt_capthca_id = (TextView) findViewById(R.id.txt_capthca_id);
		txt_last_date = (TextView) findViewById(R.id.txt_last_date);
		btn_submit = (ImageView) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);

		edt_captcha_detail = (EditText) findViewById(R.id.edt_captcha_detail);

		setting = Settings.getInstance(WorkSpaceActivity.this);
		customer = new CustomerPackage();

		nextCpt();

	}

	private void nextCpt()
	{
		// Cleared first so each round starts with an empty field, even when a dialog replaces the
		// challenge.
		edt_captcha_detail.setText("");
		getData();
		// An empty customer id gets the same reinstall alert as a max-id result of -1.
		if(!customer.CId.equals(""))
		{
			if(customer.Level.equals("0"))
			{
				// Integer.parseInt throws NumberFormatException if TargetCpt is not a plain
				// integer string.
				int TargetCpt = Integer.parseInt(customer.TargetCpt);
				DataBase d = new DataBase(WorkSpaceActivity.this);
				d.open();
				int Id = d.getLastIdQuotaAdded("SELECT max(sr_no) from tbl_customer_data");
				CptId = Id;
				CptId++;
				d.close();
				// A result of -1 from the max query is treated as a mismatch and leads to the
				// reinstall alert.
				if(Id != -1)
				{
					// For example, with TargetCpt "100" and a highest sr_no of 99, entry 100 and a
					// new challenge are shown; once the highest sr_no is 100 or more, the
					// completion alert appears instead.
					if(Id < TargetCpt)
					{
						txt_capthca_id.setText(String.valueOf(CptId));
						setDate();
						OrgData = getSaltString();
						// The random text is given to the captcha as its content at 300 by 100;
						// what it draws is decided by MathCaptcha.
						Captcha c = new MathCaptcha(300, 100, MathCaptcha.MathOptions.PLUS_MINUS_MULTIPLY, OrgData);
						img_captcha.setImageBitmap(c.image);
						// Sizes the ImageView to twice the captcha's reported width and height.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(c.width * 2, c.height * 2);
						img_captcha.setLayoutParams(params);
					}
					else
					{
						comman.showAlertDialog(WorkSpaceActivity.this, "Alert", "Your work is complete, please upload before last date", true);
					}
				}
				else
				{
					comman.showAlertDialog(WorkSpaceActivity.this, "Alert", "Data not match need to reinstall", true);
				}
			}
			else if(customer.Level.equals("1"))
			{
				comman.showAlertDialog(WorkSpaceActivity.this, "Alert", "QC is in process, wait for report", true);
			}
			else if(customer.Level.equals("2"))
			{
				comman.showAlertDialog(WorkSpaceActivity.this, "Alert", "Check your report", true);
			}
		}
		else
		{
			comman.showAlertDialog(WorkSpaceActivity.this, "Alert", "Data not match need to reinstall", true);
		}
	}

	private void setDate()
	{
		// EndDate must match yyyy-MM-dd'T'HH:mm:ss; a value that fails to parse is shown as it is.
		String dtStart = customer.EndDate;
		Logger.logger("date::::::::: " + dtStart);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date date = null;
		try
		{
			date = format.parse(dtStart);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		if(date == null)
		{
			txt_last_date.setText(dtStart);
			return;
		}

		// Get the components of the date
		Calendar localCalendar = Calendar.getInstance(TimeZone.getDefault());
		localCalendar.setTime(date);
		int currentDay = localCalendar.get(Calendar.DATE);
		// Calendar.MONTH counts from 0, hence the +1; the label is day-month-year with no zero
		// padding.
		int currentMonth = localCalendar.get(Calendar.MONTH) + 1;
		int currentYear = localCalendar.get(Calendar.YEAR);

		// Print the results
		Logger.logger("Current Date and time details in local timezone");
		Logger.logger("Current Date: " + date);
		Logger.logger("Current Day: " + currentDay);
		Logger.logger("Current Month: " + currentMonth);
		Logger.logger("Current Year: " + currentYear);
		txt_last_date.setText(currentDay + "-" + currentMonth + "-" + currentYear);
	}

	private void getData()
	{
		// Reads columns 1 to 22 into the shared customer and skips column 0, since nothing on this
		// screen uses customer.Id; if there are several rows, the last one wins.
		DataBase d = new DataBase(this);
		d.open();
		Cursor c = d.fetchAllAlerts("tbl_customer", DataBase.Customer_Int);

		c.moveToFirst();

		while (c.isAfterLast() == false)
		{

			customer.CId = c.getString(1);
			customer.Name = c.getString(2);
			customer.Address = c.getString(3);
			customer.Mobile = c.getString(4);
			customer.Email = c.getString(5);
			customer.RegDate = c.getString(6);
			customer.PId = c.getString(7);
			customer.FId = c.getString(8);
			customer.RId = c.getString(9);
			customer.TotalCaptcha = c.getString(10);
			customer.TotalCorrectCaptcha = c.getString(11);
			customer.TotalAmount = c.getString(12);
			customer.TotalWithdraw = c.getString(13);
			customer.CurrentBalance = c.getString(14);
			customer.Status = c.getString(15);
			customer.LoginSession = c.getString(16);
			customer.Level = c.getString(17);
			customer.StartDate = c.getString(18);
			customer.EndDate = c.getString(19);
			customer.TransectionPass = c.getString(20);
			customer.IMEI = c.getString(21);
			customer.TargetCpt = c.getString(22);
			c.moveToNext();
		}
		c.close();
		d.close();
	}

	protected String getSaltString()
	{
		String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
		StringBuilder salt = new StringBuilder();
		Random rnd = new Random();
		while (salt.length() < CptLen)
		{ // length of the random
			// nextFloat is in [0,1), so the index runs from 0 to 61 over the 62 characters; for
			// example, 0.5 gives index 31.
			int index = (int) (rnd.nextFloat() * SALTCHARS.length());
			salt.append(SALTCHARS.charAt(index));
		}
		return salt.toString();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_submit:
				CusData = edt_captcha_detail.getText().toString();
				if(!CusData.equals(""))
				{
					String Result;
					// An exact, case-sensitive match stores "1" and anything else stores "2";
					// empty input never reaches this check.
					if(CusData.equals(OrgData))
					{
						Result = "1";
					}
					else
					{
						Result = "2";
					}
					String[] values = { customer.CId, OrgData, CusData, Result };
					DataBase d = new DataBase(WorkSpaceActivity.this);
					d.open();
					// Inserts a new entry row. nextCpt then re-reads the max sr_no, so the shown
					// number and the target check move forward after each submit.
					d.createAlert("tbl_customer_data", DataBase.CustomerData_Int, values);
					d.close();
					nextCpt();
				}
				else
				{
					Toast.makeText(WorkSpaceActivity.this, "enter text", Toast.LENGTH_SHORT).show();
				}
			break;

			default:
			break;
		}
	}

	
}

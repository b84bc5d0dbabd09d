/*
 * Shows the logged-in customer's details from the local customer table and routes three menu
 * images to the workspace, upload and report screens. onCreate registers itself on comman.stack
 * and fills a CustomerPackage through getData. It fills the text views only when a customer id was
 * found, using getDate to reformat the end date.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.pocketmoney.R;
import com.app.util.Logger;
import com.app.util.comman;
import com.example.databasedemo.DataBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MenuActivity extends Activity implements View.OnClickListener{
	/**
	 * Starts with empty strings and is filled by getData from the local table.
	 */
	CustomerPackage customer;
	public static final int SESSION_CLEAR 	= 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);
		comman.stack.push(MenuActivity.this);
		
		findViewById(R.id.img_workspace).setOnClickListener(this);
		findViewById(R.id.img_Update).setOnClickListener(this);
		findViewById(R.id.img_report).setOnClickListener(this);
		customer	=new CustomerPackage();
		
		getData();
		// An empty CId means getData found no row, so the text views keep their layout defaults.
		if(!customer.CId.equals(""))
		{
			TextView txt_cid		=(TextView)findViewById(R.id.txt_cid);
			txt_cid.setText(customer.CId);
			TextView txt_name		=(TextView)findViewById(R.id.txt_name);
			txt_name.setText(customer.Name);
			TextView txt_address		=(TextView)findViewById(R.id.txt_address);
			txt_address.setText(customer.Address);
			TextView txt_mobile		=(TextView)findViewById(R.id.txt_mobile);
			txt_mobile.setText(customer.Mobile);
			TextView txt_email		=(TextView)findViewById(R.id.txt_email);
			txt_email.setText(customer.Email);
			
			
			TextView txt_enddate		=(TextView)findViewById(R.id.txt_enddate);
			txt_enddate.setText(getDate());
			TextView txt_target		=(TextView)findViewById(R.id.txt_target);
			txt_target.setText(customer.TargetCpt);
			
		}
	}
	
	/**
	 * Parses EndDate with the pattern yyyy-MM-dd'T'HH:mm:ss and returns day-month-year joined by
	 * hyphens, with no zero padding. parse reads from the start of the string and ignores any
	 * trailing text, such as fractional seconds, after the seconds field. A value that does not
	 * match is returned unchanged.
	 */
	private String getDate()
	{
		String dtStart = customer.EndDate; 
		Logger.logger("date::::::::: "+dtStart);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date date =null;
		try 
		{
			date = format.parse(dtStart);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		// date stays null only when parse threw, and the stored text is then shown as is.
		if(date == null)
			return dtStart;
		
		// The formatter has no zone set, so it parses in the default zone. Reading the fields back
		// in that same zone therefore shifts nothing.
		Calendar localCalendar = Calendar.getInstance(TimeZone.getDefault());
		localCalendar.setTime(date);
		int currentDay = localCalendar.get(Calendar.DATE);
		int currentMonth = localCalendar.get(Calendar.MONTH) + 1;//because January is zero
		int currentYear = localCalendar.get(Calendar.YEAR);
		Logger.logger("Current Date and time details in local timezone");
		Logger.logger("Current Date: " + date);
		Logger.logger("Current Day: " + currentDay);
		Logger.logger("Current Month: " + currentMonth);
		Logger.logger("Current Year: " + currentYear);
		
		
		return currentDay+"-"+currentMonth+"-"+currentYear;
		
	}
	
	/**
	 * Reads every row of tbl_customer, and each row overwrites all fields, so the last row wins.
	 * Column 0 is skipped, and columns 1 to 22 follow the order createDB writes. With an empty
	 * table the loop never runs and every field keeps its empty default.
	 */
	private void getData()
	{
		DataBase d=null;
		Cursor c;
		
		d=new DataBase(this);
		d.open();
		c=d.fetchAllAlerts("tbl_customer", DataBase.Customer_Int);
		c.moveToFirst();
		while(!c.isAfterLast())
		{
			customer.CId					=c.getString(1);
			customer.Name					=c.getString(2);
			customer.Address				=c.getString(3);
			customer.Mobile					=c.getString(4);
			customer.Email					=c.getString(5);
			customer.RegDate				=c.getString(6);
			customer.PId					=c.getString(7);
			customer.FId					=c.getString(8);
			customer.RId					=c.getString(9);
			customer.TotalCaptcha			=c.getString(10);
			customer.TotalCorrectCaptcha	=c.getString(11);
			customer.TotalAmount			=c.getString(12);
			customer.TotalWithdraw			=c.getString(13);
			customer.CurrentBalance			=c.getString(14);
			customer.Status					=c.getString(15);
			customer.LoginSession			=c.getString(16);
			customer.Level					=c.getString(17);
			customer.StartDate				=c.getString(18);
			customer.EndDate				=c.getString(19);
			customer.TransectionPass		=c.getString(20);
			customer.IMEI					=c.getString(21);
			customer.TargetCpt				=c.getString(22);
			
			c.moveToNext();
		}
		c.close();
		d.close();
	}
	
	@Override
	public void onClick(View v) 
	{
		// Each image opens its screen on top of the menu, and the menu itself stays open.
		switch (v.getId())
		{
			case R.id.img_workspace:
				startActivity(new Intent(MenuActivity.this,WorkSpaceActivity.class));
				break;
			case R.id.img_Update:
				startActivity(new Intent(MenuActivity.this,UploadDataActivity.class));
				break;
			case R.id.img_report:
				{
					Intent i=new Intent(MenuActivity.this,ReportDetailActivity.class);
			    	startActivity(i);
			    	
				}
				break;
			
		}
		
		
	}

}

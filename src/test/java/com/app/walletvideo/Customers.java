/*
 * Writes one customer row straight into the app's database and reads back the stored captcha
 * answers, so activity tests can start from a known customer.
 */
package com.app.walletvideo;

import android.content.Context;
import android.database.Cursor;

import com.example.databasedemo.DataBase;

import java.util.ArrayList;
import java.util.List;

/** Stores a customer row the way LoginActivity.createDB does, and reads tbl_customer_data back. */
final class Customers
{
	static final String END_DATE = "2027-01-31T18:00:00";

	static void store(Context context, String level, String target, String endDate)
	{
		// Position matters: index 16 is the level, 18 the end date and 21 the target; as
		// DataBaseTest shows, value i lands in column i+1 because column 0 is the row id.
		String[] values = { "7", "Asha", "12 Hill Road", "9000000001", "asha@example.com", "2026-12-01T10:00:00",
				"1", "0", "0", "0", "0", "0", "0", "0", "Active", "1", level, "2026-12-01T10:00:00", endDate, "", "", target };
		DataBase d = new DataBase(context);
		d.open();
		d.createAlert("tbl_customer", DataBase.Customer_Int, values);
		d.close();
	}

	/** Each row of tbl_customer_data as "OrgData|CusData|Result". */
	static List<String> answers(Context context)
	{
		List<String> rows = new ArrayList<String>();
		DataBase d = new DataBase(context);
		d.open();
		Cursor c = d.fetchAllAlerts("tbl_customer_data", DataBase.CustomerData_Int);
		while (c.moveToNext())
			rows.add(c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4));
		c.close();
		d.close();
		return rows;
	}
}

/*
 * Shows an upload screen that, when a network is available, loads the stored customer row and all
 * tbl_customer_data rows from the local DataBase, warns if the customer's Level is already "1" or
 * "2", and prebuilds the JSON payload. Pressing the upload button runs UploadFileToServer off the
 * UI thread. Its result string is shown in a dialog whose OK button closes the screen, and a 200
 * response also rewrites the customer row with Level "1". The customer, the data list and the JSON
 * array are filled once in onCreate and shared by every later upload from this screen.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pocketmoney.R;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.example.databasedemo.DataBase;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * Reads the stored customer row and every tbl_customer_data row, packs the data rows into a JSON
 * array and posts it with the customer id and IMEI. Once the server takes it (HTTP 200), the stored
 * Level is set to "1".
 */
public class UploadDataActivity extends Activity
{
	/**
	 * Copied from customer in sendData just before the task starts; the background thread reads
	 * this field rather than customer.
	 */
	String CId;
	CustomerPackage customer;
	ArrayList<CustomerDataPackage> list_cus_data;
	/**
	 * Built once by createJson during onCreate, so an upload sends only the rows that existed
	 * then; rows added later appear only after the screen is reopened.
	 */
	JSONArray jsonArray;
	Settings setting;

	private ProgressBar progressBar;
	TextView txt__progressbar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_update);
		// Without a network none of the views, data or upload listener are set up, so the screen
		// only shows the internet dialog.
		if (!comman.isNetworkAvailable(UploadDataActivity.this))
		{
			comman.showInternetAlertDialog(UploadDataActivity.this, true);
		}
		else
		{
			progressBar = (ProgressBar) findViewById(R.id.progressbar);
			progressBar.setVisibility(View.GONE);
			txt__progressbar = (TextView) findViewById(R.id.txt__progressbar);

			setting = Settings.getInstance(UploadDataActivity.this);
			customer = new CustomerPackage();
			list_cus_data = new ArrayList<CustomerDataPackage>();
			// init runs before the listener is attached, so sendData can rely on customer and
			// jsonArray already being filled.
			init();
			
			findViewById(R.id.btn_upload).setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					sendData();
				}
			});
		}
	}

	private void init()
	{
		getData();
		// Level comes from column 17 of tbl_customer; "1" and "2" only raise a warning here, and
		// the upload button stays active either way.
		if(customer.Level.equals("1"))
		{
			comman.showAlertDialog(UploadDataActivity.this, "Alert", "QC is in process, wait for report", false);
		}
		else if(customer.Level.equals("2"))
		{
			comman.showAlertDialog(UploadDataActivity.this, "Alert", "Check your report", false);
		}
		createJson();
	}

	private void createJson()
	{
		getCusData();
		jsonArray = new JSONArray();
		for (int i = 0; i < list_cus_data.size(); i++)
		{
			// Each CustomerDataPackage supplies its own JSONObject, and the array keeps the order
			// in which the cursor returned the rows.
			jsonArray.put(list_cus_data.get(i).getJSONObject());
			Logger.logger("data" + i + " : " + list_cus_data.get(i).getJSONObject().toString());
		}
		Logger.logger("data : " + jsonArray.toString());
	}

	private void getCusData()
	{
		// Appends to list_cus_data without clearing it; it is reached only through createJson,
		// once per onCreate, so each row appears once.
		DataBase d = new DataBase(this);
		d.open();
		Cursor c = d.fetchAllAlerts("tbl_customer_data", DataBase.CustomerData_Int);

		c.moveToFirst();

		while (c.isAfterLast() == false)
		{
			// Columns 0 to 4 of each row are passed to the constructor in column order.
			CustomerDataPackage objCusPkg = new CustomerDataPackage(c.getString(0), c.getString(1), c.getString(2),
					c.getString(3), c.getString(4));

			list_cus_data.add(objCusPkg);

			c.moveToNext();
		}
		c.close();
		d.close();
	}

	private void getData()
	{
		DataBase d = new DataBase(this);
		d.open();
		Cursor c = d.fetchAllAlerts("tbl_customer", DataBase.Customer_Int);
		c.moveToFirst();
		// Every row overwrites the same customer object, so if the table holds several rows the
		// last one wins.
		while (c.isAfterLast() == false)
		{

			// Column 0 is kept in customer.Id so updateLevel can address this same row later.
			customer.Id = c.getInt(0);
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

	private void sendData()
	{
		CId = customer.CId;
		new UploadFileToServer().execute();
	}

	private void updateLevel()
	{
		// Entries follow columns 1 to 22 without the Id column; the Level slot is hard-coded to
		// "1" and every other field is written back as it was read in onCreate.
		String[] values = { customer.CId, customer.Name, customer.Address, customer.Mobile, customer.Email,
				customer.RegDate, customer.PId, customer.FId, customer.RId, customer.TotalCaptcha,
				customer.TotalCorrectCaptcha, customer.TotalAmount, customer.TotalWithdraw, customer.CurrentBalance,
				customer.Status, customer.LoginSession, "1", customer.StartDate, customer.EndDate,
				customer.TransectionPass, customer.IMEI, customer.TargetCpt };
		DataBase d = new DataBase(this);
		d.open();
		// The row is picked by the customer.Id that getData read.
		d.updateAlert("tbl_customer", DataBase.Customer_Int, customer.Id, values);
		d.close();
	}

	private void showAlert(String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the only way out is OK, which finishes the activity.
		builder.setMessage(message).setTitle("Response from Servers").setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Uploading the captcha data to server
	 */
	private class UploadFileToServer extends AsyncTask<Void, Integer, String>
	{
		/**
		 * Set in doInBackground and read in onPostExecute; AsyncTask runs onPostExecute on the
		 * main thread after the background work, so the read sees this write.
		 */
		private boolean uploaded;

		@Override
		protected void onPreExecute()
		{
			progressBar.setProgress(0);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... progress)
		{
			// Making progress bar visible
			progressBar.setVisibility(View.VISIBLE);
			// updating percentage value
			progressBar.setProgress((progress[0]));
			txt__progressbar.setText(String.valueOf(progress[0]) + "%");
		}

		@Override
		protected String doInBackground(Void... params)
		{
			return uploadFile();
		}

		@SuppressWarnings("deprecation")
		private String uploadFile()
		{
			// Ends up as the response body on 200, a status message for other codes, or the
			// exception text; this string is what the dialog shows.
			String responseString = null;

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("https://upload-host.example/API/UploadData.aspx");

			try
			{
				MultipartEntity entity = new MultipartEntity();

				// Adding form fields to http body
				entity.addPart("CId", new StringBody(CId));
				// Three text parts are sent: the customer id, the device IMEI from comman, and the
				// whole data array serialized as one JSON string.
				entity.addPart("IMEI", new StringBody(comman.getIMEINumber(UploadDataActivity.this)));
				entity.addPart("Data", new StringBody(jsonArray.toString()));
				entity.getContentLength();

				httppost.setEntity(entity);

				// Making server call
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();
				int statusCode = response.getStatusLine().getStatusCode();
				// Only exactly 200 counts; any other code, including other 2xx codes, leaves
				// uploaded false and the body unread.
				if (statusCode == 200)
				{
					// Server response
					responseString = EntityUtils.toString(r_entity);
					uploaded = true;
				}
				else
				{
					responseString = "Error occurred! Http Status Code: " + statusCode;
				}
			}
			catch (ClientProtocolException e)
			{
				// Protocol and I/O failures are not rethrown; their text becomes the dialog
				// message and uploaded stays false.
				responseString = e.toString();
			}
			catch (IOException e)
			{
				responseString = e.toString();
			}

			return responseString;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Showing the server response in an alert dialog
			progressBar.setVisibility(View.GONE);
			// showAlert does not wait for OK, so updateLevel runs right away while the dialog is
			// still on screen.
			showAlert(result);
			// Only an upload that the server took (HTTP 200) marks the customer as Level "1".
			if (uploaded)
				updateLevel();
			super.onPostExecute(result);
		}

	}

	
}

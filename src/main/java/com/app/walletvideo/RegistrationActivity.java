/*
 * Collects a new customer's name, mobile, email, address and city and sends them as one
 * registration request. The reply comes back through onTaskComplete under the REGISTRATION code.
 * On success the server's message is shown and the form is cleared. On failure the message, or the
 * raw reply when it cannot be parsed, is shown and the entries are kept.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.json.JSONObjectPlan;
import com.app.json.JSONObjectRegistration;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.pocketmoney.R;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;

import java.util.ArrayList;

import org.json.JSONException;

public class RegistrationActivity extends Activity implements AsyncTaskCompleteListener<String>
{

	EditText edt_customer_name,edt_mobile_no,edt_email,edt_message,edt_city;
	Spinner spinner_plan;
	Settings setting;
	ArrayList<JSONObjectPlan> list_workspace;
	/**
	 * Request codes passed to GetDataFromServer. onTaskComplete handles only REGISTRATION.
	 */
	public static final int PLAN_LIST		= 0;
	public static final int REGISTRATION 	= 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registration);
		
		edt_customer_name	=(EditText)findViewById(R.id.edt_customer_name);
		edt_mobile_no		=(EditText)findViewById(R.id.edt_mobile_no);
		edt_email			=(EditText)findViewById(R.id.edt_email);
		edt_message			=(EditText)findViewById(R.id.edt_message);
		edt_city			=(EditText)findViewById(R.id.edt_city);
		
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("Registration");
		
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!comman.isNetworkAvailable(RegistrationActivity.this))
				{
					comman.showInternetAlertDialog(RegistrationActivity.this,false);
					return;
				}
				else
				{
					String customer_name = edt_customer_name.getText().toString().trim();
					String mobile_no = edt_mobile_no.getText().toString().trim();
					String email = edt_email.getText().toString().trim();
					String message = edt_message.getText().toString().trim();
					String city = edt_city.getText().toString().trim();
					
					// City is the only optional field. The address is read from edt_message and
					// sent as the Address parameter.
					if(!customer_name.equals("") && !mobile_no.equals("") && !email.equals("") && !message.equals(""))
					{
						GetDataFromServer serverTask = new GetDataFromServer(RegistrationActivity.this,REGISTRATION);
						// Every value is URI-encoded, so spaces, & or = typed by the user cannot
						// split the query string.
						String request = "http://backend.example/API/Registration.aspx?Name="+Uri.encode(customer_name)+"&Address="+Uri.encode(message)+"&Mobile="+Uri.encode(mobile_no)+"&Email="+Uri.encode(email)+"&City="+Uri.encode(city); 
						
						Logger.logger("reqest "+request);
						serverTask.getJsonFromServer(RegistrationActivity.this,request,null,true);
					}
					else		comman.showAlertDialog(RegistrationActivity.this, "Info", "Please, complete the registration form", false);
				}
			}	
		});
	}

	@Override
	public void onTaskComplete(String result, int count) 
	{
		

		switch (count) 
		{
			
			case REGISTRATION:
				try 
				{
					Logger.logger("Result: "+result);
					JSONObjectRegistration Registration = null;
					// An empty reply is ignored with no message. A parse failure leaves
					// Registration null, so the else branch shows the raw reply text.
					if(!result.equals(""))
					{
						try {
							Registration = new JSONObjectRegistration(result);
						} catch (JSONException e) {
							e.printStackTrace();
						}
							
							if(Registration!=null && Registration.isSuccess())
							{
								comman.showAlertDialog(RegistrationActivity.this, "Info", Registration.getMessage(), true);
								// Runs only on success, so a rejected form keeps the user's
								// entries for correction.
								clearData();
							}
							else
							{
								comman.showAlertDialog(RegistrationActivity.this, "Info", Registration!=null ? Registration.getMessage() : result, false);
								return;
							}
					}
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	
	private void clearData()
	{
		edt_customer_name.setText("");
		edt_message.setText("");
		edt_mobile_no.setText("");
		edt_email.setText("");
		edt_city.setText("");
		
	}
}

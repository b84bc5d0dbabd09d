/*
 * Logs a customer in against the server and caches the customer's details locally before opening
 * the menu. onCreate either jumps straight to the menu when the skip flag is set, or shows the
 * form prefilled with saved credentials. Submit sends a request through GetDataFromServer, and the
 * reply comes back in onTaskComplete under the code it was sent with. A successful login saves the
 * credentials, writes the customer row through createDB and sets the skip flag. A failed login
 * offers a Clear Session dialog, which sends a second request whose reply is handled under
 * SESSION_CLEAR.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.json.JSONObjectCustomer;
import com.app.json.JSONObjectLogin;
import com.app.json.JSONObjectSession;
import com.app.json.JsonParser;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.pocketmoney.R;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.example.databasedemo.DataBase;

import java.util.ArrayList;

import org.json.JSONException;

public class LoginActivity extends Activity implements AsyncTaskCompleteListener<String>
{
	/**
	 * Request codes given to GetDataFromServer and handed back as the count argument of
	 * onTaskComplete, which switches on them to tell a login reply from a session-clear reply.
	 */
	public static final int LOGIN			= 0;
	public static final int SESSION_CLEAR 	= 1;
	
	Settings setting;

	EditText edt_login_id,edt_password;
	/**
	 * Filled from a successful login reply and read by createDB, which uses only the first
	 * element.
	 */
	ArrayList<JSONObjectCustomer> customer	;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		setting = Settings.getInstance(this);
		// The skip flag is set only after a successful login has stored the customer row, so a
		// later start goes directly to the menu.
		if(setting.getLoginSkip())
		{
			startActivity(new Intent(LoginActivity.this,MenuActivity.class));
			finish();
		}
		
		setContentView(R.layout.activity_login);
		
		
		edt_login_id	=(EditText)findViewById(R.id.edt_login_id);
		edt_password	=(EditText)findViewById(R.id.edt_password);
		
		// Prefills both fields with the credentials saved at the last successful login.
		edt_login_id.setText(setting.getLogin_id());
		edt_password.setText(setting.getPassword());
		
		ImageView txt_plan = (ImageView) findViewById(R.id.txt_plan);
		ImageView txt_create_account = (ImageView) findViewById(R.id.txt_create_account);

		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("Login");
		
		txt_create_account.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				if(!comman.isNetworkAvailable(LoginActivity.this))
				{
					comman.showInternetAlertDialog(LoginActivity.this,false);
					return;
				}
				else
				{
					startActivity(new Intent(LoginActivity.this,RegistrationActivity.class));
				}
			}
		});
		
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!comman.isNetworkAvailable(LoginActivity.this))
				{
					comman.showInternetAlertDialog(LoginActivity.this,false);
					return;
				}
				else
				{
					String login_id 	= edt_login_id.getText().toString().trim();
					String login_password	= edt_password.getText().toString().trim();
					
					// Both fields must be non-empty after trimming. They are URI-encoded so
					// characters such as & or spaces cannot break the query string, while the IMEI
					// from comman is appended as it comes.
					if(!login_id.equals("") && !login_password.equals(""))
					{
						GetDataFromServer serverTask = new GetDataFromServer(LoginActivity.this,LOGIN);
						String request = "http://backend.example/API/Login.aspx?CId="+Uri.encode(login_id)+"&Password="+Uri.encode(login_password)+"&IMEI="+comman.getIMEINumber(LoginActivity.this);
						// keep the password out of the log
						Logger.logger("reqest "+request.replace("&Password="+Uri.encode(login_password), "&Password=***"));
						serverTask.getJsonFromServer(LoginActivity.this,request,null,true);
					}
					else	comman.showAlertDialog(LoginActivity.this,"Info", "Enter user id or password",false);
				}
			}	
		});
	}
	AlertDialog alert;
	/**
	 * Ignores the title argument and always shows the app name as the title. The only button sends
	 * a session-clear request for whatever id is in the login field at the time of the click. Any
	 * exception while building or showing the dialog is swallowed.
	 */
	public void showAlertDialog(String title,String msg)
	{
		try
		{
			 alert = new AlertDialog.Builder(LoginActivity.this).setPositiveButton("Clear Session", new DialogInterface.OnClickListener()
			 {
				public void onClick(DialogInterface dialogInterface, int i)
				 {
					 // The reply to this request is handled in onTaskComplete under SESSION_CLEAR.
					 GetDataFromServer serverTask = new GetDataFromServer(LoginActivity.this,SESSION_CLEAR);
					 String login_id 	= edt_login_id.getText().toString().trim();
					
					 String request = "http://backend.example/API/Session.aspx?CId="+Uri.encode(login_id);
					 Logger.logger("reqest "+request);
					 serverTask.getJsonFromServer(LoginActivity.this,request,null,true);
					 
					
				 }
			 }).create();	
			 if(msg!=null)
			 alert.setMessage(msg);
			 alert.setTitle(getResources().getString(R.string.app_name));
			 alert.setIcon(R.drawable.ic_launcher);
			 alert.show();
		 }catch (Exception e) {
		}
		
	}
	
	
	@Override
	public void onTaskComplete(String result, int count) 
	{
		// count is the request code the task was created with, not a number of items.
		switch (count) 
		{
		case LOGIN:
			
			try 
			{
				Logger.logger("Result: "+result);
				JSONObjectLogin login = null;
				// An empty reply is ignored with no message. A reply that fails to parse leaves
				// login null, so the else branch shows the raw reply text instead of a server
				// message.
				if(!result.equals(""))
				{
					try 
					{
						login = new JSONObjectLogin(result);
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
						
						if(login!=null && login.isSuccess())
						{			
							
							// Credentials are read from the fields again when the reply arrives,
							// and those values are what gets saved. The login id is stored as the
							// customer id as well.
							final String login_id 		= edt_login_id.getText().toString().trim();
							final String login_password 	= edt_password.getText().toString().trim();
							setting.setLogin_id(login_id);
							setting.setPassword(login_password);
							setting.setCust_id(login_id);
							// The parse must come before createDB, which reads customer.get(0). If
							// the list is empty, createDB throws and the outer catch only logs it,
							// so the user stays here with the credentials already saved.
							customer=JsonParser.getCustomer_Detail(result);
							createDB();
							setting.setLoginSkip(true);
							startActivity(new Intent(this,MenuActivity.class));
							finish();
							
						}
						else
						{
							// The failure dialog carries the Clear Session button, so a rejected
							// login can be followed by a session reset.
							showAlertDialog("Info", login!=null ? login.getMessage() : result);
							return;
						}
					
					
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		// A session-clear reply is shown in a plain info dialog whether it succeeded or not. An
		// empty reply shows nothing.
		case SESSION_CLEAR:
			
			try 
			{
				JSONObjectSession login = null;
				if(!result.equals(""))
				{
					try 
					{
						login = new JSONObjectSession(result);
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
						
						if(login!=null && login.isSuccess())
						{			
							comman.showAlertDialog(LoginActivity.this, "Info", login.getMessage(), false);
						}
						else
						{
							comman.showAlertDialog(LoginActivity.this, "Info", login!=null ? login.getMessage() : result, false);
							return;
						}
					
					
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		}
		
	}

	
	/**
	 * Copies the first parsed customer into a 22-value array and inserts it into tbl_customer,
	 * opening and closing the database around the single insert. MenuActivity and
	 * ReportDetailActivity read these values back from cursor columns 1 to 22 in this order, so
	 * CId lands in column 1 and TargetCpt in column 22. Reordering the array here would misassign
	 * fields on the reading side.
	 */
	private void createDB()
	{
		DataBase d=null;
		String[] values = { 
					customer.get(0).getCId(),		// CId	
					customer.get(0).getName(),		// Name		
					customer.get(0).getAddress(),		// Address	
					customer.get(0).getMobile(),		// Mobile
					customer.get(0).getEmail(),		// Email	
					customer.get(0).getRegDate(),		// RegDate	
					customer.get(0).getPId(),		// PId		
                    customer.get(0).getFId(),		// FId		
                    customer.get(0).getRId(),		// RId		
					customer.get(0).getTotalCaptcha(),	// TotalCaptcha
					customer.get(0).getTotalCorrectCaptcha(),// TotalCorrectCaptcha
					customer.get(0).getTotalAmount(),	// TotalAmount
					customer.get(0).getTotalWithdraw(),	// TotalWithdraw
					customer.get(0).getCurrentBalance(),// CurrentBalance
					customer.get(0).getStatus(),		// Status	
					customer.get(0).getLoginSession(),	// LoginSession
					customer.get(0).getLevel(),		// Level	
					customer.get(0).getStartDate(),		// StartDate
					customer.get(0).getEndDate(),		// EndDate	
					customer.get(0).getTransectionPass(),	// TransectionPass
					customer.get(0).getIMEI(),		// IMEI		
					customer.get(0).getTargetCpt()		// TargetCpt
					
				};
		d=new DataBase(this);
		d.open();
		d.createAlert("tbl_customer", DataBase.Customer_Int, values);
		d.close();
		
	}
}

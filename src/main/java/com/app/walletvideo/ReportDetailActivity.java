/*
 * Shows the logged-in customer's session report. It reads the customer id from the local table,
 * requests the report from the server, and on a successful reply shows two totals and lists each
 * entry. The reply arrives in onTaskComplete under WORKSPASE_LIST. The adapter reads the outer
 * list_workspace directly, so that list must be assigned before the adapter is attached.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.json.JSONObjectVideoList;
import com.app.json.JsonParser;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.pocketmoney.R;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.example.databasedemo.DataBase;

import java.util.ArrayList;

public class ReportDetailActivity extends Activity implements AsyncTaskCompleteListener<String>,View.OnClickListener
{
	CustomerPackage customer;
	
	ListView list;
	ArrayList<JSONObjectVideoList> list_workspace;	
	AdapterWorkSpaceList adapter_workspace;
	Settings setting;
	int total_count;
	private final int LOAD_MORE_LIST = 3;
	public static final int WORKSPASE_LIST	= 2;
	
	View view_footer,view_footer_loading,view_internet_connection;
	boolean isMoreLoading;
	int offset=0;
	int maxlength = 15;
	ArrayList<Integer> success_pos = new ArrayList<Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_report);
		
		list = (ListView) findViewById(R.id.list);
		// Without a network the dialog is shown and onCreate returns early, so no customer data is
		// loaded and no request is sent.
		if(!comman.isNetworkAvailable(this))
		{
			comman.showInternetAlertDialog(this,true);
			return;
		}
		setting = Settings.getInstance(this);
		
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("Session Report");
		
		customer	=new CustomerPackage();
		// Must run before callLoadMore, because the request URL is built from customer.CId.
		getData();
		
		callLoadMore(WORKSPASE_LIST,true);
	}

	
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
			// Same column layout as createDB writes: columns 1 to 22 in field order, with the last
			// row winning.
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
	
	/**
	 * ListType becomes the request code that onTaskComplete switches on. Each call asks for the
	 * whole report for the current CId, which is appended without encoding.
	 */
	protected void callLoadMore(int ListType,boolean isProgress) {
		GetDataFromServer serverTask = new GetDataFromServer(this,ListType);
		String request = "http://backend.example/API/Report.aspx?CId="+customer.CId ;
		Logger.logger("reqest "+request);
		serverTask.getJsonFromServer(this,request,null,isProgress);
	}

	@Override
	public void onTaskComplete(String result, int ListType) 
	{
		switch (ListType) {
		case WORKSPASE_LIST:
			try 
			{
				if(!result.equals(""))
				{
					if(JsonParser.isSuccessed(result))
					{
						try 
						{
							// If the total is not numeric, parseInt throws before either text view
							// is set, so both totals keep their layout defaults. That exception is
							// caught here, so the list below is still built.
							total_count = Integer.parseInt(JsonParser.getTotalVideo(result));
							TextView txt_total_cpt		=(TextView)findViewById(R.id.txt_total_cpt);
							txt_total_cpt.setText(JsonParser.getTotalVideo(result));
							
							TextView txt_total_correct_cpt		=(TextView)findViewById(R.id.txt_total_correct_cpt);
							txt_total_correct_cpt.setText(JsonParser.getTotalCorrectCaptcha(result));
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
						
						
						// A new adapter is created for each successful reply and replaces any
						// earlier one.
						list_workspace = JsonParser.getReportVideoList(result);
						adapter_workspace = new AdapterWorkSpaceList(this,this);
						list.setAdapter(adapter_workspace);
					}
					else
					{
						// An unsuccessful reply shows the server's message, and the list stays
						// empty.
						comman.showAlertDialog(ReportDetailActivity.this, "Info", JsonParser.getMessage(result), true);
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
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		}
	}
	
	/**
	 * Adapter over the outer list_workspace. It has no list of its own, so getCount and getView
	 * always see the latest assignment.
	 */
	public class AdapterWorkSpaceList extends BaseAdapter
	{
		Activity context;
		LayoutInflater inflater;
		View.OnClickListener listener;
		public AdapterWorkSpaceList(Activity context,View.OnClickListener listener) 
		{
			try {
				this.context = context;
				this.inflater = LayoutInflater.from(context);
				this.listener =listener;
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		@Override
		public int getCount() {
			return list_workspace.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return list_workspace.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			final ViewHolder holder; 
			// A recycled row reuses the holder stored in its tag, which avoids repeated
			// findViewById calls.
			if(convertView==null)
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_list_workspace, null);
				
				holder.txt_link			= (TextView) convertView.findViewById(R.id.txt_link);
				holder.txt_orgdata		= (TextView) convertView.findViewById(R.id.txt_orgdata);
				holder.txt_cusdata		= (TextView) convertView.findViewById(R.id.txt_cusdata);
				holder.img_detail 		= (ImageView) convertView.findViewById(R.id.img_detail);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();			
			}
			JSONObjectVideoList currentElement = list_workspace.get(position);
			// Prefixing "" makes each argument a String, so setText treats it as text whatever
			// type the getter returns.
			holder.txt_link.setText(""+currentElement.getCptId());
			holder.txt_orgdata.setText(""+currentElement.getOrgData());
			holder.txt_cusdata.setText(""+currentElement.getCustData());
			
			// Result "1" shows the true icon and "2" the false icon. Any other value clears the
			// image, which matters because a recycled row would otherwise keep the previous
			// entry's icon.
			if (currentElement.getResult().equals("1"))
				holder.img_detail.setImageResource(R.drawable.img_true);
			
			else if (currentElement.getResult().equals("2"))
				holder.img_detail.setImageResource(R.drawable.img_false);
			else
				holder.img_detail.setImageDrawable(null);

			return convertView;
		}
		
	}
	
	/**
	 * Caches one row's views in the row's tag between getView calls.
	 */
	static class ViewHolder
	{
		TextView txt_link,txt_orgdata,txt_cusdata;
		ImageView img_detail;
	}
	
	static class ViewHolder2
	{
		ImageView image,img_detail;
		TextView txt_link,txt_task_status;
	}
}

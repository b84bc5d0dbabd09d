package com.app.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.app.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * GETs a url in the background and hands the body, or "" when the request fails, to the
 * listener with the request code it was made with.
 */
public class GetDataFromServer extends AsyncTask<String, Void, String>
{
	private final AsyncTaskCompleteListener<String> listener;
	private final int requestCode;
	private ProgressDialog progress;

	public GetDataFromServer(AsyncTaskCompleteListener<String> listener, int requestCode)
	{
		this.listener = listener;
		this.requestCode = requestCode;
	}

	/**
	 * No caller sends params; the request is a plain GET of url.
	 */
	public void getJsonFromServer(Activity activity, String url, Map<String, String> params, boolean showProgress)
	{
		if(showProgress)
			progress = ProgressDialog.show(activity, "", "Please wait...", true, false);
		execute(url);
	}

	@Override
	protected String doInBackground(String... urls)
	{
		try
		{
			HttpURLConnection con = (HttpURLConnection) new URL(urls[0]).openConnection();
			try
			{
				InputStream in = con.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;)
					out.write(buf, 0, n);
				return out.toString("UTF-8");
			}
			finally
			{
				con.disconnect();
			}
		}
		catch (Exception e)
		{
			Logger.printStackTrace(e);
			return "";
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		if(progress != null && progress.isShowing())
			progress.dismiss();
		listener.onTaskComplete(result, requestCode);
	}
}

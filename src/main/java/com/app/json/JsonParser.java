/*
 * Static helpers that each parse a raw response string from scratch and pull out one thing. Scalar
 * helpers read one top-level field. If the field is absent or the text is malformed, they fall
 * back to "", false or 0. List helpers read the array under "Key" and rebuild each element as a
 * row wrapper such as JSONObjectCustomer. Nothing is cached, so reading three fields from one
 * response parses it three times. Failures are logged and turned into defaults, never thrown, and
 * no call order is required.
 */
package com.app.json;

import com.app.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser
{
	
	/**
	 * Returns the first of three status keys that is present. For example,
	 * {"success":false,"result":true} gives false because "result" is never checked. With none of
	 * the three keys it returns false.
	 */
	public static boolean isSuccessed(String json)
	{
		boolean flag = false;
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			// getBoolean throws for a value that is neither a boolean nor the text true or false,
			// and the catch turns that into false.
			if (jsonObj.has("success"))
				flag = jsonObj.getBoolean("success");
			else
				if (jsonObj.has("response"))
					flag = jsonObj.getBoolean("response");
				else
					if (jsonObj.has("result"))
						flag = jsonObj.getBoolean("result");
		
		}
		catch (JSONException e)
		{
			// Only JSONException is caught in the scalar helpers, unlike the list helpers, which
			// catch Exception, so other exception types reach the caller.
			flag = false;
			Logger.printStackTrace(e);
		}
		
		return flag;
	}	
	
	/**
	 * Despite the method name, this reads the "TotalCaptcha" key.
	 */
	public static String getTotalVideo(String json)
	{
		String str="";
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			// The has() check means a missing key returns "" without an exception or a log entry,
			// unlike the getters in JSONObjectCustomer.
			if (jsonObj.has("TotalCaptcha"))
				str = jsonObj.getString("TotalCaptcha");
			
		}
		catch (JSONException e)
		{
			str="";
			Logger.printStackTrace(e);
		}
		
		return str;
	}	
	
	public static String getTotalCorrectCaptcha(String json)
	{
		String str="";
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			if (jsonObj.has("TotalCorrectCaptcha"))
				str = jsonObj.getString("TotalCorrectCaptcha");
			
		}
		catch (JSONException e)
		{
			str="";
			Logger.printStackTrace(e);
		}
		
		return str;
	}

	public static String getTotalSession(String json)
	{
		String str="";
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			if (jsonObj.has("TotalSession"))
				str = jsonObj.getString("TotalSession");
			
		}
		catch (JSONException e)
		{
			str="";
			Logger.printStackTrace(e);
		}
		
		return str;
	}	
	
	public static String getSId(String json)
	{
		String str="";
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			if (jsonObj.has("SId"))
				str = jsonObj.getString("SId");
			
		}
		catch (JSONException e)
		{
			str="";
			Logger.printStackTrace(e);
		}
		
		return str;
	}

	public static String getCptId(String json)
	{
		String str="";
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			if (jsonObj.has("CptId"))
				str = jsonObj.getString("CptId");
			
		}
		catch (JSONException e)
		{
			str="";
			Logger.printStackTrace(e);
		}
		
		return str;
	}

	public static String getImgId(String json)
	{
		String str="";
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			if (jsonObj.has("ImgId"))
				str = jsonObj.getString("ImgId");
			
		}
		catch (JSONException e)
		{
			str="";
			Logger.printStackTrace(e);
		}
		
		return str;
	}	
	
	public static String getCompletedVideo(String json)
	{
		String str="";
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			if (jsonObj.has("CompletedVideo"))
				str = jsonObj.getString("CompletedVideo");
			
		}
		catch (JSONException e)
		{
			str="";
			Logger.printStackTrace(e);
		}
		
		return str;
	}

	/**
	 * Reads key "Msg". An absent message and an empty one both give "".
	 */
	public static String getMessage(String json)
	{
		String str="";
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			if (jsonObj.has("Msg"))
				str = jsonObj.getString("Msg");
			
		}
		catch (JSONException e)
		{
			str="";
			Logger.printStackTrace(e);
		}
		
		return str;
	}
	
	/**
	 * Returns 0 both when "flag" is absent and when the text is malformed, so a real 0 cannot be
	 * told apart from failure.
	 */
	public static int isSuccessFlag(String json)
	{
		int flag = 0;
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			// getInt throws for a value that cannot be read as a number, which also ends in 0.
			if (jsonObj.has("flag"))
				flag = jsonObj.getInt("flag");
		}
		catch (JSONException e)
		{
			flag = 0;
			Logger.printStackTrace(e);
		}
		
		return flag;
	}

	/**
	 * Same pattern as isSuccessFlag for key "total_like"; any failure gives 0.
	 */
	public static int isTotal_like(String json)
	{
		int flag = 0;
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			if (jsonObj.has("total_like"))
				flag = jsonObj.getInt("total_like");
		}
		catch (JSONException e)
		{
			flag = 0;
			Logger.printStackTrace(e);
		}
		
		return flag;
	}
	
	/**
	 * Same pattern for key "total_comment"; any failure gives 0.
	 */
	public static int isTotal_comment(String json)
	{
		int flag = 0;
		try 
		{
			JSONObject jsonObj = new JSONObject(json);

			if (jsonObj.has("total_comment"))
				flag = jsonObj.getInt("total_comment");
		}
		catch (JSONException e)
		{
			flag = 0;
			Logger.printStackTrace(e);
		}
		
		return flag;
	}
	
	/**
	 * Returns one JSONObjectCustomer per element of the "Key" array. The list is never null, and
	 * it is empty when the text is malformed, "Key" is missing or the array is empty.
	 */
	public static ArrayList<JSONObjectCustomer> getCustomer_Detail(String json)
	{
		ArrayList<JSONObjectCustomer> list = new ArrayList<JSONObjectCustomer>();
		 
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			// getJSONArray throws when "Key" is absent or is not an array, and the catch then
			// returns the empty list.
			JSONArray jArr = jsonObj.getJSONArray("Key");
			
			// Without this check an empty array also yields the empty list created above, since
			// the loop would not run.
			if (jArr.length() > 0)
			{
				list = new ArrayList<JSONObjectCustomer>();
				for (int i = 0; i < jArr.length(); i++)
				{
					// Each element is written back to text and parsed again into the wrapper,
					// because the wrapper classes are built from a String.
					JSONObjectCustomer post = new JSONObjectCustomer((jArr.getJSONObject(i)).toString());
					list.add(post);
				}
			}
			
		}
		catch (Exception e)
		{
			// Rows added before a failure stay in the list. For example, if element 1 of three is
			// not an object, getJSONObject(1) throws and a list of one row is returned.
			Logger.printStackTrace(e);
		}
	
		return list;
	}
	
	/**
	 * Same "Key"-array pattern, building JSONObjectWorkSpaceList rows.
	 */
	public static ArrayList<JSONObjectWorkSpaceList> getWorkList(String str)
	{
		ArrayList<JSONObjectWorkSpaceList> list = new ArrayList<JSONObjectWorkSpaceList>();
		 
		try
		{
			JSONObject jsonObj = new JSONObject(str);
			JSONArray jArr = jsonObj.getJSONArray("Key");
			
			if (jArr.length() > 0)
			{
				list = new ArrayList<JSONObjectWorkSpaceList>();
				for (int i = 0; i < jArr.length(); i++)
				{
					JSONObjectWorkSpaceList post = new JSONObjectWorkSpaceList((jArr.getJSONObject(i)).toString());
					list.add(post);
				}
			}
			
		}
		catch (Exception e)
		{
			Logger.printStackTrace(e);
		}
	
		return list;
	}
	
	/**
	 * Same pattern, building JSONObjectReport rows.
	 */
	public static ArrayList<JSONObjectReport> getReportList(String json)
	{
		ArrayList<JSONObjectReport> list = new ArrayList<JSONObjectReport>();
		 
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			JSONArray jArr = jsonObj.getJSONArray("Key");
			
			if (jArr.length() > 0)
			{
				list = new ArrayList<JSONObjectReport>();
				for (int i = 0; i < jArr.length(); i++)
				{
					JSONObjectReport post = new JSONObjectReport((jArr.getJSONObject(i)).toString());
					list.add(post);
				}
			}
			
		}
		catch (Exception e)
		{
			Logger.printStackTrace(e);
		}
	
		return list;
	}
	
	/**
	 * Builds JSONObjectVideoList rows from the "Key" array. A partial list is possible here too,
	 * as in getCustomer_Detail.
	 */
	public static ArrayList<JSONObjectVideoList> getReportVideoList(String json)
	{
		ArrayList<JSONObjectVideoList> list = new ArrayList<JSONObjectVideoList>();
		 
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			JSONArray jArr = jsonObj.getJSONArray("Key");
			
			if (jArr.length() > 0)
			{
				list = new ArrayList<JSONObjectVideoList>();
				for (int i = 0; i < jArr.length(); i++)
				{
					JSONObjectVideoList post = new JSONObjectVideoList((jArr.getJSONObject(i)).toString());
					list.add(post);
				}
			}
			
		}
		catch (Exception e)
		{
			Logger.printStackTrace(e);
		}
	
		return list;
	}

	/**
	 * Same pattern, building JSONObjectEarning rows.
	 */
	public static ArrayList<JSONObjectEarning> getEarningList(String json)
	{
		ArrayList<JSONObjectEarning> list = new ArrayList<JSONObjectEarning>();
		 
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			JSONArray jArr = jsonObj.getJSONArray("Key");
			
			if (jArr.length() > 0)
			{
				list = new ArrayList<JSONObjectEarning>();
				for (int i = 0; i < jArr.length(); i++)
				{
					JSONObjectEarning post = new JSONObjectEarning((jArr.getJSONObject(i)).toString());
					list.add(post);
				
				}
			}
			
		}
		catch (Exception e)
		{
			Logger.printStackTrace(e);
		}
	
		return list;
	}

	
	/**
	 * Same pattern, building JSONObjectPlan rows.
	 */
	public static ArrayList<JSONObjectPlan> getPlanList(String json)
	{
		ArrayList<JSONObjectPlan> list = new ArrayList<JSONObjectPlan>();
		 
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			JSONArray jArr = jsonObj.getJSONArray("Key");
			
			if (jArr.length() > 0)
			{
				list = new ArrayList<JSONObjectPlan>();
				for (int i = 0; i < jArr.length(); i++)
				{
					JSONObjectPlan post = new JSONObjectPlan((jArr.getJSONObject(i)).toString());
					list.add(post);
				}
			}
			
		}
		catch (Exception e)
		{
			Logger.printStackTrace(e);
		}
	
		return list;
	}
	
	/**
	 * Returns a list even when one bank record is expected, so callers read element 0 and must
	 * handle an empty list.
	 */
	public static ArrayList<JSONObjectBankDetail> getBankDetail(String json)
	{
		ArrayList<JSONObjectBankDetail> list = new ArrayList<JSONObjectBankDetail>();
		 
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			JSONArray jArr = jsonObj.getJSONArray("Key");
			
			if (jArr.length() > 0)
			{
				list = new ArrayList<JSONObjectBankDetail>();
				for (int i = 0; i < jArr.length(); i++)
				{
					JSONObjectBankDetail post = new JSONObjectBankDetail((jArr.getJSONObject(i)).toString());
					list.add(post);
				}
			}
			
		}
		catch (Exception e)
		{
			Logger.printStackTrace(e);
		}
	
		return list;
	}
	
	/**
	 * Same pattern, building JSONObjectWithdrawal rows.
	 */
	public static ArrayList<JSONObjectWithdrawal> getWithdrawal(String json)
	{
		ArrayList<JSONObjectWithdrawal> list = new ArrayList<JSONObjectWithdrawal>();
		 
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			JSONArray jArr = jsonObj.getJSONArray("Key");
			
			if (jArr.length() > 0)
			{
				list = new ArrayList<JSONObjectWithdrawal>();
				for (int i = 0; i < jArr.length(); i++)
				{
					// An element that is not a JSON object throws here and ends the loop, and the
					// rows gathered so far are returned.
					JSONObjectWithdrawal post = new JSONObjectWithdrawal((jArr.getJSONObject(i)).toString());
					list.add(post);
				}
			}
			
		}
		catch (Exception e)
		{
			Logger.printStackTrace(e);
		}
	
		return list;
	}
	
	
}

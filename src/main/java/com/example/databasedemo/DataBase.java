/*
 * Wraps an on-device SQLite database with two tables, customers and per-customer data, behind
 * generic insert, update, delete and query methods. Each method takes a table name and a table
 * index that picks the column list. Construct with a Context, then call open() before any other
 * method, since the database handle is set only there, and call close() when done. Values are
 * mapped to columns by position, so each row of the tables array must keep the column order of its
 * CREATE TABLE string.
 */
package com.example.databasedemo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBase 
{
	
    private static final String DATABASE_NAME = "pocket_db";
    private static final int DATABASE_VERSION = 1;
    
    private Context HCtx = null;
    
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDb;
    
    private static final String TABLE_0_CREATE =
            "create table tbl_customer (sr_no integer primary key autoincrement, " +
            "CId text, " +
            "Name text, " +
            "Address text, " +
            "Mobile text, " +
            "Email text, " +
            "RegDate text, " +
            "PId text, " +
            "FId text, " +
            "RId text, " +
            "TotalCaptcha text, " +
            "TotalCorrectCaptcha text, " +
            "TotalAmount text, " +
            "TotalWithdraw text, " +
            "CurrentBalance text, " +
            "Status text, " +
            "LoginSession text, " +
            "Level text, " +
            "StartDate text, " +
            "EndDate text, " +
            "TransectionPass text, " +
            "IMEI text, " +
            "TargetCpt text);";
    
    private static final String TABLE_1_CREATE =
            "create table tbl_customer_data (sr_no integer primary key autoincrement, " +
            "CId text, " +
            "OrgData text, " +
            "CusData text, " +
            "Result text);";
    
    /**
     * Column names per table, indexed by Customer_Int and CustomerData_Int. Column 0 of each row
     * is sr_no, which insert and update skip and the row-id methods use in their where clause.
     */
    String[][] tables = 
    	{
	    	{
	    		"sr_no", "CId", "Name", "Address", "Mobile", "Email", "RegDate", "PId", "FId", "RId", "TotalCaptcha", "TotalCorrectCaptcha", "TotalAmount"
	    		      , "TotalWithdraw", "CurrentBalance", "Status", "LoginSession", "Level", "StartDate", "EndDate", "TransectionPass", "IMEI", "TargetCpt"
	    		      
	    		      
	    	},
	    	
	    	{
	    		"sr_no", "CId", "OrgData", "CusData", "Result"
	    			      
	    			      
	    	},
    	};
    
    public static final int Customer_Int = 0;
    public static final String Customer_table = "tbl_customer";
   
    
    public static final int CustomerData_Int = 1;
    public static final String CustomerData_table = "tbl_customer_data";

    public DataBase(Context ctx) 
    {
        this.HCtx = ctx;
    }
    /**
     * getWritableDatabase runs the helper's onCreate the first time the database file is made.
     */
    public DataBase open() throws SQLException 
    {
        dbHelper = new DatabaseHelper(HCtx);
        sqLiteDb = dbHelper.getWritableDatabase();
        return this;
    }
    
    /**
     * The null where clause makes delete remove every row; an index other than the two constants
     * matches no case and does nothing.
     */
    public void cleanTable(int tableNo)
    {
   	 switch(tableNo)
	 {
	   	 case Customer_Int: 
	   		 sqLiteDb.delete(Customer_table, null, null);
	   		 break;
	   	 
	   	 case CustomerData_Int: 
		   		 sqLiteDb.delete(CustomerData_table, null, null);
		   		 break;
		   		 
	 }
		    
    }
    
    public void close() 
    {
        dbHelper.close();
    }
    
    /**
     * Runs the caller's whole SQL and returns the integer in the first column of the first row. It
     * returns -1 when there is no row or when the query throws, because the exception is
     * swallowed.
     */
    public synchronized int getLastIdQuotaAdded(String Query)
    {
    	int mx = -1;
		  Cursor cur;
		   try
		   {
			   cur = sqLiteDb.rawQuery(Query, new String[] {});  
	           if ((cur != null) && (cur.moveToFirst())) 
	           {
	        	   mx = cur.getInt(0);   
	           }
	           cur.close();
		   }
		   catch(Exception exp)
		   {
			   
		   }
           return mx;
    }
    
    public synchronized long createAlert(String DATABASE_TABLE,int tableNo, String[] values)
    {
    	ContentValues vals = new ContentValues();
    	
    	// values fill the columns after sr_no, in table order
    	for (int i = 0; i < values.length; i++) 
    	{
    		// i + 1 skips sr_no, so values[0] goes to CId. For example, three values for
    		// tbl_customer_data fill CId, OrgData and CusData and leave Result null. values may
    		// hold at most one fewer entry than the table's column list.
    		vals.put(tables[tableNo][i + 1], values[i]);
		}
        return sqLiteDb.insert(DATABASE_TABLE, null, vals);
    }


    public synchronized boolean deleteAlert(String DATABASE_TABLE, int tableNo, String whereCause) 
    {
        // The caller's where text is used as is, with no bound arguments, and tableNo is ignored.
        // The result is true only if at least one row was removed.
        return sqLiteDb.delete(DATABASE_TABLE, whereCause, null) > 0;
    }

    
    public boolean deleteAlert(String DATABASE_TABLE, int tableNo, long rowId) 
    {
    	Log.e("in delete", "delte");
        // Builds a clause such as sr_no=5 from column 0.
        return sqLiteDb.delete(DATABASE_TABLE, tables[tableNo][0] + "=" + rowId, null) > 0;
    }

    
    /**
     * Selects every column of every row; returns null if the query throws.
     */
    public synchronized Cursor fetchAllAlerts(String DATABASE_TABLE,int tableNo) 
    {
    	Cursor cursor = null;
    	try
    	{
    		cursor = sqLiteDb.query(DATABASE_TABLE, tables[tableNo], null, null, null, null, null);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	return cursor;
    }
    
    public synchronized Cursor fetchAllAlerts(String DATABASE_TABLE,int tableNo,String orderby) 
    {
    	Cursor cursor = null;
    	try
    	{
    		cursor = sqLiteDb.query(DATABASE_TABLE, tables[tableNo], null, null, null, null, orderby);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	return cursor;
    }

    
    /**
     * The cursor comes back moved to its first row. With no match moveToFirst returns false, so
     * check getCount before reading.
     */
    public synchronized Cursor fetchAlert(String DATABASE_TABLE,int tableNo, long rowId) throws SQLException 
    {
        Cursor ret = sqLiteDb.query(DATABASE_TABLE, tables[tableNo],
                tables[tableNo][0] + "=" + rowId, null, null, null, null);
        if (ret != null) 
        {
            ret.moveToFirst();
        }
        return ret;
    }
    
    /**
     * The caller's where clause may match many rows; only the first is positioned.
     */
    public synchronized Cursor fetchAlert(String DATABASE_TABLE,int tableNo, String where) throws SQLException 
    {
    	
    	Cursor ret = sqLiteDb.query(DATABASE_TABLE, tables[tableNo],
                where, null, null, null, null);
        if (ret != null) 
        {
            ret.moveToFirst();
        }
        return ret;
    }

    
    public boolean updateAlert(String DATABASE_TABLE,int tableNo, long rowId, String[] values) 
    {
    	ContentValues vals = new ContentValues();
    	
    	for (int i = 0; i < values.length; i++) 
    	{
    		vals.put(tables[tableNo][i + 1], values[i]);
		}

        // Overwrites the columns after sr_no for the row with this sr_no; true only if a row
        // matched.
        return sqLiteDb.update(DATABASE_TABLE, vals, tables[tableNo][0] + "=" + rowId, null) > 0;
    }
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        DatabaseHelper(Context ctx) 
        {
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) 
        {
            
        	db.execSQL(TABLE_0_CREATE);
        	db.execSQL(TABLE_1_CREATE);
        	
        }
        /**
         * Runs when the stored version is below DATABASE_VERSION and issues the same create
         * statements as onCreate.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            
        	db.execSQL(TABLE_0_CREATE);
        	db.execSQL(TABLE_1_CREATE);

        }
    }
}

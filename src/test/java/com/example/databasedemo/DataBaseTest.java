/*
 * Checks the generic DataBase helpers on real tables: inserting by column order, partial updates,
 * the last-id query, deleting by id or by where clause, and clearing a table.
 */
package com.example.databasedemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.app.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class DataBaseTest
{
	private DataBase d;

	@Before
	public void open()
	{
		// open() returns the helper itself, so it can be chained.
		d = new DataBase(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close()
	{
		d.close();
	}

	private String column(long rowId, int column)
	{
		Cursor c = d.fetchAlert(DataBase.CustomerData_table, DataBase.CustomerData_Int, rowId);
		String value = c.getString(column);
		c.close();
		return value;
	}

	@Test
	public void rowsAreWrittenInTableOrderAndUpdatedInPart()
	{
		// Values fill columns from 1 in order; column 0 is the row id returned here.
		long id = d.createAlert(DataBase.CustomerData_table, DataBase.CustomerData_Int, new String[] { "7", "aB3", "ab3", "2" });
		assertEquals("aB3", column(id, 2));
		assertEquals("2", column(id, 4));

		// Two values update only the first two data columns, so the third keeps ab3; an unknown id
		// updates nothing and returns false.
		assertTrue(d.updateAlert(DataBase.CustomerData_table, DataBase.CustomerData_Int, id, new String[] { "8", "xY" }));
		assertEquals("8", column(id, 1));
		assertEquals("xY", column(id, 2));
		assertEquals("ab3", column(id, 3));
		assertFalse(d.updateAlert(DataBase.CustomerData_table, DataBase.CustomerData_Int, id + 1, new String[] { "8" }));
	}

	@Test
	public void lastIdIsZeroOnAnEmptyTableAndMinusOneOnAFault()
	{
		String max = "SELECT max(sr_no) from tbl_customer_data";
		// max over an empty table reads as 0, not null, while a query on a missing table returns
		// -1 and fetchAllAlerts returns null there.
		assertEquals(0, d.getLastIdQuotaAdded(max));
		d.createAlert(DataBase.CustomerData_table, DataBase.CustomerData_Int, new String[] { "7", "a", "a", "1" });
		d.createAlert(DataBase.CustomerData_table, DataBase.CustomerData_Int, new String[] { "7", "b", "c", "2" });
		// Two inserts give serial numbers 1 and 2, so max is 2.
		assertEquals(2, d.getLastIdQuotaAdded(max));
		assertEquals(-1, d.getLastIdQuotaAdded("SELECT max(sr_no) from tbl_missing"));
		assertNull(d.fetchAllAlerts("tbl_missing", DataBase.CustomerData_Int));
	}

	@Test
	public void rowsAreDeletedByIdByWhereAndAllAtOnce()
	{
		long first = d.createAlert(DataBase.Customer_table, DataBase.Customer_Int, new String[] { "7" });
		d.createAlert(DataBase.Customer_table, DataBase.Customer_Int, new String[] { "8" });
		d.createAlert(DataBase.Customer_table, DataBase.Customer_Int, new String[] { "9" });

		// A second delete of the same id finds nothing and returns false.
		assertTrue(d.deleteAlert(DataBase.Customer_table, DataBase.Customer_Int, first));
		assertFalse(d.deleteAlert(DataBase.Customer_table, DataBase.Customer_Int, first));
		// The string overload takes a where clause, here matching the customer with id 8.
		assertTrue(d.deleteAlert(DataBase.Customer_table, DataBase.Customer_Int, "CId='8'"));
		assertEquals(1, d.fetchAllAlerts(DataBase.Customer_table, DataBase.Customer_Int).getCount());
		// cleanTable, given Customer_Int alone, empties the customer table.
		d.cleanTable(DataBase.Customer_Int);
		assertEquals(0, d.fetchAllAlerts(DataBase.Customer_table, DataBase.Customer_Int).getCount());
	}
}

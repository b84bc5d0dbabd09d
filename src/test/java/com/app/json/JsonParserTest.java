/*
 * Checks JsonParser on well-formed and broken input: which key decides success, the empty or zero
 * fallbacks of its single-value helpers, and how typed lists are built from the "Key" array.
 */
package com.app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.AppTestRunner;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class JsonParserTest
{
	@Test
	public void successIsReadFromTheFirstKeyPresent()
	{
		// The first key present among success, response and result decides, even when a later one
		// disagrees; a non-boolean such as "maybe" counts as false, while the string "true" counts
		// as true, and no key or bad JSON gives false.
		assertTrue(JsonParser.isSuccessed("{\"success\":true,\"response\":false}"));
		assertFalse(JsonParser.isSuccessed("{\"success\":\"maybe\",\"response\":true}"));
		assertTrue(JsonParser.isSuccessed("{\"response\":true,\"result\":false}"));
		assertTrue(JsonParser.isSuccessed("{\"result\":\"true\"}"));
		assertFalse(JsonParser.isSuccessed("{\"Msg\":\"x\"}"));
		assertFalse(JsonParser.isSuccessed("not json"));
	}

	@Test
	public void helpersFallBackToEmptyOrZero() throws Exception
	{
		String answer = "{\"Msg\":\"Saved\",\"TotalCaptcha\":12,\"flag\":\"two\"}";
		assertEquals("Saved", JsonParser.getMessage(answer));
		assertEquals("12", JsonParser.getTotalVideo(answer));
		assertEquals("", JsonParser.getTotalCorrectCaptcha(answer));
		assertEquals("", JsonParser.getMessage("<html>"));
		assertEquals(0, JsonParser.isSuccessFlag(answer));
		assertEquals(0, JsonParser.isTotal_like("<html>"));
		assertEquals("", new JSONObjectCustomer("{\"CId\":\"7\"}").getName());
	}

	@Test
	public void listsAreBuiltFromKeyAndKeepWhatParsedBeforeAFault()
	{
		// The entry 7 is not an object, so building stops there: the two rows before it are kept,
		// the one after it is lost, and a row missing a field reads it as empty.
		ArrayList<JSONObjectVideoList> rows = JsonParser.getReportVideoList(
				"{\"Key\":[{\"CptId\":\"1\",\"OrgData\":\"aB3\",\"CustData\":\"ab3\",\"Result\":\"2\"},{\"CptId\":\"2\"},7,{\"CptId\":\"4\"}]}");
		assertEquals(2, rows.size());
		assertEquals("ab3", rows.get(0).getCustData());
		assertEquals("2", rows.get(0).getResult());
		assertEquals("", rows.get(1).getOrgData());

		assertEquals("Asha", JsonParser.getCustomer_Detail("{\"Key\":[{\"Name\":\"Asha\"}]}").get(0).getName());
		assertTrue(JsonParser.getWithdrawal("{\"Key\":{}}").isEmpty());
		assertTrue(JsonParser.getPlanList("{\"Key\":[]}").isEmpty());
		assertTrue(JsonParser.getEarningList("no json").isEmpty());
	}
}

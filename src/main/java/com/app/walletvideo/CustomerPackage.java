/*
 * Mutable holder for one customer row, filled field by field by the activities that read the local
 * customer table. Every field starts as an empty string except Id, which starts at zero, so an
 * unfilled CId reads as "".
 */
package com.app.walletvideo;

public class CustomerPackage 
{
	public int Id		=0;
	public String CId	="";
	public String Password	="";
	public String Name	="";
	public String Address	="";
	public String Mobile	="";
	public String Email	="";
	public String RegDate	="";
	public String PId	="";
	public String FId	="";
	public String RId	="";
	public String TotalCaptcha	="";
	public String TotalCorrectCaptcha	="";
	public String TotalAmount	="";
	public String TotalWithdraw	="";
	public String CurrentBalance	="";
	public String Status		="";
	public String LoginSession	="";
	public String Level		="";
	public String StartDate		="";
	public String EndDate		="";
	public String TransectionPass	="";
	public String IMEI		="";
	public String TargetCpt		="";
	
}

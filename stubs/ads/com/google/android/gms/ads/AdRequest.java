// Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves.
// WorkSpaceActivity declares a field of AdRequest.Builder and calls nothing on it.
package com.google.android.gms.ads;

public final class AdRequest
{
	public static final class Builder
	{
	}
}

// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves.
// WorkSpaceActivity declares a field of this type and calls nothing on it.
package com.google.android.gms.ads;

public final class InterstitialAd
{
}

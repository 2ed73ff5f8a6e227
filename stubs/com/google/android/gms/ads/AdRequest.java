// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): a request
// carries nothing, since no ad service is reached.
package com.google.android.gms.ads;

public class AdRequest {
}

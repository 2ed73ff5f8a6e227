// Stand-in for the consent SDK, which no registry here serves (see README): with no ad service
// there is no consent to ask for, so the request is a plain one.
package com.ayoubfletcher.consentsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest();
    }
}

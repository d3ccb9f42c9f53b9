// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves: no
// network; an ad counts as loaded once loadAd is called, and show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "full-screen ad " + adUnitId + " shown (stand-in)");
    }
}

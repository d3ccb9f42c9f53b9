// Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves: an empty view
// that fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner " + adUnitId + " loaded (stand-in, nothing fetched)");
    }
}

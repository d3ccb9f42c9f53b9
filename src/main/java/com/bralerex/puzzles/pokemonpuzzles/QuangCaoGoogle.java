package com.bralerex.puzzles.pokemonpuzzles;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Google ads for the screens: one full-screen ad, loaded ahead and shown between screens, and a
 * small banner.
 */
public class QuangCaoGoogle {
    private static InterstitialAd interstitialAd;

    // Sets up and loads the full-screen ad.
    public static void CaiDatFull(Context context, String adUnit) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnit);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Shows the full-screen ad when one is loaded.
    public static void FullQuangCao() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    // Puts a small banner into the container and loads it.
    public static void CaiDatBannerBe(Activity activity, int containerId, String adUnit) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnit);
        ((ViewGroup) activity.findViewById(containerId)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

/*
 * Keeps a single static interstitial that every caller shares. loadAd has to run before showAd can
 * do anything, because showAd skips a null field, and later loadAd calls keep the first ad.
 */
package com.ixvotia.valentine.utils;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * The app's one interstitial ad, loaded at start and loaded anew after each showing.
 */
public class AdsClass {
    private static InterstitialAd interstitialAd;

    /** Loads the interstitial once, with the application context. */
    public static void loadAd(Context context) {
        if (interstitialAd == null) {
            // The application context keeps this static field from holding on to a screen.
            interstitialAd = new InterstitialAd(context.getApplicationContext(), userManager.interstitial);
            interstitialAd.loadAd();
        }
    }

    /** Shows the interstitial if one has loaded, then loads the next; else does nothing. */
    public static void showAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd();
        }
    }
}

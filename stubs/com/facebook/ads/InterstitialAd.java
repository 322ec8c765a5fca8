// Stand-in for the Facebook Audience Network SDK: a full-screen ad that loads at once, with no
// network, and whose show() writes one log line in place of the ad.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean loaded;

    /**
     * The context is ignored here, while the SDK's interstitial uses it to load and show.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "interstitial ad shown: " + placementId);
        loaded = false;
    }
}

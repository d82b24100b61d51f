// Stand-in of the Facebook Audience Network SDK's interstitial (the SDK is not served): it reports loaded once a
// load was asked for, and show() only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "show");
    }
}

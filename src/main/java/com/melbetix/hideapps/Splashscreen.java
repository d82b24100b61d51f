/*
 * Runs once at launch. Depending on adtype, it creates one interstitial, Facebook or AdMob, and
 * starts loading it. It stores the interstitial in a static field for later screens to show. It
 * then starts MainActivity and finishes itself, so back does not return here. The static fields
 * act as shared settings, and tests assign adtype and ads before this activity starts.
 */
package com.melbetix.hideapps;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * Launcher activity. Holds the ad settings that MainActivity and MainMenu read, loads the
 * interstitial of adtype and opens MainActivity.
 */
public class Splashscreen extends AppCompatActivity {
    public static String adtype = "admob";
    public static boolean ads = true;
    public static String fbanner = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String gbanner = "ca-app-pub-3940256099942544/6300978111";
    public static InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd interstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any adtype other than these two leaves both interstitial fields as they were.
        if (adtype.equals("facebook")) {
            interstitialAd = new InterstitialAd(this, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID");
            interstitialAd.loadAd();
        } else if (adtype.equals("admob")) {
            interstitialAd1 = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd1.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            interstitialAd1.loadAd(new AdRequest.Builder().build());
        }
        startActivity(new Intent(Splashscreen.this, MainActivity.class));
        finish();
    }
}

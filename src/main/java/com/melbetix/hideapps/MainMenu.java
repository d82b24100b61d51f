/*
 * Grid screen that lists installed apps with a launch intent, four per row and sorted by label,
 * under a banner ad chosen by Splashscreen.adtype. LoadApps builds the list, and when
 * Helper.loading is set it also stores the list in Helper.packges and clears the flag. Pressing
 * back finishes this screen, and about 1 second later checkads reopens MainActivity; when ads are
 * on, it first polls every 500 ms until the interstitial is loaded.
 */
package com.melbetix.hideapps;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainMenu extends AppCompatActivity {
    /**
     * Holds the apps with a launch intent, sorted by label; the adapter shows this same list.
     */
    List<ApplicationInfo> applist = null;
    ImageAdapter listadaptor;
    RecyclerView mRecyclerView;
    /**
     * Assigned in LoadApps and read by its comparator, so it must be set before sorting.
     */
    PackageManager packageManager;
    private GridLayoutManager lLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        getSupportActionBar().hide();
        // Splashscreen.adtype must be non-null; any value other than the two names adds no banner.
        if (Splashscreen.adtype.equals("facebook")) {
            AdView adView = new AdView(this, Splashscreen.fbanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            RelativeLayout adContainer = findViewById(R.id.adMobView);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad
            adView.loadAd();
        } else if (Splashscreen.adtype.equals("admob")) {
            // Find the Ad Container
            RelativeLayout container = findViewById(R.id.adMobView);

            // Create an AdView and set the ad unit ID on it.
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(Splashscreen.gbanner);
            container.addView(adView);

            AdRequest adRequest = new AdRequest.Builder()

                    .build();
            adView.loadAd(adRequest);
        }

        mRecyclerView = findViewById(R.id.grid_list);
        // Tells RecyclerView that adapter changes do not resize the list view itself, so it can
        // skip a layout pass.
        mRecyclerView.setHasFixedSize(true);
        // Four columns, scrolling vertically, not reversed.
        lLayout = new GridLayoutManager(MainMenu.this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(lLayout);

        // Loads synchronously on the UI thread before the adapter is set, so the grid appears with
        // the full list.
        applist = LoadApps();
        listadaptor = new ImageAdapter(MainMenu.this, applist);
        mRecyclerView.setAdapter(listadaptor);
    }

    public List<ApplicationInfo> LoadApps() {
        List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
        packageManager = getPackageManager();
        //get packages from the phone
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            try {
                // Keeps only packages that have a launch intent; if the lookup for one fails, the
                // trace is printed and that package is skipped.
                if (packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                    apps.add(packageInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // loadLabel runs twice per comparison, and String.compareTo is case-sensitive, so "Zoom"
        // sorts before "app" because uppercase letters come first.
        Collections.sort(apps, new Comparator<ApplicationInfo>() {
            @Override
            public int compare(ApplicationInfo appInfoA, ApplicationInfo appInfoB) {
                return appInfoA.loadLabel(packageManager).toString().compareTo(appInfoB.loadLabel(packageManager).toString());
            }
        });

        // Only a call that finds the flag set stores the list, and it clears the flag so later
        // calls leave Helper.packges as it is.
        if (Helper.loading == true) {
            Helper.loading = false;
            Helper.packges = apps;
        }

        return apps;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. The scheduled task then reopens MainActivity about 1
        // second later, once, as it shuts its executor down.
        super.onBackPressed();
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                executor.shutdown();
                Log.i("hello", "world");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkads();
                    }
                });
            }
        }, 1, 4000, TimeUnit.SECONDS);


    }

    /**
     * Runs on the UI thread after back has finished this activity, and there is no progress dialog
     * on this screen. With ads off it reopens MainActivity at once. Otherwise it polls every 500
     * ms until the chosen network's interstitial is loaded, then reopens MainActivity and shows
     * the ad.
     */
    public void checkads() {
        if (!Splashscreen.ads) {
            Intent in = new Intent(MainMenu.this, MainActivity.class);
            startActivity(in);
            finish();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            if (Splashscreen.adtype.equals("facebook")) {
                if (Splashscreen.interstitialAd.isAdLoaded()) {

                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Intent in = new Intent(MainMenu.this, MainActivity.class);
                    startActivity(in);
                    finish();
                    Splashscreen.interstitialAd.show();
                } else if (Splashscreen.ads == true) {
                    // The Handler binds to the UI thread's looper, so each retry runs there too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkads();
                        }
                    }, 500);

                } else {
                    Intent in = new Intent(MainMenu.this, MainActivity.class);
                    startActivity(in);
                    finish();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }

            } else if (Splashscreen.adtype.equals("admob")) {
                // Follows the same flow as the Facebook branch, using isLoaded on interstitialAd1.
                if (Splashscreen.interstitialAd1.isLoaded()) {

                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Intent in = new Intent(MainMenu.this, MainActivity.class);
                    startActivity(in);
                    finish();
                    Splashscreen.interstitialAd1.show();
                } else if (Splashscreen.ads == true) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkads();
                        }
                    }, 500);

                } else {
                    Intent in = new Intent(MainMenu.this, MainActivity.class);
                    startActivity(in);
                    finish();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        }
    }

}

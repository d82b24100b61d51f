/*
 * Home screen that shows a banner ad chosen by Splashscreen.adtype, a clock refreshed each second
 * by a background thread, and a web search shortcut. A click on the main-menu view, or any touch
 * down, schedules a one-shot task that, about 1 second later, shows a non-cancelable progress
 * dialog on the UI thread and calls checkads. With ads on, checkads polls every 500 ms until the
 * chosen network's interstitial is loaded and then opens MainMenu; with ads off it opens MainMenu
 * at once. The progressBar field is shared by these paths, and each new dialog dismisses the one
 * before.
 */
package com.melbetix.hideapps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {
    RelativeLayout googleSearchBar;
    TextView time;
    Time today;
    Thread t;
    /**
     * Holds the latest dialog; checkads dismisses it, so it must be set before checkads runs.
     */
    private ProgressDialog progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        // Splashscreen.adtype must be non-null because equals is called on it; a value other than
        // the two names adds no banner.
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
        googleSearchBar = findViewById(R.id.google_searchbar);
        time = findViewById(R.id.time);
        // Holds a broken-down time in the device's current zone; refreshTime overwrites it in
        // place on each tick instead of creating a new object.
        today = new Time(Time.getCurrentTimezone());
        // Background ticker that sleeps one second, then hands refreshTime to the UI thread,
        // because the TextView may only be changed there. An interrupt during the sleep ends the
        // loop; onDestroy interrupts it.
        t = new Thread() {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    try {
                        Thread.sleep(1000);  //1000ms = 1 sec
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshTime();
                            }
                        });
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        };

        // The first refresh comes only after the first one-second sleep, so the time view shows
        // its layout text until then.
        t.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interrupt lands either inside sleep, which throws and breaks the loop, or between
        // sleeps, where the loop check sees the flag, so refreshTime stops being posted for a
        // destroyed activity.
        t.interrupt();
    }

    /**
     * Fires a web search intent with no query, and the system picks the activity that handles it.
     */
    public void data(View v) {

        Intent i = new Intent(Intent.ACTION_WEB_SEARCH);
        startActivity(i);
    }

    public void refreshTime() {
        today.setToNow();
        // %k gives the hour 0 to 23 padded with a space and %M gives the minute as two digits, so
        // 9:05 shows as " 9:05" and 21:30 as "21:30".
        time.setText(today.format("%k:%M"));
    }

    /**
     * Runs once after 1 second, as the task shuts its executor down. It dismisses any earlier
     * dialog, then shows a new non-cancelable one and keeps it in progressBar.
     */
    public void onCLickMainMenu(View view) {
        // Each click gets its own single-thread executor, so rapid clicks each schedule a dialog
        // and a checkads call; each new dialog dismisses the one before.
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Shutting down inside the first run cancels the periodic repeats, so the 3000
                // second period is never reached, though the current run still finishes.
                executor.shutdown();
                Log.i("hello", "world");
                // The dialog has to be built and shown on the UI thread, not on the executor
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.dismiss();
                        }
                        progressBar = new ProgressDialog(MainActivity.this);
                        progressBar.setTitle("Proccess");
                        progressBar.setCancelable(false);
                        progressBar.setMessage("Please Wait For Proccess");
                        progressBar.show();
                        checkads();
                    }
                });
            }
        }, 1, 3000, TimeUnit.SECONDS);
    }

    /**
     * Each touch (its down event, not the moves and up that follow) creates its own executor,
     * which runs once after 1 second. Returning true consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                executor.shutdown();
                Log.i("hello", "world");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.dismiss();
                        }
                        progressBar = new ProgressDialog(MainActivity.this);
                        progressBar.setTitle("Proccess");
                        progressBar.setCancelable(false);
                        progressBar.setMessage("Please Wait For Proccess");
                        progressBar.show();
                        checkads();
                    }
                });
            }
        }, 1, 4000, TimeUnit.SECONDS);
        return true;
    }

    /**
     * Runs on the UI thread with progressBar already showing. With ads off it opens MainMenu at
     * once. Otherwise it checks the interstitial for Splashscreen.adtype, and while that ad is not
     * loaded it posts itself again after 500 ms, so it keeps polling until the ad loads.
     */
    public void checkads() {
        if (!Splashscreen.ads) {
            progressBar.dismiss();
            Intent in = new Intent(MainActivity.this, MainMenu.class);
            startActivity(in);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            if (Splashscreen.adtype.equals("facebook")) {
                if (Splashscreen.interstitialAd.isAdLoaded()) {
                    progressBar.dismiss();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Intent in = new Intent(MainActivity.this, MainMenu.class);
                    startActivity(in);
                    Splashscreen.interstitialAd.show();
                } else if (Splashscreen.ads == true) {
                    // new Handler() binds to the calling thread's looper, which here is the UI
                    // thread, so the retry runs there too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkads();
                        }
                    }, 500);

                } else {
                    progressBar.dismiss();
                    Intent in = new Intent(MainActivity.this, MainMenu.class);
                    startActivity(in);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }

            } else if (Splashscreen.adtype.equals("admob")) {
                // Follows the same flow as the Facebook branch, using isLoaded on interstitialAd1.
                if (Splashscreen.interstitialAd1.isLoaded()) {
                    progressBar.dismiss();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Intent in = new Intent(MainActivity.this, MainMenu.class);
                    startActivity(in);
                    Splashscreen.interstitialAd1.show();
                } else if (Splashscreen.ads == true) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkads();
                        }
                    }, 500);

                } else {
                    progressBar.dismiss();
                    Intent in = new Intent(MainActivity.this, MainMenu.class);
                    startActivity(in);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        }
    }

    /**
     * Builds extras with npa set to 1, the key the AdMob SDK reads as a request for
     * non-personalized ads when it is passed as network extras on an ad request.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }

}

/*
 * Checks that the app's launch intent targets Splashscreen. For each of the two ad types, it also
 * checks that the splash starts MainActivity, finishes, and leaves the matching interstitial
 * loaded.
 */
package com.melbetix.hideapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {
    @Test
    public void launcherStartsSplashscreenWhichLoadsInterstitialAndOpensHomeScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity that declares MAIN/LAUNCHER for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splashscreen.class.getName(), launch.getComponent().getClassName());

        for (String adtype : new String[] {"facebook", "admob"}) {
            Splashscreen.adtype = adtype;
            Splashscreen splash = Robolectric.buildActivity(Splashscreen.class, launch).setup().get();

            assertEquals(MainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // Each adtype fills a different static field, so only the one created in this round is
            // checked.
            assertTrue(adtype.equals("facebook")
                    ? Splashscreen.interstitialAd.isAdLoaded() : Splashscreen.interstitialAd1.isLoaded());
        }
    }
}

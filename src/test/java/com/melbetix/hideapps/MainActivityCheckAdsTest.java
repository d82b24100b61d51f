/*
 * Checks how MainActivity's onCLickMainMenu hands off to MainMenu under each ad setting. With ads
 * off, it goes straight on. With a loaded interstitial, it shows that interstitial once. With an
 * unloaded one, it keeps its progress dialog up and checks again every 500 ms. Shown interstitials
 * are counted through the log lines that show() writes.
 */
package com.melbetix.hideapps;

import static com.melbetix.hideapps.MainActivityTest.afterOneSecond;
import static com.melbetix.hideapps.MainActivityTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The rules by which checkads leaves the home screen for MainMenu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityCheckAdsTest {
    /**
     * Each show() call writes one log entry under the InterstitialAd tag, so the difference
     * between two counts gives how many were shown.
     */
    private static int interstitialsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void adsOffOpensMainMenuAndDismissesDialogWithoutInterstitial() throws InterruptedException {
        MainActivity home = startHome("admob", false);
        home.onCLickMainMenu(null);
        assertEquals(MainMenu.class.getName(), afterOneSecond(home).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, interstitialsShown());
    }

    @Test
    public void loadedInterstitialOfAdtypeIsShownAsMainMenuOpens() throws InterruptedException {
        for (String adtype : new String[] {"facebook", "admob"}) {
            // The log is not cleared between rounds, so a baseline count is taken before each
            // adtype.
            int shown = interstitialsShown();
            MainActivity home = startHome(adtype, true);
            home.onCLickMainMenu(null);
            assertEquals(MainMenu.class.getName(), afterOneSecond(home).getComponent().getClassName());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(shown + 1, interstitialsShown());
        }
    }

    @Test
    public void interstitialNotLoadedKeepsDialogAndChecksEvery500ms() throws InterruptedException {
        MainActivity home = startHome("facebook", true);
        // Replaces the interstitial the splash already loaded with a fresh one that was never
        // asked to load, so isAdLoaded reports false.
        Splashscreen.interstitialAd = new InterstitialAd(home, Splashscreen.fbanner);
        home.onCLickMainMenu(null);
        assertNull(afterOneSecond(home));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Advances the main looper by 500 ms, the check interval, so one check runs while the ad
        // is still unloaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(home).getNextStartedActivity());
        Splashscreen.interstitialAd.loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainMenu.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void twoTapsBeforeTheDialogLeaveNoDialogOnceInterstitialLoads() throws InterruptedException {
        MainActivity home = startHome("facebook", true);
        Splashscreen.interstitialAd = new InterstitialAd(home, Splashscreen.fbanner);
        home.onCLickMainMenu(null);
        home.onCLickMainMenu(null);
        afterOneSecond(home);
        Splashscreen.interstitialAd.loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}

/*
 * Tests the home screen and provides the helpers the other test classes share. startHome sets the
 * static ad settings and follows the intent Splashscreen fires into MainActivity. afterOneSecond
 * bridges real-time background work and the paused main looper, and threadsLeft checks that
 * background threads end. The tests cover the clock text, the banner chosen by adtype, the
 * web-search bar, and both the menu button and a touch gesture opening MainMenu.
 */
package com.melbetix.hideapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the app as the launcher does, with these ad settings, and returns its home screen. */
    static MainActivity startHome(String adtype, boolean ads) {
        Splashscreen.adtype = adtype;
        Splashscreen.ads = ads;
        // setup runs create, start and resume, so the splash has already issued its start of
        // MainActivity; that intent is reused to build the home screen.
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Waits in real time for the one-second tasks, runs what they hand to the main thread, and returns the next activity started. */
    static Intent afterOneSecond(Activity activity) throws InterruptedException {
        // The sleep is real time rather than looper time because the work runs on other threads;
        // 1200 ms leaves 200 ms beyond the one-second wait.
        Thread.sleep(1200);
        // Runs what the background threads handed to the paused main looper, such as the activity
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Counts the threads started since before that are still alive after a second's grace each. */
    static int threadsLeft(Set<Thread> before) throws InterruptedException {
        int left = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                // Each new thread gets up to 1000 ms to end; one still alive after its wait counts
                // as left over, and threads present before the snapshot are ignored.
                thread.join(1000);
                left += thread.isAlive() ? 1 : 0;
            }
        }
        return left;
    }

    @Test
    public void clockThreadEndsWhenHomeScreenIsDestroyed() throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertEquals(0, threadsLeft(before));
    }

    @Test
    public void clockShowsHourAndMinuteAndBannerFollowsAdtype() throws InterruptedException {
        Calendar clock = Calendar.getInstance();
        // With 9:05 set, the expected " 9:05" has the hour padded with a space to two places and
        // the minute padded with a zero.
        clock.set(2026, Calendar.DECEMBER, 17, 9, 5);
        SystemClock.setCurrentTimeMillis(clock.getTimeInMillis());
        MainActivity home = startHome("admob", true);
        afterOneSecond(home);
        assertEquals(" 9:05", ((TextView) home.findViewById(R.id.time)).getText().toString());

        assertEquals(com.google.android.gms.ads.AdView.class,
                ((ViewGroup) home.findViewById(R.id.adMobView)).getChildAt(0).getClass());
        home = startHome("facebook", true);
        assertEquals(com.facebook.ads.AdView.class,
                ((ViewGroup) home.findViewById(R.id.adMobView)).getChildAt(0).getClass());
        // An adtype of none adds no banner view at all.
        home = startHome("none", true);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.adMobView)).getChildCount());
    }

    @Test
    public void searchBarStartsWebSearch() {
        MainActivity home = startHome("admob", true);
        home.findViewById(R.id.google_searchbar).performClick();
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void menuButtonAndTouchOpenMainMenuAfterWaitDialog() throws InterruptedException {
        MainActivity home = startHome("admob", true);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        home.findViewById(R.id.main_menu).performClick();
        assertEquals(MainMenu.class.getName(), afterOneSecond(home).getComponent().getClassName());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait For Proccess", shadowOf(dialog).getMessage());
        assertEquals(0, threadsLeft(before));

        home = startHome("admob", true);
        before = Thread.getAllStackTraces().keySet();
        long now = SystemClock.uptimeMillis();
        // A down, a move and an up at point (10, 400), all with one timestamp, must open MainMenu
        // just as the button does.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            home.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 400, 0));
        }
        assertEquals(MainMenu.class.getName(), afterOneSecond(home).getComponent().getClassName());
        // Only one MainMenu start is expected, so the gesture must not start it twice.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, threadsLeft(before));
    }
}

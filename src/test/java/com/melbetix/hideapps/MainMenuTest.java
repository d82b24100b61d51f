/*
 * Tests the app grid. install registers packages in Robolectric's package manager, and openGrid
 * installs three of them, starts the home screen and opens MainMenu. The grid must list only
 * launchable apps, this app included, ordered by label, in four columns under a banner. Tapping an
 * item must start that app's launch activity. Back must finish the grid, reopen MainActivity and
 * show an interstitial. Helper.packges must keep the first loaded list.
 */
package com.melbetix.hideapps;

import static com.melbetix.hideapps.MainActivityTest.afterOneSecond;
import static com.melbetix.hideapps.MainActivityTest.startHome;
import static com.melbetix.hideapps.MainActivityTest.threadsLeft;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private static void install(String packageName, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // loadLabel returns nonLocalizedLabel when it is set, so the grid shows exactly this
        // string.
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(info);
        // getLaunchIntentForPackage only finds an activity that has a MAIN/LAUNCHER filter;
        // without one, the package is installed but not launchable.
        if (launchable) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addActivityIfNotPresent(main);
            packageManager.addIntentFilterForActivity(main, filter);
        }
    }

    /** Installs two launchable apps and one without a launcher, then opens the grid as the home screen does. */
    private static MainMenu openGrid() {
        install("com.example.alarm", "alarm", true);
        install("com.example.zoom", "Zoom", true);
        install("com.example.service", "Service", false);
        startHome("admob", true);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // Advances the main looper by 100 ms, so anything MainMenu posted after setup runs before
        // the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return menu;
    }

    @Test
    public void gridShowsLaunchableAppsByLabelInFourColumnsWithBanner() {
        MainMenu menu = openGrid();
        RecyclerView grid = menu.findViewById(R.id.grid_list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.app_label)).getText().toString());
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.app_icon)).getDrawable());
        }
        // The order follows a case-sensitive comparison of labels: 'H' (72) < 'Z' (90) < 'a' (97),
        // so lowercase alarm comes last, and Service is absent because it has no launcher.
        assertEquals(Arrays.asList("Hide Apps", "Zoom", "alarm"), labels);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(com.google.android.gms.ads.AdView.class,
                ((ViewGroup) menu.findViewById(R.id.adMobView)).getChildAt(0).getClass());
    }

    @Test
    public void tappingAnItemStartsThatAppsLaunchIntent() {
        MainMenu menu = openGrid();
        // Index 1 is Zoom in the order checked above.
        View zoom = ((RecyclerView) menu.findViewById(R.id.grid_list)).getChildAt(1);
        zoom.performClick();
        assertEquals(new ComponentName("com.example.zoom", "com.example.zoom.Main"),
                shadowOf(menu).getNextStartedActivity().getComponent());
    }

    @Test
    public void backFinishesGridAndReopensHomeScreenWithInterstitial() throws InterruptedException {
        MainMenu menu = openGrid();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertEquals(MainActivity.class.getName(), afterOneSecond(menu).getComponent().getClassName());
        // One log line under that tag means show() ran once.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(0, threadsLeft(before));
    }

    @Test
    public void onlyFirstLoadIsKeptInHelper() {
        // Helper.loading is static and outlives a single test, so it is reset before the test
        // checks that it flips to false.
        Helper.loading = true;
        MainMenu menu = openGrid();
        assertFalse(Helper.loading);
        assertSame(menu.applist, Helper.packges);

        install("com.example.maps", "Maps", true);
        // A second LoadApps call sees the newly installed Maps (four apps) but leaves
        // Helper.packges as the first list of three.
        assertEquals(4, menu.LoadApps().size());
        assertSame(menu.applist, Helper.packges);
        assertEquals(3, Helper.packges.size());
    }
}

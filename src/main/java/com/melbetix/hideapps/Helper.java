package com.melbetix.hideapps;

import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * The first list of launchable apps that MainMenu loads; loading stays true until then.
 */
public class Helper {
    public static boolean loading = true;
    public static List<ApplicationInfo> packges;
}

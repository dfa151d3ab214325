// Stand-in for Play Core in-app updates: makes the manager; the store has no update unless a test says so.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    static boolean updateAvailable;

    public static AppUpdateManager create(Context context) { return new AppUpdateManager(context); }

    // For tests only: the store stand-in answers that an update is (or is not) available.
    public static void setUpdateAvailable(boolean available) { updateAvailable = available; }
}

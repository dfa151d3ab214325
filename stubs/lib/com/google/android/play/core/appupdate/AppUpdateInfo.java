// Stand-in for Play Core in-app updates: what the store says about an update for the app.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    final String packageName;
    private final int availability;

    AppUpdateInfo(String packageName, int availability) {
        this.packageName = packageName;
        this.availability = availability;
    }

    public int updateAvailability() { return availability; }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return availability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}

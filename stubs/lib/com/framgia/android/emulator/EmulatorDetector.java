// Stand-in for EmulatorDetector: looks for emulator signs in Build, installed packages and the network operator.
package com.framgia.android.emulator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EmulatorDetector {
    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    private final Context context;
    private final List<String> packageNames = new ArrayList<>();
    private boolean checkTelephony;
    private boolean debug;

    private EmulatorDetector(Context context) { this.context = context; }
    public static EmulatorDetector with(Context context) { return new EmulatorDetector(context); }

    public EmulatorDetector setCheckTelephony(boolean check) { checkTelephony = check; return this; }
    public EmulatorDetector addPackageName(String name) { packageNames.add(name); return this; }
    public EmulatorDetector setDebug(boolean debug) { this.debug = debug; return this; }

    public void detect(OnEmulatorDetectorListener listener) {
        new Thread(() -> listener.onResult(isEmulator())).start();
    }

    /**
     * Checks only these Build fields, the listed packages and the operator name, fewer signs than
     * the library, which also looks for emulator files and system properties.
     */
    private boolean isEmulator() {
        boolean found = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu");
        for (String name : packageNames) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                found = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        if (checkTelephony) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            found |= tm != null && "android".equalsIgnoreCase(tm.getNetworkOperatorName());
        }
        if (debug) Log.d("EmulatorDetector", "isEmulator: " + found);
        return found;
    }
}

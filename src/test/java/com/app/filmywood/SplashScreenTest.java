package com.app.filmywood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.filmywood.util.Constant;
import com.app.filmywood.util.EncryptSharedPref;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.mukesh.OtpView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class SplashScreenTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String dialogText(Dialog dialog) {
        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.close_popup_button).getParent();
        return ((TextView) content.getChildAt(content.getChildCount() - 2)).getText().toString();
    }

    @Test
    public void startReachesMainActivityWithTheFetchedSettings() throws Exception {
        Intent main = nextStarted(Robolectric.buildActivity(SplashScreen.class).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("FRAGMENT_ID", -1));
        assertEquals("New Video Released Today", shadowOf(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0)).getContentTitle());
        String urlBase = "http://127.0.0.1:" + standins.Servers.backend().port() + "/api/";
        assertEquals(urlBase, Constant.url_base);
        assertEquals(urlBase, main.getStringExtra("url_base"));
        JSONObject published = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/remote_config.json"))));
        assertEquals(published.getString("secret_key"), Constant.SECRET_KEY);
        assertEquals(published.getString("secret_key"), new EncryptSharedPref(context).getEncryptedSharedPreferences().getString("const_secret_key", null));
        assertEquals(urlBase, new EncryptSharedPref(context).getEncryptedSharedPreferences().getString("const_BASE_URL", null));
        String youtubeKey = standins.Servers.backend().data().getString("youtube_key");
        waitFor(() -> youtubeKey.equals(context.getSharedPreferences("common_data", Context.MODE_PRIVATE).getString("const_YOUTUBE_KEY", null)));
        assertEquals(youtubeKey, Constant.YOUTUBE_KEY);

        // a failed fetch goes on with the last activated settings
        String file = System.getProperty("firebase.remoteconfig.file");
        System.setProperty("firebase.remoteconfig.file", "stubs/data/missing.json");
        try {
            assertEquals(urlBase, nextStarted(Robolectric.buildActivity(SplashScreen.class).setup().get()).getStringExtra("url_base"));
        } finally {
            System.setProperty("firebase.remoteconfig.file", file);
        }
    }

    @Test
    public void noNetworkShowsTheDialogWhoseButtonFinishesTheApp() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialogText(dialog).contains("No internet"));
        waitMillis(2000);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        dialog.findViewById(R.id.close_popup_button).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rootedDeviceShowsTheRootedDialog() {
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        shadowOf(context.getPackageManager()).installPackage(magisk);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("rooted"));
        ShadowDialog.getLatestDialog().findViewById(R.id.close_popup_button).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void childLockSetInMainActivityGuardsTheStart() {
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(android.view.Menu.FIRST);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((OtpView) sheet.findViewById(R.id.childLockPin)).setText("1234");
        sheet.findViewById(R.id.btnSave).performClick();

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById(R.id.childLockPinConfirm) != null);
        Dialog lock = ShadowDialog.getLatestDialog();
        OtpView pin = lock.findViewById(R.id.childLockPinConfirm);
        pin.setText("9999");
        lock.findViewById(R.id.btnFilter).performClick();
        assertEquals("Invalid pin", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        pin.setText("1234");
        lock.findViewById(R.id.btnFilter).performClick();
        assertEquals("Correct pin", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void availableUpdateStartsTheFlowAndAFailedResultIsShown() {
        AppUpdateManagerFactory.setUpdateAvailable(true);
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            waitFor(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
            Intent update = shadowOf(splash).getNextStartedActivityForResult().intent;
            shadowOf(splash).receiveResult(update, Activity.RESULT_CANCELED, null);
            assertEquals("updated failed", ShadowToast.getTextOfLatestToast());
        } finally {
            AppUpdateManagerFactory.setUpdateAvailable(false);
        }
    }

}

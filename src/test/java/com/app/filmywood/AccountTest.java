package com.app.filmywood;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.filmywood.fragments.BookingFragment;
import com.app.filmywood.fragments.SubscriptionPlansFragment;
import com.app.filmywood.player.MainVideoPlayer;
import com.app.filmywood.util.Constant;
import com.app.filmywood.util.SharedPreferenceManager;
import com.app.filmywood.util.SharedPreferencesUtility;
import com.app.filmywood.util.SharedPreferencesUtility.Key;
import com.app.filmywood.util.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standins.Servers;

public class AccountTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps the sample user as SignupActivity does, with the given name and e-mail. */
    private void signIn(String name, String email) {
        SharedPreferencesUtility user = SharedPreferencesUtility.getInstance(context);
        user.put(Key.id, "1");
        user.put(Key.name, name);
        user.put(Key.email, email);
        user.put(Key.mobile, "9000000001");
        user.put(Key.password, "secret");
        user.put(Key.ticket_bookd, "0");
        SharedPreferenceManager.getInstance(context).setLoggedIn(true);
    }

    private static JSONObject data() {
        return Servers.backend().data();
    }

    private static Dialog dialogWith(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String snack(Activity activity) {
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void signInFromAFilmKeepsTheUserAndBringsBackTheFilmsScreen() {
        MainActivity main = startApp();
        tap(main, grid(main), 0).requireView().findViewById(R.id.btnPlay).performClick();
        Intent toSignIn = shadowOf(main).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), toSignIn.getComponent().getClassName());
        assertEquals("1", toSignIn.getStringExtra("movieid"));
        Activity signup = Robolectric.buildActivity(SignupActivity.class, toSignIn).setup().get();
        EditText mobile = signup.findViewById(R.id.edit_mobile);
        EditText password = signup.findViewById(R.id.edit_password);
        View button = signup.findViewById(R.id.signInBtn);
        mobile.setText("9000000001");
        button.performClick();
        assertNull(mobile.getError());
        assertEquals("Enter your password", password.getError().toString());

        password.setText("wrong");
        button.performClick();
        assertEquals("Invalid mobile number or password", snack(signup));
        assertFalse(SharedPreferenceManager.getInstance(context).isLoggedIn());

        password.setText("secret");
        button.performClick();
        waitFor(signup::isFinishing);
        assertTrue(SharedPreferenceManager.getInstance(context).isLoggedIn());
        SharedPreferencesUtility user = SharedPreferencesUtility.getInstance(context);
        assertEquals("1", user.getString(Key.id, ""));
        assertEquals("Asha", user.getString(Key.name, ""));
        assertEquals("asha@example.com", user.getString(Key.email, ""));
        assertEquals("secret", user.getString(Key.password, ""));

        // back on the films screen its plan check finds the active plan, so a premium Firebase film plays
        Intent films = shadowOf(signup).getNextStartedActivity();
        assertEquals(0, films.getIntExtra("FRAGMENT_ID", -1));
        assertTrue((films.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Constant.is_movie_firebase = "true";
        MainActivity back = Robolectric.buildActivity(MainActivity.class, films).setup().get();
        waitFor(() -> "1".equals(SharedPreferenceManager.getInstance(context).getSubscribes().get("subscribe")));
        open(back, 1).requireView().findViewById(R.id.bookBtn).performClick();
        assertEquals(MainVideoPlayer.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredPlanOffersTheRenewal() throws Exception {
        signIn("Asha", "asha@example.com");
        Util.setFirstPlan(context);
        data().getJSONObject("user_plans").getJSONArray("1").getJSONObject(0).put("plan_remaining_days", "Expired");
        MainActivity main = startApp();
        dialogWith(R.id.subscribe_btn_alert).findViewById(R.id.subscribe_btn_alert).performClick();
        assertEquals("0", SharedPreferenceManager.getInstance(context).getSubscribes().get("subscribe"));
        Fragment plans = shown(main);
        assertTrue(plans instanceof SubscriptionPlansFragment);
        assertEquals("Your plan has expired. Renew it", text(plans.requireView(), R.id.list_title));
    }

    @Test
    public void profilePopupChecksAndSendsTheProfile() throws Exception {
        signIn("", "");
        Constant.plan_popup = false;
        ActivityController<MainActivity> app = launch();
        MainActivity main = app.get();
        Dialog popup = dialogWith(R.id.updateBtn);
        assertEquals("1", SharedPreferenceManager.getInstance(context).getSubscribes().get("subscribe"));
        EditText name = popup.findViewById(R.id.edit_name);
        EditText email = popup.findViewById(R.id.edit_email);
        assertEquals("9000000001", text(popup.findViewById(android.R.id.content), R.id.edit_mobile));
        email.setText("asha.k@");
        popup.findViewById(R.id.updateBtn).performClick();
        assertEquals("Enter your name", name.getError().toString());
        assertEquals("Enter a valid e-mail", email.getError().toString());
        assertTrue(popup.isShowing());

        name.setText("Asha K");
        email.setText("asha.k@example.com");
        popup.findViewById(R.id.updateBtn).performClick();
        assertFalse(popup.isShowing());
        assertEquals("Profile updated", snack(main));
        SharedPreferencesUtility user = SharedPreferencesUtility.getInstance(context);
        assertEquals("asha.k@example.com", user.getString(Key.email, ""));
        assertEquals("Asha K", user.getString(Key.name, ""));
        JSONObject stored = data().getJSONArray("users").getJSONObject(0);
        assertEquals("asha.k@example.com", stored.getString("email"));
        assertEquals("Asha K", stored.getString("name"));

        // a failed update keeps nothing
        Object users = data().remove("users");
        main.makeProfilePopup(false);
        Dialog failing = ShadowDialog.getLatestDialog();
        ((EditText) failing.findViewById(R.id.edit_name)).setText("Asha L");
        failing.findViewById(R.id.updateBtn).performClick();
        waitMillis(1500);
        assertEquals("Asha K", user.getString(Key.name, ""));

        // an update answered after the screen has gone is still kept
        data().put("users", users);
        main.makeProfilePopup(false);
        Dialog late = ShadowDialog.getLatestDialog();
        ((EditText) late.findViewById(R.id.edit_name)).setText("Asha L");
        synchronized (Servers.backend()) {
            late.findViewById(R.id.updateBtn).performClick();
            app.pause().stop().destroy();
        }
        waitMillis(1500);
        assertEquals("Asha L", user.getString(Key.name, ""));
    }

    @Test
    public void firstTimeWithoutPlanChoosesAndPaysAPlan() throws Exception {
        signIn("Asha", "asha@example.com");
        data().getJSONObject("user_plans").remove("1");
        ActivityController<MainActivity> app = launch();
        MainActivity main = app.get();
        waitFor(() -> shown(main) instanceof SubscriptionPlansFragment);
        SubscriptionPlansFragment plans = (SubscriptionPlansFragment) shown(main);
        LinearLayout list = plans.requireView().findViewById(R.id.plan_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Choose a plan", text(plans.requireView(), R.id.list_title));
        assertEquals("Monthly", text(list.getChildAt(0), R.id.plan_name));
        assertEquals("₹ 799", text(list.getChildAt(1), R.id.plan_detail));

        // Remote Config: paytm, upi and stripe "true", razor "false"; BHIM UPI is never offered
        list.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        View sheet = plans.getChildFragmentManager().findFragmentByTag("payment").requireView();
        assertEquals("₹ 799", text(sheet, R.id.amount_tv));
        for (int id : new int[]{R.id.paytm, R.id.upi, R.id.stripe}) {
            assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, sheet.findViewById(R.id.razor).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.bhimUpi).getVisibility());
        ((RadioButton) sheet.findViewById(R.id.upi)).setChecked(true);
        assertEquals("Payment by upi not completed", snack(main));
        assertTrue(Util.getFailedPaymentScreenshot(context));
        assertFalse(data().getJSONObject("user_plans").has("1"));

        // a payment the billing service confirms
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Servers.backend().setPaid(true);
        list.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        // the sheet outlives the screen's re-creation, as on rotation
        app.recreate();
        View restored = shown(app.get()).getChildFragmentManager().findFragmentByTag("payment").requireView();
        assertEquals("₹ 99", text(restored, R.id.amount_tv));
        ((RadioButton) restored.findViewById(R.id.stripe)).setChecked(true);
        waitFor(() -> snack(app.get()).equals("Payment received"));
        assertEquals("Monthly", data().getJSONObject("user_plans").getJSONArray("1").getJSONObject(0).getString("plan_name"));
    }

    @Test
    public void failedPaymentIsReviewedThenBookingsShow() throws Exception {
        signIn("Asha", "asha@example.com");
        Util.setFailedPaymentScreenshot(context, true);
        data().getJSONObject("under_review").put("1", "1");
        // leaving before the review answer comes back
        synchronized (Servers.backend()) {
            launch().pause().stop().destroy();
        }
        waitMillis(1500);
        MainActivity main = startApp();
        dialogWith(R.id.close_popup_button).findViewById(R.id.close_popup_button).performClick();
        assertTrue(main.isFinishing());
        assertTrue(Util.getFailedPaymentScreenshot(context));

        data().getJSONObject("under_review").put("1", "0");
        MainActivity again = startApp();
        waitFor(() -> shown(again) instanceof BookingFragment);
        assertFalse(Util.getFailedPaymentScreenshot(context));
        View bookings = shown(again).requireView();
        LinearLayout list = bookings.findViewById(R.id.plan_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Monthly", text(list.getChildAt(0), R.id.plan_name));
        assertEquals("21 days left", text(list.getChildAt(0), R.id.plan_detail));
        assertEquals(View.GONE, bookings.findViewById(R.id.empty_text).getVisibility());

        data().getJSONObject("user_plans").remove("1");
        Util.setFailedPaymentScreenshot(context, true);
        Util.setFirstPlan(context);
        MainActivity none = startApp();
        waitFor(() -> shown(none) instanceof BookingFragment
                && shown(none).requireView().findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
    }
}

/*
 * Static helpers used across the app. Most of them are paired getters and setters for flags in the
 * "common_data" preferences file. Each one-time flag reads true by default and its setter writes
 * false, so the feature it guards runs once until app data is cleared. Other helpers set fonts
 * from assets, post a local notification, build a loader dialog, count app launches for the review
 * prompt, map video quality tags to labels, and show Snacky or Toasty messages.
 */
package com.app.filmywood.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.app.filmywood.R;

import de.mateware.snacky.Snacky;

import es.dmoral.toasty.Toasty;

public class Util {

    /**
     * Asks only when the permission is not yet granted, using request code 0; the result goes to
     * the activity's permission callback.
     */
    public static void requestPermission(Activity context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{permission}, 0);
        }
    }


    /**
     * A new Typeface is created from the bundled asset on each call.
     */
    public static void CustomFontLight(Context c, TextView tv) {
        Typeface custom_font = Typeface.createFromAsset(c.getAssets(), "Exo2-Light.ttf");
        tv.setTypeface(custom_font);
    }

    public static void CustomFontRegular(Context c, TextView tv) {
        Typeface custom_font = Typeface.createFromAsset(c.getAssets(), "Exo2-Regular.ttf");
        tv.setTypeface(custom_font);
    }

    //common function

    public static void initCommonValues(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        Constant.BASE_URL = prefs.getString(Constant.const_BASE_URL, "");
        Constant.url_base = prefs.getString(Constant.const_url_base, "");
        Constant.YOUTUBE_KEY= prefs.getString(Constant.const_YOUTUBE_KEY,"");
    }

    public static Boolean getShowNotification(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        Boolean mode = prefs.getBoolean("show_notification", true);
        return mode;
    }

    public static void setShowNotification(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_notification", false).apply();
    }

    /**
     * Channels exist only from Android O, so one is created there before posting. Recreating an
     * existing channel id has no effect. The notification id is fixed at 0, so each call replaces
     * the notification shown before.
     */
    public static void showLocalNotification(Context c, String title, String message) {
        int NOTIFICATION_ID = 0;
        NotificationManager notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = c.getString(R.string.default_notification_channel_id);
        // The user-visible name of the channel.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Notification",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap icon = BitmapFactory.decodeResource(c.getResources(),
                R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(c,CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setLargeIcon(icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentText(message)
                .setAutoCancel(true).setSound(alarmSound);
        NotificationManager notificationMgr = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Back can cancel the dialog but touching outside cannot; the caller must show and dismiss it.
     */
    public static Dialog getProgressLoader(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_loader_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Boolean getShowSpotLight(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        Boolean mode = prefs.getBoolean("is_demo", true);
        return mode;
    }

    public static void setShowSpotLight(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_demo", false).apply();
    }

    public static Boolean getFirstPLan(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        Boolean mode = prefs.getBoolean("is_first_plan", true);
        return mode;
    }

    public static void setFirstPlan(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_first_plan", false).apply();
    }

    public static void incrementAppLaunch(Context context){
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        int count = prefs.getInt("number_launch",0);
        prefs.edit().putInt("number_launch",count + 1).apply();
    }

    /**
     * Counts this call as a launch, then returns true when the total is a multiple of
     * Constant.number_of_time_review. With 5, the calls that bring the count to 5, 10 and 15
     * return true. Non-numeric text makes Integer.valueOf throw, and "0" makes the remainder throw
     * ArithmeticException.
     */
    public static Boolean getInAppReviewStatus(Context context) {
        incrementAppLaunch(context);
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        int count = prefs.getInt("number_launch",1);
        if(count%(Integer.valueOf(Constant.number_of_time_review))==0)
            return true;
        else
            return false;
    }


    public static Boolean getShowSpotLightForprofile(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        Boolean mode = prefs.getBoolean("is_demo_for_profile", true);
        return mode;
    }

    public static void setShowSpotLightForprofile(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_demo_for_profile", false).apply();
    }
    /**
     * Unlike the one-time flags, this defaults to false and its setter stores whatever value it is
     * given.
     */
    public static Boolean getFailedPaymentScreenshot(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        Boolean mode = prefs.getBoolean("failed_payment_screen", false);
        return mode;
    }

    public static void setFailedPaymentScreenshot(Context context,Boolean isFailed) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("failed_payment_screen", isFailed).apply();
    }
    public static Boolean getShowSpotLightForRunMovie(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        Boolean mode = prefs.getBoolean("is_demo_for_run", true);
        return mode;
    }

    public static void setShowSpotLightForRunMovie(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(Constant.common_data, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_demo_for_run", false).apply();
    }

    /**
     * Unknown tags fall back to "Medium Quality", for example "480p"; a null argument throws from
     * the switch.
     */
    public static String getQualityValue(String quality) {
        String newQuality = "Medium Quality";
        switch (quality) {
            case "1080p":
                newQuality = "High Quality";
                break;
            case "720p":
                newQuality = "Medium Quality";
                break;
            case "360p":
                newQuality = "Low Quality";
                break;
        }
        return newQuality;
    }

    /**
     * Shows an error-styled snackbar on the given activity.
     */
    public static void showError(Activity activity, String error) {
        Snacky.builder()
                .setActivity(activity)
                .setText(error)
                .error()
                .show();
    }

    public static void showSucces(Activity activity, String succes) {
        Snacky.builder()
                .setActivity(activity)
                .setText(succes)
                .success()
                .show();
    }


    public static void showErrorToast(Context context, String error) {

        // The last argument asks Toasty to show its icon with the message.
        Toasty.error(context, error, Toast.LENGTH_SHORT, true).show();
    }

    public static void showSuccessToast(Context context, String success) {

        Toasty.success(context, success, Toast.LENGTH_SHORT, true).show();
    }
}

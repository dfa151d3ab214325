/*
 * Runs the app's launch screen. It first checks for a network, reads the installed version and
 * fetches remote config values into static fields and `Constant`, saving three of them in
 * encrypted preferences. It then blocks rooted devices, or asks for a stored child-lock PIN,
 * before asking the Play in-app update service whether an immediate update is available. When no
 * update flow starts, or the check fails, it opens `MainActivity`, finishes, and posts a request
 * whose returned key goes into preferences and `Constant`. The remote config fetch must finish
 * before navigation, because the intent carries `url_base`.
 */
package com.app.filmywood;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.filmywood.VolleyPacks.URLS;
import com.app.filmywood.VolleyPacks.VolleySingleton;
import com.app.filmywood.databinding.ChildLockBottomSplashBinding;
import com.app.filmywood.util.Constant;
import com.app.filmywood.util.EncryptSharedPref;
import com.app.filmywood.util.NetworkUtility;
import com.app.filmywood.util.Util;
import com.framgia.android.emulator.EmulatorDetector;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mukesh.OnOtpCompletionListener;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {

    Context context = this;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Filled from remote config in `fetchWelcome`; it stays null until that callback runs, and is
     * then copied into `Constant` and put into the `MainActivity` intent.
     */
    public static String url_base;
    public static String BASE_URL;
    public static String secretKey;
    KProgressHUD hud;
    /**
     * Request code passed to `startUpdateFlowForResult`; `onActivityResult` matches it to pick out
     * the update flow's result from other results.
     */
    private static final int MY_UPDATE_CODE = 1000;
    private static int SPLASH_TIME_OUT = 1;
    /**
     * The installed version name parsed as a number, so a version name of 2.5 is held as 2.5; it
     * is passed along to `checkforUpdate` calls.
     */
    private double versionName;
     // for animation effect
    Animation fadein, fadeout;

    // permission array
    String[] permission_all = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Kept as a field because the close button's listener refers to it after `onCreate` has
     * returned.
     */
    Dialog noInternetDialog;

    /**
     * Runs the emulator detector with an extra package name to look for. The telephony check is on
     * only when the caller asks for it.
     */
    private void checkWith(boolean checkTelephony) {
        EmulatorDetector.with(this).setCheckTelephony(checkTelephony)
                .addPackageName("com.bluestacks")
                .setDebug(true)
                .detect(new EmulatorDetector.OnEmulatorDetectorListener() {
                    @Override
                    public void onResult(boolean isEmulator) {
                        // The result is handled on the main thread, so the dialog and toast are
                        // created there, whatever thread the detector reports on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty radio version string leads to the same blocking dialog
                                // as a detected emulator. A non-emulator is then judged by the CPU
                                // temperature: a nonzero reading does nothing, and a reading of 0
                                // (including a failed read) shows a toast.
                                if(radioVersion().equals("")){
                                    createDialog();
                                }else {
                                    if(isEmulator){
                                        createDialog();
                                    }else if(getCpuTemp() != 0){

                                    }else {

                                        Toast.makeText(SplashScreen.this, "Content Privacy Protected", Toast.LENGTH_SHORT).show();
                                    }

                                }

                            }
                        });

                    }
                });

    }

    /**
     * Shows a blocking alert that can't be dismissed by back or an outside touch. Its only button
     * ends the whole process with `System.exit(0)`, not just this activity.
     */
    public void createDialog() {

        //local variables
        final Button CloseWindow;
        final Dialog emulatorDialog = new Dialog(this);

        // On KITKAT and later the window background is made transparent, so only the custom
        // layout's own shape shows.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            emulatorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        emulatorDialog.setContentView(R.layout.custom_popup_emulator_alert);

        CloseWindow = emulatorDialog.findViewById(R.id.close_popup_button);
        emulatorDialog.setCancelable(false);
        emulatorDialog.setCanceledOnTouchOutside(false);

        CloseWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emulatorDialog.cancel();
                System.exit(0);
            }
        });
        emulatorDialog.show();
    }


    /**
     * Reads the first thermal zone by running a `cat` command as a child process and waiting for
     * it to finish. The first output line is in thousandths of a degree, so an output of 42000
     * returns 42.0. Any failure to start the process, read a line or parse it returns 0, which
     * `checkWith` treats like a missing sensor.
     */
    public float getCpuTemp() {
        String tempPath = "cat sys/class/thermal/thermal_zone0/temp";
        String cpuTempString;
        InputStreamReader inputStreamReader;
        BufferedReader bufferedReader;
        try {
            Runtime runTime = Runtime.getRuntime();
            Process process = runTime.exec(tempPath);
            process.waitFor();
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        try {
            cpuTempString = bufferedReader.readLine();
            return Float.parseFloat(cpuTempString) / 1000f;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the platform's baseband radio version string; `checkWith` uses it as one emulator
     * signal.
     */
    public String radioVersion() {
        return Build.getRadioVersion();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request must come before any content is set, so it is made before the
        // network check and `setContentView`.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // With no network, only the dialog is shown and `onCreate` returns early. No layout,
        // version or remote config work happens then, and closing the dialog finishes the
        // activity.
        if (!NetworkUtility.isNetworkAvailable(context)) {
            noInternetDialog = new Dialog(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            noInternetDialog.setContentView(R.layout.custom_no_internet);
            Button CloseWindow = noInternetDialog.findViewById(R.id.close_popup_button);
            noInternetDialog.setCancelable(false);
            noInternetDialog.setCanceledOnTouchOutside(false);
            CloseWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noInternetDialog.cancel();
                    finish();
                }
            });
            noInternetDialog.show();
            return;

        }
        setContentView(R.layout.activity_splash_screen);

        // set animation effect
        fadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

        // Reads this app's own package info to get its version name for the update path.
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        // The version name must parse as a double, e.g. 3.1, or this line throws.
        versionName = Double.parseDouble(info.versionName);
        Log.e("VERSION","" + versionName);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is turned on here, which makes `fetchWelcome` use a cache expiration of
        // 0. Each launch therefore asks the server for fresh values. Defaults from the XML
        // resource cover keys the server doesn't return.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);


        fetchWelcome(versionName);


    }

    /**
     * Fetches and activates remote config, then copies every key into static fields and
     * `Constant`. Only the secret key and the two base URLs are also written to encrypted
     * preferences. All later flow (root check, PIN check, update check) starts from this callback,
     * so nothing else happens until the fetch completes, successful or not.
     */
    private void fetchWelcome(double versionName) {
        // Seconds a fetched config stays cached: 3600 is one hour, cut to 0 while developer mode
        // is enabled.
        long cacheExpiration = 3600;

        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Once the config is successfully fetched it must be
                // activated before newly fetched values are returned.
                // A failed fetch goes on with the last activated values or the defaults.
                mFirebaseRemoteConfig.activateFetched();
                // `getString` gives the value from the active config, or an empty string when a
                // key exists in neither the fetched values nor the defaults.
                url_base = mFirebaseRemoteConfig.getString("url_base");
                BASE_URL = mFirebaseRemoteConfig.getString("BASE_URL");
                secretKey = mFirebaseRemoteConfig.getString("secret_key");

                Constant.uni_base = mFirebaseRemoteConfig.getString("uni");
                Constant.paytm_base = mFirebaseRemoteConfig.getString("isPaytm");
                Constant.app_share = mFirebaseRemoteConfig.getString("share_now");
                Constant.is_stripe = mFirebaseRemoteConfig.getString("is_stripe");
                Constant.main_url = mFirebaseRemoteConfig.getString("main_url");
                Constant.is_in_app_review = mFirebaseRemoteConfig.getString("is_in_app_review");
                Constant.is_in_maintenance = mFirebaseRemoteConfig.getString("is_in_maintenance");
                Constant.number_of_time_review = mFirebaseRemoteConfig.getString("number_of_time_review");
                Constant.company_name =  mFirebaseRemoteConfig.getString("company_name");
                Constant.address = mFirebaseRemoteConfig.getString("address");
                Constant.is_movie_firebase = mFirebaseRemoteConfig.getString("is_movie_firebase");
                Constant.contact_no = mFirebaseRemoteConfig.getString("contact_no");
                Constant.is_agree_term = mFirebaseRemoteConfig.getString("is_agree_term");
                Constant.package_id = mFirebaseRemoteConfig.getString("package_id");
                Constant.email = mFirebaseRemoteConfig.getString("email");
                Constant.is_upi = mFirebaseRemoteConfig.getString("is_upi");
                Constant.isRazor = mFirebaseRemoteConfig.getString("is_razor");
                Constant.small_terms_title = mFirebaseRemoteConfig.getString("small_terms_head");
                Constant.small_terms_subject = mFirebaseRemoteConfig.getString("small_term_subject");
                // Created outside the try block; the security and I/O catches below cover the
                // encrypted-preference access and the checks that follow.
                EncryptSharedPref encryptSharedPref = new EncryptSharedPref(getBaseContext());


                try {

                    Constant.url_base = url_base;
                    Constant.BASE_URL = BASE_URL;
                    Constant.SECRET_KEY = secretKey;
                    // Saved with `apply`, which writes asynchronously, so the values are usable
                    // from memory at once while the disk write finishes later.
                    encryptSharedPref.getEncryptedSharedPreferences().edit().putString("const_secret_key",
                            secretKey).putString("const_url_base", url_base).putString("const_BASE_URL", BASE_URL).apply();


                    RootBeer rootBeer = new RootBeer(getApplicationContext());
                    // Any one of the four RootBeer checks is enough to block the app.
                    if (rootBeer.detectRootCloakingApps() || rootBeer.detectRootManagementApps() || rootBeer.detectPotentiallyDangerousApps() || rootBeer.checkForMagiskBinary()) {
                        // The root dialog ignores back and outside touches, and its button
                        // finishes this activity, so the update check and `MainActivity` are never
                        // reached on such a device.
                        Dialog rootDialog = new Dialog(SplashScreen.this);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                            rootDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        rootDialog.setContentView(R.layout.device_rooted);
                        Button CloseWindow = rootDialog.findViewById(R.id.close_popup_button);
                        rootDialog.setCancelable(false);
                        rootDialog.setCanceledOnTouchOutside(false);
                        CloseWindow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rootDialog.cancel();
                                finish();
                            }
                        });
                        rootDialog.show();

                    } else {

                        try {
                            EncryptSharedPref sharedPref = new EncryptSharedPref(getApplicationContext());
                            // The string "false" is the stored default meaning no PIN has been
                            // set. Any other stored value is treated as the PIN to match.
                            String savedPin = sharedPref.getEncryptedSharedPreferences().getString("pinCode", "false");

                            if (savedPin.equals("false")) {
                                checkforUpdate(versionName);

                            } else {
                                makeChildBottomSheet();

                            }

                        }catch (Exception e ){
                            checkforUpdate(versionName);
                        }



                    }
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update flow's result is handled. Any result other than RESULT_OK (for example
        // the user cancelling an immediate update) shows a toast and backs out of the splash
        // screen.
        if (requestCode == MY_UPDATE_CODE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(getApplicationContext(), "updated failed", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        }
    }

    /**
     * Shows a one-time local notification when the util flag allows it, then asks the Play update
     * service for update info. An available update that allows the IMMEDIATE type starts the
     * full-screen update flow, whose result comes back in `onActivityResult`. Every other outcome
     * opens `MainActivity` on fragment 0 with `url_base`, finishes this screen and fetches the
     * key.
     */
    private void checkforUpdate(double versionName) {
        // `setShowNotification` is called right after showing, so the util flag decides whether
        // the notification appears on later launches.
        if(Util.getShowNotification(getApplicationContext())){
            Util.showLocalNotification(getApplicationContext(),"New Video Released Today","> Click To Watch Now !");
            Util.setShowNotification(getApplicationContext());
        }

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        // If starting the update flow throws, the launch falls back to the same
                        // navigation as when no update is available.
                        try {


                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                                        SplashScreen.this, MY_UPDATE_CODE);

                        } catch (Exception e) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("FRAGMENT_ID", 0);
                            intent.putExtra("url_base", url_base);
                            startActivity(intent);
                            finish();
                            getyoutubekey();
                        }
                        // This toast runs after the try block, so it appears both when the flow
                        // started and when the fallback navigation ran.
                        Toast.makeText(getApplicationContext(), "update available", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("FRAGMENT_ID", 0);
                        intent.putExtra("url_base", url_base);
                        startActivity(intent);
                        finish();
                        getyoutubekey();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("playstore update", e.getLocalizedMessage());
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("FRAGMENT_ID", 0);
                intent.putExtra("url_base", url_base);
                startActivity(intent);
                finish();
                getyoutubekey();
            }
        });

    }

    /**
     * Posts an empty form to the key URL, asking for JSON. A response needs "message" and "status"
     * keys; otherwise `getString` throws and the JSON error path shows its message as a toast.
     * With status "1", `data.youtube_api` is saved under `const_YOUTUBE_KEY` in the "common_data"
     * preferences and in `Constant`. An empty key is stored as an empty string in both places. Any
     * other status only shows a toast.
     */
    private void getyoutubekey() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLS.url_youtube_key, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String message = obj.getString("message");
                    String status = obj.getString("status");
                    if (status.equals("1")) {
                        JSONObject objData = obj.getJSONObject("data");
                        String youtubekey = objData.getString("youtube_api");
                        if (youtubekey.isEmpty()) {

                            SharedPreferences sharedPrefCompanionToken = getSharedPreferences("common_data", MODE_PRIVATE);
                            SharedPreferences.Editor editorCompanionToken = sharedPrefCompanionToken.edit();
                            editorCompanionToken.putString("const_YOUTUBE_KEY", "");
                            // `commit` writes synchronously, so the key is on disk before this
                            // callback returns.
                            editorCompanionToken.commit();
                            Constant.YOUTUBE_KEY = "";
                            Log.d("YoutubeKey", "null");

                        } else {
                            SharedPreferences sharedPrefCompanionToken = getSharedPreferences("common_data", MODE_PRIVATE);
                            SharedPreferences.Editor editorCompanionToken = sharedPrefCompanionToken.edit();
                            editorCompanionToken.putString("const_YOUTUBE_KEY", youtubekey);
                            editorCompanionToken.commit();
                            Constant.YOUTUBE_KEY = youtubekey;

                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SplashScreen.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error shows the error message and logs the stack trace. The
                // stored key and `Constant` keep whatever they held before.
                Toast.makeText(SplashScreen.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                error.printStackTrace();

            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                return headers;
            }
        };

        // The request goes on the shared queue from `VolleySingleton`, so its callbacks run after
        // `getyoutubekey` returns.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a non-cancelable update popup whose button opens the store page for
     * `Constant.package_id`.
     */
    private void initatePop() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_popup_update_alert);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView closePopUpImage = dialog.findViewById(R.id.closePopUpImage);
        Button CloseWindow = dialog.findViewById(R.id.close_popup_button);
        final String appPackageName = Constant.package_id;
        CloseWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the store app. When no activity handles it,
                // `ActivityNotFoundException` sends the user to the store's web page instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }

    /**
     * Shows the PIN entry dialog and compares what is typed with the stored PIN, read again here.
     * A match on the confirm button shows a success toast, runs the update check and dismisses the
     * dialog. A mismatch only shows an error toast, so the user stays here until the right PIN is
     * entered.
     */
    void makeChildBottomSheet() {
        try {


            EncryptSharedPref sharedPref = new EncryptSharedPref(getApplicationContext());
            String savedPin = sharedPref.getEncryptedSharedPreferences().getString("pinCode", "false");

            // Inflated with a null parent, because the dialog becomes the parent of the root view.
            ChildLockBottomSplashBinding childLockBottomBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.child_lock_bottom_splash, null, false);
            Dialog mBottomSheetDialog = new Dialog(this);
            mBottomSheetDialog.setContentView(childLockBottomBinding.getRoot());

            mBottomSheetDialog.show();
            childLockBottomBinding.childLockPinConfirm.requestFocus();

            childLockBottomBinding.childLockPinConfirm.setOtpCompletionListener(otp -> {
                childLockBottomBinding.childLockPinConfirm.requestFocus();
            });

            // When the last digit is entered, a wrong PIN shows an error, and a right one only
            // clears focus. Moving on still needs the button.
            childLockBottomBinding.childLockPinConfirm.setOtpCompletionListener(otp -> {
                if (!childLockBottomBinding.childLockPinConfirm.getText().toString().equals(savedPin)) {
                    Util.showErrorToast(getApplicationContext(), "Invalid Pin ");
                } else {
                    childLockBottomBinding.childLockPinConfirm.clearFocus();
                }
            });

            childLockBottomBinding.btnFilter.setOnClickListener(view -> {

                if (!childLockBottomBinding.childLockPinConfirm.getText().toString().equals(savedPin)) {
                    Util.showErrorToast(getApplicationContext(), "Invalid pin");

                } else {
                    try {


                            Util.showSuccessToast(getApplicationContext(), "Correct pin");
                            checkforUpdate(versionName);

                        mBottomSheetDialog.dismiss();
                    }catch (Exception e){
                        checkforUpdate(versionName);
                    }

                }
            });

        }catch (Exception e){
            Log.e("pin_error",e.getLocalizedMessage());
        }

    }

    /**
     * Checks only the first entry of `permission_all`. An empty array counts as granted and
     * returns true.
     */
    private boolean checkPermission() {
        if (permission_all.length > 0) {
            return ContextCompat.checkSelfPermission(getApplicationContext(), permission_all[0]) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }
}

package com.app.filmywood.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPreferenceManager {

    private final SharedPreferences prefs;

    private SharedPreferenceManager(Context context) {
        prefs = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceManager getInstance(Context context) {
        return new SharedPreferenceManager(context);
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("logged_in", loggedIn).apply();
    }

    public void setSubScribe(String subscribe) {
        prefs.edit().putString("subscribe", subscribe).apply();
    }

    public HashMap<String, String> getSubscribes() {
        HashMap<String, String> subscribes = new HashMap<>();
        subscribes.put("subscribe", prefs.getString("subscribe", "0"));
        return subscribes;
    }
}

package com.app.filmywood.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtility {

    public enum Key {id, name, email, mobile, password, ticket_bookd}

    private final SharedPreferences prefs;

    private SharedPreferencesUtility(Context context) {
        prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtility getInstance(Context context) {
        return new SharedPreferencesUtility(context);
    }

    public String getString(Key key, String def) {
        return prefs.getString(key.name(), def);
    }

    public void put(Key key, String value) {
        prefs.edit().putString(key.name(), value).apply();
    }
}

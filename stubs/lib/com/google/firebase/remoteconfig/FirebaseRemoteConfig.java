// Stand-in for Firebase Remote Config: defaults from an XML resource, published values from the JSON file named by "firebase.remoteconfig.file".
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long fetchedAt;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * Developer mode is only stored here; fetch never consults it, while Firebase used it to relax
     * fetch throttling.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) { info.settings = settings; }
    public FirebaseRemoteConfigInfo getInfo() { return info; }

    public void setDefaults(int resId) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            XmlResourceParser parser = app.getResources().getXml(resId);
            String tag = null, key = null;
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG) tag = parser.getName();
                else if (e == XmlPullParser.END_TAG) tag = null;
                else if (e == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText();
                else if (e == XmlPullParser.TEXT && "value".equals(tag)) defaults.put(key, parser.getText());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The file is read synchronously, and the task is already finished when it is returned, unlike
     * Firebase's network fetch.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        if (System.currentTimeMillis() - fetchedAt < cacheExpirationSeconds * 1000) return Tasks.forResult(null);
        try {
            String file = System.getProperty("firebase.remoteconfig.file");
            if (file == null) throw new FileNotFoundException("firebase.remoteconfig.file not set");
            JSONObject values = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            fetched = new HashMap<>();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, values.getString(key));
            }
            fetchedAt = System.currentTimeMillis();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public boolean activateFetched() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }
}

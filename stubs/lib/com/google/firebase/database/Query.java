// Stand-in for Firebase Realtime Database: reads a path of the JSON tree once and hands it to the listener on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONObject;

public class Query {
    final List<String> path;
    private final String orderBy;

    Query(List<String> path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String child) { return new Query(path, child); }

    /**
     * Each call reads the whole file again; there is no server, cache or offline copy.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String file = System.getProperty("firebase.database.file");
            if (file == null) throw new FileNotFoundException("firebase.database.file not set");
            Object value = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (String key : path) value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
            DataSnapshot snapshot = new DataSnapshot(null, value, orderBy);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            main.post(() -> listener.onCancelled(new DatabaseError(e.getMessage())));
        }
    }
}

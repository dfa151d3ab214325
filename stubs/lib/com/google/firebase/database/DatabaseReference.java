// Stand-in for Firebase Realtime Database: a path in the JSON tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> child = new ArrayList<>(path);
        child.add(pathString);
        return new DatabaseReference(child);
    }
}

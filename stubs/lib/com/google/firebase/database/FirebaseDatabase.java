// Stand-in for Firebase Realtime Database: the database whose JSON tree is the file named by "firebase.database.file".
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() { return instance; }
    public DatabaseReference getReference() { return new DatabaseReference(new ArrayList<>()); }
}

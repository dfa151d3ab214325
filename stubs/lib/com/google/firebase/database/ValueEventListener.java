// Stand-in for Firebase Realtime Database: told of the data read, or of a failed read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

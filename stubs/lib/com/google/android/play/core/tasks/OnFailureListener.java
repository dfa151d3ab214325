// Stand-in for Play Core tasks: called with a task's failure.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

// Stand-in for Play Core tasks: a finished task whose listeners run on the main thread.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception error;

    public Task(T result, Exception error) { this.result = result; this.error = error; }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (error == null) new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (error != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(error));
        return this;
    }
}

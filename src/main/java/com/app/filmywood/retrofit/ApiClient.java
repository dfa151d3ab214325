package com.app.filmywood.retrofit;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.app.filmywood.util.Constant;

import retrofit2.Retrofit;

public class ApiClient {
    private final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    public Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}

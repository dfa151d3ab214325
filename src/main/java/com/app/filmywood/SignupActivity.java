package com.app.filmywood;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.filmywood.VolleyPacks.URLS;
import com.app.filmywood.VolleyPacks.VolleySingleton;
import com.app.filmywood.util.SharedPreferenceManager;
import com.app.filmywood.util.SharedPreferencesUtility;
import com.app.filmywood.util.Util;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SignupActivity extends AppCompatActivity {
    EditText editMobile;
    EditText editPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        editMobile = findViewById(R.id.edit_mobile);
        editPassword = findViewById(R.id.edit_password);
        AwesomeValidation validation = new AwesomeValidation(ValidationStyle.BASIC);
        validation.addValidation(editMobile, "(?m)^\\s*\\S+[\\s\\S]*$", "Enter your mobile number");
        validation.addValidation(editPassword, "(?m)^\\s*\\S+[\\s\\S]*$", "Enter your password");
        Button signIn = findViewById(R.id.signInBtn);
        signIn.setOnClickListener(v -> {
            if (validation.validate()) {
                signIn();
            }
        });
    }

    private void signIn() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLS.url_login, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equals("1")) {
                        JSONObject data = obj.getJSONObject("data");
                        SharedPreferencesUtility utility = SharedPreferencesUtility.getInstance(SignupActivity.this);
                        for (SharedPreferencesUtility.Key key : SharedPreferencesUtility.Key.values()) {
                            utility.put(key, data.optString(key.name()));
                        }
                        SharedPreferenceManager.getInstance(SignupActivity.this).setLoggedIn(true);
                        Intent intent = new Intent(SignupActivity.this, MainActivity.class);
                        intent.putExtra("FRAGMENT_ID", 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Util.showError(SignupActivity.this, obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Util.showError(SignupActivity.this, error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", editMobile.getText().toString().trim());
                params.put("password", editPassword.getText().toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}

package com.app.filmywood.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.filmywood.R;
import com.app.filmywood.VolleyPacks.URLS;
import com.app.filmywood.VolleyPacks.VolleySingleton;
import com.app.filmywood.util.SharedPreferencesUtility;
import com.app.filmywood.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BookingFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.plan_list_fragment, container, false);
        ((TextView) v.findViewById(R.id.list_title)).setText("My plans");
        LinearLayout planList = v.findViewById(R.id.plan_list);
        TextView emptyText = v.findViewById(R.id.empty_text);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLS.urls_my_plan, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray plans = new JSONObject(response).getJSONArray("data");
                    if (plans.length() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < plans.length(); i++) {
                        JSONObject plan = plans.getJSONObject(i);
                        String days = plan.getString("plan_remaining_days");
                        View row = inflater.inflate(R.layout.plan_row, planList, false);
                        ((TextView) row.findViewById(R.id.plan_name)).setText(plan.getString("plan_name"));
                        ((TextView) row.findViewById(R.id.plan_detail)).setText(days.equals("Expired") ? days : days + " days left");
                        planList.addView(row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Util.showError(getActivity(), error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", SharedPreferencesUtility.getInstance(getContext()).getString(SharedPreferencesUtility.Key.id, ""));
                return params;
            }
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
        return v;
    }
}

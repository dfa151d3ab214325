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
import com.app.filmywood.PaymentDialogFragment;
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

public class SubscriptionPlansFragment extends Fragment implements PaymentDialogFragment.RadioClickedListener {
    LinearLayout planList;
    String planId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.plan_list_fragment, container, false);
        TextView title = v.findViewById(R.id.list_title);
        boolean renew = getArguments() != null && "1".equals(getArguments().getString("issubscribe"));
        title.setText(renew ? "Your plan has expired. Renew it" : "Choose a plan");
        planList = v.findViewById(R.id.plan_list);
        if (savedInstanceState != null) planId = savedInstanceState.getString("planId");
        getPlans();
        return v;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("planId", planId);
    }

    private void getPlans() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLS.url_plans, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray plans = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < plans.length(); i++) {
                        JSONObject plan = plans.getJSONObject(i);
                        View row = getLayoutInflater().inflate(R.layout.plan_row, planList, false);
                        ((TextView) row.findViewById(R.id.plan_name)).setText(plan.getString("name"));
                        ((TextView) row.findViewById(R.id.plan_detail)).setText("₹ " + plan.getString("price"));
                        row.setOnClickListener(view -> {
                            planId = plan.optString("id");
                            new PaymentDialogFragment(SubscriptionPlansFragment.this, plan.optString("price"))
                                    .show(getChildFragmentManager(), "payment");
                        });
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
        });
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    @Override
    public void selectedPaymentMethod(int id) {
        String method;
        if (id == R.id.paytm) method = "paytm";
        else if (id == R.id.upi) method = "upi";
        else if (id == R.id.razor) method = "razorpay";
        else if (id == R.id.bhimUpi) method = "bhim_upi";
        else method = "stripe";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLS.url_payment, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optString("paid").equals("1")) {
                        Util.showSucces(getActivity(), obj.getString("message"));
                    } else {
                        Util.setFailedPaymentScreenshot(getContext(), true);
                        Util.showError(getActivity(), obj.getString("message"));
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
                params.put("plan_id", planId);
                params.put("method", method);
                return params;
            }
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
}

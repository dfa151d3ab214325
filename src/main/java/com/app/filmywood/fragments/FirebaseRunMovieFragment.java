/*
 * Shows one movie's detail screen from values passed in the fragment arguments, then routes the
 * play button by login and subscription state. onCreateView copies the arguments into a Movie, and
 * init binds that Movie to the layout and wires the buttons. Playback goes through loadUrl, which
 * opens MainVideoPlayer with the chosen link and title. The HUD created in onStart is dismissed by
 * loadUrl and getSubscriptions, so those are only safe to call after onStart has run. A one-time
 * guide bubble points at the play button until a stored flag turns it off.
 */
package com.app.filmywood.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.filmywood.MainActivity;
import com.app.filmywood.Models.Movie;
import com.app.filmywood.R;
import com.app.filmywood.SignupActivity;
import com.app.filmywood.VolleyPacks.URLS;
import com.app.filmywood.VolleyPacks.VolleySingleton;
import com.app.filmywood.databinding.FirebaseRunMovieFragmentBinding;
import com.app.filmywood.player.MainVideoPlayer;
import com.app.filmywood.util.Constant;
import com.app.filmywood.util.SharedPreferenceManager;
import com.app.filmywood.util.SharedPreferencesUtility;
import com.app.filmywood.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class FirebaseRunMovieFragment extends Fragment {

    /**
     * Inflated layout binding, set in onCreateView before init reads any of its views.
     */
    FirebaseRunMovieFragmentBinding binding;
    /**
     * Filled from the arguments in onCreateView; init and every click handler read from this one
     * instance.
     */
    Movie movie = new Movie();
    ProgressBar homeProgress;
    /**
     * Spinner built in onStart; null until then.
     */
    KProgressHUD hud;
    Animation animFadeIn;
    /**
     * Current user's id from SharedPreferencesUtility, or "" when none is stored; sent as user_id
     * by getSubscriptions.
     */
    String uid;
    SharedPreferenceManager sharedPreferenceManager;
    SharedPreferencesUtility utility;
    /**
     * Subscription map read once at view creation; the play button re-reads its own copy on each
     * click.
     */
    HashMap subscribes;
    long diff;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.firebase_run_movie_fragment, container, false);
        animFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        utility = SharedPreferencesUtility.getInstance(getActivity());
        uid = utility.getString(SharedPreferencesUtility.Key.id, "");
        sharedPreferenceManager = SharedPreferenceManager.getInstance(getContext());
        subscribes = sharedPreferenceManager.getSubscribes();
        // Keys read: title, detail, trailer_url, movie, playText, isPremium, poster_url. A missing
        // boolean key reads as false, so the movie is then treated as free.
        Bundle arguments = getArguments();
        if (arguments != null) {
            movie.title = arguments.getString("title");
            movie.detail = arguments.getString("detail");
            movie.trailer_link = arguments.getString("trailer_url");
            movie.movie_link = arguments.getString("movie");
            movie.playText = arguments.getString("playText");
            movie.isPremium = arguments.getBoolean("isPremium");
            movie.poster = arguments.getString("poster_url");
        } else {
            Toast.makeText(getActivity(), "Some Problem Occurred", Toast.LENGTH_SHORT).show();
        }
        // init runs after the arguments are copied so the views show the Movie's fields.
        init();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    private void init() {
        binding.bookBtnTx.setText(movie.playText);
        binding.txtTitle.setText(movie.title);
        // The detail argument is shown in the rating text view.
        binding.txtRating.setText(movie.detail);
        // Both listener callbacks hide the progress view, so it clears whether the poster loads or
        // fails; returning false lets Glide still put the image or its failure result into the
        // target.
        Glide.with(getActivity()).load(movie.poster).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                binding.homeprogress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                binding.homeprogress.setVisibility(View.GONE);
                return false;
            }
        }).into(binding.nowplayImageView);
        // An empty trailer link hides the trailer button, so its click handler only fires when a
        // link exists.
        if (movie.trailer_link.isEmpty()) {
            binding.trailerBtn.setVisibility(View.GONE);
        } else {
            binding.trailerBtn.setVisibility(View.VISIBLE);
        }
        binding.trailerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl("", movie.trailer_link, movie.title);
            }
        });
        // Decision order: not logged in goes to sign-up; logged in and free plays at once; logged
        // in and premium plays only when the stored "subscribe" value is "1", otherwise it opens
        // the plans screen with issubscribe "0".
        binding.bookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on each click, so a subscription change saved after this view was
                // built is honoured.
                HashMap subscribes = sharedPreferenceManager.getSubscribes();
                Boolean loggedIn = SharedPreferenceManager.getInstance(getActivity()).isLoggedIn();
                if (loggedIn) {
                    if (movie.isPremium) {
                        // equals is called on the map value, so the "subscribe" key must be
                        // present whenever a premium movie is played.
                        if (subscribes.get("subscribe").equals("1")) {
                            loadUrl("", movie.movie_link, movie.title);
                        } else {
                            SubscriptionPlansFragment testFragment3 = new SubscriptionPlansFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("issubscribe", "0");
                            testFragment3.setArguments(bundle);
                            (((MainActivity) getActivity())).loadFragment(testFragment3, true);
                        }
                    } else {
                        loadUrl("", movie.movie_link, movie.title);
                    }
                } else {
                    gotoLoginActivity();
                }
            }
        });

        // Sends plain text through the system chooser, with the subject from the share_text
        // resource and the body from Constant.app_share.
        binding.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSub = getString(R.string.share_text);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, Constant.app_share);
                startActivity(Intent.createChooser(sharingIntent, "title"));
            }
        });
        // The stored flag starts true and showSpotLight clears it, so the guide appears only on
        // the first visit.
        if (Util.getShowSpotLightForRunMovie(getContext())) {
            showSpotLight();
        }

    }

    /**
     * Opens sign-up with an empty movieid extra.
     */
    private void gotoLoginActivity() {
        Intent intent = new Intent(getActivity(), SignupActivity.class);
        intent.putExtra("movieid", "");
        startActivity(intent);
    }

    /**
     * Posts user_id to the my-plan endpoint and picks which plans screen to open from the reply.
     * With status "1", any entry whose plan_status is "0" stores subscribe "0" and opens plans
     * with issubscribe "1" and a second loadFragment argument of true. Other entries open it with
     * "0" and false. For example, data [{plan_status:"1"},{plan_status:"0"}] sets the flag and
     * sends "1". An empty data array also stores "0" and sends "0".
     */
    private void getSubscriptions() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLS.urls_my_plan,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Set when at least one plan in the array has plan_status "0"; it
                            // stays set even if later entries differ.
                            boolean flag = false;
                            JSONObject obj = new JSONObject(response);
                            Log.d("YOUResponse you", obj.getString("message"));
                            String message = obj.getString("message");
                            if (obj.getString("status").equals("1")) {
                                Log.d("Message", response);
                                JSONArray array = obj.getJSONArray("data");
                                if (array.length() != 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jb = array.getJSONObject(i);
                                        String planstatus = jb.getString("plan_status");
                                        if (planstatus.equals("0")) {
                                            sharedPreferenceManager.setSubScribe("0");
                                            flag = true;
                                        }
                                    }
                                    if (flag) {
                                        hud.dismiss();
                                        SubscriptionPlansFragment testFragment3 = new SubscriptionPlansFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("issubscribe", "1");
                                        testFragment3.setArguments(bundle);
                                        (((MainActivity) getActivity())).loadFragment(testFragment3, true);
                                    } else {
                                        hud.dismiss();
                                        SubscriptionPlansFragment testFragment3 = new SubscriptionPlansFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("issubscribe", "0");
                                        testFragment3.setArguments(bundle);
                                        (((MainActivity) getActivity())).loadFragment(testFragment3, false);
                                    }
                                }else {
                                    hud.dismiss();
                                    sharedPreferenceManager.setSubScribe("0");
                                    SubscriptionPlansFragment testFragment3 = new SubscriptionPlansFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("issubscribe", "0");
                                    testFragment3.setArguments(bundle);
                                    (((MainActivity) getActivity())).loadFragment(testFragment3, false);
                                }
                            } else {
                                Log.d("mesage", message);
                                Toast.makeText(getContext(), "Errors", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(getContext(), error.toString(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", uid);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                return params;
            }
        };

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }


    /**
     * Launches the player only when type is ""; every caller here passes "". The HUD is dismissed
     * after the activity starts, which assumes onStart has already built it.
     */
    void loadUrl(String type, String url, String title) {
        if (type.equals("") || (type == null)) {
            Intent intent = new Intent(getContext(), MainVideoPlayer.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
            hud.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the run-movie guide flag before showing, so the bubble is not shown again even if it
     * is closed early. Tapping outside dismisses it, and dismissal puts the host activity's window
     * into full screen.
     */
    public void showSpotLight() {
        Util.setShowSpotLightForRunMovie(getContext());
        new GuideView.Builder(getActivity())
                .setTitle("Play Full Originals ")
                .setContentText("Click on Play now button\n & Watch Originals full video")
                .setTargetView(binding.bookBtn)
                .setDismissType(DismissType.outside)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                })
                .build()
                .show();

    }
}

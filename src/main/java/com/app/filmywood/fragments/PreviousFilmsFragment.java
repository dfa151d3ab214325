/*
 * Shows a grid of released films and opens a playback fragment through MainActivity.loadFragment
 * when one is tapped. The films come from the Firebase "movies" node or from a Volley POST to
 * URLS.url_previous, depending on Constant.is_movie_firebase. For a logged-in user, a plan request
 * stores a subscribe flag through SharedPreferenceManager. That response may then show an
 * expired-plan dialog, a profile prompt or the subscription plans screen. When the failed-payment
 * flag is set, a review check chooses between a blocking query popup and BookingFragment. A
 * profile bottom sheet sends name, email and mobile through Retrofit, and its email field can be
 * filled from the Google hint picker, whose result comes back under RESOLVE_HINT.
 */
package com.app.filmywood.fragments;

import static android.app.Activity.RESULT_OK;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.filmywood.Film;
import com.app.filmywood.MainActivity;
import com.app.filmywood.Models.Movie;
import com.app.filmywood.OnClickListners.RecyclerViewOnClickListenerJ;
import com.app.filmywood.R;
import com.app.filmywood.VolleyPacks.URLS;
import com.app.filmywood.VolleyPacks.VolleySingleton;
import com.app.filmywood.adapters.MovieAdapter;
import com.app.filmywood.adapters.PreviousFilmsAdapter;
import com.app.filmywood.retrofit.ApiClient;
import com.app.filmywood.retrofit.ApiInterface;
import com.app.filmywood.util.Constant;
import com.app.filmywood.util.CryptLib;
import com.app.filmywood.util.SharedPreferenceManager;
import com.app.filmywood.util.SharedPreferencesUtility;
import com.app.filmywood.util.Util;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class PreviousFilmsFragment extends Fragment {
    /**
     * movieType and the other string fields assigned in linkPlay are scratch values for one JSON
     * item. Each loop pass overwrites them, so after a response they hold the last film's values,
     * while every Film added to films carries its own item's values.
     */
    String movieType;
    /**
     * Backs the server-driven grid. It is cleared and refilled by each non-empty linkPlay response
     * and is indexed by tap position in setRecyclerView, so it must match what the adapter shows.
     */
    ArrayList<Film> films = new ArrayList<>();
    RecyclerView rvFilm;
    LinearLayout nodataLinearLayout;
    String bookTitle;
    String bookatch;
    String title = null;
    String movieUrl = null;
    String idString;
    String realPrice;
    String currentPrice;
    String details;
    String clickWatch;
    String clickTrailer;
    String secString;

    String trailerUrl;
    String screenShot;

    String statusString;

    String sinopsis;
    String poster_1;
    String poster_2;
    String audio;
    String buttonName;
    String poster_3;
    String poster_4;
    KProgressHUD hud;
    String language;
    String generesString;
    ProgressBar progressBar;
    /**
     * Read from preferences in onCreateView before init runs, so the plan and review requests send
     * it; it is "" when no id is stored.
     */
    String uid;
    SharedPreferenceManager sharedPreferenceManager;
    SharedPreferencesUtility utility;
    /**
     * Request code that links the hint picker started in requestHint to its branch in
     * onActivityResult.
     */
    private static final int RESOLVE_HINT = 100;
    /**
     * Holds the email field of the most recent profile popup so onActivityResult can write the
     * picked address into it; it stays null until makeProfilePopup has run.
     */
    EditText email;
    private String movieid;
    /**
     * Value of multi_episode_movie for the item being parsed, handed to that item's Film and later
     * sent as "isSeries" to RunMovieFragment.
     */
    private int isSeries = 0;
    /**
     * One list reused across items: it is cleared before each item's movie_links are decrypted
     * into it, and then passed to that item's Film.
     */
    private ArrayList<String> seriesUrls = new ArrayList<>();

    PreviousMakeProfileListener previousMakeProfileListener;
    /**
     * Map from SharedPreferenceManager.getSubscribes(). getSubscriptions re-reads it after each
     * setSubScribe call so that its "subscribe" check sees the value just stored.
     */
    HashMap subscribes;


    /**
     * Stores the callback given by the host; with the no-argument constructor the field stays
     * null.
     */
    public PreviousFilmsFragment(PreviousMakeProfileListener previousMakeProfileListener) {
        this.previousMakeProfileListener = previousMakeProfileListener;
    }

    /**
     * Empty constructor, which the fragment framework uses when it re-creates the fragment;
     * previousMakeProfileListener is not set on that path.
     */
    public PreviousFilmsFragment() {

    }

    /**
     * Single-method callback a host can supply through the first constructor.
     */
    public interface PreviousMakeProfileListener {
        void makeProfile();
    }

    /**
     * Used only on the Firebase path. The adapter is built with dataModelList, and
     * getDataFromFireBase refills that same list and then calls notifyDataSetChanged.
     */
    private MovieAdapter firebaseAdapter;
    private ArrayList<Movie> dataModelList = new ArrayList<>();
    /**
     * Default FirebaseDatabase instance, obtained when the fragment object is constructed.
     */
    protected FirebaseDatabase database = FirebaseDatabase.getInstance();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.previous_film_frag, container, false);
        progressBar = v.findViewById(R.id.progress_loader);
        // utility and uid must be ready before init, because init may queue getSubscriptions,
        // whose parameters read uid.
        utility = SharedPreferencesUtility.getInstance(getActivity());
        uid = utility.getString(SharedPreferencesUtility.Key.id, "");
        init(v);
        // A stored failed-payment flag triggers makeSubscriptionPop, which asks the server whether
        // that payment is still under review.
        if (Util.getFailedPaymentScreenshot(getContext())) {
            makeSubscriptionPop();
        }
        // Assigned after init, yet the getSubscriptions callback uses it. Volley delivers
        // responses on the main thread after this method has returned, so the field is set by
        // then.
        sharedPreferenceManager = SharedPreferenceManager.getInstance(getContext());
        // Exact string comparison: only "true" selects Firebase; any other value, including other
        // casing, uses the server list.
        if (Constant.is_movie_firebase.equals("true"))
            linkPlayFromFirebase();
        else
            linkPlay();
        // Initial snapshot of the flags. getSubscriptions uses this map when the plan list is
        // empty, because that branch does not refresh it.
        subscribes = sharedPreferenceManager.getSubscribes();
        return v;
    }

    /**
     * Binds the list views. For a logged-in user it starts the plan request, so guests never get
     * plan dialogs or redirects.
     */
    private void init(View v) {
        rvFilm = v.findViewById(R.id.rvFilm);
        nodataLinearLayout = v.findViewById(R.id.nodataLinearLayout);
        // The returned map is discarded; this call only reads preferences.
        SharedPreferenceManager.getInstance(getContext()).getSubscribes();
        if (SharedPreferenceManager.getInstance(getActivity()).isLoggedIn()) {
            getSubscriptions();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void linkPlayFromFirebase() {
        // Two-column grid whose span lookup gives position 0 both columns as a full-width header.
        // For example, five movies lay out as item 0 alone, then items 1 and 2, then items 3 and
        // 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // First item spans the full width
                return position == 0 ? 2 : 1;
            }
        });

        rvFilm.setLayoutManager(gridLayoutManager);
        rvFilm.setHasFixedSize(false);
        // On tap, the movie and trailer links are decrypted with CryptLib and Constant.SECRET_KEY
        // and passed with the plain fields to FirebaseRunMovieFragment. isSeries is fixed at 0 and
        // tot_booked at "1" on this path.
        firebaseAdapter = new MovieAdapter(dataModelList, getContext(), new MovieAdapter.SelectedStatus() {
            @Override
            public void onSelected(Movie movie, String movieId) {
                try {
                    CryptLib cryptLib = new CryptLib();
                    Bundle bundle = new Bundle();
                    bundle.putInt("isSeries", 0);
                    bundle.putString("movieid", movieId);
                    bundle.putString("movie", cryptLib.decryptCipherTextWithRandomIV(movie.movie_link, Constant.SECRET_KEY));
                    bundle.putString("trailer_url", cryptLib.decryptCipherTextWithRandomIV(movie.trailer_link, Constant.SECRET_KEY));
                    bundle.putString("poster_url", movie.poster);
                    bundle.putBoolean("isPremium", movie.isPremium);
                    bundle.putString("title", movie.title);
                    bundle.putString("playText", movie.playText);
                    bundle.putString("detail", movie.detail);
                    bundle.putString("tot_booked", "1");
                    FirebaseRunMovieFragment firebaseRunMovieFragment = new FirebaseRunMovieFragment();
                    firebaseRunMovieFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).loadFragment(firebaseRunMovieFragment, true);
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rvFilm.setAdapter(firebaseAdapter);
        // Runs after the adapter is attached, so the notifyDataSetChanged in the callback reaches
        // this adapter.
        getDataFromFireBase();

    }

    private void getDataFromFireBase() {
        progressBar.setVisibility(View.VISIBLE);
        Log.i("loading", "started");
        DatabaseReference myRef = database.getReference().child("movies");
        // A one-time read ordered by timestamp, ascending. Later database changes do not reach the
        // grid until this method runs again.
        myRef.orderByChild("timestamp").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                progressBar.setVisibility(View.GONE);
                Log.i("loading", "complete");
                // Clearing first keeps a second delivery from duplicating entries.
                dataModelList.clear();
                for (DataSnapshot movieSnapshot : dataSnapshot.getChildren()) {
                    Movie movie = movieSnapshot.getValue(Movie.class);
                    // Only movies with isRelease set are kept, in timestamp order. For example,
                    // children flagged true, false and true give two grid items.
                    if (movie.isRelease) {
                        dataModelList.add(movie);

                    }
                }
                firebaseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

                // On a cancelled read, the list and grid stay as they were and only the spinner is
                // hidden.
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Calls Util.setFirstPlan and then opens the plans screen with issubscribe "0". The
     * expired-plan dialog opens the same screen with "1".
     */
    void goToMyPlan() {
        Util.setFirstPlan(getContext());
        SubscriptionPlansFragment moreFragment = new SubscriptionPlansFragment();
        Bundle bundle = new Bundle();
        bundle.putString("issubscribe", "0");
        moreFragment.setArguments(bundle);
        ((MainActivity) getActivity()).loadFragment(moreFragment, true);

    }

    /**
     * POSTs user_id to URLS.urls_my_plan with a JSON Accept header and turns the returned plan
     * list into the stored subscribe flag plus a possible dialog or redirect.
     */
    private void getSubscriptions() {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, URLS.urls_my_plan, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String message = obj.getString("message");
                    if (obj.getString("status").equals("1")) {
                        boolean expiredPlan = false;
                        JSONArray movieJsonArray = obj.getJSONArray("data");
                        if (movieJsonArray.length() != 0) {
                            // Each plan first stores its raw plan_status and then overwrites it
                            // with "0" or "1", so the stored flag reflects the last plan only.
                            // expiredPlan, by contrast, stays true once any plan is expired. For
                            // example, plans [active, expired] store "0" and show the dialog.
                            // Plans [expired, active] store "1" but still show the dialog.
                            for (int i = 0; i < movieJsonArray.length(); i++) {
                                JSONObject movieJsonObject = movieJsonArray.getJSONObject(i);
                                sharedPreferenceManager.setSubScribe(movieJsonObject.getString("plan_status"));
                                // A plan counts as expired when plan_status is "0" or
                                // plan_remaining_days is exactly the text "Expired".
                                if (movieJsonObject.getString("plan_status").equals("0") || movieJsonObject.getString("plan_remaining_days").equals("Expired")) {
                                    expiredPlan = true;
                                    sharedPreferenceManager.setSubScribe("0");
                                    subscribes = sharedPreferenceManager.getSubscribes();

                                } else {
                                    sharedPreferenceManager.setSubScribe("1");
                                    subscribes = sharedPreferenceManager.getSubscribes();
                                }
                            }
                            if (expiredPlan) {
                                SetSubscribes();
                            } else {
                                // Constant.plan_popup is read through the class, so once it is
                                // true, later responses in any instance skip callProfileUpdate for
                                // as long as it stays true.
                                if (!Constant.plan_popup) {
                                    callProfileUpdate();
                                    Constant.plan_popup = true;

                                }
                            }
                        } else {
                            // An empty plan list stores "0", but subscribes is not re-read here,
                            // so the check below uses the map loaded earlier.
                            sharedPreferenceManager.setSubScribe("0");
                        }
                        // Sends the user to the plans screen only when the flag is not "1",
                        // Util.getFirstPLan returns true and the user is still logged in.
                        if (!subscribes.get("subscribe").equals("1") && Util.getFirstPLan(getContext()) && SharedPreferenceManager.getInstance(getActivity()).isLoggedIn()) {
                            goToMyPlan();
                        }

                    } else {
                        // Any status other than "1" shows a generic toast and changes no stored
                        // flags.
                        Toast.makeText(getContext(), "Errors", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", uid);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * POSTs to URLS.url_previous and builds films from the response. Each link is decrypted, each
     * release date is reformatted, and the grid is then built once for the whole list.
     */
    private void linkPlay() {

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, URLS.url_previous, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    CryptLib cryptLib = new CryptLib();
                    JSONObject obj = new JSONObject(response);
                    String message = obj.getString("message");

                    if (obj.getString("status").equals("1")) {
                        JSONArray movieJsonArray = obj.getJSONArray("data");
                        // An empty data array shows the no-data layout and leaves films and the
                        // grid untouched.
                        if (movieJsonArray.length() != 0) {

                            films.clear();
                            for (int i = 0; i < movieJsonArray.length(); i++) {
                                JSONObject movieJsonObject = movieJsonArray.getJSONObject(i);
                                // Each getString, getJSONArray and getInt throws JSONException
                                // when its key is missing. That ends the loop with films holding
                                // only the items parsed so far, and setRecyclerView is not
                                // reached.
                                JSONArray imgArray = movieJsonObject.getJSONArray("screen_shot");
                                movieid = movieJsonObject.getString("id");
                                trailerUrl = movieJsonObject.getString("trailer");
                                isSeries = movieJsonObject.getInt("multi_episode_movie");
                                String mDate = movieJsonObject.getString("release_on");
                                movieUrl = cryptLib.decryptCipherTextWithRandomIV(movieJsonObject.getString("movie"), Constant.SECRET_KEY);
                                title = movieJsonObject.getString("title");
                                idString = movieJsonObject.getString("id");
                                realPrice = movieJsonObject.getString("price");
                                currentPrice = movieJsonObject.getString("sell_price");
                                details = movieJsonObject.getString("detail");

                                sinopsis = movieJsonObject.getString("sinopsis");
                                poster_1 = movieJsonObject.getString("poster_1");
                                poster_2 = movieJsonObject.getString("poster_2");
                                poster_3 = movieJsonObject.getString("poster_3");
                                poster_4 = movieJsonObject.getString("poster_4");
                                audio = movieJsonObject.getString("audio");
                                buttonName = movieJsonObject.getString("button_name");
                                movieType = movieJsonObject.getString("movie_type");
                                statusString = movieJsonObject.getString("status");
                                bookTitle = movieJsonObject.getString("book_title");
                                String totalBooked = movieJsonObject.getString("tot_booked");
                                // Removes only the exact "<br />" form. For example, "A<br />B"
                                // becomes "AB", while "<br>" is left in place.
                                final String detailText = details.replace("<br />", "");
                                JSONArray seriesUrlJson = movieJsonObject.getJSONArray("movie_links");
                                seriesUrls.clear();
                                // Each movie_links entry is decrypted with the same key as the
                                // main movie URL, so one bad entry throws and stops the whole
                                // response.
                                for (int j = 0; j < seriesUrlJson.length(); j++) {
                                    seriesUrls.add(cryptLib.decryptCipherTextWithRandomIV(seriesUrlJson.get(j).toString(), Constant.SECRET_KEY));
                                }
                                Date releaseDate = null;
                                String releaseDateText = null;
                                // The release_on text is parsed as dd-MM-yyyy and printed with the
                                // full month name in the default locale. Lenient parsing by
                                // default rolls an out-of-range day into the next month instead of
                                // failing, while text that does not match at all raises
                                // ParseException.
                                SimpleDateFormat dfPremiumOnline = new SimpleDateFormat("dd-MM-yyyy");
                                releaseDate = dfPremiumOnline.parse(mDate);
                                dfPremiumOnline = new SimpleDateFormat("dd MMMM yyyy");
                                releaseDateText = dfPremiumOnline.format(releaseDate);
                                // The Film uses poster_2 as its image and the reformatted date.
                                // The argument order follows the Film constructor, with isSeries
                                // last.
                                films.add(new Film(totalBooked, idString, title, detailText, poster_2, releaseDateText, buttonName, movieUrl, sinopsis, movieType, seriesUrls, isSeries));
                            }
                            // Built only after every item is parsed, so the adapter sees the
                            // complete list.
                            setRecyclerView();
                            progressBar.setVisibility(View.GONE);
                        } else {
                            nodataLinearLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-"1" status hides the spinner but shows neither the no-data view
                        // nor any message.
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (ParseException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The uid is sent only for a logged-in user; a guest request carries no
                // parameters.
                if (SharedPreferenceManager.getInstance(getActivity()).isLoggedIn()) {
                    params.put("uid", uid);
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }


    /**
     * Three-column grid. A new adapter and a new touch listener are attached on each call; taps
     * are resolved by position against films.
     */
    private void setRecyclerView() {
        rvFilm.setLayoutManager(new GridLayoutManager(getContext(), 3));
        PreviousFilmsAdapter previousFilmsAdapter = new PreviousFilmsAdapter(films);
        rvFilm.setAdapter(previousFilmsAdapter);
        rvFilm.addOnItemTouchListener(new RecyclerViewOnClickListenerJ(getActivity(), new RecyclerViewOnClickListenerJ.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // RunMovieFragment receives the series flag, the decrypted episode URLs, the id,
                // the decrypted movie URL and the booked count of the tapped item.
                bundle.putInt("isSeries", films.get(position).getMultiSeries());
                bundle.putStringArrayList("seriesUrl", films.get(position).getSeriesUrls());
                bundle.putString("movieid", films.get(position).getId());
                bundle.putString("movie", films.get(position).getMovie_url());
                bundle.putString("tot_booked", films.get(position).getTotal_booked());
                RunMovieFragment runMovieFragment = new RunMovieFragment();
                runMovieFragment.setArguments(bundle);
                ((MainActivity) getActivity()).loadFragment(runMovieFragment, true);

            }
        }));
    }


    /**
     * Expired-plan dialog. The close icon only dismisses it; the subscribe button dismisses it and
     * opens the plans screen with issubscribe "1".
     */
    private void SetSubscribes() {

        final Dialog AboutUsDialog = new Dialog(getActivity());
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull(AboutUsDialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        AboutUsDialog.setContentView(R.layout.item_setsubscribe_user_alert_layout);
        AboutUsDialog.setCancelable(true);
        AboutUsDialog.setCanceledOnTouchOutside(true);
        ImageView close = AboutUsDialog.findViewById(R.id.model_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsDialog.dismiss();
            }
        });
        Button btnLogin = AboutUsDialog.findViewById(R.id.subscribe_btn_alert);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsDialog.dismiss();

                SubscriptionPlansFragment subscriptionPlansFragment = new SubscriptionPlansFragment();
                Bundle bundle = new Bundle();
                bundle.putString("issubscribe", "1");
                subscriptionPlansFragment.setArguments(bundle);
                ((MainActivity) getActivity()).loadFragment(subscriptionPlansFragment, true);

            }
        });

        AboutUsDialog.show();
    }

    /**
     * Alert with a single close button. It can be dismissed with Back but not by touching outside.
     */
    private void subcribeUpdate() {
        final Dialog dialog = new Dialog(getContext(), R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.subcription_alert);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);  // Its TRuE by Defaault
        Button btnclose = dialog.findViewById(R.id.close_popup_button);
        btnclose.setOnClickListener(v -> dialog.dismiss());
    }


    /**
     * Blocking alert: Back and outside touches are disabled. Its only button dismisses it and
     * calls finishAffinity, which closes this activity and those below it in the task that share
     * its affinity.
     */
    private void makeQueryPopUp() {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.query_popup);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
        dialog.setCancelable(false);  // Want to disabel cancelable for alert
        dialog.setCanceledOnTouchOutside(false);  // Its TRuE by Defaault
        Button btnclose = dialog.findViewById(R.id.close_popup_button);
        btnclose.setOnClickListener(v -> {
            dialog.dismiss();
            getActivity().finishAffinity();
        });
    }

    /**
     * POSTs user_id to URLS.urls_my_review. If the status is "1" and under_review is "1", the
     * query popup is shown. If the status is "1" and under_review is anything else, the
     * failed-payment flag is cleared and BookingFragment is opened. Any other status does nothing.
     */
    void makeSubscriptionPop() {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, URLS.urls_my_review, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response may arrive after the fragment has left its activity; returning
                // early avoids the getActivity and getContext calls that follow.
                if (getActivity() == null) return;
                try {
                    JSONObject obj = new JSONObject(response);
                    String message = obj.getString("message");
                    String status = obj.getString("status");
                    String underReview = obj.getString("under_review");
                    if (status.equals("1")) {
                        if (underReview.equals("1")) {
                            makeQueryPopUp();
                        } else {
                            Util.setFailedPaymentScreenshot(getContext(), false);
                            ((MainActivity) getActivity()).loadFragment(new BookingFragment(), true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", uid);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    /**
     * Asks MainActivity to show its profile popup when either the stored name or the stored email
     * is empty.
     */
    void callProfileUpdate() {
        String name = utility.getString(SharedPreferencesUtility.Key.name, "");
        String userEmail = utility.getString(SharedPreferencesUtility.Key.email, "");
        if (name.isEmpty() || userEmail.isEmpty()) {
            ((MainActivity) getActivity()).makeProfilePopup(false);
        }
    }

    /**
     * Bottom sheet for editing name, email and mobile. It can be closed only by its buttons, and a
     * request is sent only when every validation passes.
     */
    public void makeProfilePopup() {
        AwesomeValidation mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        final BottomSheetDialog profileDialog = new BottomSheetDialog(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull(profileDialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        profileDialog.setContentView(R.layout.custom_update_mobilenumber);
        profileDialog.setCancelable(false);
        profileDialog.setCanceledOnTouchOutside(false);
        EditText edit_mobile = profileDialog.findViewById(R.id.edit_mobile);
        EditText edit_name = profileDialog.findViewById(R.id.edit_name);
        EditText edit_email = profileDialog.findViewById(R.id.edit_email);
        email = edit_email;
        // The pattern needs at least one non-whitespace character. For example, "  " fails and "
        // a" passes. The email field must also match Patterns.EMAIL_ADDRESS, and both email checks
        // show the empty_email message.
        mAwesomeValidation.addValidation(edit_name, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.empty_name));
        mAwesomeValidation.addValidation(edit_email, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.empty_email));
        mAwesomeValidation.addValidation(edit_email, Patterns.EMAIL_ADDRESS, getString(R.string.empty_email));
        // Fields are prefilled from the stored profile, so reopening the sheet shows the last
        // saved values.
        edit_name.setText(utility.getString(SharedPreferencesUtility.Key.name, ""));
        edit_email.setText(utility.getString(SharedPreferencesUtility.Key.email, ""));
        edit_mobile.setText(utility.getString(SharedPreferencesUtility.Key.mobile, ""));
        edit_mobile.setEnabled(true);
        // Each time the email field gains focus, the Google hint picker is launched again.
        edit_email.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                requestHint();
            }
        });
        Button update = profileDialog.findViewById(R.id.updateBtn);
        ImageButton close = profileDialog.findViewById(R.id.img_close_image);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileDialog.cancel();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAwesomeValidation.validate()) {
                    // The sheet closes before the request is sent. The outcome is reported only
                    // through Util.showSucces when the response arrives.
                    profileDialog.cancel();
                    SendToServerUpdateProfile(edit_name.getText().toString(), edit_email.getText().toString(), edit_mobile.getText().toString());
                }

            }
        });
        profileDialog.show();
    }

    /**
     * Sends the edited profile through Retrofit together with the stored password, ticket_bookd
     * and id. The interface call takes name, mobile and email in that order, which differs from
     * this method's parameter order.
     */
    private void SendToServerUpdateProfile(String name, String email, String mobile) {
        ApiInterface apiAuth;
        ApiClient apiClient = new ApiClient(getContext());
        apiAuth = apiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiAuth.user_profile_update(name,
                mobile,
                email,
                utility.getString(SharedPreferencesUtility.Key.password, ""),
                utility.getString(SharedPreferencesUtility.Key.ticket_bookd, ""),
                utility.getString(SharedPreferencesUtility.Key.id, "")
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // Reads the error body when the HTTP call fails, so the server's JSON status
                    // and message are still parsed.
                    String responseString = Objects.requireNonNull(response.isSuccessful() ? response.body() : response.errorBody()).string();
                    Log.e("Response", "UpdateProfile->" + responseString);
                    JSONObject jobj;
                    try {
                        jobj = new JSONObject(responseString);
                        // The status is compared case-insensitively. Only on success are the
                        // submitted values saved, which later lets callProfileUpdate find a
                        // non-empty name and email.
                        if (jobj.optString("status").equalsIgnoreCase("1")) {
                            String message = jobj.optString("message");
                            if (getActivity() != null) Util.showSucces(getActivity(),message);
                            utility.put(SharedPreferencesUtility.Key.email, email);
                            utility.put(SharedPreferencesUtility.Key.mobile, mobile);
                            utility.put(SharedPreferencesUtility.Key.name, name);
                        } else {
                            String message = jobj.optString("message");
                            if (getActivity() != null) Util.showSucces(getActivity(),message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged; the user gets no message.
                t.printStackTrace();
                Log.e("Error", t.toString());
            }
        });
    }

    /**
     * Builds a hint request that supports email identifiers and a Credentials API client that is
     * never explicitly connected, then starts the picker's intent sender under RESOLVE_HINT.
     */
    private void requestHint() {
        HintRequest hintRequest = new HintRequest.Builder().setEmailAddressIdentifierSupported(true).build();
        GoogleApiClient mCredentialsApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        // Connected to Google Play services
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        // Disconnected from Google Play services
                    }
                }).addApi(Auth.CREDENTIALS_API).build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(mCredentialsApiClient, hintRequest);

        try {
            // Started through the activity, so the result arrives at the activity's
            // onActivityResult with RESOLVE_HINT; the handler below acts on that code when the
            // call reaches this fragment.
            getActivity().startIntentSenderForResult(intent.getIntentSender(), RESOLVE_HINT, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts only on RESOLVE_HINT with RESULT_OK, writing the chosen credential id into the email
     * field of the last profile popup; other request codes fall through unhandled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESOLVE_HINT:
                if (resultCode == RESULT_OK) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    email.setText(credential.getId());
                }
                break;
        }
    }
}

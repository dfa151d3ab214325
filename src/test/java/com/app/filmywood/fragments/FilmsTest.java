package com.app.filmywood.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.filmywood.AppTestBase;
import com.app.filmywood.MainActivity;
import com.app.filmywood.R;
import com.app.filmywood.SignupActivity;
import com.app.filmywood.player.MainVideoPlayer;
import com.app.filmywood.util.Constant;
import com.app.filmywood.util.SharedPreferenceManager;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import standins.Servers;

public class FilmsTest extends AppTestBase {

    /**
     * Robolectric pops launches from a queue, so each call returns the launch made after the
     * previous call, or null if there is none.
     */
    private static Intent started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void backendFilmPlaysInThePlayer() {
        MainActivity main = startApp();
        RecyclerView rv = grid(main);
        assertEquals(3, rv.getChildCount());
        assertEquals("River Song", text(rv.getChildAt(0), R.id.txtTitle));
        assertEquals("05 January 2024", text(rv.getChildAt(0), R.id.txtDate));
        assertEquals(View.GONE, main.findViewById(R.id.progress_loader).getVisibility());

        RunMovieFragment page = (RunMovieFragment) tap(main, rv, 0);
        // The page reads the login flag when Play is pressed, so setting it after the page opens
        // is enough.
        SharedPreferenceManager.getInstance(main).setLoggedIn(true);
        page.requireView().findViewById(R.id.btnPlay).performClick();
        assertEquals("https://example.com/films/1.mp4", started(main).getStringExtra("url"));
    }

    @Test
    public void seriesListsItsOwnEpisodes() {
        MainActivity main = startApp();
        RunMovieFragment page = (RunMovieFragment) tap(main, grid(main), 1);
        SharedPreferenceManager.getInstance(main).setLoggedIn(true);
        assertEquals(View.GONE, page.requireView().findViewById(R.id.btnPlay).getVisibility());
        LinearLayout episodes = page.requireView().findViewById(R.id.episodesLayout);
        assertEquals(4, episodes.getChildCount());
        TextView second = (TextView) episodes.getChildAt(2);
        assertEquals("Episode 2", second.getText().toString());
        second.performClick();
        // Building the player from the episode's own intent checks what the player does with that
        // intent, not just what was sent.
        MainVideoPlayer player = Robolectric.buildActivity(MainVideoPlayer.class, started(main)).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("https://example.com/films/2-e2.mp4", video.getVideoURIString());
        // START means the player began playback itself after it set the episode link.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Episode 2", ((TextView) player.findViewById(R.id.txtVideoTitle)).getText().toString());
    }

    @Test
    public void noFilmsShowsNoData() throws Exception {
        Servers.backend().data().put("films", new JSONArray());
        MainActivity main = startApp();
        waitFor(() -> main.findViewById(R.id.nodataLinearLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rvFilm)).getChildCount());
    }

    private static RecyclerView firebaseGrid(MainActivity main) {
        Constant.is_movie_firebase = "true";
        main.loadFragment(new PreviousFilmsFragment(), false);
        shadowOf(getMainLooper()).idle();
        return grid(main);
    }

    @Test
    public void firebaseShowsReleasedMoviesAndTheirPages() {
        MainActivity main = startApp();
        RecyclerView rv = firebaseGrid(main);
        assertEquals(2, rv.getChildCount());
        assertEquals("Small Station", text(rv.getChildAt(0), R.id.txtTitle));
        assertEquals("Monsoon Letters", text(rv.getChildAt(1), R.id.txtTitle));
        // A row as wide as the grid means one column.
        assertEquals(rv.getWidth(), rv.getChildAt(0).getWidth());

        // free film without a trailer: signed out it asks to sign in, signed in it plays
        View page = open(main, 0).requireView();
        assertEquals("Watch free", text(page, R.id.bookBtnTx));
        // m2's trailer link decrypts to an empty string (see CryptLibTest), and the page treats
        // that as no trailer.
        assertEquals(View.GONE, page.findViewById(R.id.trailerBtn).getVisibility());
        page.findViewById(R.id.bookBtn).performClick();
        // Signed out, the button opens the sign-up screen; this call pops that launch, so the next
        // check sees the play launch.
        assertEquals(SignupActivity.class.getName(), started(main).getComponent().getClassName());
        SharedPreferenceManager prefs = SharedPreferenceManager.getInstance(main);
        prefs.setLoggedIn(true);
        page.findViewById(R.id.bookBtn).performClick();
        assertEquals("https://example.com/fb/m2.mp4", started(main).getStringExtra("url"));

        page.findViewById(R.id.shareBtn).performClick();
        // Share goes through a chooser, which carries the real share intent in EXTRA_INTENT.
        Intent share = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch films on our app: https://example.com/app", share.getStringExtra(Intent.EXTRA_TEXT));

        // premium film: its trailer plays; Play opens the plans when not subscribed
        prefs.setLoggedIn(false);
        // Signing out first means the trailer below plays while signed out.
        main.onBackPressed();
        page = open(main, 1).requireView();
        page.findViewById(R.id.trailerBtn).performClick();
        assertEquals("https://example.com/fb/m1-trailer.mp4", started(main).getStringExtra("url"));
        prefs.setLoggedIn(true);
        page.findViewById(R.id.bookBtn).performClick();
        // Signed in but not subscribed, Play shows the plans fragment inside MainActivity instead
        // of starting an activity.
        assertTrue(shown(main) instanceof SubscriptionPlansFragment);
    }
}

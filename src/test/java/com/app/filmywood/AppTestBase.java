package com.app.filmywood;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.filmywood.fragments.FirebaseRunMovieFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import standins.Servers;

/** Runs the app under Robolectric against the backend and Firebase stand-ins on their sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServers() throws Exception {
        Servers.start();
        Servers.reset();
    }

    /** Runs the main looper until the condition holds; the servers answer on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for the given real time, so that any answer the servers send in it is handled. */
    public static void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits until the splash screen starts its next activity, and gives that activity's intent. */
    public static Intent nextStarted(SplashScreen splash) {
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Starts SplashScreen as the launcher and follows it to MainActivity, which shows the films. */
    public static MainActivity startApp() {
        MainActivity main = launch().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Follows the launcher to MainActivity, whose controller can then re-create or close it. */
    public static ActivityController<MainActivity> launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup();
    }

    /** The fragment that the films screen shows. */
    public static Fragment shown(MainActivity main) {
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The text that a view's child with the given id shows. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The films grid, once it holds films. */
    public static RecyclerView grid(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.rvFilm);
        waitFor(() -> rv.getChildCount() > 0);
        return rv;
    }

    /** Taps a backend film as a finger does, and gives the page that opens. */
    public static Fragment tap(MainActivity main, RecyclerView rv, int position) {
        View child = rv.getChildAt(position);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, child.getLeft() + 1, child.getTop() + 1, 0));
        }
        return shown(main);
    }

    /** Opens the page of a Firebase film in the grid. */
    public static FirebaseRunMovieFragment open(MainActivity main, int position) {
        grid(main).getChildAt(position).performClick();
        return (FirebaseRunMovieFragment) shown(main);
    }
}

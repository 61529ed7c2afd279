/*
 * Shared helpers for the Robolectric tests. startApiStandIn starts one YouTubeDataApiServer for
 * the whole JVM from a channel file and writes its base URL into the
 * RetrofitClass.BASE_URL_SETTING system property, and each test calls it before it starts any
 * activity. waitFor, texts and row drive and read the UI through the main looper, and startApp and
 * homeTapIntent build on them to reach the Home list and the intent that its first row starts.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.miretra.luccas.toon.mems.brazil.app.Activities.MainActivity;
import com.miretra.luccas.toon.mems.brazil.app.Retrofit.RetrofitClass;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import youtubedataapi.YouTubeDataApiServer;

/** Starts the YouTube Data API stand-in once and points the app at it; waits for the screens. */
public final class AppTestSupport {

    public static final String CHANNEL_FILE = "stubs/youtube-data-api/channel.txt";
    /**
     * All tests in the JVM share this field; the synchronized startApiStandIn creates it only
     * once, so later calls reuse the first server even when they pass a different channel file.
     */
    private static YouTubeDataApiServer server;

    private AppTestSupport() {
    }

    public static synchronized YouTubeDataApiServer startApiStandIn(String channelFile) throws IOException {
        if (server == null) {
            server = YouTubeDataApiServer.start(Paths.get(channelFile));
        }
        // The property is set on every call, not only the first, so each test that starts here
        // writes the base URL of the one running server.
        System.setProperty(RetrofitClass.BASE_URL_SETTING, server.baseUrl());
        return server;
    }

    public static YouTubeDataApiServer startApiStandIn() throws IOException {
        return startApiStandIn(CHANNEL_FILE);
    }

    /** Runs the main looper, with the clock moving on, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The budget is 10 000 ms of wall-clock time. The condition is checked before each step,
        // so a condition that already holds returns at once without idling the looper.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for the screen");
            }
            // Each pass moves Robolectric's clock on by 100 ms and runs the tasks that fall due,
            // such as delayed posts. The 10 ms real sleep gives work on other threads time to
            // progress and post its results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is invisible or gone hides its whole subtree, so nothing under it is
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty TextViews are skipped; a Button or an EditText also counts, since each is a
        // TextView subclass.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited in index order, depth first, so the texts come out in the order
        // that FavouritesTabTest compares them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Binds the row at the position (scrolling to it) and returns its view. */
    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds rows that are bound, so the scroll and the
        // idle have to come first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the launcher activity and waits until its Home tab shows the first page. */
    public static ActivityController<MainActivity> startApp() {
        // setup() runs create, start, postCreate, resume and visible, so the ViewPager and its
        // adapter exist once it returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView home = controller.get().findViewById(R.id.home_videosRecyclerView);
        // The first page arrives asynchronously, so waitFor drives the looper until the adapter
        // holds at least one row.
        waitFor(() -> home.getAdapter().getItemCount() > 0);
        return controller;
    }

    /** The intent that a tap on the first row of the Home tab starts (the newest upload). */
    public static Intent homeTapIntent() {
        // This starts its own MainActivity, separate from any activity the caller holds, and
        // returns only the intent, not the activity.
        MainActivity activity = startApp().get();
        row(activity.findViewById(R.id.home_videosRecyclerView), 0).performClick();
        // Robolectric records started activities instead of launching them, and this call takes
        // the intent that the click's startActivity recorded.
        return shadowOf(activity).getNextStartedActivity();
    }
}

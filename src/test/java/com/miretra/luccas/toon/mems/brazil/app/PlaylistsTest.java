/*
 * Drives the playlists tab of MainActivity, and the Videos screen a tap on a playlist opens, under
 * Robolectric against a YouTubeDataApiServer started through AppTestSupport before each test.
 * openFirstPlaylist is the shared path: it waits for the first page of playlists, copies the texts
 * of the first three rows into the caller's list, taps row 0 and returns the intent that tap
 * started. The Videos test builds its activity from that intent, so it gets the extras a real tap
 * produces. Answers arrive asynchronously, so every step waits on a condition through waitFor
 * before it reads rows.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.row;
import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.texts;
import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miretra.luccas.toon.mems.brazil.app.Activities.MainActivity;
import com.miretra.luccas.toon.mems.brazil.app.Activities.PlayingCurrent;
import com.miretra.luccas.toon.mems.brazil.app.Activities.Videos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    @Before
    public void startApiStandIn() throws Exception {
        AppTestSupport.startApiStandIn();
    }

    /** The playlists tab's rows, once loaded; a tap on the first one gives the intent it starts. */
    static Intent openFirstPlaylist(List<List<String>> rowTexts) {
        MainActivity activity = AppTestSupport.startApp().get();
        RecyclerView list = activity.findViewById(R.id.frg_playlistsRecyclerView);
        // Waits for the full first page of 20 rows before reading any, so that no row is read
        // while the list is still partly bound.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        for (int i = 0; i < 3; i++) {
            rowTexts.add(texts(row(list, i)));
        }
        row(list, 0).performClick();
        // Robolectric records the started intent instead of launching the activity;
        // getNextStartedActivity hands it over, or gives null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsEachPlaylistAndATapOpensThatPlaylist() {
        List<List<String>> rows = new ArrayList<>();
        Intent intent = openFirstPlaylist(rows);
        // Each row reads title, then the count with its word, then the bare count. The count is
        // the playlist's number of video ids, which the server reports as
        // contentDetails.itemCount.
        assertEquals(List.of("Football and music", "24 Videos", "24"), rows.get(0));
        assertEquals(List.of("Funny cartoons", "12 Videos", "12"), rows.get(1));
        assertEquals(List.of("Kids songs", "5 Videos", "5"), rows.get(2));

        assertEquals(Videos.class.getName(), intent.getComponent().getClassName());
        // The extras carry the playlist id from the server's answer and the title of the row that
        // was tapped.
        assertEquals("PLfootballAndMusic", intent.getStringExtra("PlayListId"));
        assertEquals("Football and music", intent.getStringExtra("Title"));
    }

    @Test
    public void scrollingToTheBottomTwiceLoadsTheLastPlaylistOnce() {
        RecyclerView list = AppTestSupport.startApp().get().findViewById(R.id.frg_playlistsRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Scrolls far past the end, then up one pixel and down one, so the list sees a scroll at
        // the bottom twice. The second time must not fetch the last playlist again.
        list.scrollBy(0, 1_000_000);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        // Waits a fixed second rather than on a count: the failure to catch is a duplicate that
        // would arrive after the 21st row, and waiting for 21 would stop too early to see it.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(List.of("Picks of week 18", "2 Videos", "2"), texts(row(list, 20)));
    }

    @Test
    public void videosListsThePlaylistPageByPageAndATapOpensThePlayer() {
        // Builds Videos from the very intent that a tap on the first playlist starts, so its
        // PlayListId and Title extras are the ones the tab really sends.
        Videos videos = Robolectric.buildActivity(Videos.class, openFirstPlaylist(new ArrayList<>())).setup().get();
        assertEquals("Football and music", videos.getSupportActionBar().getTitle());
        // The banner layout holds only the AdView, whose one text is Ad.
        assertEquals(List.of("Ad"), texts((ViewGroup) videos.findViewById(R.id.videosBannerLayout)));

        RecyclerView list = videos.findViewById(R.id.videos_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> rows = HomeTest.rows(list, R.id.home_vidID);
        // The first load gives 24 entries with ads among the videos: here four videos come first
        // and the fifth entry is an ad.
        assertEquals(24, rows.size());
        assertEquals(List.of("vid47", "vid46", "vid43", "vid42", "ad"), rows.subList(0, 5));

        row(list, 0);
        list.scrollBy(0, 1_000_000);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        // More than 24 entries means the next page has been appended.
        waitFor(() -> list.getAdapter().getItemCount() > 24);
        rows = HomeTest.rows(list, R.id.home_vidID);
        // With the ads taken out, all 24 videos of the playlist are there once and the oldest
        // comes last, because the server lists playlist items newest first.
        rows.removeIf(row -> row.equals("ad"));
        assertEquals(24, rows.size());
        assertEquals("vid02", rows.get(23));

        // A tap on the first row opens PlayingCurrent with that video's id, title and publish
        // time, taken from its playlist-item snippet.
        row(list, 0).performClick();
        Intent intent = shadowOf(videos).getNextStartedActivity();
        assertEquals(PlayingCurrent.class.getName(), intent.getComponent().getClassName());
        assertEquals("vid47", intent.getStringExtra("videoId"));
        assertEquals("Music parody 12", intent.getStringExtra("title"));
        assertEquals("2021-11-22T17:00:00Z", intent.getStringExtra("publishDate"));
    }
}

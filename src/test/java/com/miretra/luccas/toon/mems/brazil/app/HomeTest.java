/*
 * Robolectric tests of the Home tab against the channel file's 48 uploads: the list order and the
 * spacing of ads, paging down to the oldest upload without duplicates, the intent that a tap
 * starts, and the swap of layout manager on rotation. Every test first calls startApiStandIn in
 * @Before. rows reads each position by scrolling to it, because only bound rows have views.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.row;
import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretra.luccas.toon.mems.brazil.app.Activities.MainActivity;
import com.miretra.luccas.toon.mems.brazil.app.Activities.PlayingCurrent;
import com.facebook.ads.NativeAdLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void startApiStandIn() throws Exception {
        AppTestSupport.startApiStandIn();
    }

    /** The video ids of the rows, and "ad" for each ad row. */
    static List<String> rows(RecyclerView list, int videoIdView) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Ad rows are recognised by their view class, NativeAdLayout, because they have no
            // TextView holding a video id.
            rows.add(row instanceof NativeAdLayout ? "ad" : ((TextView) row.findViewById(videoIdView)).getText().toString());
        }
        return rows;
    }

    @Test
    public void listsTheUploadsWithAdsAndLoadsTheNextPagesDownToTheOldest() {
        RecyclerView list = AppTestSupport.startApp().get().findViewById(R.id.home_videosRecyclerView);
        List<String> rows = rows(list, R.id.home_vidID);
        // The 24 rows are one page of 20 videos plus 4 ads at positions 4, 9, 14 and 19, so the
        // first page ends on a video, not on an ad.
        assertEquals(24, rows.size());
        assertEquals(List.of("vid48", "vid47", "vid46", "vid45", "ad"), rows.subList(0, 5));
        for (int i = 0; i < rows.size(); i++) {
            // Every row with i % 5 == 4 is an ad and no other row is; the row index serves as the
            // failure message.
            assertEquals("row " + i, i % 5 == 4, rows.get(i).equals("ad"));
        }

        // Scroll to the bottom again and again: three pages hold the 48 uploads, and more
        // scrolling at the end adds nothing twice.
        for (int scroll = 0; scroll < 6; scroll++) {
            // Only two more pages exist, so at least four of the six rounds find nothing new and
            // end only when the settle time runs out.
            int before = list.getAdapter().getItemCount();
            // Binding row 0 first returns the list to the top, so the large scroll below always
            // travels from the top to the end of the current list.
            row(list, 0);
            // 1 000 000 px is longer than any list here, so the scroll lands at the bottom, where
            // the next page is requested.
            list.scrollBy(0, 1_000_000);
            // A second scroll at the bottom before the page arrives asks for no page twice.
            list.scrollBy(0, -1);
            list.scrollBy(0, 1);
            // A round ends when the row count grows or after 300 ms of real time, which is how
            // long a round that should add nothing waits.
            long settled = System.currentTimeMillis() + 300;
            waitFor(() -> list.getAdapter().getItemCount() > before || System.currentTimeMillis() > settled);
        }
        rows = rows(list, R.id.home_vidID);
        // Dropping the ads lets the order check see only the 48 videos, with the newest, vid48,
        // first and the oldest, vid01, last, each exactly once.
        rows.removeIf(row -> row.equals("ad"));
        assertEquals(48, rows.size());
        assertEquals("vid48", rows.get(0));
        assertEquals("vid01", rows.get(47));
    }

    @Test
    public void aTapOpensThePlayerWithTheVideo() {
        Intent intent = AppTestSupport.homeTapIntent();
        assertEquals(PlayingCurrent.class.getName(), intent.getComponent().getClassName());
        assertEquals("Kids song 12", intent.getStringExtra("title"));
        assertEquals("vid48", intent.getStringExtra("videoId"));
        // The url is checked only by its suffix, because its start is the base URL of the running
        // server.
        assertTrue(intent.getStringExtra("url").endsWith("/thumbnails/vid48/mqdefault.png"));
        assertEquals("2021-11-29T18:00:00Z", intent.getStringExtra("publishDate"));
    }

    @Test
    public void showsOneColumnInPortraitAndTwoInLandscape() {
        ActivityController<MainActivity> controller = AppTestSupport.startApp();
        RecyclerView list = controller.get().findViewById(R.id.home_videosRecyclerView);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // The old list still belongs to the current activity, so the activity was not recreated
        // and the Home list swapped its layout manager in place.
        assertEquals(controller.get(), list.getContext());
        // Landscape gives a GridLayoutManager with two spans.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // GridLayoutManager extends LinearLayoutManager, so both checks are needed to show that
        // portrait is back to a plain linear list.
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }
}

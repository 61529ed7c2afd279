/*
 * Robolectric test of the favourites round trip. The Favourites tab starts empty; a star tap in
 * PlayingCurrent stores the newest Home video; after MainActivity restarts, the tab shows that
 * row, and a tap on it reopens the player with the same extras. The database outlives the
 * activities within the test, and that is what carries the favourite from the player to the tab.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.row;
import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miretra.luccas.toon.mems.brazil.app.Activities.MainActivity;
import com.miretra.luccas.toon.mems.brazil.app.Activities.PlayingCurrent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTabTest {

    @Test
    public void listsAFavouriteAddedInThePlayerOnReturnAndATapOpensThePlayer() throws Exception {
        AppTestSupport.startApiStandIn();
        ActivityController<MainActivity> app = AppTestSupport.startApp();
        ((ViewPager) app.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = app.get().findViewById(R.id.fav_videosRecyclerView);
        // The list starts empty, so the single row found later can only come from the star tap.
        assertEquals(0, list.getAdapter().getItemCount());

        Intent fromHome = AppTestSupport.homeTapIntent();
        // Pausing and stopping the activity lets the restart below run onRestart, onStart and
        // onResume, which is where the tab has to pick up the new row.
        app.pause().stop();
        Robolectric.buildActivity(PlayingCurrent.class, fromHome).setup().get()
                .findViewById(R.id.favourite_Img_blank).performClick();
        app.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        list = app.get().findViewById(R.id.fav_videosRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's texts in child order are the title, the publish time and the video id of the
        // newest upload, vid48.
        assertEquals(List.of("Kids song 12", "2021-11-29T18:00:00Z", "vid48"), texts(row(list, 0)));
        row(list, 0).performClick();
        Intent intent = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(PlayingCurrent.class.getName(), intent.getComponent().getClassName());
        // Each extra is compared with the value from the Home tap, so all four fields survive the
        // round trip through the database; the extra's name serves as the failure message.
        for (String extra : new String[]{"title", "videoId", "url", "publishDate"}) {
            assertEquals(extra, fromHome.getStringExtra(extra), intent.getStringExtra(extra));
        }
    }
}

/*
 * Robolectric tests of PlayingCurrent, opened with the intent that a tap on the newest Home video
 * starts. They cover its texts and start position, the position it resumes at after recreation,
 * the orientation and system UI flags of fullscreen, the favourite star adding and removing rows
 * in FavouriteDB, and the interstitial shown on back. @Before starts the API server and captures
 * that intent for each test, and each test builds its own PlayingCurrent from it.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.miretra.luccas.toon.mems.brazil.app.Activities.PlayingCurrent;
import com.facebook.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The intent from the Home tap, carrying vid48's title, id, thumbnail url and publish time.
     */
    private Intent fromHome;

    @Before
    public void openedFromHome() throws Exception {
        AppTestSupport.startApiStandIn();
        fromHome = AppTestSupport.homeTapIntent();
    }

    /** The player that the screen's player view hands out. */
    static YouTubePlayer player(Activity activity) {
        // A one-slot array lets the anonymous listener hand the player out. The method returns
        // player[0] right after initialize, so it returns a player only when the listener is
        // called synchronously, and null otherwise.
        YouTubePlayer[] player = new YouTubePlayer[1];
        ((YouTubePlayerView) activity.findViewById(R.id.Player_View)).initialize("key", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                player[0] = youTubePlayer;
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }
        });
        return player[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsTheVideoAtZeroThenAtTheReportedPositionAfterARotation() {
        ActivityController<PlayingCurrent> controller = Robolectric.buildActivity(PlayingCurrent.class, fromHome).setup();
        assertEquals("Kids song 12", text(controller.get(), R.id.Video_Title));
        assertEquals("2021-11-29T18:00:00Z", text(controller.get(), R.id.fav_publishedat));
        // The player view's text is the id of the loaded video, vid48.
        assertEquals("vid48", text(controller.get(), R.id.Player_View));
        // A new load starts at 0 ms.
        assertEquals(0, player(controller.get()).getCurrentTimeMillis());

        // Loading at 65 000 ms (1 min 5 s) makes that the position the activity has to carry
        // through recreate, which rebuilds the activity from its saved state.
        player(controller.get()).loadVideo("vid48", 65000);
        controller.recreate();
        assertEquals("vid48", text(controller.get(), R.id.Player_View));
        // The new instance's player resumes at the saved 65 000 ms instead of at 0.
        assertEquals(65000, player(controller.get()).getCurrentTimeMillis());
    }

    @Test
    public void fullscreenTurnsLandscapeAndImmersiveAndLeavingItPortrait() {
        PlayingCurrent activity = Robolectric.buildActivity(PlayingCurrent.class, fromHome).setup().get();
        View playerView = activity.findViewById(R.id.Player_View);
        // Each click on the player view toggles fullscreen, and this first click turns it on.
        playerView.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The flag is tested through a bit mask because other system UI flags may be set alongside
        // it.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        playerView.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Zero after masking shows that the fullscreen flag itself was cleared on exit, whatever
        // other flags remain.
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    public void theStarAddsAndRemovesTheFavourite() {
        PlayingCurrent activity = Robolectric.buildActivity(PlayingCurrent.class, fromHome).setup().get();
        // The blank star is the add button, and the filled star that replaces it is the remove
        // button.
        activity.findViewById(R.id.favourite_Img_blank).performClick();
        assertEquals("Added to Favourites...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favourite_Img_fill).getVisibility());
        // A new FavouriteDB opens the same favourite.db as the activity's, so the row count proves
        // the insert reached the database.
        assertEquals(1, new FavouriteDB(activity).idFound("vid48").getCount());

        // A second activity built from the same intent finds vid48 stored, so it shows the filled
        // star and hides the blank one.
        activity = Robolectric.buildActivity(PlayingCurrent.class, fromHome).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.favourite_Img_blank).getVisibility());
        activity.findViewById(R.id.favourite_Img_fill).performClick();
        assertEquals("Removed from Favourites...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favourite_Img_blank).getVisibility());
        // The count is 0 after removal, because the delete matches only vid48's row.
        assertEquals(0, new FavouriteDB(activity).idFound("vid48").getCount());
    }

    @Test
    public void backShowsTheInterstitialThenCloses() {
        PlayingCurrent activity = Robolectric.buildActivity(PlayingCurrent.class, fromHome).setup().get();
        // The field is read by name through reflection, so renaming fbInterstitialAd in
        // PlayingCurrent breaks this test.
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "fbInterstitialAd");
        // setup() has already loaded the ad, so there is an ad ready to show on back.
        assertTrue(interstitial.isAdLoaded());
        activity.onBackPressed();
        // Once an ad is shown, isAdLoaded turns false, and the message names that reason.
        assertFalse("shown, so used up", interstitial.isAdLoaded());
        // Back still finishes the activity after the ad is shown.
        assertTrue(activity.isFinishing());
    }
}

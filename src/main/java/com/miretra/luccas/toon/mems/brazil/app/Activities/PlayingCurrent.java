/*
 * Plays one video chosen by the caller and lets the user add it to or remove it from the
 * favourites store. onCreate reads the title, video id, url and publish date from the intent
 * extras. It shows the filled or blank heart depending on whether FavouriteDB already has a row
 * for the id, then starts the YouTube player asynchronously. onInitializationSuccess loads the
 * video at videoCurrentPosition, which onSaveInstanceState stores and onCreate restores when the
 * activity is recreated. A back press shows the interstitial loaded in onCreate before leaving,
 * and onDestroy releases it.
 */
package com.miretra.luccas.toon.mems.brazil.app.Activities;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miretra.luccas.toon.mems.brazil.app.AdsManager;
import com.miretra.luccas.toon.mems.brazil.app.ApiConfiguration;
import com.miretra.luccas.toon.mems.brazil.app.FavouriteDB;
import com.miretra.luccas.toon.mems.brazil.app.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * The activity is its own init, fullscreen and click listener, so `this` is what gets passed to
 * initialize, setOnFullscreenListener and both heart images.
 */
public class PlayingCurrent extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,YouTubePlayer.OnFullscreenListener, View.OnClickListener {

    /**
     * Bundle key for the playback position in milliseconds, written in onSaveInstanceState and
     * read back in onCreate.
     */
    private static final String KEY_STOP_TIME = "StopTime";
    private TextView videoTitle, publishedAt;
    private YouTubePlayerView youTubePlayerView;
    private YouTubePlayer player;
    private String videoID;
    private String videoUrl;
    private String publishDate;
    private String vidTitle;
    /**
     * Start offset in milliseconds handed to loadVideo; 0 on a fresh launch.
     */
    int videoCurrentPosition = 0;
    /**
     * Exactly one of the two hearts is visible at a time, and which one shows whether the video is
     * stored as a favourite.
     */
    ImageView favFilled, favBlank;
    FavouriteDB favouriteDB;
    /**
     * success and confirm are reset to true at the start of each click; found is only ever changed
     * in onCreate.
     */
    boolean success = true, confirm = true, found = true;
    private InterstitialAd fbInterstitialAd;
    AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_current);

        youTubePlayerView = findViewById(R.id.Player_View);
        videoTitle = findViewById(R.id.Video_Title);
        publishedAt = findViewById(R.id.fav_publishedat);
        favFilled = findViewById(R.id.favourite_Img_fill);
        favBlank = findViewById(R.id.favourite_Img_blank);

        adsManager = new AdsManager(this);
        // The interstitial is requested here so it has time to load before onBackPressed tries to
        // show it.
        fbInterstitialAd = adsManager.loadInterstitial();

        // The activity must be started with extras, since getExtras() is dereferenced without a
        // null check.
        Bundle extras = getIntent().getExtras();
        videoTitle.setText(extras.getString("title"));
        videoID = extras.getString("videoId");
        videoUrl = extras.getString("url");
        publishedAt.setText(extras.getString("publishDate"));
        // publishDate and vidTitle are read back from the TextViews, so the values stored as a
        // favourite are the same strings shown on screen.
        publishDate = publishedAt.getText().toString();
        vidTitle = videoTitle.getText().toString();

        favouriteDB = new FavouriteDB(this);
        // A cursor count above zero means the id already has a row, so the filled heart replaces
        // the blank one; otherwise the layout's default visibility is kept.
        Cursor cursor = favouriteDB.idFound(this.videoID);
        if (cursor.getCount() > 0) {
            try {
                favBlank.setVisibility(View.GONE);
                favFilled.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                found = false;
                Toast.makeText(this, "" + e.toString(), Toast.LENGTH_LONG).show();
            } finally {
                if (found) {
                    favouriteDB.close();
                }
            }
        } else {
            favouriteDB.close();
        }
        cursor.close();

        // Resumes at the position saved before recreation, for example after a rotation, instead
        // of restarting at 0.
        if (savedInstanceState != null) {
            videoCurrentPosition = savedInstanceState.getInt(KEY_STOP_TIME);
        } else {
            videoCurrentPosition = 0;
        }

        // The result arrives later through onInitializationSuccess or onInitializationFailure.
        youTubePlayerView.initialize(ApiConfiguration.getyTubeApiKey(), this);

        favBlank.setOnClickListener(this);
        favFilled.setOnClickListener(this);

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        // player stays null until this point, which is why onSaveInstanceState checks it.
        player = youTubePlayer;
        player.setOnFullscreenListener(this);
        player.loadVideo(videoID, videoCurrentPosition);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Toast.makeText(this, "Oops..! Something went wrong, please try again later.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFullscreen(boolean b) {
        // Entering fullscreen forces landscape and hides the status and navigation bars. Leaving
        // it forces portrait, and the layout flags keep the content laid out as if the bars were
        // hidden.
        if (b) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The player is only set once initialization has succeeded
        if (player != null) {
            // The current position is stored so that onCreate can pass it to loadVideo.
            outState.putInt(KEY_STOP_TIME, player.getCurrentTimeMillis());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.favourite_Img_blank:
                // The hearts swap before the database call. If the insert throws, the filled heart
                // stays shown and only the exception text is toasted.
                success = true;
                try {
                    favBlank.setVisibility(View.GONE);
                    favFilled.setVisibility(View.VISIBLE);
                    // A new FavouriteDB is opened for each click and closed in finally, but only
                    // when no exception occurred.
                    favouriteDB = new FavouriteDB(this);
                    favouriteDB.insertInFavourite(videoID, vidTitle, videoUrl, publishDate);
                } catch (Exception e) {
                    success = false;
                    Toast.makeText(this, "" + e.toString(), Toast.LENGTH_LONG).show();
                } finally {
                    if (success) {
                        Toast.makeText(this, "Added to Favourites...", Toast.LENGTH_LONG).show();
                        favouriteDB.close();
                    }
                }
                break;

            case R.id.favourite_Img_fill:
                confirm = true;
                try {
                    // This is the same sequence as the add branch, mirrored: the hearts swap, the
                    // row for videoID is deleted, and the database is closed only on success.
                    favFilled.setVisibility(View.GONE);
                    favBlank.setVisibility(View.VISIBLE);
                    favouriteDB = new FavouriteDB(this);
                    favouriteDB.deleteFavourite(videoID);
                } catch (Exception e) {
                    confirm = false;
                    Toast.makeText(this, "" + e.toString(), Toast.LENGTH_LONG).show();
                } finally {
                    if (confirm) {
                        Toast.makeText(this, "Removed from Favourites...", Toast.LENGTH_LONG).show();
                        favouriteDB.close();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown before super.onBackPressed finishes the activity.
        adsManager.showInterstitial(fbInterstitialAd);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // destroy runs only when an ad object exists.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}

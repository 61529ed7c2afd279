/*
 * Shows one playlist's videos page by page, with native ads mixed into the list. onCreate reads
 * the playlist id and title from the intent, adds a banner, sets up the RecyclerView and calls
 * getJson. Further pages load when the user scrolls to the bottom, each request using the token
 * returned by the previous response. After every page, initNativeAds loads ads and addNativeAd
 * places them at fixed slots in videosList, which holds both playlist items and NativeAd objects
 * for VideosAdapter. isLoading and mNextPageToken decide whether getJson sends a request.
 */
package com.miretra.luccas.toon.mems.brazil.app.Activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretra.luccas.toon.mems.brazil.app.Adapters.VideosAdapter;
import com.miretra.luccas.toon.mems.brazil.app.ApiConfiguration;
import com.miretra.luccas.toon.mems.brazil.app.Models.VideoModels.VideosModel;
import com.miretra.luccas.toon.mems.brazil.app.R;
import com.miretra.luccas.toon.mems.brazil.app.Retrofit.GetDataService;
import com.miretra.luccas.toon.mems.brazil.app.Retrofit.RetrofitClass;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Videos extends AppCompatActivity {
    RecyclerView videosRecyclerView;
    private VideosAdapter videosAdapter;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mSwiper;
    private LinearLayoutManager layoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds the last layout manager state, captured on every scroll and applied to the other
     * manager when the orientation changes.
     */
    private Parcelable recyclerViewState;
    private AdView adView;
    NativeAdsManager fbNativeAdsManager;
    /**
     * Ads indexed by slot number; onDestroy destroys each one.
     */
    List<NativeAd> nativeAdList = new ArrayList<>();
    /**
     * AD_POSITION is both the index of the first ad slot and the number of ads requested per load.
     * With a spacing of 5, slot n sits at index n*5+4, giving 4, 9, 14 and so on.
     */
    private final int AD_POSITION = 4;
    private final int AD_POSITION_EVERY_COUNT = 5;
    /**
     * count is the total number of unique ads received so far, and adIndex is the next slot to
     * fill. onAdsLoaded fills slots adIndex through count-1.
     */
    int adIndex = 0, count = 0;
    /**
     * The empty string means no page has been fetched yet, and null means the last page has been
     * fetched.
     */
    private String mNextPageToken = "";
    /**
     * True from a page request until its page is added, so that scrolling at the bottom meanwhile
     * asks for no page twice.
     */
    private boolean isLoading = false;

    public String url = "";
    /**
     * Mixed list of playlist items and NativeAd objects, shared with the adapter by reference.
     */
    private List<Object> videosList = new ArrayList<>();

    private final String TAG = Videos.class.getSimpleName();

    private VideosModel videosModel;
    /**
     * playListId starts with the parameter name, so appending the id yields "&playlistId=<id>",
     * ready to add to the URL.
     */
    private String playListId = "&playlistId=", playListTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        adView = new AdView(this, getResources().getString(R.string.banner_unit_id), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.videosBannerLayout);
        adContainer.addView(adView);
        adView.loadAd();

        videosRecyclerView = findViewById(R.id.videos_recyclerView);
        mProgressBar = findViewById(R.id.videos_progressBar);
        mSwiper = findViewById(R.id.videos_swiper);

        Bundle bundle = getIntent().getExtras();
        // The extras must be present, because the bundle is dereferenced without a null check.
        playListId += bundle.getString("PlayListId");
        playListTitle = bundle.getString("Title");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(playListTitle);
        }

        videosAdapter = new VideosAdapter(this, videosList);
        layoutManager = new LinearLayoutManager(this);
        gridLayoutManager = new GridLayoutManager(this, 2);

        // Portrait uses one column and landscape a two-column grid; both managers are created once
        // and swapped later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            videosRecyclerView.setLayoutManager(layoutManager);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videosRecyclerView.setLayoutManager(gridLayoutManager);
        }



        videosRecyclerView.setAdapter(videosAdapter);
        videosRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The scroll state is saved in either direction. Only a downward scroll that can
                // go no further asks for the next page, and getJson itself ignores the call while
                // a request is pending or no page remains.
                if (dy < 0) {
                    recyclerViewState = videosRecyclerView.getLayoutManager().onSaveInstanceState();

                } else if (dy > 0) {
                    recyclerViewState = videosRecyclerView.getLayoutManager().onSaveInstanceState();
                    boolean canScrollVertical = recyclerView.canScrollVertically(View.FOCUS_DOWN);
                    if (!canScrollVertical) {
                        getJson();
                    }
                }
            }
        });


        // The list is still empty here, so the first page is requested immediately.
        if (videosList.size() == 0) {
            getJson();
        }

        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh fetches only when nothing has loaded yet, for example after a
                // failed first request; it then disables the swiper. Otherwise it just stops the
                // indicator.
                if (videosList.size() == 0) {
                    mSwiper.setEnabled(false);
                    getJson();
                    mSwiper.setRefreshing(false);
                } else {
                    mSwiper.setRefreshing(false);
                }
            }
        });
    }

    private void initNativeAds() {

        // Each load asks for AD_POSITION, that is 4, ads.
        fbNativeAdsManager = new NativeAdsManager(this, getResources().getString(R.string.native_unit_id), AD_POSITION);

        fbNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // If the first load returns 4 unique ads, count becomes 4 and slots 0 to 3 go to
                // indices 4, 9, 14 and 19. A later load of 4 more fills slots 4 to 7, because
                // adIndex has kept pace with count.
                count += fbNativeAdsManager.getUniqueNativeAdCount();
                for (int i = adIndex; i < count; i++) {
                    NativeAd nativeAd = fbNativeAdsManager.nextNativeAd();
                    addNativeAd(i, nativeAd);
                    adIndex++;
                }
            }

            @Override
            public void onAdError(AdError adError) {

            }
        });
        // The ads load asynchronously, and onAdsLoaded or onAdError reports the result.
        fbNativeAdsManager.loadAds();

    }


    private void addNativeAd(int position, NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // If the slot already holds an ad, the old ad's view is unregistered and its row is
        // removed from videosList before the new ad takes the slot.
        if (nativeAdList.size() > position) {
            final NativeAd previousAd = nativeAdList.get(position);
            if (previousAd != null) {
                previousAd.unregisterView();
                videosList.remove(position * AD_POSITION_EVERY_COUNT + AD_POSITION);
                nativeAdList = null;
            }
        }
        nativeAdList.add(position, nativeAd);
        // The ad row is inserted only if the list already extends past its index. After the first
        // four ads, a 20-video page has grown to 24 items, so slot 4 at index 24 is not inserted
        // and that ad exists only in nativeAdList.
        if (videosList.size() > position * AD_POSITION_EVERY_COUNT + AD_POSITION) {
            videosList.add(position * AD_POSITION_EVERY_COUNT + AD_POSITION, nativeAd);
            videosAdapter.notifyItemInserted(position * AD_POSITION_EVERY_COUNT + AD_POSITION);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The state captured while scrolling is restored into the newly set manager so the visible
        // position carries over across the orientation switch.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videosRecyclerView.setLayoutManager(gridLayoutManager);
            try {
                videosRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            } catch (Exception e) {
                Toast.makeText(this, "Error: " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videosRecyclerView.setLayoutManager(layoutManager);
            try {
                videosRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            } catch (Exception e) {
                Toast.makeText(this, "Error: " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The banner and the native ads are released with the screen.
        adView.destroy();
        for (NativeAd nativeAd : nativeAdList) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public void getJson() {
        // Each request asks for 20 items with the snippet and contentDetails parts for the
        // playlist. Pages after the first carry the token returned by the previous response.
        String key = "key=" + ApiConfiguration.getyTubeApiKey();
        url = "https://www.googleapis.com/youtube/v3/playlistItems?" + key + "&maxResults=20&order=date&part=snippet,contentDetails" + playListId;
        if (mNextPageToken != "") {
            url = url + "&pageToken=" + mNextPageToken;
        }
        // The method returns without a request once the last page is done or while one is pending,
        // so repeated scroll events at the bottom send only one request.
        if (mNextPageToken == null || isLoading)
            return;
        isLoading = true;

        GetDataService dataService = RetrofitClass.getRetrofit().create(GetDataService.class);
        Call<VideosModel> call = dataService.getVideoData(url);

        call.enqueue(new Callback<VideosModel>() {
            @Override
            public void onResponse(Call<VideosModel> call, final Response<VideosModel> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // Loading stops once the list holds at least the playlist's reported
                    // totalResults videos. The inserted ads are not counted.
                    if (videosList.stream().filter(item -> !(item instanceof NativeAd)).count() >= response.body().getPageInfo().getTotalResults()) {
                        isLoading = false;
                        return;
                    }

                    // The spinner shows for 500 ms before the page's items are appended on the
                    // main thread.
                    mProgressBar.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videosModel = response.body();
                            videosList.addAll(videosModel.getItems());
                            // Every page starts a new ad load with a fresh manager. count and
                            // adIndex carry over, so the new ads take the next free slots.
                            initNativeAds();
                            videosAdapter.notifyDataSetChanged();
                            mProgressBar.setVisibility(View.GONE);


                            // The last page has no next token, and the null token ends the
                            // requests.
                            mNextPageToken = videosModel.getNextPageToken();
                            isLoading = false;
                            Log.e(TAG, "Response Successful");
                        }
                    }, 500);
                } else {
                    // An error response clears the flag, so a later scroll to the bottom can retry
                    // the same page.
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<VideosModel> call, Throwable t) {
                // A failed request also clears the flag so that the page can be requested again.
                isLoading = false;
                Toast.makeText(Videos.this, t.getMessage(), Toast.LENGTH_LONG).show();
                Log.e(TAG + " API Request Failed", t.getMessage());
            }
        });

    }

}

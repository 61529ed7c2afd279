/*
 * Shows the channel's uploaded videos page by page, with native ads mixed into the list. getJson
 * requests one page, using isLoading and NPToken to avoid duplicate and past-the-end requests.
 * After a 500 ms delay it appends the videos to homeItemList and loads a batch of ads. The ad
 * listener places each ad at every fifth row through addNativeAd. The scroll listener requests the
 * next page at the bottom and saves the scroll position, which onConfigurationChanged restores
 * after switching between list and grid layouts.
 */
package com.miretra.luccas.toon.mems.brazil.app.Tabs;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretra.luccas.toon.mems.brazil.app.Activities.PlayingCurrent;
import com.miretra.luccas.toon.mems.brazil.app.Adapters.HomeVideosAdapter;
import com.miretra.luccas.toon.mems.brazil.app.ApiConfiguration;
import com.miretra.luccas.toon.mems.brazil.app.HomeToPlayCurrent;
import com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel.HomeItem;
import com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel.HomeThumbnails;
import com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel.HomeVideosModel;
import com.miretra.luccas.toon.mems.brazil.app.MyReceiver;
import com.miretra.luccas.toon.mems.brazil.app.R;
import com.miretra.luccas.toon.mems.brazil.app.Retrofit.GetDataService;
import com.miretra.luccas.toon.mems.brazil.app.Retrofit.RetrofitClass;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home extends Fragment implements HomeToPlayCurrent {

    View v;
    RecyclerView rvHomeVideos;
    ProgressBar homeProgressBar;
    SwipeRefreshLayout homeSwiper;
    private HomeVideosAdapter homeVideosAdapter;
    private HomeVideosModel homeVideosModel;
    private Parcelable recyclerViewState;
    LinearLayoutManager layoutManager;
    GridLayoutManager gridLayoutManager;
    MyReceiver mReceiver;

    NativeAdsManager fbNativeAdsManager;
    /**
     * Ad i goes to row i * AD_POSITION_EVERY_COUNT + AD_POSITION. For example, ads 0, 1 and 2 go
     * to rows 4, 9 and 14, which leaves four videos between ads. AD_POSITION is also the number of
     * ads requested per load.
     */
    private final int AD_POSITION = 4;
    private final int AD_POSITION_EVERY_COUNT = 5;
    /**
     * adIndex is the number of the next ad to place and count is the total of ads received so far.
     * Both keep growing across loads, so each batch continues the numbering.
     */
    int adIndex = 0;
    int count = 0;
    List<NativeAd> nativeAdList = new ArrayList<>();

    private String NPToken = "";
    /**
     * True from a page request until its page is added, so that scrolling at the bottom meanwhile
     * asks for no page twice.
     */
    private boolean isLoading = false;
    public String homeUrl = "";
    /**
     * Holds HomeItem videos and NativeAd rows together, and the adapter shares this list. It is a
     * field initialised once per fragment, so it survives view recreation and only an empty list
     * triggers a first request.
     */
    private List<Object> homeItemList = new ArrayList<>();
    String TAG = "Home";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_home, container, false);

        rvHomeVideos = v.findViewById(R.id.home_videosRecyclerView);
        homeProgressBar = v.findViewById(R.id.home_progressBar);
        homeSwiper = v.findViewById(R.id.home_swiper);

        homeVideosAdapter = new HomeVideosAdapter(getContext(), homeItemList, this);

        layoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager = new GridLayoutManager(getContext(), 2);

        // Portrait shows one column and landscape shows a two-column grid; onConfigurationChanged
        // swaps between the same two managers.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rvHomeVideos.setLayoutManager(layoutManager);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rvHomeVideos.setLayoutManager(gridLayoutManager);
        }
        rvHomeVideos.setAdapter(homeVideosAdapter);

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new MyReceiver();
        getActivity().registerReceiver(mReceiver, intentFilter);

        rvHomeVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is saved on every scroll, so onConfigurationChanged can put the new
                // layout manager at the same place.
                if (dy < 0) {
                    //User is scrolling up
                    recyclerViewState = rvHomeVideos.getLayoutManager().onSaveInstanceState();
                } else if (dy > 0) {
                    //User is scrolling down
                    recyclerViewState = rvHomeVideos.getLayoutManager().onSaveInstanceState();
                    // Scrolling down with no room left below asks for the next page; getJson's
                    // guards drop the call while a page is loading or after the last page.
                    if (!recyclerView.canScrollVertically(View.FOCUS_DOWN)) {
                        getJson();
                    }
                }
            }
        });

        if (homeItemList.size() == 0) {
            getJson();
        }

        homeSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only fetches again when nothing has loaded yet. Otherwise it just stops
                // the spinner, because new pages come from scrolling.
                if (homeItemList.size() == 0) {
                    homeSwiper.setEnabled(false);
                    getJson();
                    homeSwiper.setRefreshing(false);
                } else {
                    homeSwiper.setRefreshing(false);
                }
                homeSwiper.setEnabled(true);
            }
        });
        return v;

    }


    /**
     * A new manager is created and loads ads each time a page is added, and every batch is placed
     * after the ads already shown.
     */
    private void initNativeAds() {
        fbNativeAdsManager = new NativeAdsManager(getContext(), getContext().getResources().getString(R.string.native_unit_id), AD_POSITION);
        fbNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // For example, after one batch of 4, count is 4 and adIndex is 4. A second batch
                // of 4 makes count 8, so the loop places ads 4 to 7.
                count += fbNativeAdsManager.getUniqueNativeAdCount();
                for (int i = adIndex; i < count; i++) {
                    NativeAd nativeAd = fbNativeAdsManager.nextNativeAd();
                    addNativeAd(i, nativeAd);
                    adIndex++;
                }
            }

            @Override
            public void onAdError(AdError error) {
            }
        });
        fbNativeAdsManager.loadAds();
    }

    /**
     * A null ad is ignored. The ad is stored in nativeAdList at its number, and it enters the
     * visible list only if that row index already exists. With 20 videos, ads up to number 3 (row
     * 19) are shown, and ad 4 (row 24) is not.
     */
    private void addNativeAd(int position, NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        if (nativeAdList.size() > position && nativeAdList.get(position) != null) {
            nativeAdList.get(position).unregisterView();
            homeItemList.remove(position * AD_POSITION_EVERY_COUNT + AD_POSITION);
            nativeAdList = null;
        }
        nativeAdList.add(position, nativeAd);

        if (homeItemList.size() > position * AD_POSITION_EVERY_COUNT + AD_POSITION) {
            homeItemList.add(position * AD_POSITION_EVERY_COUNT + AD_POSITION, nativeAd);
            homeVideosAdapter.notifyItemInserted(position * AD_POSITION_EVERY_COUNT + AD_POSITION);
        }
    }


    @Override
    public void onDestroyView() {
        // The receiver registered with this view goes with it; the next view registers its own.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // onRestoreInstanceState receives the state saved by the other manager; any exception is
        // shown as a toast instead of crashing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rvHomeVideos.setLayoutManager(gridLayoutManager);
            try {
                rvHomeVideos.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            } catch (Exception e) {
                Toast.makeText(getContext(), "Error: " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rvHomeVideos.setLayoutManager(layoutManager);
            try {
                rvHomeVideos.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            } catch (Exception e) {
                Toast.makeText(getContext(), "Error: " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getJson() {
        // The key comes from ApiConfiguration at call time and is appended to homeVideosUrl, which
        // ends with a parameter, hence the leading "&".
        String apiKey = "&key=" + ApiConfiguration.getyTubeApiKey();
        homeUrl = RetrofitClass.homeVideosUrl + apiKey;
        // On the first call NPToken still holds the initial "" literal, so no page token is added.
        // Later it holds the token from the last response, for example "&pageToken=ABC".
        if (NPToken != "") {
            homeUrl = homeUrl + RetrofitClass.NPT + NPToken;
        }
        // A null token means the previous response was the last page.
        if (NPToken == null || isLoading) {
            return;
        }
        isLoading = true;
        GetDataService getDataService = RetrofitClass.getRetrofit().create(GetDataService.class);
        Call<HomeVideosModel> call = getDataService.getHomeData(homeUrl);

        call.enqueue(new Callback<HomeVideosModel>() {
            @Override
            public void onResponse(Call<HomeVideosModel> call, final Response<HomeVideosModel> response) {

                if (response.isSuccessful() && response.body() != null) {
                    // Stops appending once the list holds totalResults videos. The ads in the
                    // list are not counted.
                    if (homeItemList.stream().filter(item -> !(item instanceof NativeAd)).count() < response.body().getPageInfo().getTotalResults()) {
                        homeProgressBar.setVisibility(View.VISIBLE);
                        // The Handler is created on the thread running the callback, which is the
                        // main thread because of the callback executor, so the list and views are
                        // changed there after a 500 ms pause with the progress bar visible.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                homeVideosModel = response.body();
                                homeItemList.addAll(homeVideosModel.getItems());
                                // Ads are loaded only after the new videos are in the list, so
                                // their target rows can exist by the time they arrive.
                                initNativeAds();

                                homeVideosAdapter.notifyDataSetChanged();
                                homeProgressBar.setVisibility(View.GONE);
                                // The last page has no next token, and the null token ends
                                // the requests.
                                NPToken = homeVideosModel.getNextPageToken();
                                isLoading = false;
                                Log.e(TAG, "Response Successful");
                            }

                        }, 500);

                    } else {
                        // When the list already holds every video, or the response failed,
                        // isLoading is cleared without adding anything so later scrolls can try
                        // again.
                        isLoading = false;
                    }

                } else {
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<HomeVideosModel> call, Throwable t) {
                isLoading = false;
                Log.e(TAG + " API Request Failed", t.getMessage());
            }
        });
    }

    /**
     * Called by the adapter when a video row is chosen; it sends the snippet's title, video id,
     * thumbnail URL and publish date to the player screen.
     */
    @Override
    public void getVideoData(HomeItem item) {
        Intent i = new Intent(getActivity(), PlayingCurrent.class);
        i.putExtra("title", item.getSnippet().getTitle());
        i.putExtra("videoId", item.getSnippet().getResourceId().getVideoId());
        // The thumbnail that the row shows, or none when the video has no thumbnails.
        HomeThumbnails thumbnails = item.getSnippet().getThumbnails();
        i.putExtra("url", thumbnails == null ? "" : (thumbnails.getMedium() != null ? thumbnails.getMedium() : thumbnails.getDefault()).getUrl());
        i.putExtra("publishDate", item.getSnippet().getPublishedAt());
        startActivity(i);
    }
}

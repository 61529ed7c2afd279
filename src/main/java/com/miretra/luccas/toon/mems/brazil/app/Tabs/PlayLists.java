/*
 * Lists the channel's playlists page by page and opens the video list of the playlist that is
 * chosen. getJson requests the playlists URL with the API key and any page token, and after a 500
 * ms delay it appends the page to plyList, which the adapter shows. onCreate creates the list
 * before onCreateView builds the adapter on it, and the list outlives the view, so a recreated
 * view reuses the playlists already loaded. Scrolling to the bottom requests the next page, while
 * a pull only reloads when nothing has loaded.
 */
package com.miretra.luccas.toon.mems.brazil.app.Tabs;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretra.luccas.toon.mems.brazil.app.Activities.Videos;
import com.miretra.luccas.toon.mems.brazil.app.Adapters.PlaylistsAdapter;
import com.miretra.luccas.toon.mems.brazil.app.ApiConfiguration;
import com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels.PlaylistsModel;
import com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels.plItem;
import com.miretra.luccas.toon.mems.brazil.app.MyReceiver;
import com.miretra.luccas.toon.mems.brazil.app.PlayListToVideos;
import com.miretra.luccas.toon.mems.brazil.app.R;
import com.miretra.luccas.toon.mems.brazil.app.Retrofit.GetDataService;
import com.miretra.luccas.toon.mems.brazil.app.Retrofit.RetrofitClass;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayLists extends Fragment implements PlayListToVideos {

    View v;
    RecyclerView rvPlaylists;
    ProgressBar pbPlaylists;
    SwipeRefreshLayout plSwiper;
    private PlaylistsAdapter playlistsAdapter;
    private PlaylistsModel playlistsModel;
    /**
     * Created in onCreate and shared with the adapter, which shows it without copying. Pages are
     * only appended here, never removed.
     */
    private List<plItem> plyList;
    private LinearLayoutManager layoutManager;
    /**
     * "" before the first page, then the next-page token of the last response, and null after the
     * last page.
     */
    private String NPToken = "";
    /**
     * True from a page request until its page is added, so that scrolling at the bottom meanwhile
     * asks for no page twice.
     */
    private boolean isLoading = false;
    public String url = "";
    MyReceiver mReceiver;

    String TAG = "PlayLists";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        v = inflater.inflate(R.layout.fragment_play_lists, container, false);

        rvPlaylists = v.findViewById(R.id.frg_playlistsRecyclerView);
        pbPlaylists = v.findViewById(R.id.frg_playlistsProgressBar);
        plSwiper = v.findViewById(R.id.frg_plSwiper);

        // plyList must already exist here; onCreate runs before onCreateView, so it does.
        playlistsAdapter = new PlaylistsAdapter(getContext(), plyList, this);
        layoutManager = new LinearLayoutManager(getActivity());
        rvPlaylists.setAdapter(playlistsAdapter);
        rvPlaylists.setLayoutManager(layoutManager);

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new MyReceiver();
        getActivity().registerReceiver(mReceiver, intentFilter);

        rvPlaylists.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Only downward scrolls that reach the end trigger a request; the guards in
                // getJson drop repeats.
                if (dy > 0) {
                    if (!rv.canScrollVertically(View.FOCUS_DOWN)) {
                        getJson();
                    }
                }
            }
        });
        // A recreated view keeps the loaded playlists and fetches only when none are held.
        if (plyList.size() == 0) {
            getJson();
        }

        plSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down fetches only when the list is empty; otherwise the spinner is just
                // stopped.
                if (plyList.size() == 0) {
                    plSwiper.setEnabled(false);
                    getJson();
                    plSwiper.setRefreshing(false);
                } else {
                    plSwiper.setRefreshing(false);
                }
                plSwiper.setEnabled(true);
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        // The receiver registered with this view goes with it; the next view registers its own.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plyList = new ArrayList<>();
    }

    /**
     * Builds the URL from playlistsUrl, the key and, after the first page, "&pageToken=" plus the
     * stored token. Nothing is sent when the last page has been reached or a request is still
     * pending.
     */
    private void getJson() {
        String apiKey = "&key=" + ApiConfiguration.getyTubeApiKey();
        url = RetrofitClass.playlistsUrl + apiKey;
        // The initial "" literal makes this false on the first call, so the first request carries
        // no page token.
        if (NPToken != "") {
            url = url + RetrofitClass.NPT + NPToken;
        }
        if (NPToken == null || isLoading) {
            return;
        }
        isLoading = true;
        GetDataService getDataService = RetrofitClass.getRetrofit().create(GetDataService.class);
        Call<PlaylistsModel> call = getDataService.getPlayListsData(url);

        call.enqueue(new Callback<PlaylistsModel>() {
            @Override
            public void onResponse(Call<PlaylistsModel> call, final Response<PlaylistsModel> response) {

                if (response.isSuccessful() && response.body() != null) {
                    // Compares the playlists held with totalResults. For example, with
                    // totalResults 25 and 20 held, the page is added; with 25 held, nothing is
                    // added and loading is cleared.
                    if (plyList.size() < response.body().getPageInfo().getTotalResults()) {
                        pbPlaylists.setVisibility(View.VISIBLE);
                        // Runs on the main thread after 500 ms, with the progress bar shown until
                        // the page is added and the adapter refreshed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playlistsModel = response.body();
                                plyList.addAll(playlistsModel.getItems());
                                playlistsAdapter.notifyDataSetChanged();
                                pbPlaylists.setVisibility(View.GONE);
                                // The last page has no next token, and the null token ends
                                // the requests.
                                NPToken = playlistsModel.getNextPageToken();
                                isLoading = false;
                                Log.e(TAG, "Response Successful");
                            }

                        }, 500);

                    } else {
                        isLoading = false;
                    }

                } else {
                    isLoading = false;
                }
            }

            // A failed request only clears isLoading and logs the message, so the next bottom
            // scroll retries the same page.
            @Override
            public void onFailure(Call<PlaylistsModel> call, Throwable t) {
                isLoading = false;
                Log.e(TAG + " API Request Failed", t.getMessage());
            }
        });
    }

    /**
     * Called by the adapter when a playlist is chosen; it passes the playlist id and title to the
     * Videos screen.
     */
    @Override
    public void getPlayListData(plItem plyItem) {
        Intent i = new Intent(getActivity(), Videos.class);
        i.putExtra("PlayListId", plyItem.getId());
        i.putExtra("Title", plyItem.getSnippet().getTitle());
        startActivity(i);
    }
}

/*
 * Runs a keyword video search and lists the matching results. The search field in the action bar
 * submits a lowercased query to searchJson, which builds the full request URL and sends it through
 * Retrofit. On success, searchJson refills searchItemList in place; the adapter created in
 * onCreate reads that same list. Results whose title does not contain the query are dropped on the
 * client side.
 */
package com.miretra.luccas.toon.mems.brazil.app.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretra.luccas.toon.mems.brazil.app.Adapters.SearchVideosAdapter;
import com.miretra.luccas.toon.mems.brazil.app.ApiConfiguration;
import com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel.SearchItem;
import com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel.SearchVideosModel;
import com.miretra.luccas.toon.mems.brazil.app.R;
import com.miretra.luccas.toon.mems.brazil.app.Retrofit.GetDataService;
import com.miretra.luccas.toon.mems.brazil.app.Retrofit.RetrofitClass;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {

    RecyclerView rvSearch;
    ProgressBar searchProgress;
    SearchVideosAdapter searchVideosAdapter;
    List<SearchItem> searchItemList;
    SearchVideosModel searchVideosModel;
    LinearLayoutManager manager;

    public static final String TAG = SearchActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // getSupportActionBar is used without a null check, so the activity's theme must supply an
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvSearch = findViewById(R.id.rvSearch);
        searchProgress = findViewById(R.id.searchProgress);

        searchItemList = new ArrayList<>();
        // The adapter holds this exact list instance, and searchJson mutates it and notifies, so
        // the field must not be reassigned.
        searchVideosAdapter = new SearchVideosAdapter(this, searchItemList);
        manager = new LinearLayoutManager(this);
        rvSearch.setLayoutManager(manager);

        rvSearch.setAdapter(searchVideosAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setQueryHint("Search a keyword...");
        // The search field starts expanded, so the user can type without first tapping the icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // After submitting, the field is cleared and collapsed so the next search starts
                // empty.
                searchJson(query.toLowerCase());
                searchView.setQuery("", false);
                searchView.setIconified(true);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the default handling; nothing is searched until
                // the query is submitted.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void searchJson(final String queryText) {
        // The whole URL is passed to getSearchResult. It asks for 10 video results ordered by
        // date, with RetrofitClass.chId inserted after the part parameter. Uri.encode keeps spaces
        // and ampersands in the query from breaking the URL, so "funny cats" becomes
        // q=funny%20cats.
        String base_url = "https://www.googleapis.com/youtube/v3/search?" +
                "part=snippet" + RetrofitClass.chId + "&maxResults=10&order=date&key=" + ApiConfiguration.getyTubeApiKey() + "&q=" + Uri.encode(queryText) + "&type=video";

        GetDataService dataService = RetrofitClass.getRetrofit().create(GetDataService.class);

        Call<SearchVideosModel> call = dataService.getSearchResult(base_url);

        call.enqueue(new Callback<SearchVideosModel>() {
            @Override
            public void onResponse(Call<SearchVideosModel> call, final Response<SearchVideosModel> response) {

                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        // The old results are cleared at once, before the new ones are filtered in
                        // after the delay.
                        searchItemList.clear();
                        searchProgress.setVisibility(View.VISIBLE);
                        // The filtering runs on the main thread after 500 ms, with the progress
                        // bar shown during the wait.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                searchVideosModel = response.body();

                                for (int i = 0; i < searchVideosModel.getItems().size(); i++) {

                                    // Only items whose title contains the query, ignoring case,
                                    // are kept; the query "goal" keeps the title "Best GOAL ever".
                                    // Fewer than 10 items can remain, and if none match the list
                                    // stays empty with no message.
                                    if (searchVideosModel.getItems().get(i).getSnippet().getTitle().toLowerCase().contains(queryText.toLowerCase())) {
                                        searchItemList.add(searchVideosModel.getItems().get(i));
                                    }
                                }

                                searchVideosAdapter.notifyDataSetChanged();
                                searchProgress.setVisibility(View.GONE);
                            }
                        }, 500);
                        Log.e(TAG, "Response Successful");
                    }

                } else {
                    // Any non-success HTTP status is reported as no match. A successful response
                    // with a null body shows nothing at all.
                    Toast.makeText(SearchActivity.this, "No match found...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchVideosModel> call, Throwable t) {
                // Reached when the request could not be completed or its response could not be
                // converted.
                Toast.makeText(SearchActivity.this, "Bad network connection..! Please try again later", Toast.LENGTH_LONG).show();
                Log.e(TAG + " API Request Failed", t.getMessage());
            }
        });
    }
}

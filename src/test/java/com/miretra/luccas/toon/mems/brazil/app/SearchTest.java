/*
 * Checks SearchActivity. A query submitted in its action-bar SearchView fetches matches from the
 * YouTubeDataApiServer and lists them, and a tap on a result opens PlayingCurrent. A server error
 * answer and a call that cannot connect each give their own toast. Each test starts a fresh
 * server. The error test moves the app's base URL through the system property named by
 * RetrofitClass.BASE_URL_SETTING, so the @After step sets it back to the server's URL; otherwise
 * later tests in the same JVM would go on calling a closed port.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.row;
import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.texts;
import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.miretra.luccas.toon.mems.brazil.app.Activities.PlayingCurrent;
import com.miretra.luccas.toon.mems.brazil.app.Activities.SearchActivity;
import com.miretra.luccas.toon.mems.brazil.app.Adapters.SearchVideosAdapter;
import com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel.SearchItem;
import com.miretra.luccas.toon.mems.brazil.app.Retrofit.RetrofitClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import youtubedataapi.YouTubeDataApiServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private YouTubeDataApiServer server;

    @Before
    public void startApiStandIn() throws Exception {
        server = AppTestSupport.startApiStandIn();
    }

    @After
    public void pointBackAtTheStandIn() {
        System.setProperty(RetrofitClass.BASE_URL_SETTING, server.baseUrl());
    }

    /** Opens search and submits the query in the action bar's search field. */
    private static SearchActivity search(String query) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView searchView = activity.findViewById(R.id.action_search);
        // Passing true submits the query as if the user pressed search, which starts the request.
        searchView.setQuery(query, true);
        return activity;
    }

    @Test
    public void listsOnlyTheMatchingTitlesAndATapOpensThePlayer() {
        SearchActivity activity = search("Football");
        RecyclerView list = activity.findViewById(R.id.rvSearch);
        // Results come newest first because the server sorts search matches by publish time, so
        // Football meme 12 heads the list. The first text of each row is its title.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(texts(row(list, i)).get(0));
        }
        // The channel's search also finds "Music parody" videos by their descriptions.
        assertEquals(List.of("Football meme 12", "Football meme 11", "Football meme 10", "Football meme 9",
                "Football meme 8", "Football meme 7"), titles);

        row(list, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingCurrent.class.getName(), intent.getComponent().getClassName());
        // The extras come from the result's id.videoId and snippet.title.
        assertEquals("vid46", intent.getStringExtra("videoId"));
        assertEquals("Football meme 12", intent.getStringExtra("title"));
    }

    @Test
    public void aTapOnAResultWithoutThumbnailsOpensThePlayer() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Gson reads this single-quoted JSON. The result has an id and a title but no thumbnails,
        // so the adapter must bind it and open it without them.
        SearchItem result = new Gson().fromJson("{'id': {'videoId': 'vid46'}, 'snippet': {'title': 'Football meme 12'}}", SearchItem.class);
        RecyclerView list = activity.findViewById(R.id.rvSearch);
        // Uses its own adapter over the one result, with no request to the server.
        list.setAdapter(new SearchVideosAdapter(activity, List.of(result)));
        row(list, 0).performClick();
        assertEquals("vid46", shadowOf(activity).getNextStartedActivity().getStringExtra("videoId"));
    }

    @Test
    public void anErrorAnswerAndAFailedCallAreToldApart() throws Exception {
        // With missing/ added to the base URL, every request path is unknown to the server, which
        // answers 404 with an error body. The app does get an answer, so it shows its no-match
        // toast.
        System.setProperty(RetrofitClass.BASE_URL_SETTING, server.baseUrl() + "missing/");
        search("football");
        waitFor(() -> "No match found...".equals(ShadowToast.getTextOfLatestToast()));

        // Binding to port 0 takes a free port, and closing the socket leaves nothing listening on
        // it. The next search therefore fails to connect, gets no answer at all, and must give the
        // network toast instead.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(RetrofitClass.BASE_URL_SETTING, "http://127.0.0.1:" + closedPort + "/youtube/v3/");
        search("football");
        waitFor(() -> "Bad network connection..! Please try again later".equals(ShadowToast.getTextOfLatestToast()));
    }
}

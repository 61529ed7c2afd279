/*
 * Holds one shared Retrofit instance for the YouTube Data API, together with the request URLs and
 * query-string pieces that the screens join into full request URLs. getRetrofit builds the
 * instance on its first call. It adds an OkHttp interceptor that can send each request to another
 * base URL, and it delivers callbacks on the main looper. Screens create GetDataService from it
 * and pass complete URLs, so BASE_URL mainly serves as the prefix the interceptor matches.
 */
package com.miretra.luccas.toon.mems.brazil.app.Retrofit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClass {

    /**
     * Null until the first getRetrofit call, which builds it; later calls return the same
     * instance.
     */
    private static Retrofit retrofit;
    public static final String BASE_URL = "https://www.googleapis.com/youtube/v3/";
    /**
     * When this system property names another base URL (such as a local stand-in of the API),
     * requests go there in place of BASE_URL.
     */
    public static final String BASE_URL_SETTING = "youtube.api.baseUrl";
    /**
     * Complete request URLs that still lack the API key; callers append "&key=" and the key, and
     * optionally NPT plus a page token.
     */
    public static final String playlistsUrl = "https://www.googleapis.com/youtube/v3/playlists?channelId=UC_gV70G_Y51LTa3qhu8KiEA&maxResults=20&order=date&part=snippet,contentDetails";
    public static final String homeVideosUrl = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=UU_gV70G_Y51LTa3qhu8KiEA&maxResults=20&order=date";
    public static final String playlistItemsUrl = "https://www.googleapis.com/youtube/v3/playlistItems?key=YOUR_API_KEY&maxResults=20&order=date&part=snippet,contentDetails";
    public static final String searchUrl = "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=UC_gV70G_Y51LTa3qhu8KiEA&maxResults=10&order=date&key=YOUR_API_KEY";

    /**
     * Query-string pieces for building URLs by hand. Those that start with & must follow an
     * existing parameter; Key, chnlId and partSearch have no & and fit as the first parameter
     * after "?".
     */
    public static final String Key = "key=YOUR_API_KEY";
    public static final String HomeKey = "&key=YOUR_API_KEY";
    public static final String Max = "&maxResults=20";
    public static final String searchMax = "&maxResults=10";
    public static final String chId = "&channelId=UC_gV70G_Y51LTa3qhu8KiEA";
    public static final String chnlId = "channelId=UC_gV70G_Y51LTa3qhu8KiEA";
    public static final String Ord = "&order=date";
    public static final String Part = "&part=snippet,contentDetails";
    public static final String partSearch = "part=snippet";
    public static final String PlaylistId = "&playlistId=UU_gV70G_Y51LTa3qhu8KiEA";
    /**
     * Followed by the nextPageToken of the previous response to request the next page.
     */
    public static final String NPT = "&pageToken=";
    public static final String PlayList = "playlists?";
    public static final String PlayItems = "playlistItems?";
    public static final String search = "search?";
    public static final String query = "&q=";
    public static final String type = "&type=video";

    public static Retrofit getRetrofit(){
        if(retrofit == null){
            // The interceptor runs for every request, so setting or clearing the system property
            // later takes effect on the next call without rebuilding the client.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                String url = chain.request().url().toString();
                String baseUrl = System.getProperty(BASE_URL_SETTING);
                if (baseUrl != null && url.startsWith(BASE_URL)) {
                    url = baseUrl + url.substring(BASE_URL.length());
                }
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }).build();
            // Callbacks run on the main thread, where the screens post their updates.
            retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(BASE_URL).client(client)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command)).build();
        }
        return retrofit;
    }

}

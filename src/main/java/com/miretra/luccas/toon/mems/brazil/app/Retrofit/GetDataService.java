/*
 * Declares the four GET requests that return home videos, playlists, a playlist's videos and
 * search results. Each takes the full request URL through @Url, so the query string the caller
 * builds is sent as given and the JSON body is parsed into the matching model.
 */
package com.miretra.luccas.toon.mems.brazil.app.Retrofit;

import com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel.HomeVideosModel;
import com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels.PlaylistsModel;
import com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel.SearchVideosModel;
import com.miretra.luccas.toon.mems.brazil.app.Models.VideoModels.VideosModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GetDataService {
    @GET
    Call<HomeVideosModel> getHomeData(@Url String url);

    @GET
    Call<PlaylistsModel> getPlayListsData(@Url String url);

    @GET
    Call<VideosModel> getVideoData(@Url String fullUrl);

    @GET
    Call<SearchVideosModel> getSearchResult(@Url String fullUrl);
}

/*
 * Retrofit endpoints that fetch YouTube web pages as plain strings: a playlist by id, search
 * results for playlists or tracks, a regional trending feed and the watch page for a video. No
 * base URL is set here; it comes from the Retrofit that creates this interface.
 */
package com.telnorel.musisnow.retrofit;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface YoutubeAPI {

    @Headers("Content-Type: application/json")
    @GET("playlist")
    Observable<String> getPlaylist(@Query("list") String idPlayList);

    @Headers("Content-Type: application/json")
    @GET("results?sp=EgIQAw%253D%253D")
    Observable<String> searchPlaylist(@Query("search_query") String search);

    @Headers("Content-Type: application/json")
    @GET("results")
    Observable<String> searchTrack(@Query("search_query") String search);

    @Headers("Content-Type: application/json")
    @GET("feed/trending?bp=4gINGgt5dG1hX2NoYXJ0cw%3D%3D&persist_gl=1")
    Observable<String> getPlaylistTrending(@Query("gl") String region);

    @Headers("Content-Type: application/json")
    @GET("watch")
    Observable<String> getRelatedList(@Query("v") String search);


}

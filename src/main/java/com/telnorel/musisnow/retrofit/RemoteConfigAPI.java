/*
 * Declares the Retrofit endpoints of the app's backend, each returning an RxJava Observable and
 * each sending the access key as a "key" header. The user-data calls fetch a backup by email, post
 * one back and check a new-app flag; the two parser calls post raw HTML with a query and type.
 */
package com.telnorel.musisnow.retrofit;

import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.UserDataBackUp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RemoteConfigAPI {
    @GET("userdata")
    Observable<UserDataBackUp> getUserData(@Header("key") String key, @Query("email") String email);

    @GET("userdata/newapp")
    Observable<Boolean> getNewAppReady(@Header("key") String key);

    @POST("userdata")
    Observable<Integer> sendUserData(@Header("key") String key, @Body UserDataBackUp userDataBackUp);

    /**
     * Both parser methods hit the same path with the same parameters; only the declared return
     * type differs, and that decides whether the reply is read as tracks or as playlists.
     */
    @POST("youtube/parser")
    Observable<List<HDTrackModel>> getTrackParser(@Header("key") String key, @Query("query") String query, @Query("type") String type, @Body String html);

    @POST("youtube/parser")
    Observable<List<HDPlaylistModel>> getPlayListParser(@Header("key") String key, @Query("query") String query, @Query("type") String type, @Body String html);
}

package com.telnorel.musisnow.interfaces;

import com.telnorel.musisnow.model.HDPlaylistModel;

import java.util.List;

/**
 * Results come back through HDBackRefillListener rather than return values.
 */
public interface HDDatabasePlaylist {
    /**
     * Import list Playlists
     */
    void initDefaultPlaylists(List<HDPlaylistModel> names);

    /**
     * Represents a function Add playlists
     */
    void addPlaylists(List<HDPlaylistModel> hdPlaylistModels, HDBackRefillListener hdBackRefillListener);

    /**
     * Represents a function update playlists
     */
    void updatePlaylists(List<HDPlaylistModel> hdPlaylistModels, HDBackRefillListener hdBackRefillListener);

    /**
     * Playlists are addressed by long id here and in the detail interface.
     */
    void deletePlaylist(long idPlaylist, HDBackRefillListener hdBackRefillListener);

    /**
     * This describes the function to get information playlist
     */
    void getPlaylistInfo(HDBackRefillListener hdBackRefillListener);

    /**
     * This function will return list all of playlist inside database
     */
    void getAllPlaylists(HDBackRefillListener hdBackRefillListener);
}

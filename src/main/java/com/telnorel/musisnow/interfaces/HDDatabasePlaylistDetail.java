package com.telnorel.musisnow.interfaces;

import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;

import java.util.List;

/**
 * Links tracks to playlists; every result, including index updates, is delivered through the
 * listener.
 */
public interface HDDatabasePlaylistDetail {

    void getArtworkOfPlaylist(long playlistID, int number, HDBackRefillListener hdBackRefillListener);

    void checkTracksExist(List<HDTrackModel> trackModels, HDBackRefillListener hdBackRefillListener);

    void getAllTracksInPlaylist(long idPlaylist, int numberReturn, HDBackRefillListener hdBackRefillListener);

    void getAllPlaylistOfTrack(long idPlaylist, HDBackRefillListener hdBackRefillListener);

    /**
     * Add tracks to playlists
     *
     * @param trackModels
     * @param hdPlaylistModels
     * @param hdBackRefillListener
     */
    void addTracksToPlaylists(List<HDTrackModel> trackModels, List<HDPlaylistModel> hdPlaylistModels, HDBackRefillListener hdBackRefillListener);

    /**
     * Function to delete list tracks
     * in playlists
     *
     * @param trackModels
     * @param idPlaylist
     * @param hdBackRefillListener
     */
    void deleteTracksInPlaylist(List<HDTrackModel> trackModels, long idPlaylist, HDBackRefillListener hdBackRefillListener);

    /**
     * Functions to update
     * Index list tracks of playlist
     *
     * @param playlistId playlist id
     * @param trackId track id
     * @param whereIndex where index to update
     * @param toIndex update to index
     * @param hdBackRefillListener
     */
    void updateTracksIndexInPlaylist(long playlistId, long trackId, long whereIndex, long toIndex, HDBackRefillListener hdBackRefillListener);

    /**
     * Function to re order index track
     * in playlist
     *
     * @param playlistId
     * @param hdBackRefillListener
     */
    void reorderTracksInPlaylist(long playlistId, HDBackRefillListener hdBackRefillListener);

    /**
     * Overload of the single-track index update; this one takes a list of tracks for one playlist,
     * so check argument types at call sites.
     */
    void updateTracksIndexInPlaylist(List<HDTrackModel> trackModels, long playlistID, HDBackRefillListener hdBackRefillListener);
}

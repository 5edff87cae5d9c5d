/*
 * Gives the rest of the app a single object for local storage that forwards each call unchanged to
 * one of three manager singletons. Track and video calls go to HDTrackManager, playlist calls to
 * HDPlaylistManager, and calls about which tracks sit in which playlist go to
 * HDPlaylistDetailManager. It keeps no data of its own beyond the sort option constants, and
 * version numbers are read live from HDNetworkManager. Every data method returns void, so callers
 * get results only through the HDBackRefillListener they pass, except initDefaultPlaylists, which
 * takes none.
 */
package com.telnorel.musisnow.utils;

import com.telnorel.musisnow.db.HDNetworkManager;
import com.telnorel.musisnow.db.HDPlaylistDetailManager;
import com.telnorel.musisnow.db.HDPlaylistManager;
import com.telnorel.musisnow.db.HDTrackManager;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.interfaces.HDDatabasePlaylist;
import com.telnorel.musisnow.interfaces.HDDatabasePlaylistDetail;
import com.telnorel.musisnow.interfaces.HDDatabaseTrack;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The one entry point to the local database: tracks, recently played videos, playlists and their
 * tracks, each handed on to its manager. The options are the sort orders the managers take:
 * 1 all music by title, 2 alphabetical (My Library, recently added by date), 4 by stored index.
 */
public class HDDatabaseHelper implements HDDatabaseTrack, HDDatabasePlaylist, HDDatabasePlaylistDetail {
    /**
     * The getters below expose these values so callers can pass a sort order to the managers
     * without writing the numbers themselves.
     */
    private static final int ALL_MY_MUSIC_OPTION = 1;
    /**
     * Holds the same value as MY_LIBRARY_OPTION, so getRecentlyAddedOption and getMyLibraryOption
     * return equal ints.
     */
    private static final int RECENTLY_ADDED_OPTION = 2;
    private static final int MY_LIBRARY_OPTION = 2;
    private static final int PLAYLIST_OPTION = 4;

    /**
     * Created lazily on the first getInstance call and then kept for the life of the process.
     */
    private static HDDatabaseHelper mInstance;

    /**
     * Synchronized so that two threads calling this at once on first use cannot each build their
     * own instance.
     */
    public static synchronized HDDatabaseHelper getInstance() {
        if (mInstance == null) {
            mInstance = new HDDatabaseHelper();
        }
        return mInstance;
    }

    public int getAllMyMusicOption() {
        return ALL_MY_MUSIC_OPTION;
    }

    public int getRecentlyAddedOption() {
        return RECENTLY_ADDED_OPTION;
    }

    public int getMyLibraryOption() {
        return MY_LIBRARY_OPTION;
    }

    public int getPlaylistOption() {
        return PLAYLIST_OPTION;
    }

    /**
     * Reads the public field on each call, so a change made in HDNetworkManager shows up at once;
     * nothing is cached here.
     */
    public int getTrackVersion() {
        return HDNetworkManager.getInstance().trackVersion;
    }

    public int getPlaylistVersion() {
        return HDNetworkManager.getInstance().playlistVersion;
    }

    public int getPlaylistDetailVersion() {
        return HDNetworkManager.getInstance().playlistDetailVersion;
    }

    // Tracks and recently played videos

    @Override
    public void getAllVideos(HDBackRefillListener listener) {
        // Each manager is looked up through its own getInstance on every call rather than held in
        // a field.
        HDTrackManager.getInstance().getAllVideos(listener);
    }

    @Override
    public void getVideoInfo(int sortId, HDBackRefillListener listener) {
        HDTrackManager.getInstance().getVideoInfo(sortId, listener);
    }

    /**
     * The video methods declare ArrayList while the track methods below declare List; either way
     * the list is handed on as given.
     */
    @Override
    public void addVideos(ArrayList<HDTrackModel> tracks, HDBackRefillListener listener) {
        HDTrackManager.getInstance().addVideos(tracks, listener);
    }

    @Override
    public void updateVideos(ArrayList<HDTrackModel> tracks, HDBackRefillListener listener) {
        HDTrackManager.getInstance().updateVideos(tracks, listener);
    }

    @Override
    public void deleteVideos(ArrayList<HDTrackModel> tracks, HDBackRefillListener listener) {
        HDTrackManager.getInstance().deleteVideos(tracks, listener);
    }

    @Override
    public void getAllTracksOfRecentlyAdded(HDBackRefillListener listener) {
        HDTrackManager.getInstance().getAllTracksOfRecentlyAdded(listener);
    }

    @Override
    public void getAllTracks(HDBackRefillListener listener) {
        HDTrackManager.getInstance().getAllTracks(listener);
    }

    @Override
    public void getTrackInfo(int sortId, HDBackRefillListener listener) {
        HDTrackManager.getInstance().getTrackInfo(sortId, listener);
    }

    @Override
    public void addTracks(List<HDTrackModel> tracks, HDBackRefillListener listener) {
        HDTrackManager.getInstance().addTracks(tracks, listener);
    }

    @Override
    public void updateTracks(List<HDTrackModel> tracks, HDBackRefillListener listener) {
        HDTrackManager.getInstance().updateTracks(tracks, listener);
    }

    @Override
    public void deleteTracks(List<HDTrackModel> tracks, HDBackRefillListener listener) {
        HDTrackManager.getInstance().deleteTracks(tracks, listener);
    }

    // Playlists

    @Override
    public void initDefaultPlaylists(List<HDPlaylistModel> playlists) {
        // The only playlist call without a listener, so this helper gives the caller no notice
        // when the default playlists are in place.
        HDPlaylistManager.getInstance().initDefaultPlaylists(playlists);
    }

    @Override
    public void addPlaylists(List<HDPlaylistModel> playlists, HDBackRefillListener listener) {
        HDPlaylistManager.getInstance().addPlaylists(playlists, listener);
    }

    @Override
    public void updatePlaylists(List<HDPlaylistModel> playlists, HDBackRefillListener listener) {
        HDPlaylistManager.getInstance().updatePlaylists(playlists, listener);
    }

    /**
     * Deletes by id, unlike the add and update calls above, which take whole playlist models.
     */
    @Override
    public void deletePlaylist(long playlistId, HDBackRefillListener listener) {
        HDPlaylistManager.getInstance().deletePlaylist(playlistId, listener);
    }

    @Override
    public void getPlaylistInfo(HDBackRefillListener listener) {
        HDPlaylistManager.getInstance().getPlaylistInfo(listener);
    }

    @Override
    public void getAllPlaylists(HDBackRefillListener listener) {
        HDPlaylistManager.getInstance().getAllPlaylists(listener);
    }

    // Tracks in playlists

    @Override
    public void getArtworkOfPlaylist(long playlistId, int orderType, HDBackRefillListener listener) {
        // orderType takes one of the option values from the getters above; it is forwarded without
        // any range check here.
        HDPlaylistDetailManager.getInstance().getArtworkOfPlaylist(playlistId, orderType, listener);
    }

    @Override
    public void checkTracksExist(List<HDTrackModel> tracks, HDBackRefillListener listener) {
        HDPlaylistDetailManager.getInstance().checkTracksExist(tracks, listener);
    }

    @Override
    public void getAllTracksInPlaylist(long playlistId, int orderType, HDBackRefillListener listener) {
        HDPlaylistDetailManager.getInstance().getAllTracksInPlaylist(playlistId, orderType, listener);
    }

    @Override
    public void getAllPlaylistOfTrack(long trackId, HDBackRefillListener listener) {
        HDPlaylistDetailManager.getInstance().getAllPlaylistOfTrack(trackId, listener);
    }

    @Override
    public void addTracksToPlaylists(List<HDTrackModel> tracks, List<HDPlaylistModel> playlists, HDBackRefillListener listener) {
        HDPlaylistDetailManager.getInstance().addTracksToPlaylists(tracks, playlists, listener);
    }

    @Override
    public void deleteTracksInPlaylist(List<HDTrackModel> tracks, long playlistId, HDBackRefillListener listener) {
        HDPlaylistDetailManager.getInstance().deleteTracksInPlaylist(tracks, playlistId, listener);
    }

    /**
     * Two overloads share this name: this one passes a single track with its old and new index,
     * the one below a whole list of tracks, and Java picks between them by argument types.
     */
    @Override
    public void updateTracksIndexInPlaylist(long playlistId, long trackId, long oldIndex, long newIndex, HDBackRefillListener listener) {
        HDPlaylistDetailManager.getInstance().updateTracksIndexInPlaylist(playlistId, trackId, oldIndex, newIndex, listener);
    }

    @Override
    public void reorderTracksInPlaylist(long playlistId, HDBackRefillListener listener) {
        // Only the playlist id is passed on; any renumbering of indexes happens inside
        // HDPlaylistDetailManager.
        HDPlaylistDetailManager.getInstance().reorderTracksInPlaylist(playlistId, listener);
    }

    @Override
    public void updateTracksIndexInPlaylist(List<HDTrackModel> tracks, long playlistId, HDBackRefillListener listener) {
        HDPlaylistDetailManager.getInstance().updateTracksIndexInPlaylist(tracks, playlistId, listener);
    }
}

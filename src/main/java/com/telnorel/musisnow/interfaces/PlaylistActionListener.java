/*
 * Playlist action callbacks, each given the calling Activity: create by name, edit a model, import
 * tracks, and delete or reorder by playlist id.
 */
package com.telnorel.musisnow.interfaces;

import android.app.Activity;

import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because it is Serializable, any non-transient state an implementation holds must itself be
 * serializable.
 */
public interface PlaylistActionListener extends Serializable {

    void onCreate(Activity activity, String playlistName);

    void onEdit(Activity activity, HDPlaylistModel hdPlaylistModel);

    void onImport(Activity activity, ArrayList<HDTrackModel> trackModels);

    void onDelete(Activity activity, long idRemove);

    void onReorder(Activity activity, long idPlaylist);
}

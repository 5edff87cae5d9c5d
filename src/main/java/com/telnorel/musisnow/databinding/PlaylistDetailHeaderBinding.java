/*
 * Binds the playlist_detail_header layout, a LinearLayout root holding three ImageViews, a title
 * TextView and an llNoDataScreen block with two more TextViews. bind resolves the seven child IDs
 * one after another and throws on the first one absent. The root itself fills llPlaylistHeader, so
 * that field and getRoot return the same view. inflate only loads the layout and defers to bind,
 * so both routes apply the same checks.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class PlaylistDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddSongToPlaylist;

  @NonNull
  public final ImageView ivEditPlaylist;

  @NonNull
  public final ImageView ivSharePlaylist;

  @NonNull
  public final LinearLayout llNoDataScreen;

  @NonNull
  public final LinearLayout llPlaylistHeader;

  @NonNull
  public final TextView playlistDetailHeaderTitle;

  @NonNull
  public final TextView tvNoSongs;

  @NonNull
  public final TextView tvNoSongsMore;

  private PlaylistDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddSongToPlaylist, @NonNull ImageView ivEditPlaylist,
      @NonNull ImageView ivSharePlaylist, @NonNull LinearLayout llNoDataScreen,
      @NonNull LinearLayout llPlaylistHeader, @NonNull TextView playlistDetailHeaderTitle,
      @NonNull TextView tvNoSongs, @NonNull TextView tvNoSongsMore) {
    this.rootView = rootView;
    this.ivAddSongToPlaylist = ivAddSongToPlaylist;
    this.ivEditPlaylist = ivEditPlaylist;
    this.ivSharePlaylist = ivSharePlaylist;
    this.llNoDataScreen = llNoDataScreen;
    this.llPlaylistHeader = llPlaylistHeader;
    this.playlistDetailHeaderTitle = playlistDetailHeaderTitle;
    this.tvNoSongs = tvNoSongs;
    this.tvNoSongsMore = tvNoSongsMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the header root even when a
    // parent is given, which bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.playlist_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistDetailHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; the labeled block is left by break as soon as one
    // lookup returns null, carrying that ID to the error below.
    int id;
    missingId: {
      id = R.id.ivAddSongToPlaylist;
      ImageView ivAddSongToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSongToPlaylist == null) {
        break missingId;
      }

      id = R.id.ivEditPlaylist;
      ImageView ivEditPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPlaylist == null) {
        break missingId;
      }

      id = R.id.ivSharePlaylist;
      ImageView ivSharePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePlaylist == null) {
        break missingId;
      }

      id = R.id.llNoDataScreen;
      LinearLayout llNoDataScreen = ViewBindings.findChildViewById(rootView, id);
      if (llNoDataScreen == null) {
        break missingId;
      }

      // llPlaylistHeader is the root view, cast in place rather than searched. It does not touch
      // id, so a later miss still reports the correct ID, and a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      LinearLayout llPlaylistHeader = (LinearLayout) rootView;

      id = R.id.playlist_detail_header_title;
      TextView playlistDetailHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvNoSongs;
      TextView tvNoSongs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSongs == null) {
        break missingId;
      }

      id = R.id.tvNoSongsMore;
      TextView tvNoSongsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSongsMore == null) {
        break missingId;
      }

      return new PlaylistDetailHeaderBinding((LinearLayout) rootView, ivAddSongToPlaylist,
          ivEditPlaylist, ivSharePlaylist, llNoDataScreen, llPlaylistHeader,
          playlistDetailHeaderTitle, tvNoSongs, tvNoSongsMore);
    }
    // A layout lacking only tvNoSongs yields a message ending in "<package>:id/tvNoSongs", because
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

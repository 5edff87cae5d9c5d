/*
 * Binds the views of the playlist_import_track_item layout: a FrameLayout root holding a track row
 * with artist, title and duration texts, an avatar image and a check image. inflate builds the
 * view tree from the layout resource and hands the root to bind. bind can also be called directly
 * on a view that is already inflated. bind looks up each child by id and throws an exception
 * naming the first id it cannot find. A returned binding always holds all six children in final
 * fields, so callers read them without further lookups.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class PlaylistImportTrackItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lnTrackItem;

  @NonNull
  public final TextView trackArtist;

  @NonNull
  public final ImageView trackAvatar;

  @NonNull
  public final ImageView trackCheck;

  @NonNull
  public final TextView trackDuration;

  @NonNull
  public final TextView trackTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private PlaylistImportTrackItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lnTrackItem, @NonNull TextView trackArtist,
      @NonNull ImageView trackAvatar, @NonNull ImageView trackCheck,
      @NonNull TextView trackDuration, @NonNull TextView trackTitle) {
    this.rootView = rootView;
    this.lnTrackItem = lnTrackItem;
    this.trackArtist = trackArtist;
    this.trackAvatar = trackAvatar;
    this.trackCheck = trackCheck;
    this.trackDuration = trackDuration;
    this.trackTitle = trackTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistImportTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // the inflater ignores them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistImportTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, even when attaching, so the parent
    // only supplies LayoutParams; this call returns the inflated root itself rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.playlist_import_track_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistImportTrackItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its resource id in id, so a failed check breaks out with id still
    // naming the missing view; for example, if track_avatar is absent, lnTrackItem and
    // track_artist pass, id holds R.id.track_avatar, and the message names that view.
    missingId: {
      id = R.id.lnTrackItem;
      LinearLayout lnTrackItem = ViewBindings.findChildViewById(rootView, id);
      if (lnTrackItem == null) {
        break missingId;
      }

      id = R.id.track_artist;
      TextView trackArtist = ViewBindings.findChildViewById(rootView, id);
      if (trackArtist == null) {
        break missingId;
      }

      id = R.id.track_avatar;
      ImageView trackAvatar = ViewBindings.findChildViewById(rootView, id);
      if (trackAvatar == null) {
        break missingId;
      }

      id = R.id.track_check;
      ImageView trackCheck = ViewBindings.findChildViewById(rootView, id);
      if (trackCheck == null) {
        break missingId;
      }

      id = R.id.track_duration;
      TextView trackDuration = ViewBindings.findChildViewById(rootView, id);
      if (trackDuration == null) {
        break missingId;
      }

      id = R.id.track_title;
      TextView trackTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackTitle == null) {
        break missingId;
      }

      // The cast requires the passed root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new PlaylistImportTrackItemBinding((FrameLayout) rootView, lnTrackItem, trackArtist,
          trackAvatar, trackCheck, trackDuration, trackTitle);
    }
    // getResourceName turns the numeric id into the readable package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

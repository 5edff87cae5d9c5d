/*
 * Binds the up_next_track_item layout, rooted at a SwipeLayout, to typed fields for its track row
 * and its remove area. The inflate methods create the tree and call bind. bind looks up seven
 * children by id in a fixed order and throws on the first one that is absent. swipeLayout is not
 * looked up: it is the root, so it and getRoot return the same object.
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

import com.daimajia.swipe.SwipeLayout;
import com.telnorel.musisnow.R;

public final class UpNextTrackItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout lnTrackItem;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final LinearLayout swipeLayoutWithRemove;

  @NonNull
  public final TextView trackArtist;

  @NonNull
  public final ImageView trackAvatar;

  @NonNull
  public final TextView trackDuration;

  @NonNull
  public final ImageView trackReorder;

  @NonNull
  public final TextView trackTitle;

  @NonNull
  public final TextView tvRemove;

  /**
   * Private, so instances come only from bind, after every looked-up child has passed its null
   * check.
   */
  private UpNextTrackItemBinding(@NonNull SwipeLayout rootView, @NonNull LinearLayout lnTrackItem,
      @NonNull SwipeLayout swipeLayout, @NonNull LinearLayout swipeLayoutWithRemove,
      @NonNull TextView trackArtist, @NonNull ImageView trackAvatar,
      @NonNull TextView trackDuration, @NonNull ImageView trackReorder,
      @NonNull TextView trackTitle, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.lnTrackItem = lnTrackItem;
    this.swipeLayout = swipeLayout;
    this.swipeLayoutWithRemove = swipeLayoutWithRemove;
    this.trackArtist = trackArtist;
    this.trackAvatar = trackAvatar;
    this.trackDuration = trackDuration;
    this.trackReorder = trackReorder;
    this.trackTitle = trackTitle;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpNextTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpNextTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params. addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.up_next_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpNextTrackItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.lnTrackItem;
      LinearLayout lnTrackItem = ViewBindings.findChildViewById(rootView, id);
      if (lnTrackItem == null) {
        break missingId;
      }

      // The root is reused here with no check. id still holds R.id.lnTrackItem, which does no harm
      // because no break comes before id is reassigned. A root that is not a SwipeLayout throws
      // ClassCastException here, before the six remaining lookups.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.swipeLayoutWithRemove;
      LinearLayout swipeLayoutWithRemove = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutWithRemove == null) {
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

      id = R.id.track_duration;
      TextView trackDuration = ViewBindings.findChildViewById(rootView, id);
      if (trackDuration == null) {
        break missingId;
      }

      id = R.id.track_reorder;
      ImageView trackReorder = ViewBindings.findChildViewById(rootView, id);
      if (trackReorder == null) {
        break missingId;
      }

      id = R.id.track_title;
      TextView trackTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackTitle == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      return new UpNextTrackItemBinding((SwipeLayout) rootView, lnTrackItem, swipeLayout,
          swipeLayoutWithRemove, trackArtist, trackAvatar, trackDuration, trackReorder, trackTitle,
          tvRemove);
    }
    // This is reached only through a break. getResourceName expands the saved id into its
    // package:type/entry name. For example, if track_duration is absent, the message names it and
    // track_reorder, track_title and tvRemove are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into the playlist_detail_fragment layout. Each inflate overload loads the
 * layout and passes its root to bind. bind looks up each required child by ID and builds the
 * binding only if both are present. The root CoordinatorLayout fills both rootView and
 * coordinatorlayout, so the two fields refer to one object.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class PlaylistDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final RelativeLayout rlPlaylistDetail;

  @NonNull
  public final RecyclerView rvPlaylistDetail;

  private PlaylistDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorlayout, @NonNull RelativeLayout rlPlaylistDetail,
      @NonNull RecyclerView rvPlaylistDetail) {
    this.rootView = rootView;
    this.coordinatorlayout = coordinatorlayout;
    this.rlPlaylistDetail = rlPlaylistDetail;
    this.rvPlaylistDetail = rvPlaylistDetail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // result is the layout's own root; attaching is then done by hand, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.playlist_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistDetailFragmentBinding bind(@NonNull View rootView) {
    // The coordinatorlayout view is the root itself, so it is cast rather than searched for; a
    // root of any other class throws ClassCastException here.
    CoordinatorLayout coordinatorlayout = (CoordinatorLayout) rootView;

    int id;
    // id is assigned before every lookup, so after a break it still holds the ID that was not
    // found.
    missingId: {
      id = R.id.rlPlaylistDetail;
      RelativeLayout rlPlaylistDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaylistDetail == null) {
        break missingId;
      }

      id = R.id.rvPlaylistDetail;
      RecyclerView rvPlaylistDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylistDetail == null) {
        break missingId;
      }

      return new PlaylistDetailFragmentBinding((CoordinatorLayout) rootView, coordinatorlayout,
          rlPlaylistDetail, rvPlaylistDetail);
    }
    // Lookups stop at the first missing view, so only that one is reported, by resource name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the playlist_edit_activity layout. Its CoordinatorLayout root is exposed as container; it
 * holds an EditText for the playlist name, two FrameLayouts (ripDeletePlaylist,
 * ripReorderPlaylist) and a TextView. bind casts the root first, then looks up the four children
 * in order and throws naming the first one absent. inflate loads the layout and defers to bind.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class PlaylistEditActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final EditText etPlaylistName;

  @NonNull
  public final FrameLayout ripDeletePlaylist;

  @NonNull
  public final FrameLayout ripReorderPlaylist;

  @NonNull
  public final TextView textView;

  private PlaylistEditActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull EditText etPlaylistName,
      @NonNull FrameLayout ripDeletePlaylist, @NonNull FrameLayout ripReorderPlaylist,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.etPlaylistName = etPlaylistName;
    this.ripDeletePlaylist = ripDeletePlaylist;
    this.ripReorderPlaylist = ripReorderPlaylist;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the CoordinatorLayout itself, which bind relies on
    // when it casts. Attachment, if requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.playlist_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistEditActivityBinding bind(@NonNull View rootView) {
    // The container is the root view, not a child, so it is cast rather than searched for. A root
    // of another class throws ClassCastException before any lookup runs.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    int id;
    // Each lookup records its ID first, so a break leaves id pointing at the absent view.
    missingId: {
      id = R.id.etPlaylistName;
      EditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistName == null) {
        break missingId;
      }

      id = R.id.ripDeletePlaylist;
      FrameLayout ripDeletePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ripDeletePlaylist == null) {
        break missingId;
      }

      id = R.id.ripReorderPlaylist;
      FrameLayout ripReorderPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ripReorderPlaylist == null) {
        break missingId;
      }

      // The ID here is the plain textView, so the field shares that name; a layout that renames it
      // fails bind at this step.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PlaylistEditActivityBinding((CoordinatorLayout) rootView, container, etPlaylistName,
          ripDeletePlaylist, ripReorderPlaylist, textView);
    }
    // Only the first missing view is reported; lookups after it are skipped, so further gaps show
    // up one at a time on later runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

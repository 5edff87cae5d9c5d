/*
 * Wraps the floating player's top control layout, exposing its artist and title TextViews as typed
 * fields on a RelativeLayout root. The inflate overloads pass the new tree to bind, which must
 * find both views before an instance exists.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutFloatingPlayerVideoControllTopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can create one, with both views taken from the same tree.
   */
  private LayoutFloatingPlayerVideoControllTopViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvArtist, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerVideoControllTopViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerVideoControllTopViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself. Parent, if given, only supplies layout params here and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_player_video_controll_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerVideoControllTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run artist then title, and the first one missing breaks out with id naming it, so a
    // layout lacking both reports tvArtist.
    missingId: {
      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutFloatingPlayerVideoControllTopViewBinding((RelativeLayout) rootView,
          tvArtist, tvTitle);
    }
    // The NullPointerException message carries the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

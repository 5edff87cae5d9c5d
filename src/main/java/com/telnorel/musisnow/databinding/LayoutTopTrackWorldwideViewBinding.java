/*
 * Binds the layout_top_track_worldwide_view layout: a RelativeLayout root holding a RecyclerView
 * and a title TextView. inflate builds the tree and delegates to bind. bind resolves both IDs and
 * throws, naming the absent ID, if either is missing.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutTopTrackWorldwideViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as a plain RecyclerView; this class sets up no adapter or layout manager, so the
   * caller must do that.
   */
  @NonNull
  public final RecyclerView rvTopTrackWorldwide;

  @NonNull
  public final TextView tvTitle;

  private LayoutTopTrackWorldwideViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvTopTrackWorldwide, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvTopTrackWorldwide = rvTopTrackWorldwide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopTrackWorldwideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container is used to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopTrackWorldwideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the RelativeLayout root is returned; attaching, if requested,
    // follows.
    View root = inflater.inflate(R.layout.layout_top_track_worldwide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopTrackWorldwideViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rvTopTrackWorldwide is checked before tvTitle, so if both are absent the message names
    // rvTopTrackWorldwide.
    missingId: {
      id = R.id.rvTopTrackWorldwide;
      RecyclerView rvTopTrackWorldwide = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTrackWorldwide == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new LayoutTopTrackWorldwideViewBinding((RelativeLayout) rootView, rvTopTrackWorldwide,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the related-list layout of the floating player: a LinearLayout and TextView for an empty
 * result and a RecyclerView for the list. inflate builds the layout and hands its root to bind,
 * which looks up the three children in a fixed order and throws on the first one missing, so a
 * returned instance has all fields set and a RelativeLayout root.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

/**
 * Holds only final references set by bind; there is no other state.
 */
public final class LayoutFloatingPlayerRelatedViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final RecyclerView rvPlaylistDetail;

  @NonNull
  public final TextView txtTitleNoResult;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private LayoutFloatingPlayerRelatedViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNoResult, @NonNull RecyclerView rvPlaylistDetail,
      @NonNull TextView txtTitleNoResult) {
    this.rootView = rootView;
    this.llNoResult = llNoResult;
    this.rvPlaylistDetail = rvPlaylistDetail;
    this.txtTitleNoResult = txtTitleNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerRelatedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerRelatedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root; the parent, if any, is used only for
    // layout params here.
    View root = inflater.inflate(R.layout.layout_floating_player_related_view, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerRelatedViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id in {@code id}.
    int id;
    // With three lookups, a missing rvPlaylistDetail stops the search with id at
    // R.id.rvPlaylistDetail, and txtTitleNoResult is never checked.
    missingId: {
      id = R.id.llNoResult;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.rvPlaylistDetail;
      RecyclerView rvPlaylistDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylistDetail == null) {
        break missingId;
      }

      id = R.id.txtTitleNoResult;
      TextView txtTitleNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNoResult == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, else ClassCastException.
      return new LayoutFloatingPlayerRelatedViewBinding((RelativeLayout) rootView, llNoResult,
          rvPlaylistDetail, txtTitleNoResult);
    }
    // Gives the resource name of the missing id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

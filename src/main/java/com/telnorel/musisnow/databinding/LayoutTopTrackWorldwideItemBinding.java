/*
 * Binds the layout_top_track_worldwide_item layout, exposing its LinearLayout root, a CardView, an
 * artwork ImageView and two TextViews. inflate produces the tree and bind wires the fields. Unlike
 * the other bindings here, one field, cvItemRoot, is the root itself rather than a child.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutTopTrackWorldwideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Refers to the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout cvItemRoot;

  @NonNull
  public final ImageView ivArtwork;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutTopTrackWorldwideItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout cvItemRoot, @NonNull ImageView ivArtwork,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cvItemRoot = cvItemRoot;
    this.ivArtwork = ivArtwork;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopTrackWorldwideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopTrackWorldwideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the item root; attaching happens
    // separately when requested.
    View root = inflater.inflate(R.layout.layout_top_track_worldwide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cardView, ivArtwork, tvSubtitle and tvTitle in that order; cvItemRoot needs no check
   * because it is rootView.
   */
  @NonNull
  public static LayoutTopTrackWorldwideItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root carries the cvItemRoot ID, and findChildViewById looks only among descendants, so
      // the root is cast directly. A root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups.
      LinearLayout cvItemRoot = (LinearLayout) rootView;

      id = R.id.ivArtwork;
      ImageView ivArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ivArtwork == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as cvItemRoot.
      return new LayoutTopTrackWorldwideItemBinding((LinearLayout) rootView, cardView, cvItemRoot,
          ivArtwork, tvSubtitle, tvTitle);
    }
    // id still holds the last ID tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the mood item layout: a RelativeLayout root holding a card, artwork and a second
 * ImageView, a FrameLayout, a SpinKitView loading indicator, and title and subtitle texts. Every
 * inflate path ends in bind, which makes one constructor call that fills all final fields, so a
 * binding either has every view or is never created. bind checks seven children in declaration
 * order and throws on the first missing one. rlItemRoot needs no lookup because it is the root.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class LayoutMoodItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvItem;

  @NonNull
  public final FrameLayout flPlayingView;

  @NonNull
  public final ImageView ivArtwork;

  @NonNull
  public final ImageView ivWaveAnimation;

  @NonNull
  public final SpinKitView rdLoading;

  /**
   * Refers to the same RelativeLayout as rootView, so getRoot() and this field return one object.
   */
  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutMoodItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvItem,
      @NonNull FrameLayout flPlayingView, @NonNull ImageView ivArtwork,
      @NonNull ImageView ivWaveAnimation, @NonNull SpinKitView rdLoading,
      @NonNull RelativeLayout rlItemRoot, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.flPlayingView = flPlayingView;
    this.ivArtwork = ivArtwork;
    this.ivWaveAnimation = ivWaveAnimation;
    this.rdLoading = rdLoading;
    this.rlItemRoot = rlItemRoot;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and added only when asked, so a caller can supply a parent for
    // layout parameters without attaching to it.
    View root = inflater.inflate(R.layout.layout_mood_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoodItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cvItem;
      CardView cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.flPlayingView;
      FrameLayout flPlayingView = ViewBindings.findChildViewById(rootView, id);
      if (flPlayingView == null) {
        break missingId;
      }

      id = R.id.ivArtwork;
      ImageView ivArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ivArtwork == null) {
        break missingId;
      }

      id = R.id.ivWaveAnimation;
      ImageView ivWaveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveAnimation == null) {
        break missingId;
      }

      id = R.id.rdLoading;
      SpinKitView rdLoading = ViewBindings.findChildViewById(rootView, id);
      if (rdLoading == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched for, since it is the root. The cast fails
      // with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlItemRoot = (RelativeLayout) rootView;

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

      return new LayoutMoodItemBinding((RelativeLayout) rootView, cvItem, flPlayingView, ivArtwork,
          ivWaveAnimation, rdLoading, rlItemRoot, tvSubtitle, tvTitle);
    }
    // Example: with cvItem, flPlayingView and ivArtwork present but ivWaveAnimation missing, the
    // fourth check breaks out while id equals R.id.ivWaveAnimation, and the message ends with that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

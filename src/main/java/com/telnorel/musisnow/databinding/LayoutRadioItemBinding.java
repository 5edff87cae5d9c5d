/*
 * Wraps the radio item layout, with the same field set and lookup order as LayoutMoodItemBinding
 * but inflating R.layout.layout_radio_item. bind searches seven children by ID, takes rlItemRoot
 * from the root itself, and builds a binding whose final fields never change. The first missing
 * child stops the search and is named in a NullPointerException. getRoot() and rlItemRoot return
 * the same RelativeLayout.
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

public final class LayoutRadioItemBinding implements ViewBinding {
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
   * Not a separate child: this is the root view, the same object rootView holds.
   */
  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutRadioItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvItem,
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
  public static LayoutRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to create layout parameters from, so the
    // root's layout attributes are not applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater; the view is always created detached and then added
    // only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioItemBinding bind(@NonNull View rootView) {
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

      // Cast from the root instead of looked up, because it is the root itself; a root of another
      // type throws ClassCastException.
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

      return new LayoutRadioItemBinding((RelativeLayout) rootView, cvItem, flPlayingView, ivArtwork,
          ivWaveAnimation, rdLoading, rlItemRoot, tvSubtitle, tvTitle);
    }
    // Example: if tvSubtitle is the first view whose lookup returns null, id is R.id.tvSubtitle
    // here, and the exception message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

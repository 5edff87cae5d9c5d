/*
 * Wraps the all-genres radio layout: a RelativeLayout root holding a CardView, two ImageViews, a
 * FrameLayout, a SpinKitView loading indicator, and title and subtitle TextViews. bind checks
 * seven children in the order the fields are declared and returns one binding holding them all, or
 * throws NullPointerException naming the first ID not found. It has no field for the root besides
 * getRoot(), and some names differ from the item bindings (cardView, ivImageView, tvSubTitle), so
 * code written against those bindings cannot reuse their field names.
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

public final class LayoutRadioAllGenresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flPlayingView;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final ImageView ivWaveAnimation;

  @NonNull
  public final SpinKitView rdLoading;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutRadioAllGenresBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flPlayingView, @NonNull ImageView ivImageView,
      @NonNull ImageView ivWaveAnimation, @NonNull SpinKitView rdLoading,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flPlayingView = flPlayingView;
    this.ivImageView = ivImageView;
    this.ivWaveAnimation = ivWaveAnimation;
    this.rdLoading = rdLoading;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioAllGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioAllGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation; attaching is a separate step, so
    // a null parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.layout_radio_all_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioAllGenresBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Each step stores the ID before searching, so the code after the block can name whichever
    // lookup failed.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flPlayingView;
      FrameLayout flPlayingView = ViewBindings.findChildViewById(rootView, id);
      if (flPlayingView == null) {
        break missingId;
      }

      id = R.id.ivImageView;
      ImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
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

      // Field and ID are spelled with a capital T (tvSubTitle), unlike tvSubtitle in the item
      // bindings.
      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new LayoutRadioAllGenresBinding((RelativeLayout) rootView, cardView, flPlayingView,
          ivImageView, ivWaveAnimation, rdLoading, tvSubTitle, tvTitle);
    }
    // Example: a layout lacking only rdLoading passes four checks, breaks at the fifth and reports
    // the resource name of R.id.rdLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

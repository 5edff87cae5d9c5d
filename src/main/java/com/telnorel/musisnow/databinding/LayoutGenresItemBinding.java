/*
 * Wraps the genres item layout, whose FrameLayout root holds a card, an artwork image and a title
 * text. Inflation delegates to bind, which resolves the three children by ID in a fixed order and
 * stops at the first one that is absent, so the exception names only that view. rlItemRoot and the
 * private root field end up referring to the same FrameLayout object.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutGenresItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvItem;

  @NonNull
  public final ImageView ivArtwork;

  /**
   * Same FrameLayout instance as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final FrameLayout rlItemRoot;

  @NonNull
  public final TextView tvTitle;

  private LayoutGenresItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cvItem,
      @NonNull ImageView ivArtwork, @NonNull FrameLayout rlItemRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.ivArtwork = ivArtwork;
    this.rlItemRoot = rlItemRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenresItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenresItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, which keeps parent-derived layout
    // parameters and still allows a null parent when not attaching.
    View root = inflater.inflate(R.layout.layout_genres_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenresItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cvItem;
      CardView cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.ivArtwork;
      ImageView ivArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ivArtwork == null) {
        break missingId;
      }

      // The item root is the view passed in, so it is cast rather than looked up; a root that is
      // not a FrameLayout throws ClassCastException.
      FrameLayout rlItemRoot = (FrameLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGenresItemBinding((FrameLayout) rootView, cvItem, ivArtwork, rlItemRoot,
          tvTitle);
    }
    // Example: if cvItem and ivArtwork are found but tvTitle is not, id still holds R.id.tvTitle
    // here, so the message names tvTitle by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

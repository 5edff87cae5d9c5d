/*
 * Binds a suggested search row: an artwork image, a country name label and the RelativeLayout
 * root, which rlItemRoot also refers to. inflate creates the view from its layout resource, and
 * bind checks both children by id, throwing with the name of the first missing one.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutSearchSuggestedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArtwork;

  /**
   * Not a separate child; bind sets it to the root view, so it is the same view getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final TextView tvCountryName;

  private LayoutSearchSuggestedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArtwork, @NonNull RelativeLayout rlItemRoot,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.ivArtwork = ivArtwork;
    this.rlItemRoot = rlItemRoot;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchSuggestedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchSuggestedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root for bind; attaching to parent afterwards
    // requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_search_suggested_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchSuggestedItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivArtwork;
      ImageView ivArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ivArtwork == null) {
        break missingId;
      }

      // Reached only after ivArtwork is found; a root that is not a RelativeLayout then throws
      // ClassCastException here, before tvCountryName is checked.
      RelativeLayout rlItemRoot = (RelativeLayout) rootView;

      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      return new LayoutSearchSuggestedItemBinding((RelativeLayout) rootView, ivArtwork, rlItemRoot,
          tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

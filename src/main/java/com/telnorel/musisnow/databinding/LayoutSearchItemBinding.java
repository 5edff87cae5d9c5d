/*
 * Binds a search result row: an artwork image and a country name label inside a RelativeLayout
 * root. rlItemRoot is not looked up; it is the root itself, so it and getRoot return the same
 * view. Both inflate overloads end in bind, which throws naming ivArtwork or tvCountryName when
 * either is missing.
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

public final class LayoutSearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArtwork;

  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final TextView tvCountryName;

  private LayoutSearchItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArtwork,
      @NonNull RelativeLayout rlItemRoot, @NonNull TextView tvCountryName) {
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
  public static LayoutSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivArtwork;
      ImageView ivArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ivArtwork == null) {
        break missingId;
      }

      // The root cast comes after the ivArtwork check, so a tree missing ivArtwork throws
      // NullPointerException before the cast is tried. A non-RelativeLayout root with ivArtwork
      // present throws ClassCastException here.
      RelativeLayout rlItemRoot = (RelativeLayout) rootView;

      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      return new LayoutSearchItemBinding((RelativeLayout) rootView, ivArtwork, rlItemRoot,
          tvCountryName);
    }
    // id is ivArtwork or tvCountryName, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

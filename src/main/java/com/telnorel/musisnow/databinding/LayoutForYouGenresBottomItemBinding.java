/*
 * Wraps a layout whose root is a GeBotView and exposes that root as both getRoot and
 * genreBottomView. Each inflate overload delegates to bind, where the root is null-checked and
 * cast; no child lookup is made.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.GeBotView;

public final class LayoutForYouGenresBottomItemBinding implements ViewBinding {
  @NonNull
  private final GeBotView rootView;

  @NonNull
  public final GeBotView genreBottomView;

  private LayoutForYouGenresBottomItemBinding(@NonNull GeBotView rootView,
      @NonNull GeBotView genreBottomView) {
    this.rootView = rootView;
    this.genreBottomView = genreBottomView;
  }

  @Override
  @NonNull
  public GeBotView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouGenresBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouGenresBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_for_you_genres_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouGenresBottomItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a GeBotView.
    GeBotView genreBottomView = (GeBotView) rootView;

    return new LayoutForYouGenresBottomItemBinding((GeBotView) rootView, genreBottomView);
  }
}

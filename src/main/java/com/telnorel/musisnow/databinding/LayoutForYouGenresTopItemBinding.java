/*
 * Wraps a layout whose root is a GenTView, exposing it as both getRoot and genreTopView. The
 * inflate overloads route through bind, which checks the root for null and casts it before the
 * private constructor keeps it.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.GenTView;

public final class LayoutForYouGenresTopItemBinding implements ViewBinding {
  @NonNull
  private final GenTView rootView;

  @NonNull
  public final GenTView genreTopView;

  private LayoutForYouGenresTopItemBinding(@NonNull GenTView rootView,
      @NonNull GenTView genreTopView) {
    this.rootView = rootView;
    this.genreTopView = genreTopView;
  }

  @Override
  @NonNull
  public GenTView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouGenresTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouGenresTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_for_you_genres_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouGenresTopItemBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds and would leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Other root types throw ClassCastException.
    GenTView genreTopView = (GenTView) rootView;

    return new LayoutForYouGenresTopItemBinding((GenTView) rootView, genreTopView);
  }
}

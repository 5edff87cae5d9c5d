/*
 * Wraps a layout whose root is a TrendingMusicView, returned from both getRoot and
 * trendingMusicView. Inflation and binding share one path: either inflate overload builds the
 * tree, and bind null-checks and casts its root before constructing the instance.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.TrendingMusicView;

public final class LayoutForYouTrendingBinding implements ViewBinding {
  @NonNull
  private final TrendingMusicView rootView;

  @NonNull
  public final TrendingMusicView trendingMusicView;

  private LayoutForYouTrendingBinding(@NonNull TrendingMusicView rootView,
      @NonNull TrendingMusicView trendingMusicView) {
    this.rootView = rootView;
    this.trendingMusicView = trendingMusicView;
  }

  @Override
  @NonNull
  public TrendingMusicView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than parent; attachToParent true calls addView, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_for_you_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouTrendingBinding bind(@NonNull View rootView) {
    // Explicit because a null cast would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another view type.
    TrendingMusicView trendingMusicView = (TrendingMusicView) rootView;

    return new LayoutForYouTrendingBinding((TrendingMusicView) rootView, trendingMusicView);
  }
}

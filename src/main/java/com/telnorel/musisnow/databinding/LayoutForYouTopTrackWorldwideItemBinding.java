/*
 * Wraps a layout whose root is an HDappsLenDinhTheGioiView, exposed both through getRoot and as
 * topTrackWorldwideView, one object under two names. Either inflate overload hands the new root to
 * bind, which null-checks and casts it before the private constructor stores it.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.HDappsLenDinhTheGioiView;

public final class LayoutForYouTopTrackWorldwideItemBinding implements ViewBinding {
  @NonNull
  private final HDappsLenDinhTheGioiView rootView;

  @NonNull
  public final HDappsLenDinhTheGioiView topTrackWorldwideView;

  private LayoutForYouTopTrackWorldwideItemBinding(@NonNull HDappsLenDinhTheGioiView rootView,
      @NonNull HDappsLenDinhTheGioiView topTrackWorldwideView) {
    this.rootView = rootView;
    this.topTrackWorldwideView = topTrackWorldwideView;
  }

  @Override
  @NonNull
  public HDappsLenDinhTheGioiView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouTopTrackWorldwideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouTopTrackWorldwideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. A non-null parent still supplies
    // layout params and is required when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_for_you_top_track_worldwide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouTopTrackWorldwideItemBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds and would produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Other root types throw ClassCastException.
    HDappsLenDinhTheGioiView topTrackWorldwideView = (HDappsLenDinhTheGioiView) rootView;

    return new LayoutForYouTopTrackWorldwideItemBinding((HDappsLenDinhTheGioiView) rootView, topTrackWorldwideView);
  }
}

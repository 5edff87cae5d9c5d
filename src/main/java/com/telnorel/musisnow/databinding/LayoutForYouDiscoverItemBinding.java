/*
 * Wraps a layout whose root is a DiscoverMusicView, giving it back through getRoot and
 * discoverView alike. Inflation and binding form one path: the inflate overloads create the tree,
 * and bind null-checks and casts its root before the private constructor stores it.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.DiscoverMusicView;

public final class LayoutForYouDiscoverItemBinding implements ViewBinding {
  @NonNull
  private final DiscoverMusicView rootView;

  @NonNull
  public final DiscoverMusicView discoverView;

  private LayoutForYouDiscoverItemBinding(@NonNull DiscoverMusicView rootView,
      @NonNull DiscoverMusicView discoverView) {
    this.rootView = rootView;
    this.discoverView = discoverView;
  }

  @Override
  @NonNull
  public DiscoverMusicView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouDiscoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouDiscoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_for_you_discover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouDiscoverItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast cleanly and yield a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DiscoverMusicView discoverView = (DiscoverMusicView) rootView;

    return new LayoutForYouDiscoverItemBinding((DiscoverMusicView) rootView, discoverView);
  }
}

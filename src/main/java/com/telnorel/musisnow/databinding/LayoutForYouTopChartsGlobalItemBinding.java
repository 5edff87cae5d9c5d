/*
 * Wraps a layout whose root is a TopChartsGlobalView, exposed through getRoot and the field named
 * view, which hold the same object. Every instance comes from bind, reached directly or via either
 * inflate overload, after a null check and a cast of the root.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.TopChartsGlobalView;

public final class LayoutForYouTopChartsGlobalItemBinding implements ViewBinding {
  @NonNull
  private final TopChartsGlobalView rootView;

  @NonNull
  public final TopChartsGlobalView view;

  private LayoutForYouTopChartsGlobalItemBinding(@NonNull TopChartsGlobalView rootView,
      @NonNull TopChartsGlobalView view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public TopChartsGlobalView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouTopChartsGlobalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouTopChartsGlobalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's root; parent must be non-null when attachToParent is true since
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_for_you_top_charts_global_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouTopChartsGlobalItemBinding bind(@NonNull View rootView) {
    // Rejects null, which the cast would pass.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    TopChartsGlobalView view = (TopChartsGlobalView) rootView;

    return new LayoutForYouTopChartsGlobalItemBinding((TopChartsGlobalView) rootView, view);
  }
}

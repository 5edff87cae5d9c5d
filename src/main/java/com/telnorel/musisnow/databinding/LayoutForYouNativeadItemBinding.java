/*
 * Wraps a layout whose root is a NativeAdView from the ui.custom_view package, so getRoot and
 * nativeAdView return the same object. Both inflate overloads feed bind, which verifies the root
 * is non-null and casts it; the private constructor is reached only from there.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.NativeAdView;

public final class LayoutForYouNativeadItemBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeAdView nativeAdView;

  private LayoutForYouNativeadItemBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouNativeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouNativeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_for_you_nativead_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouNativeadItemBinding bind(@NonNull View rootView) {
    // Guards null explicitly, because the cast below would let it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException.
    NativeAdView nativeAdView = (NativeAdView) rootView;

    return new LayoutForYouNativeadItemBinding((NativeAdView) rootView, nativeAdView);
  }
}

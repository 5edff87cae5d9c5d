/*
 * Wraps a RelativeLayout-rooted layout that holds one com.facebook.ads NativeAdLayout, exposed as
 * nativeAdContainer. Both inflate overloads pass the new tree to bind. bind looks that container
 * up by id and fails before construction if it is absent, so a returned binding always holds it.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.facebook.ads.NativeAdLayout;

public final class LayoutForYouNativeadItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NativeAdLayout nativeAdContainer;

  private LayoutForYouNativeadItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NativeAdLayout nativeAdContainer) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouNativeadItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouNativeadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_for_you_nativead_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouNativeadItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks out with id still holding native_ad_container, which the error message then
    // names.
    missingId: {
      id = R.id.native_ad_container;
      NativeAdLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The root cast runs after the lookup and throws ClassCastException for a non-RelativeLayout
      // root.
      return new LayoutForYouNativeadItemLayoutBinding((RelativeLayout) rootView,
          nativeAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the load_fb_adx layout, whose root is a ShimmerFrameLayout, and gives callers typed
 * references to its ad-choices container, icon, sponsored label and title. Both inflate overloads
 * end in bind. bind looks up each required child in a fixed order and builds the instance only
 * when all four are found. The root is cast rather than looked up, and once built the object holds
 * only final references.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Auto-generated view binding for the {@code load_fb_adx.xml} layout resource. Includes
 * references to all views with IDs. Access child views using the respective fields.
 */
public final class LoadFbAdxBinding implements ViewBinding {
  /**
   * Holds the same object as shimmerContainerNative, and getRoot returns it with its concrete
   * ShimmerFrameLayout type.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * References the view with ID `ad_choices_container_load`.
   */
  @NonNull
  public final LinearLayout adChoicesContainerLoad;

  /**
   * References the view with ID `native_ad_icon_load`.
   */
  @NonNull
  public final ImageView nativeAdIconLoad;

  /**
   * References the view with ID `native_ad_sponsored_label_load`.
   */
  @NonNull
  public final TextView nativeAdSponsoredLabelLoad;

  /**
   * References the view with ID `native_ad_title`.
   */
  @NonNull
  public final TextView nativeAdTitle;

  /**
   * References the root view of the layout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  private LoadFbAdxBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout adChoicesContainerLoad, @NonNull ImageView nativeAdIconLoad,
      @NonNull TextView nativeAdSponsoredLabelLoad, @NonNull TextView nativeAdTitle,
      @NonNull ShimmerFrameLayout shimmerContainerNative) {
    this.rootView = rootView;
    this.adChoicesContainerLoad = adChoicesContainerLoad;
    this.nativeAdIconLoad = nativeAdIconLoad;
    this.nativeAdSponsoredLabelLoad = nativeAdSponsoredLabelLoad;
    this.nativeAdTitle = nativeAdTitle;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFbAdxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadFbAdxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params from
    // parent without attaching. Attaching is left to the flag below, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.load_fb_adx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadFbAdxBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a break leaves the labeled block,
    // the message below names exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.ad_choices_container_load;
      LinearLayout adChoicesContainerLoad = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainerLoad == null) {
        break missingId;
      }

      id = R.id.native_ad_icon_load;
      ImageView nativeAdIconLoad = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIconLoad == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label_load;
      TextView nativeAdSponsoredLabelLoad = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabelLoad == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // The root is not searched for but cast, so a root that is not a ShimmerFrameLayout throws
      // ClassCastException here instead of the missing-view exception.
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      return new LoadFbAdxBinding((ShimmerFrameLayout) rootView, adChoicesContainerLoad,
          nativeAdIconLoad, nativeAdSponsoredLabelLoad, nativeAdTitle, shimmerContainerNative);
    }
    // Example: if native_ad_icon_load is absent, the first lookup succeeds and the second breaks
    // out with id set to R.id.native_ad_icon_load, so the message ends in id/native_ad_icon_load.
    // Only the first missing view in lookup order is reported, and later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

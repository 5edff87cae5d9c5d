/*
 * Binds the native_ad_layout layout, a LinearLayout holding an ad-choices container, icon and main
 * media views of type com.facebook.ads.MediaView, a title, body, social context, sponsored label
 * and call-to-action button. Callers get an instance from inflate or by passing an existing tree
 * to bind. bind verifies all eight child ids in field order before constructing anything, so every
 * public field of a returned binding refers to a found view. The root appears twice, as rootView
 * for getRoot and as adUnit.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.facebook.ads.MediaView;

/**
 * Auto-generated view binding for the {@code native_ad_layout.xml} layout resource. Includes
 * references to all views with IDs. Access child views using the respective fields.
 */
public final class NativeAdLayoutBinding implements ViewBinding {
  /**
   * Shared with adUnit; getRoot hands it back typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * References the view with ID `ad_choices_container`.
   */
  @NonNull
  public final LinearLayout adChoicesContainer;

  /**
   * References the root view of the layout.
   */
  @NonNull
  public final LinearLayout adUnit;

  /**
   * References the view with ID `native_ad_body`.
   */
  @NonNull
  public final TextView nativeAdBody;

  /**
   * References the view with ID `native_ad_call_to_action`.
   */
  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * References the view with ID `native_ad_icon`.
   */
  @NonNull
  public final MediaView nativeAdIcon;

  /**
   * References the view with ID `native_ad_media`.
   */
  @NonNull
  public final MediaView nativeAdMedia;

  /**
   * References the view with ID `native_ad_social_context`.
   */
  @NonNull
  public final TextView nativeAdSocialContext;

  /**
   * References the view with ID `native_ad_sponsored_label`.
   */
  @NonNull
  public final TextView nativeAdSponsoredLabel;

  /**
   * References the view with ID `native_ad_title`.
   */
  @NonNull
  public final TextView nativeAdTitle;

  /**
   * Private, so only bind builds instances, and only after every lookup returned non-null.
   */
  private NativeAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull LinearLayout adUnit,
      @NonNull TextView nativeAdBody, @NonNull Button nativeAdCallToAction,
      @NonNull MediaView nativeAdIcon, @NonNull MediaView nativeAdMedia,
      @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdSponsoredLabel,
      @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.adUnit = adUnit;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching waits for attachToParent, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the exception below can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      // adUnit is the root cast, not a lookup, so it takes no id. A root that is not a
      // LinearLayout throws ClassCastException once ad_choices_container has been found.
      LinearLayout adUnit = (LinearLayout) rootView;

      id = R.id.native_ad_body;
      TextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      // Both icon and media are typed as com.facebook.ads.MediaView, so an ImageView under
      // native_ad_icon throws ClassCastException on this assignment.
      MediaView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      // native_ad_title is checked last, so it is reported only when every other child is present.
      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      return new NativeAdLayoutBinding((LinearLayout) rootView, adChoicesContainer, adUnit,
          nativeAdBody, nativeAdCallToAction, nativeAdIcon, nativeAdMedia, nativeAdSocialContext,
          nativeAdSponsoredLabel, nativeAdTitle);
    }
    // Example: a layout lacking native_ad_media passes the checks for ad_choices_container,
    // native_ad_body, native_ad_call_to_action and native_ad_icon, then breaks with id set to
    // R.id.native_ad_media. The message ends in id/native_ad_media, and the remaining three ids
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

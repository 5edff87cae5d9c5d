/*
 * Binds the left_menu_for_you_item layout, exposing its LinearLayout root and eleven typed views
 * found by ID. One set holds a FrameLayout lmForYou, an artwork ImageView and two TextViews named
 * lm_library_recently_item. The other set carries native ad names: two LinearLayout containers, a
 * Button, an ImageView and three TextViews, with the same IDs and types as the ad views in the
 * streaming setting item binding. inflate builds the tree and passes it to bind, which either
 * fills every field or throws.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LeftMenuForYouItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final LinearLayout fbNativeAdContainer;

  /**
   * If the view at lmForYou is not a FrameLayout, bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout lmForYou;

  /**
   * The trailing 1 comes from the ID lm_library_recently_item_artwork_1; this binding has only one
   * artwork field.
   */
  @NonNull
  public final ImageView lmLibraryRecentlyItemArtwork1;

  @NonNull
  public final TextView lmLibraryRecentlyItemDescription;

  @NonNull
  public final TextView lmLibraryRecentlyItemTitle;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final TextView sponsoredLabel;

  private LeftMenuForYouItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull LinearLayout fbNativeAdContainer,
      @NonNull FrameLayout lmForYou, @NonNull ImageView lmLibraryRecentlyItemArtwork1,
      @NonNull TextView lmLibraryRecentlyItemDescription,
      @NonNull TextView lmLibraryRecentlyItemTitle, @NonNull Button nativeAdCallToAction,
      @NonNull ImageView nativeAdIcon, @NonNull TextView nativeAdSocialContext,
      @NonNull TextView nativeAdTitle, @NonNull TextView sponsoredLabel) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.fbNativeAdContainer = fbNativeAdContainer;
    this.lmForYou = lmForYou;
    this.lmLibraryRecentlyItemArtwork1 = lmLibraryRecentlyItemArtwork1;
    this.lmLibraryRecentlyItemDescription = lmLibraryRecentlyItemDescription;
    this.lmLibraryRecentlyItemTitle = lmLibraryRecentlyItemTitle;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdTitle = nativeAdTitle;
    this.sponsoredLabel = sponsoredLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuForYouItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root's layout_ attributes have no parent to build
    // layout params from until the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuForYouItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the new LinearLayout root, which bind
    // needs so it can search beneath it and cast it.
    View root = inflater.inflate(R.layout.left_menu_for_you_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves eleven IDs in field order. The single id variable records which lookup is current, so
   * a break leaves the first missing ID for the message.
   */
  @NonNull
  public static LeftMenuForYouItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.fb_native_ad_container;
      LinearLayout fbNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (fbNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.lmForYou;
      FrameLayout lmForYou = ViewBindings.findChildViewById(rootView, id);
      if (lmForYou == null) {
        break missingId;
      }

      id = R.id.lm_library_recently_item_artwork_1;
      ImageView lmLibraryRecentlyItemArtwork1 = ViewBindings.findChildViewById(rootView, id);
      if (lmLibraryRecentlyItemArtwork1 == null) {
        break missingId;
      }

      id = R.id.lm_library_recently_item_description;
      TextView lmLibraryRecentlyItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (lmLibraryRecentlyItemDescription == null) {
        break missingId;
      }

      id = R.id.lm_library_recently_item_title;
      TextView lmLibraryRecentlyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (lmLibraryRecentlyItemTitle == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      ImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.sponsored_label;
      TextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // Reached only once all eleven lookups returned views; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new LeftMenuForYouItemBinding((LinearLayout) rootView, adChoicesContainer,
          fbNativeAdContainer, lmForYou, lmLibraryRecentlyItemArtwork1,
          lmLibraryRecentlyItemDescription, lmLibraryRecentlyItemTitle, nativeAdCallToAction,
          nativeAdIcon, nativeAdSocialContext, nativeAdTitle, sponsoredLabel);
    }
    // Example: if ad_choices_container is found but fb_native_ad_container is not, the second
    // lookup breaks out with id equal to R.id.fb_native_ad_container. No later ID is looked up, so
    // any other missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

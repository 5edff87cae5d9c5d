/*
 * Binds the layout_streaming_setting_item layout, whose LinearLayout root contains twelve views
 * that bind resolves by ID. One group carries setting names: ripStreamingSEtting, setting_check,
 * setting_description, setting_lastItem and setting_title. The other carries native ad names: the
 * two containers, the call-to-action button, icon, social context, title and sponsored label. Both
 * groups are required, so a layout without the ad views cannot be bound with this class. inflate
 * creates the tree and delegates to bind; the fields then stay fixed for the life of the binding.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutStreamingSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This container and fbNativeAdContainer are LinearLayouts; if the layout uses another ViewGroup
   * type for either, bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final LinearLayout fbNativeAdContainer;

  /**
   * The only Button in this binding.
   */
  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * The field and its R.id entry share the same mixed casing, ripStreamingSEtting.
   */
  @NonNull
  public final LinearLayout ripStreamingSEtting;

  @NonNull
  public final ImageView settingCheck;

  @NonNull
  public final TextView settingDescription;

  /**
   * Typed as plain View, so any widget at setting_lastItem satisfies bind, and callers get only
   * View methods such as setVisibility.
   */
  @NonNull
  public final View settingLastItem;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final TextView sponsoredLabel;

  private LayoutStreamingSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull LinearLayout fbNativeAdContainer,
      @NonNull Button nativeAdCallToAction, @NonNull ImageView nativeAdIcon,
      @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdTitle,
      @NonNull LinearLayout ripStreamingSEtting, @NonNull ImageView settingCheck,
      @NonNull TextView settingDescription, @NonNull View settingLastItem,
      @NonNull TextView settingTitle, @NonNull TextView sponsoredLabel) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.fbNativeAdContainer = fbNativeAdContainer;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdTitle = nativeAdTitle;
    this.ripStreamingSEtting = ripStreamingSEtting;
    this.settingCheck = settingCheck;
    this.settingDescription = settingDescription;
    this.settingLastItem = settingLastItem;
    this.settingTitle = settingTitle;
    this.sponsoredLabel = sponsoredLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamingSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment; the caller must add the returned
    // root to a container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamingSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the LinearLayout root itself, which bind
    // requires. Attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.layout_streaming_setting_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve lookups in field order: the ad views first, then the setting views, then
   * sponsored_label. id carries the ID under test, so a break leaves it pointing at the one that
   * failed.
   */
  @NonNull
  public static LayoutStreamingSettingItemBinding bind(@NonNull View rootView) {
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

      id = R.id.ripStreamingSEtting;
      LinearLayout ripStreamingSEtting = ViewBindings.findChildViewById(rootView, id);
      if (ripStreamingSEtting == null) {
        break missingId;
      }

      id = R.id.setting_check;
      ImageView settingCheck = ViewBindings.findChildViewById(rootView, id);
      if (settingCheck == null) {
        break missingId;
      }

      id = R.id.setting_description;
      TextView settingDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingDescription == null) {
        break missingId;
      }

      id = R.id.setting_lastItem;
      View settingLastItem = ViewBindings.findChildViewById(rootView, id);
      if (settingLastItem == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.sponsored_label;
      TextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // All twelve views are non-null here; the root cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new LayoutStreamingSettingItemBinding((LinearLayout) rootView, adChoicesContainer,
          fbNativeAdContainer, nativeAdCallToAction, nativeAdIcon, nativeAdSocialContext,
          nativeAdTitle, ripStreamingSEtting, settingCheck, settingDescription, settingLastItem,
          settingTitle, sponsoredLabel);
    }
    // Example: a layout that has every ad view but lacks setting_check breaks out with id equal to
    // R.id.setting_check, and the exception message ends in id/setting_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

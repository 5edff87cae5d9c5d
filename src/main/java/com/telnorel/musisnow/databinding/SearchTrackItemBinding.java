/*
 * Binds the search_track_item layout to typed fields: track-row views plus views named for a
 * native ad, a sponsored label and an ad-choices container, all in one tree. The inflate methods
 * create the LinearLayout-rooted tree and pass it to bind. bind looks up fifteen children by id in
 * a fixed order and throws on the first one that is absent. ripItemContainer is not looked up at
 * all: it is the root itself, so the holder exposes the root both through that field and through
 * getRoot.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class SearchTrackItemBinding implements ViewBinding {
  /**
   * This is the same object as ripItemContainer, because bind passes the root for both. getRoot
   * narrows its type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final LinearLayout fbNativeAdContainer;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final RelativeLayout ripImport;

  /**
   * This is not a child view but the root itself. Changes made through it, such as padding,
   * visibility or a click listener, therefore apply to the whole item.
   */
  @NonNull
  public final LinearLayout ripItemContainer;

  @NonNull
  public final TextView searchItemArtist;

  @NonNull
  public final ImageView searchItemAvatar;

  @NonNull
  public final TextView searchItemDuration;

  @NonNull
  public final ImageView searchItemImport;

  @NonNull
  public final ImageView searchItemPlayPreview;

  @NonNull
  public final TextView searchItemTitle;

  @NonNull
  public final FrameLayout searchPreview;

  @NonNull
  public final TextView sponsoredLabel;

  /**
   * Private, so instances come only from bind, after each looked-up view has passed its null
   * check.
   */
  private SearchTrackItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull LinearLayout fbNativeAdContainer,
      @NonNull Button nativeAdCallToAction, @NonNull ImageView nativeAdIcon,
      @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdTitle,
      @NonNull RelativeLayout ripImport, @NonNull LinearLayout ripItemContainer,
      @NonNull TextView searchItemArtist, @NonNull ImageView searchItemAvatar,
      @NonNull TextView searchItemDuration, @NonNull ImageView searchItemImport,
      @NonNull ImageView searchItemPlayPreview, @NonNull TextView searchItemTitle,
      @NonNull FrameLayout searchPreview, @NonNull TextView sponsoredLabel) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.fbNativeAdContainer = fbNativeAdContainer;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdTitle = nativeAdTitle;
    this.ripImport = ripImport;
    this.ripItemContainer = ripItemContainer;
    this.searchItemArtist = searchItemArtist;
    this.searchItemAvatar = searchItemAvatar;
    this.searchItemDuration = searchItemDuration;
    this.searchItemImport = searchItemImport;
    this.searchItemPlayPreview = searchItemPlayPreview;
    this.searchItemTitle = searchItemTitle;
    this.searchPreview = searchPreview;
    this.sponsoredLabel = sponsoredLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout params. Attaching
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTrackItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it holds the id of the view that was
      // not found.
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

      id = R.id.ripImport;
      RelativeLayout ripImport = ViewBindings.findChildViewById(rootView, id);
      if (ripImport == null) {
        break missingId;
      }

      // The root is reused here with no lookup or null check. id still holds R.id.ripImport at
      // this point, which does no harm because no break can happen before id is reassigned. If the
      // root is not a LinearLayout, ClassCastException is thrown here, before the eight remaining
      // lookups run.
      LinearLayout ripItemContainer = (LinearLayout) rootView;

      id = R.id.search_item_artist;
      TextView searchItemArtist = ViewBindings.findChildViewById(rootView, id);
      if (searchItemArtist == null) {
        break missingId;
      }

      id = R.id.search_item_avatar;
      ImageView searchItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (searchItemAvatar == null) {
        break missingId;
      }

      id = R.id.search_item_duration;
      TextView searchItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (searchItemDuration == null) {
        break missingId;
      }

      id = R.id.search_item_import;
      ImageView searchItemImport = ViewBindings.findChildViewById(rootView, id);
      if (searchItemImport == null) {
        break missingId;
      }

      id = R.id.search_item_play_preview;
      ImageView searchItemPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (searchItemPlayPreview == null) {
        break missingId;
      }

      id = R.id.search_item_title;
      TextView searchItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchItemTitle == null) {
        break missingId;
      }

      id = R.id.search_preview;
      FrameLayout searchPreview = ViewBindings.findChildViewById(rootView, id);
      if (searchPreview == null) {
        break missingId;
      }

      id = R.id.sponsored_label;
      TextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // The root is cast again for the private field. By now the cast above has already succeeded,
      // so this cast cannot fail.
      return new SearchTrackItemBinding((LinearLayout) rootView, adChoicesContainer,
          fbNativeAdContainer, nativeAdCallToAction, nativeAdIcon, nativeAdSocialContext,
          nativeAdTitle, ripImport, ripItemContainer, searchItemArtist, searchItemAvatar,
          searchItemDuration, searchItemImport, searchItemPlayPreview, searchItemTitle,
          searchPreview, sponsoredLabel);
    }
    // This is reached only through a break. getResourceName turns the saved id into its full
    // package:type/entry name. For example, if the ad views and ripImport are found but
    // search_item_duration is absent, artist and avatar pass and the message names
    // search_item_duration. The import, preview, title, search_preview and sponsored_label lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

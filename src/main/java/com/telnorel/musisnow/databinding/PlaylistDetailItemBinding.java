/*
 * Binds one playlist_detail_item row, whose LinearLayout root holds the song views (title, artist,
 * duration, avatar and a reorder image inside a FrameLayout). It also holds a SwipeLayout with
 * tvAdd, tvEdit and tvDelete, and an ad block with container, icon, title, social context,
 * call-to-action Button, sponsored label and choices container. bind looks up all twenty children
 * in a fixed order and returns a binding only if every one exists, so any row bound here carries
 * both the song views and the ad views. inflate loads the layout and always routes through bind,
 * so it enforces the same requirement.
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

import com.daimajia.swipe.SwipeLayout;
import com.telnorel.musisnow.R;

public final class PlaylistDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other ad-block fields are required exactly like the song fields, so a layout
   * variant without the ad views cannot be bound at all.
   */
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
  public final TextView playlistDetailItemArtist;

  @NonNull
  public final ImageView playlistDetailItemAvatar;

  @NonNull
  public final TextView playlistDetailItemDuration;

  @NonNull
  public final ImageView playlistDetailItemReorder;

  @NonNull
  public final FrameLayout playlistDetailItemRipreorder;

  @NonNull
  public final TextView playlistDetailItemTitle;

  @NonNull
  public final FrameLayout ripItemContainer;

  @NonNull
  public final RelativeLayout rlItemContainer;

  @NonNull
  public final TextView sponsoredLabel;

  /**
   * Typed as the swipe library's SwipeLayout, so the view under this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final LinearLayout swipeLayoutWithEditDelete;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes every field only after
   * finding it non-null.
   */
  private PlaylistDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull LinearLayout fbNativeAdContainer,
      @NonNull Button nativeAdCallToAction, @NonNull ImageView nativeAdIcon,
      @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdTitle,
      @NonNull TextView playlistDetailItemArtist, @NonNull ImageView playlistDetailItemAvatar,
      @NonNull TextView playlistDetailItemDuration, @NonNull ImageView playlistDetailItemReorder,
      @NonNull FrameLayout playlistDetailItemRipreorder, @NonNull TextView playlistDetailItemTitle,
      @NonNull FrameLayout ripItemContainer, @NonNull RelativeLayout rlItemContainer,
      @NonNull TextView sponsoredLabel, @NonNull SwipeLayout swipeLayout,
      @NonNull LinearLayout swipeLayoutWithEditDelete, @NonNull TextView tvAdd,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.fbNativeAdContainer = fbNativeAdContainer;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdTitle = nativeAdTitle;
    this.playlistDetailItemArtist = playlistDetailItemArtist;
    this.playlistDetailItemAvatar = playlistDetailItemAvatar;
    this.playlistDetailItemDuration = playlistDetailItemDuration;
    this.playlistDetailItemReorder = playlistDetailItemReorder;
    this.playlistDetailItemRipreorder = playlistDetailItemRipreorder;
    this.playlistDetailItemTitle = playlistDetailItemTitle;
    this.ripItemContainer = ripItemContainer;
    this.rlItemContainer = rlItemContainer;
    this.sponsoredLabel = sponsoredLabel;
    this.swipeLayout = swipeLayout;
    this.swipeLayoutWithEditDelete = swipeLayoutWithEditDelete;
    this.tvAdd = tvAdd;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row root keeps only the layout params it can build on its
    // own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always the row itself; with attachToParent
    // true, the row is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.playlist_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistDetailItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and the first null ends the search. For
      // example, if both native_ad_icon and tvEdit are absent, only native_ad_icon is reported.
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

      id = R.id.playlist_detail_item_artist;
      TextView playlistDetailItemArtist = ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailItemArtist == null) {
        break missingId;
      }

      id = R.id.playlist_detail_item_avatar;
      ImageView playlistDetailItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailItemAvatar == null) {
        break missingId;
      }

      id = R.id.playlist_detail_item_duration;
      TextView playlistDetailItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailItemDuration == null) {
        break missingId;
      }

      id = R.id.playlist_detail_item_reorder;
      ImageView playlistDetailItemReorder = ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailItemReorder == null) {
        break missingId;
      }

      id = R.id.playlist_detail_item_ripreorder;
      FrameLayout playlistDetailItemRipreorder = ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailItemRipreorder == null) {
        break missingId;
      }

      id = R.id.playlist_detail_item_title;
      TextView playlistDetailItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailItemTitle == null) {
        break missingId;
      }

      id = R.id.ripItemContainer;
      FrameLayout ripItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (ripItemContainer == null) {
        break missingId;
      }

      id = R.id.rlItemContainer;
      RelativeLayout rlItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlItemContainer == null) {
        break missingId;
      }

      id = R.id.sponsored_label;
      TextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      // findChildViewById returns whatever type the variable declares, so a view with this ID but
      // of another class fails with ClassCastException at this assignment, not with the
      // missing-view message.
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.swipeLayoutWithEditDelete;
      LinearLayout swipeLayoutWithEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutWithEditDelete == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new PlaylistDetailItemBinding((LinearLayout) rootView, adChoicesContainer,
          fbNativeAdContainer, nativeAdCallToAction, nativeAdIcon, nativeAdSocialContext,
          nativeAdTitle, playlistDetailItemArtist, playlistDetailItemAvatar,
          playlistDetailItemDuration, playlistDetailItemReorder, playlistDetailItemRipreorder,
          playlistDetailItemTitle, ripItemContainer, rlItemContainer, sponsoredLabel, swipeLayout,
          swipeLayoutWithEditDelete, tvAdd, tvDelete, tvEdit);
    }
    // Turns the numeric ID into its resource name, so the exception text identifies the layout
    // entry that must be restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

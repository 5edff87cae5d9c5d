/*
 * Gives typed access to the views of the search_playlist_item layout, so callers avoid separate id
 * lookups and casts. The inflate methods build the layout and pass its root to bind, which can
 * also wrap a tree that was inflated elsewhere. bind finds eight child views by id in a fixed
 * order and throws on the first one that is absent. Only when all are present does it build an
 * immutable holder, so none of its fields is ever null.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class SearchPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ripItemContainer;

  @NonNull
  public final TextView searchItemArtist;

  @NonNull
  public final ImageView searchItemAvatar;

  @NonNull
  public final ImageView searchItemImport;

  @NonNull
  public final ImageView searchItemPlayPreview;

  @NonNull
  public final TextView searchItemTitle;

  @NonNull
  public final FrameLayout searchPreview;

  @NonNull
  public final TextView videoCountTxt;

  /**
   * Private, so instances come only from bind, which passes every view only after its null check.
   */
  private SearchPlaylistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ripItemContainer, @NonNull TextView searchItemArtist,
      @NonNull ImageView searchItemAvatar, @NonNull ImageView searchItemImport,
      @NonNull ImageView searchItemPlayPreview, @NonNull TextView searchItemTitle,
      @NonNull FrameLayout searchPreview, @NonNull TextView videoCountTxt) {
    this.rootView = rootView;
    this.ripItemContainer = ripItemContainer;
    this.searchItemArtist = searchItemArtist;
    this.searchItemAvatar = searchItemAvatar;
    this.searchItemImport = searchItemImport;
    this.searchItemPlayPreview = searchItemPlayPreview;
    this.searchItemTitle = searchItemTitle;
    this.searchPreview = searchPreview;
    this.videoCountTxt = videoCountTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout params. Attaching
    // is done by addView below, so a caller passing attachToParent as true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPlaylistItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.ripItemContainer;
      FrameLayout ripItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (ripItemContainer == null) {
        break missingId;
      }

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

      id = R.id.video_count_txt;
      TextView videoCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoCountTxt == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found. A root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      return new SearchPlaylistItemBinding((RelativeLayout) rootView, ripItemContainer,
          searchItemArtist, searchItemAvatar, searchItemImport, searchItemPlayPreview,
          searchItemTitle, searchPreview, videoCountTxt);
    }
    // This is reached only through a break. getResourceName expands the saved id into its full
    // package:type/entry name for the message. For example, if search_item_avatar is absent, the
    // message names it and the import, preview, title and count views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

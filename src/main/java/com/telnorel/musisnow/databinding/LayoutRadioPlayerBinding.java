/*
 * Holds typed references to the radio player layout's views: the artwork, close, next and
 * play/pause images, a loading spinner, an info container, and the artist and title text. Both
 * inflate overloads end in bind, which resolves each required child by id in a fixed order. It
 * then either builds the holder or throws, naming the first id it could not find. Every reference
 * is final, so a holder stays tied to the one view tree it was bound to.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class LayoutRadioPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArtwork;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final SpinKitView pgbLoading;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  private LayoutRadioPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArtwork,
      @NonNull ImageView ivClose, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull SpinKitView pgbLoading, @NonNull RelativeLayout rlInfo, @NonNull TextView tvArtist,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArtwork = ivArtwork;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.pgbLoading = pgbLoading;
    this.rlInfo = rlInfo;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to build the root's layout params; attaching stays
    // false here and is done by hand below.
    View root = inflater.inflate(R.layout.layout_radio_player, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView runs on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, so the return below is reached only when all
    // eight children exist, and no field of a built holder is null.
    missingId: {
      id = R.id.ivArtwork;
      ImageView ivArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ivArtwork == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.pgbLoading;
      SpinKitView pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutRadioPlayerBinding((RelativeLayout) rootView, ivArtwork, ivClose, ivNext,
          ivPlayPause, pgbLoading, rlInfo, tvArtist, tvTitle);
    }
    // Reached only through a break, so id still holds the first missing view in lookup order: with
    // ivArtwork present and ivClose absent, the message names ivClose and the later views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

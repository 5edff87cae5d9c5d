/*
 * Binds the views of the mini-player track-and-action layout, so callers get typed fields instead
 * of searching for each view by id. Both inflate overloads build the layout from its resource and
 * hand the root to bind; callers holding an already inflated root can call bind directly. bind
 * looks up fifteen children in a fixed order and passes them all to the private constructor, so a
 * returned instance never has a null field. If the root is not a RelativeLayout, or any listed id
 * is absent below it, bind throws instead of returning a partly filled object.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Only bind creates an instance, and only after every child lookup has succeeded; all references
 * are final and set once.
 */
public final class LayoutFloatingMiniPlayerTrackVsActionViewBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot so callers add or remove the whole
   * layout as one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bgControll;

  @NonNull
  public final RelativeLayout bgTemp;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flImport;

  @NonNull
  public final FrameLayout flNext;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout rlTrackInfo;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null.
   */
  private LayoutFloatingMiniPlayerTrackVsActionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bgControll, @NonNull RelativeLayout bgTemp,
      @NonNull FrameLayout flClose, @NonNull FrameLayout flImport, @NonNull FrameLayout flNext,
      @NonNull FrameLayout flPlay, @NonNull FrameLayout flShare, @NonNull ImageView ivClose,
      @NonNull ImageView ivImport, @NonNull ImageView ivNext, @NonNull ImageView ivPlay,
      @NonNull ImageView ivShare, @NonNull RelativeLayout rlTrackInfo, @NonNull TextView tvArtist,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgControll = bgControll;
    this.bgTemp = bgTemp;
    this.flClose = flClose;
    this.flImport = flImport;
    this.flNext = flNext;
    this.flPlay = flPlay;
    this.flShare = flShare;
    this.ivClose = ivClose;
    this.ivImport = ivImport;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.rlTrackInfo = rlTrackInfo;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingMiniPlayerTrackVsActionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container;
    // the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingMiniPlayerTrackVsActionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent build the root's layout params,
    // while the manual attach below keeps the returned view the layout root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_floating_mini_player_track_vs_action_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingMiniPlayerTrackVsActionViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id in {@code id}.
    int id;
    // The lookups run in declaration order and the first failure stops them: if bgControll and
    // bgTemp are found but flClose is not, id is left as R.id.flClose and the twelve later lookups
    // are skipped.
    missingId: {
      id = R.id.bgControll;
      LinearLayout bgControll = ViewBindings.findChildViewById(rootView, id);
      if (bgControll == null) {
        break missingId;
      }

      id = R.id.bgTemp;
      RelativeLayout bgTemp = ViewBindings.findChildViewById(rootView, id);
      if (bgTemp == null) {
        break missingId;
      }

      id = R.id.flClose;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.flImport;
      FrameLayout flImport = ViewBindings.findChildViewById(rootView, id);
      if (flImport == null) {
        break missingId;
      }

      id = R.id.flNext;
      FrameLayout flNext = ViewBindings.findChildViewById(rootView, id);
      if (flNext == null) {
        break missingId;
      }

      id = R.id.flPlay;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.flShare;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImport;
      ImageView ivImport = ViewBindings.findChildViewById(rootView, id);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rlTrackInfo;
      RelativeLayout rlTrackInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackInfo == null) {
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

      // Reached only when all fifteen lookups found a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new LayoutFloatingMiniPlayerTrackVsActionViewBinding((RelativeLayout) rootView,
          bgControll, bgTemp, flClose, flImport, flNext, flPlay, flShare, ivClose, ivImport, ivNext,
          ivPlay, ivShare, rlTrackInfo, tvArtist, tvTitle);
    }
    // Converts the numeric id to its resource name so the exception message names the view that is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

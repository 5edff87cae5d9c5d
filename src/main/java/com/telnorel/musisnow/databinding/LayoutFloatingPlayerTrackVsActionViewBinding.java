/*
 * Binds a layout with a RelativeLayout root to thirteen child views. They are a LinearLayout
 * bgControll; four FrameLayout and four ImageView views for import, repeat, share and shuffle; a
 * RelativeLayout rlTrackInfo; and three TextViews tvTitle, tvArtist and tvPlayFrom. Both inflate
 * overloads lead to bind, which checks the children in the order the constructor takes them and
 * stops at the first one missing. The binding cannot change once built: the fields expose the
 * views, and the root stays behind getRoot.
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

public final class LayoutFloatingPlayerTrackVsActionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bgControll;

  @NonNull
  public final FrameLayout flImport;

  @NonNull
  public final FrameLayout flRepeat;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final FrameLayout flShuffle;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final RelativeLayout rlTrackInfo;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvPlayFrom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches the lookup order in bind. Several parameters share a type, so swapping
   * two FrameLayout or ImageView arguments at the call site would still compile but assign the
   * wrong views.
   */
  private LayoutFloatingPlayerTrackVsActionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bgControll, @NonNull FrameLayout flImport,
      @NonNull FrameLayout flRepeat, @NonNull FrameLayout flShare, @NonNull FrameLayout flShuffle,
      @NonNull ImageView ivImport, @NonNull ImageView ivRepeat, @NonNull ImageView ivShare,
      @NonNull ImageView ivShuffle, @NonNull RelativeLayout rlTrackInfo,
      @NonNull TextView tvArtist, @NonNull TextView tvPlayFrom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgControll = bgControll;
    this.flImport = flImport;
    this.flRepeat = flRepeat;
    this.flShare = flShare;
    this.flShuffle = flShuffle;
    this.ivImport = ivImport;
    this.ivRepeat = ivRepeat;
    this.ivShare = ivShare;
    this.ivShuffle = ivShuffle;
    this.rlTrackInfo = rlTrackInfo;
    this.tvArtist = tvArtist;
    this.tvPlayFrom = tvPlayFrom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerTrackVsActionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the tree detached from any container, with no parent layout params applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerTrackVsActionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, addView does it,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_floating_player_track_vs_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerTrackVsActionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order from bgControll to tvTitle, and the first null ends the
      // block, so no later view is searched.
      id = R.id.bgControll;
      LinearLayout bgControll = ViewBindings.findChildViewById(rootView, id);
      if (bgControll == null) {
        break missingId;
      }

      id = R.id.flImport;
      FrameLayout flImport = ViewBindings.findChildViewById(rootView, id);
      if (flImport == null) {
        break missingId;
      }

      id = R.id.flRepeat;
      FrameLayout flRepeat = ViewBindings.findChildViewById(rootView, id);
      if (flRepeat == null) {
        break missingId;
      }

      id = R.id.flShare;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.flShuffle;
      FrameLayout flShuffle = ViewBindings.findChildViewById(rootView, id);
      if (flShuffle == null) {
        break missingId;
      }

      id = R.id.ivImport;
      ImageView ivImport = ViewBindings.findChildViewById(rootView, id);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.ivRepeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShuffle;
      ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffle == null) {
        break missingId;
      }

      // rlTrackInfo is a child RelativeLayout found by id and is distinct from the RelativeLayout
      // root. findChildViewById does not match the root itself.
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

      id = R.id.tvPlayFrom;
      TextView tvPlayFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayFrom == null) {
        break missingId;
      }

      // tvTitle is checked last, so if the layout lacks both tvArtist and tvTitle, the message
      // names tvArtist.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All thirteen children are non-null here. The cast still throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutFloatingPlayerTrackVsActionViewBinding((RelativeLayout) rootView, bgControll,
          flImport, flRepeat, flShare, flShuffle, ivImport, ivRepeat, ivShare, ivShuffle,
          rlTrackInfo, tvArtist, tvPlayFrom, tvTitle);
    }
    // Example: bgControll through ivShuffle are present and rlTrackInfo is absent. After nine
    // successful lookups id is R.id.rlTrackInfo, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

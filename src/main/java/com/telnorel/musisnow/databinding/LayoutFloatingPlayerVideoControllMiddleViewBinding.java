/*
 * Wraps the floating player's middle control layout so callers reach its three FrameLayout slots
 * and three ImageViews as typed fields. Both inflate overloads hand the new tree to bind. bind
 * resolves every child by id before it builds the instance, so a returned binding never holds a
 * missing view.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutFloatingPlayerVideoControllMiddleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flNext;

  @NonNull
  public final FrameLayout flPlayPause;

  @NonNull
  public final FrameLayout flPrevious;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * Private, so bind is the only path to an instance and every argument comes from one tree.
   */
  private LayoutFloatingPlayerVideoControllMiddleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flNext, @NonNull FrameLayout flPlayPause,
      @NonNull FrameLayout flPrevious, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious) {
    this.rootView = rootView;
    this.flNext = flNext;
    this.flPlayPause = flPlayPause;
    this.flPrevious = flPrevious;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerVideoControllMiddleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerVideoControllMiddleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards returns the layout's own root, not the parent. A
    // non-null parent still supplies layout params, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_player_video_controll_middle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerVideoControllMiddleViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error path with id still holding the failing id. For
    // example, if flPlayPause is absent, the message names it and the later views are never
    // searched.
    missingId: {
      id = R.id.flNext;
      FrameLayout flNext = ViewBindings.findChildViewById(rootView, id);
      if (flNext == null) {
        break missingId;
      }

      id = R.id.flPlayPause;
      FrameLayout flPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (flPlayPause == null) {
        break missingId;
      }

      id = R.id.flPrevious;
      FrameLayout flPrevious = ViewBindings.findChildViewById(rootView, id);
      if (flPrevious == null) {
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

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found, and throws ClassCastException if
      // the root is not a RelativeLayout.
      return new LayoutFloatingPlayerVideoControllMiddleViewBinding((RelativeLayout) rootView,
          flNext, flPlayPause, flPrevious, ivNext, ivPlayPause, ivPrevious);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

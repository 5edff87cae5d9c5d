/*
 * Gives typed access to the middle control row of the radio player: three frame containers for
 * previous, play/pause and next, each with a matching image. Callers either inflate the layout,
 * optionally attaching it to a parent, or bind an existing tree. Both paths end in bind, which
 * checks six ids in turn and throws on the first that is missing.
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

public final class LayoutRadioPlayerRadioControllMiddleViewBinding implements ViewBinding {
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

  private LayoutRadioPlayerRadioControllMiddleViewBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutRadioPlayerRadioControllMiddleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioPlayerRadioControllMiddleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater keeps the root separate from the parent, so bind below sees this layout's
    // RelativeLayout; adding it to the parent happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.layout_radio_player_radio_controll_middle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioPlayerRadioControllMiddleViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The three frames are looked up before the three images, so a tree missing both flNext and
    // ivNext reports flNext.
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

      // Reaching here means all six children were found; the root still has to be a RelativeLayout
      // or the cast throws ClassCastException.
      return new LayoutRadioPlayerRadioControllMiddleViewBinding((RelativeLayout) rootView, flNext,
          flPlayPause, flPrevious, ivNext, ivPlayPause, ivPrevious);
    }
    // id holds the id at which the block was left, which getResourceName turns into the name shown
    // in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the top control bar of the radio player, whose content is a minimize frame and its image.
 * Inflation hands the new root to bind, which finds both children by id and throws, naming the
 * first missing one, if either is absent.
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

public final class LayoutRadioPlayerRadioControllTopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMinimize;

  @NonNull
  public final ImageView ivMinimize;

  private LayoutRadioPlayerRadioControllTopViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMinimize, @NonNull ImageView ivMinimize) {
    this.rootView = rootView;
    this.flMinimize = flMinimize;
    this.ivMinimize = ivMinimize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioPlayerRadioControllTopViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, giving an unattached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioPlayerRadioControllTopViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added to parent after inflation, so parent must not be
    // null then or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_radio_player_radio_controll_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioPlayerRadioControllTopViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // flMinimize is checked before ivMinimize; if both are missing, the message names flMinimize
    // and ivMinimize is never looked up.
    missingId: {
      id = R.id.flMinimize;
      FrameLayout flMinimize = ViewBindings.findChildViewById(rootView, id);
      if (flMinimize == null) {
        break missingId;
      }

      id = R.id.ivMinimize;
      ImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimize == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the bound view is not a RelativeLayout.
      return new LayoutRadioPlayerRadioControllTopViewBinding((RelativeLayout) rootView, flMinimize,
          ivMinimize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to three FrameLayout containers and three ImageViews inside a layout
 * rooted at a RelativeLayout. They are paired by name as flBattery/ivBattery,
 * flMinimize/ivMinimize and flReturnApp/ivReturnApp. The inflate overloads resolve to bind, which
 * checks all six children before any binding exists, so a returned binding never has a missing
 * view. Callers reach the six views through public final fields and reach the root only through
 * getRoot.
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

public final class LayoutFloatingPlayerTopControllViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBattery;

  @NonNull
  public final FrameLayout flMinimize;

  @NonNull
  public final FrameLayout flReturnApp;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final ImageView ivReturnApp;

  private LayoutFloatingPlayerTopControllViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBattery, @NonNull FrameLayout flMinimize,
      @NonNull FrameLayout flReturnApp, @NonNull ImageView ivBattery,
      @NonNull ImageView ivMinimize, @NonNull ImageView ivReturnApp) {
    this.rootView = rootView;
    this.flBattery = flBattery;
    this.flMinimize = flMinimize;
    this.flReturnApp = flReturnApp;
    this.ivBattery = ivBattery;
    this.ivMinimize = ivMinimize;
    this.ivReturnApp = ivReturnApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerTopControllViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attach set to false. The result is detached and can be
    // added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerTopControllViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. The parent, if given, only supplies layout params,
    // and the flag is handled by addView below.
    View root = inflater.inflate(R.layout.layout_floating_player_top_controll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerTopControllViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The frames are checked before the images, so if both flBattery and ivBattery are absent,
      // the message names flBattery.
      id = R.id.flBattery;
      FrameLayout flBattery = ViewBindings.findChildViewById(rootView, id);
      if (flBattery == null) {
        break missingId;
      }

      id = R.id.flMinimize;
      FrameLayout flMinimize = ViewBindings.findChildViewById(rootView, id);
      if (flMinimize == null) {
        break missingId;
      }

      id = R.id.flReturnApp;
      FrameLayout flReturnApp = ViewBindings.findChildViewById(rootView, id);
      if (flReturnApp == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivMinimize;
      ImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimize == null) {
        break missingId;
      }

      id = R.id.ivReturnApp;
      ImageView ivReturnApp = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnApp == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast additionally requires the
      // root to be a RelativeLayout.
      return new LayoutFloatingPlayerTopControllViewBinding((RelativeLayout) rootView, flBattery,
          flMinimize, flReturnApp, ivBattery, ivMinimize, ivReturnApp);
    }
    // Example: flBattery, flMinimize and flReturnApp are found but ivBattery is missing. The break
    // leaves id at R.id.ivBattery, and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

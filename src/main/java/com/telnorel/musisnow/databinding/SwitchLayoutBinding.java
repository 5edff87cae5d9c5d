/*
 * Wraps the switch_layout layout, whose root is a single SwitchCompat. equalizerSwitch and getRoot
 * therefore refer to the same view; bind only casts the root and performs no id lookups.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;

public final class SwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat equalizerSwitch;

  private SwitchLayoutBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat equalizerSwitch) {
    this.rootView = rootView;
    this.equalizerSwitch = equalizerSwitch;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. Attaching is left to addView, so
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchLayoutBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and be stored. This check makes it fail at once
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SwitchCompat throws ClassCastException here.
    SwitchCompat equalizerSwitch = (SwitchCompat) rootView;

    return new SwitchLayoutBinding((SwitchCompat) rootView, equalizerSwitch);
  }
}

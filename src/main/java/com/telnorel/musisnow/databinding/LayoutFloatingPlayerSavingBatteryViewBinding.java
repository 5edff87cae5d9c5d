/*
 * Gives typed access to the seek bar and text view of one inflated layout resource whose root is a
 * RelativeLayout. Both inflate overloads lead into bind, which looks up each required child and
 * builds the binding only when all of them are found. Otherwise bind throws, naming the first
 * missing id. The fields are final, so a binding holds one fixed view tree.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutFloatingPlayerSavingBatteryViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar sbSlider;

  @NonNull
  public final TextView tvMessage;

  private LayoutFloatingPlayerSavingBatteryViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar sbSlider, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.sbSlider = sbSlider;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerSavingBatteryViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerSavingBatteryViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params, while attaching is left to the next step. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.layout_floating_player_saving_battery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerSavingBatteryViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sbSlider;
      SeekBar sbSlider = ViewBindings.findChildViewById(rootView, id);
      if (sbSlider == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new LayoutFloatingPlayerSavingBatteryViewBinding((RelativeLayout) rootView, sbSlider,
          tvMessage);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

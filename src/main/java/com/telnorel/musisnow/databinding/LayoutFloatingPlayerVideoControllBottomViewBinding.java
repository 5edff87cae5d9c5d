/*
 * Binds a layout with a RelativeLayout root to five children: a FrameLayout flMinMax, an ImageView
 * ivMinMax, a SeekBar seekBar and two TextViews, tvTimeStart and tvTimeEnd. The inflate overloads
 * hand the inflated root to bind. bind confirms that each child exists before building the
 * binding, so no field of a returned binding is null.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutFloatingPlayerVideoControllBottomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMinMax;

  @NonNull
  public final ImageView ivMinMax;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  private LayoutFloatingPlayerVideoControllBottomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMinMax, @NonNull ImageView ivMinMax, @NonNull SeekBar seekBar,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.flMinMax = flMinMax;
    this.ivMinMax = ivMinMax;
    this.seekBar = seekBar;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerVideoControllBottomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attach. The caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerVideoControllBottomViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching is done by addView
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_floating_player_video_controll_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerVideoControllBottomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flMinMax;
      FrameLayout flMinMax = ViewBindings.findChildViewById(rootView, id);
      if (flMinMax == null) {
        break missingId;
      }

      id = R.id.ivMinMax;
      ImageView ivMinMax = ViewBindings.findChildViewById(rootView, id);
      if (ivMinMax == null) {
        break missingId;
      }

      // This is the app's R.id.seekBar, not a framework id.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // tvTimeEnd is looked up before tvTimeStart, so when both are missing the message names
      // tvTimeEnd.
      id = R.id.tvTimeEnd;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // Runs only after five non-null lookups. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new LayoutFloatingPlayerVideoControllBottomViewBinding((RelativeLayout) rootView,
          flMinMax, ivMinMax, seekBar, tvTimeEnd, tvTimeStart);
    }
    // Example: if only tvTimeStart is missing, four lookups succeed, id ends as R.id.tvTimeStart,
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_resize_player layout, a LinearLayout root holding a button, a seek bar, two
 * relative layouts and four text views, to typed final fields. inflate creates the tree and defers
 * to bind, which checks the eight required IDs in declaration order and throws on the first one
 * missing. bind also accepts a tree inflated elsewhere, and since the constructor is private,
 * instances exist only through it.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class ActivityResizePlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlPlayer;

  /**
   * Looked up as a SeekBar, so the element with ID slider must be a SeekBar or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final SeekBar slider;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLarge;

  @NonNull
  public final TextView tvMedium;

  @NonNull
  public final TextView tvSmall;

  private ActivityResizePlayerBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlPlayer, @NonNull SeekBar slider,
      @NonNull TextView tvDescription, @NonNull TextView tvLarge, @NonNull TextView tvMedium,
      @NonNull TextView tvSmall) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.rlInfo = rlInfo;
    this.rlPlayer = rlPlayer;
    this.slider = slider;
    this.tvDescription = tvDescription;
    this.tvLarge = tvLarge;
    this.tvMedium = tvMedium;
    this.tvSmall = tvSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResizePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResizePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets inflation use the parent's layout parameters
    // without adding the view. addView below adds it only when asked, and needs a non-null parent
    // in that case.
    View root = inflater.inflate(R.layout.activity_resize_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResizePlayerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it identifies which view was missing.
    int id;
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlPlayer;
      RelativeLayout rlPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer == null) {
        break missingId;
      }

      id = R.id.slider;
      // Example: if slider is absent, btnApply, rlInfo and rlPlayer are found, id holds
      // R.id.slider at the break, and the message names slider; tvDescription and the later IDs
      // are never searched.
      SeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLarge;
      TextView tvLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvLarge == null) {
        break missingId;
      }

      id = R.id.tvMedium;
      TextView tvMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvMedium == null) {
        break missingId;
      }

      id = R.id.tvSmall;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityResizePlayerBinding((LinearLayout) rootView, btnApply, rlInfo, rlPlayer,
          slider, tvDescription, tvLarge, tvMedium, tvSmall);
    }
    // The resource name of the ID left by the failed lookup goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

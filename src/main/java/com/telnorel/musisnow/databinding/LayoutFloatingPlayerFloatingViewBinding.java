/*
 * Binds the floating-player layout whose root is a FloView. Besides typed fields for its child
 * containers, bottom navigation and the app's own views (ExpView, MiniPlayerView, PlayerView,
 * SavingBatteryView, LenDinhKiemSoatView), it binds the root itself as floatingView. inflate
 * builds the tree and defers to bind, which checks children in a fixed order and throws on the
 * first missing id. A returned instance has every field set, and rootView and floatingView refer
 * to the same object.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.ExpView;
import com.telnorel.musisnow.ui.custom_view.FloView;
import com.telnorel.musisnow.ui.custom_view.LenDinhKiemSoatView;
import com.telnorel.musisnow.ui.custom_view.MiniPlayerView;
import com.telnorel.musisnow.ui.custom_view.PlayerView;
import com.telnorel.musisnow.ui.custom_view.SavingBatteryView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Instances come only from bind; each field is a final reference into one inflated view tree.
 */
public final class LayoutFloatingPlayerFloatingViewBinding implements ViewBinding {
  /**
   * The root is typed FloView rather than a plain layout, so getRoot returns the custom view
   * directly with no cast by callers.
   */
  @NonNull
  private final FloView rootView;

  @NonNull
  public final ConstraintLayout bgChildFlow;

  @NonNull
  public final ConstraintLayout bgPlayerView;

  @NonNull
  public final LinearLayout bgTemp;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ExpView expandedView;

  /**
   * Set from the root itself in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FloView floatingView;

  @NonNull
  public final MiniPlayerView miniPlayer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SavingBatteryView savingBatteryView;

  @NonNull
  public final LenDinhKiemSoatView topControllView;

  /**
   * Private; bind passes the root twice, once as rootView and once as floatingView.
   */
  private LayoutFloatingPlayerFloatingViewBinding(@NonNull FloView rootView,
      @NonNull ConstraintLayout bgChildFlow, @NonNull ConstraintLayout bgPlayerView,
      @NonNull LinearLayout bgTemp, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ExpView expandedView, @NonNull FloView floatingView,
      @NonNull MiniPlayerView miniPlayer, @NonNull PlayerView playerView,
      @NonNull SavingBatteryView savingBatteryView,
      @NonNull LenDinhKiemSoatView topControllView) {
    this.rootView = rootView;
    this.bgChildFlow = bgChildFlow;
    this.bgPlayerView = bgPlayerView;
    this.bgTemp = bgTemp;
    this.bottomNavigation = bottomNavigation;
    this.expandedView = expandedView;
    this.floatingView = floatingView;
    this.miniPlayer = miniPlayer;
    this.playerView = playerView;
    this.savingBatteryView = savingBatteryView;
    this.topControllView = topControllView;
  }

  @Override
  @NonNull
  public FloView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerFloatingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerFloatingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the FloView root; the parent, when given, only
    // supplies layout params at this step.
    View root = inflater.inflate(R.layout.layout_floating_player_floating_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerFloatingViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id in {@code id}.
    int id;
    // Lookups run in declaration order and stop at the first failure: if bgChildFlow, bgPlayerView
    // and bgTemp are found but bottomNavigation is not, id keeps R.id.bottomNavigation.
    missingId: {
      id = R.id.bgChildFlow;
      ConstraintLayout bgChildFlow = ViewBindings.findChildViewById(rootView, id);
      if (bgChildFlow == null) {
        break missingId;
      }

      id = R.id.bgPlayerView;
      ConstraintLayout bgPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (bgPlayerView == null) {
        break missingId;
      }

      id = R.id.bgTemp;
      LinearLayout bgTemp = ViewBindings.findChildViewById(rootView, id);
      if (bgTemp == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.expandedView;
      // The result is assigned to ExpView, so a view with this id of another type throws
      // ClassCastException instead of breaking out.
      ExpView expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }

      // No lookup is made here; the root itself is taken as floatingView, so id still holds
      // R.id.expandedView until the next assignment and no missing-view error can name this field.
      FloView floatingView = (FloView) rootView;

      id = R.id.miniPlayer;
      MiniPlayerView miniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayer == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.savingBatteryView;
      SavingBatteryView savingBatteryView = ViewBindings.findChildViewById(rootView, id);
      if (savingBatteryView == null) {
        break missingId;
      }

      id = R.id.topControllView;
      LenDinhKiemSoatView topControllView = ViewBindings.findChildViewById(rootView, id);
      if (topControllView == null) {
        break missingId;
      }

      // Reached once all nine child lookups have succeeded; the cast throws ClassCastException if
      // the root is not a FloView.
      return new LayoutFloatingPlayerFloatingViewBinding((FloView) rootView, bgChildFlow,
          bgPlayerView, bgTemp, bottomNavigation, expandedView, floatingView, miniPlayer,
          playerView, savingBatteryView, topControllView);
    }
    // Looks up the name of the id left by the break so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

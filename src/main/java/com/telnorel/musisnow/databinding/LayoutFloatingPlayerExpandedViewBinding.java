/*
 * Binds the expanded floating-player layout to four typed fields: a FrameLayout, a
 * SegmentedButtonGroup, a BaiNhacHanhDong view and a CustomViewPager. inflate builds the view tree
 * from its resource and always ends in bind, which looks up each child in a fixed order and throws
 * on the first one not found. A returned binding therefore has every field set, and its root is a
 * RelativeLayout.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.BaiNhacHanhDong;
import com.telnorel.musisnow.ui.custom_view.CustomViewPager;

/**
 * Holds only final view references filled by bind; there is no other state, so an instance can be
 * kept for as long as its view tree lives.
 */
public final class LayoutFloatingPlayerExpandedViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bgControl;

  @NonNull
  public final SegmentedButtonGroup buttonGroupRoundSelectedButton;

  @NonNull
  public final BaiNhacHanhDong trackAndActionView;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private LayoutFloatingPlayerExpandedViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bgControl,
      @NonNull SegmentedButtonGroup buttonGroupRoundSelectedButton,
      @NonNull BaiNhacHanhDong trackAndActionView, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.bgControl = bgControl;
    this.buttonGroupRoundSelectedButton = buttonGroupRoundSelectedButton;
    this.trackAndActionView = trackAndActionView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerExpandedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerExpandedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root; attaching is done below, and
    // the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_floating_player_expanded_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerExpandedViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id in {@code id}.
    int id;
    // With four lookups, the first missing one decides the message: if bgControl is found but the
    // segmented group is not, id keeps R.id.buttonGroup_roundSelectedButton.
    missingId: {
      id = R.id.bgControl;
      FrameLayout bgControl = ViewBindings.findChildViewById(rootView, id);
      if (bgControl == null) {
        break missingId;
      }

      // The underscore id maps to the camel-case field buttonGroupRoundSelectedButton; renaming
      // the id in the layout means changing this lookup.
      id = R.id.buttonGroup_roundSelectedButton;
      SegmentedButtonGroup buttonGroupRoundSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupRoundSelectedButton == null) {
        break missingId;
      }

      id = R.id.trackAndActionView;
      // The generic lookup is assigned to BaiNhacHanhDong, so a view with this id of another type
      // fails with ClassCastException rather than breaking out.
      BaiNhacHanhDong trackAndActionView = ViewBindings.findChildViewById(rootView, id);
      if (trackAndActionView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new LayoutFloatingPlayerExpandedViewBinding((RelativeLayout) rootView, bgControl,
          buttonGroupRoundSelectedButton, trackAndActionView, viewPager);
    }
    // Gives the resource name of the id left by the break, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

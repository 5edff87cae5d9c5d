/*
 * Binds a menu row layout rooted in a FrameLayout and exposes seven of its descendants: two
 * FrameLayouts, a RelativeLayout, an ImageView, two TextViews and a SwitchCompat. Construction
 * goes through inflate then bind, or through bind alone on an existing view. Every one of the
 * seven lookups is required, so a layout that lacks any of these ids cannot be bound and bind
 * throws naming the first absent one.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class CommonMenuAppItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the FrameLayout passed to bind, distinct from flBadge and flTheme,
   * which are found below it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBadge;

  @NonNull
  public final FrameLayout flTheme;

  @NonNull
  public final RelativeLayout lnMoreItem;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final SwitchCompat swTheme;

  @NonNull
  public final TextView tvBadge;

  private CommonMenuAppItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBadge,
      @NonNull FrameLayout flTheme, @NonNull RelativeLayout lnMoreItem, @NonNull ImageView menuIcon,
      @NonNull TextView menuTitle, @NonNull SwitchCompat swTheme, @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.flBadge = flBadge;
    this.flTheme = flTheme;
    this.lnMoreItem = lnMoreItem;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
    this.swTheme = swTheme;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMenuAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMenuAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that attaching can be done by the addView below; a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.common_menu_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMenuAppItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // The lookup order runs from flBadge to tvBadge; a row missing only tvBadge passes six lookups
    // and leaves the block at the seventh with id set to R.id.tvBadge.
    missingId: {
      id = R.id.flBadge;
      FrameLayout flBadge = ViewBindings.findChildViewById(rootView, id);
      if (flBadge == null) {
        break missingId;
      }

      id = R.id.flTheme;
      FrameLayout flTheme = ViewBindings.findChildViewById(rootView, id);
      if (flTheme == null) {
        break missingId;
      }

      id = R.id.lnMoreItem;
      RelativeLayout lnMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (lnMoreItem == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.swTheme;
      SwitchCompat swTheme = ViewBindings.findChildViewById(rootView, id);
      if (swTheme == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // All seven views are non-null here; the cast requires the root to be a FrameLayout.
      return new CommonMenuAppItemBinding((FrameLayout) rootView, flBadge, flTheme, lnMoreItem,
          menuIcon, menuTitle, swTheme, tvBadge);
    }
    // Converts the failed id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

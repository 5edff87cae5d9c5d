/*
 * Binds the left menu layout: a RelativeLayout root with a Toolbar, an ImageView, a
 * ConstraintLayout and two RecyclerViews. inflate produces the views and hands the root to bind,
 * which resolves each child by id in a fixed order and either returns the holder or throws with
 * the resource name of the first missing id. The navigation field is not a separate child but the
 * root itself.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class CommonLeftMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final ImageView imgCrossPromo;

  @NonNull
  public final ConstraintLayout layoutCrossPromo;

  /**
   * Same object as rootView, so navigation and getRoot give the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout navigation;

  @NonNull
  public final RecyclerView rvBotMenu;

  @NonNull
  public final RecyclerView rvLeftMenu;

  private CommonLeftMenuBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar appBar,
      @NonNull ImageView imgCrossPromo, @NonNull ConstraintLayout layoutCrossPromo,
      @NonNull RelativeLayout navigation, @NonNull RecyclerView rvBotMenu,
      @NonNull RecyclerView rvLeftMenu) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imgCrossPromo = imgCrossPromo;
    this.layoutCrossPromo = layoutCrossPromo;
    this.navigation = navigation;
    this.rvBotMenu = rvBotMenu;
    this.rvLeftMenu = rvLeftMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLeftMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // If appBar and imgCrossPromo are found but layoutCrossPromo is not, the block is left with id
    // equal to R.id.layoutCrossPromo and the exception names that entry.
    missingId: {
      id = R.id.appBar;
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.imgCrossPromo;
      ImageView imgCrossPromo = ViewBindings.findChildViewById(rootView, id);
      if (imgCrossPromo == null) {
        break missingId;
      }

      id = R.id.layoutCrossPromo;
      ConstraintLayout layoutCrossPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrossPromo == null) {
        break missingId;
      }

      // navigation needs no lookup and cannot fail: the child search does not match the root view
      // itself, so the root is cast directly, which requires the layout's root to be a
      // RelativeLayout.
      RelativeLayout navigation = (RelativeLayout) rootView;

      id = R.id.rvBotMenu;
      RecyclerView rvBotMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvBotMenu == null) {
        break missingId;
      }

      id = R.id.rvLeftMenu;
      RecyclerView rvLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftMenu == null) {
        break missingId;
      }

      // Reached only when all five child lookups succeeded.
      return new CommonLeftMenuBinding((RelativeLayout) rootView, appBar, imgCrossPromo,
          layoutCrossPromo, navigation, rvBotMenu, rvLeftMenu);
    }
    // The resource name makes the message readable; id still holds the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

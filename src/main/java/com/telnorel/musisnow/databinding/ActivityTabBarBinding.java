/*
 * Binds activity_tab_bar, a RelativeLayout root with an ad container, bottom navigation, a nested
 * radio player layout and a NonSwipeViewPager, to typed fields. bind looks up four child IDs in
 * order, takes container from the root itself, and wraps the radio player subtree in its own
 * LayoutRadioPlayerBinding. The first missing ID ends the search with a NullPointerException
 * naming it.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.NonSwipeViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityTabBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name differs from the resource ID: bind finds this view under R.id.ad_container.
   */
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Same object as the root view; bind assigns it by casting rootView, not by a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * A nested binding rather than a view; views inside the radio player layout are reached through
   * this object.
   */
  @NonNull
  public final LayoutRadioPlayerBinding radioPlayer;

  @NonNull
  public final NonSwipeViewPager viewPager;

  private ActivityTabBarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull BottomNavigationView bottomNavigation, @NonNull RelativeLayout container,
      @NonNull LayoutRadioPlayerBinding radioPlayer, @NonNull NonSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.radioPlayer = radioPlayer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root to the parent only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is taken directly. This step
      // cannot fail and leaves id unchanged.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.radioPlayer;
      // Looked up as a plain View, because only the nested binding needs its contents.
      View radioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (radioPlayer == null) {
        break missingId;
      }
      // Built from the found subtree. An exception thrown by the nested bind is not caught here
      // and propagates out of this method.
      LayoutRadioPlayerBinding binding_radioPlayer = LayoutRadioPlayerBinding.bind(radioPlayer);

      id = R.id.viewPager;
      NonSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and container are passed as the same object; the cast requires a RelativeLayout
      // root.
      return new ActivityTabBarBinding((RelativeLayout) rootView, adContainer, bottomNavigation,
          container, binding_radioPlayer, viewPager);
    }
    // Reports the resource name of the last ID searched, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

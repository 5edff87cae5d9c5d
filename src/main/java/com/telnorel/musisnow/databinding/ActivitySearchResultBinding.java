/*
 * Binds activity_search_result, whose RelativeLayout root holds a TabLayout with two TabItem
 * entries and a ViewPager, to typed final fields. inflate builds the tree and calls bind, which
 * requires all four IDs and throws an exception naming the first missing one.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telnorel.musisnow.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared as TabItem, so bind succeeds only if the view found under this ID is a TabItem
   * instance.
   */
  @NonNull
  public final TabItem tabPlaylists;

  @NonNull
  public final TabItem tabTracks;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull TabItem tabPlaylists, @NonNull TabItem tabTracks,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabPlaylists = tabPlaylists;
    this.tabTracks = tabTracks;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. addView runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order tabLayout, tabPlaylists, tabTracks, viewPager. The first null
    // result breaks out of this block and ends the search.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabPlaylists;
      TabItem tabPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (tabPlaylists == null) {
        break missingId;
      }

      id = R.id.tabTracks;
      TabItem tabTracks = ViewBindings.findChildViewById(rootView, id);
      if (tabTracks == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException.
      return new ActivitySearchResultBinding((RelativeLayout) rootView, tabLayout, tabPlaylists,
          tabTracks, viewPager);
    }
    // The message carries the resource name of the ID that the failed lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

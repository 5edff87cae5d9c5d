/*
 * Binds the search app bar layout, exposing a background container, a search view, a toolbar and a
 * cancel label. Here the root is an AppBarLayout, and the appbar field refers to that same root
 * rather than to a child. inflate passes the new root to bind, which checks the four children by
 * id in order and throws, naming the first one missing.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.google.android.material.appbar.AppBarLayout;

public final class LayoutSearchAppbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the root passed in.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bgSearch;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvCancel;

  private LayoutSearchAppbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout bgSearch, @NonNull SearchView searchView, @NonNull Toolbar toolBar,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bgSearch = bgSearch;
    this.searchView = searchView;
    this.toolBar = toolBar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the AppBarLayout as the returned view; attaching to parent, when
    // asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchAppbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not an AppBarLayout throws
      // ClassCastException without any child being checked.
      AppBarLayout appbar = (AppBarLayout) rootView;

      // Lookups follow bgSearch, searchView, toolBar, tvCancel; the first one absent ends the
      // block, so a tree lacking only toolBar reports toolBar.
      id = R.id.bgSearch;
      LinearLayout bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new LayoutSearchAppbarBinding((AppBarLayout) rootView, appbar, bgSearch, searchView,
          toolBar, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

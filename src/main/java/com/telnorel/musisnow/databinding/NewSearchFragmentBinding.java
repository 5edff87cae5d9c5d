/*
 * Binds the new_search_fragment layout, a LinearLayout root with an included search app bar, a
 * clear-recent-search button and label, recent and result RecyclerViews, a NestedScrollView and
 * title texts. bind walks the ids in field order. For the included bar it finds the include's root
 * view and hands it to LayoutSearchAppbarBinding.bind, so barLayout is a nested binding object,
 * not a view. The root is exposed twice, through getRoot and through the public field root.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

/**
 * Auto-generated view binding for the {@code new_search_fragment.xml} layout resource. Includes
 * references to all views with IDs. Access child views using the respective fields.
 */
public final class NewSearchFragmentBinding implements ViewBinding {
  /**
   * Same object as the public field root; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * References the view with ID `barLayout`.
   */
  @NonNull
  public final LayoutSearchAppbarBinding barLayout;

  /**
   * References the view with ID `btnClearRecentSearch`.
   */
  @NonNull
  public final RelativeLayout btnClearRecentSearch;

  /**
   * References the layout file {@code new_search_fragment.xml} by itself.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * References the view with ID `rvRecentSearch`.
   */
  @NonNull
  public final RecyclerView rvRecentSearch;

  /**
   * References the view with ID `rvSearch`.
   */
  @NonNull
  public final RecyclerView rvSearch;

  /**
   * References the view with ID `svScrollView`.
   */
  @NonNull
  public final NestedScrollView svScrollView;

  /**
   * References the view with ID `tvClearRecentSearch`.
   */
  @NonNull
  public final TextView tvClearRecentSearch;

  /**
   * References the view with ID `tvTitle`.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * References the view with ID `tvTitleRecent`.
   */
  @NonNull
  public final TextView tvTitleRecent;

  /**
   * Private, so only bind constructs instances, after every lookup and the nested bind have
   * succeeded.
   */
  private NewSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchAppbarBinding barLayout,
      @NonNull RelativeLayout btnClearRecentSearch, @NonNull LinearLayout root,
      @NonNull RecyclerView rvRecentSearch, @NonNull RecyclerView rvSearch,
      @NonNull NestedScrollView svScrollView, @NonNull TextView tvClearRecentSearch,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleRecent) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.btnClearRecentSearch = btnClearRecentSearch;
    this.root = root;
    this.rvRecentSearch = rvRecentSearch;
    this.rvSearch = rvSearch;
    this.svScrollView = svScrollView;
    this.tvClearRecentSearch = tvClearRecentSearch;
    this.tvTitle = tvTitle;
    this.tvTitleRecent = tvTitleRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the freshly inflated view, not the field of the same name, which bind
    // fills later by casting it.
    View root = inflater.inflate(R.layout.new_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barLayout;
      // Looked up as a plain View because its concrete type is set by the included layout and
      // checked by the nested binding.
      View barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }
      // Runs before the remaining outer lookups; any exception raised inside it leaves this method
      // directly, outside the break-based reporting below.
      LayoutSearchAppbarBinding barLayoutBinding = LayoutSearchAppbarBinding.bind(barLayout);

      id = R.id.btnClearRecentSearch;
      RelativeLayout btnClearRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRecentSearch == null) {
        break missingId;
      }

      // The cast happens after barLayout and btnClearRecentSearch are found, so a non-LinearLayout
      // root throws ClassCastException only if both exist.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rvRecentSearch;
      RecyclerView rvRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSearch == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.svScrollView;
      NestedScrollView svScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svScrollView == null) {
        break missingId;
      }

      id = R.id.tvClearRecentSearch;
      TextView tvClearRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvClearRecentSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleRecent;
      TextView tvTitleRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecent == null) {
        break missingId;
      }

      return new NewSearchFragmentBinding((LinearLayout) rootView, barLayoutBinding,
          btnClearRecentSearch, root, rvRecentSearch, rvSearch, svScrollView, tvClearRecentSearch,
          tvTitle, tvTitleRecent);
    }
    // Example: if rvSearch is absent, id was last set to R.id.rvSearch, so the message ends in
    // id/rvSearch, and svScrollView and later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

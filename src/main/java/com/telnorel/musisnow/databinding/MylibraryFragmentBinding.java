/*
 * Binds the mylibrary_fragment layout and exposes its search view, track list, pull-to-refresh
 * container, and empty-library and no-result panels as typed fields. inflate builds the view tree
 * and hands it to bind, and bind can also wrap a tree inflated elsewhere. bind checks nine child
 * ids in the alphabetical order of the field names and stops at the first one absent, so a partly
 * matching layout never yields a half-filled binding. The root RelativeLayout is stored twice, as
 * rootView and as rlMyLibrary.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.KeoThaView;

/**
 * Auto-generated view binding for the {@code mylibrary_fragment.xml} layout resource. Includes
 * references to all views with IDs. Access child views using the respective fields.
 */
public final class MylibraryFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same instance as rlMyLibrary.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * References the view with ID `llLibraryEmpty`.
   */
  @NonNull
  public final LinearLayout llLibraryEmpty;

  /**
   * References the view with ID `llNoResult`.
   */
  @NonNull
  public final LinearLayout llNoResult;

  /**
   * References the view with ID `my_library_searchview`.
   */
  @NonNull
  public final SearchView myLibrarySearchview;

  /**
   * References the view with ID `refreshLayout`.
   */
  @NonNull
  public final KeoThaView refreshLayout;

  /**
   * References the root view of the layout.
   */
  @NonNull
  public final RelativeLayout rlMyLibrary;

  /**
   * References the view with ID `rlParentSearchView`.
   */
  @NonNull
  public final RelativeLayout rlParentSearchView;

  /**
   * References the view with ID `rvMyLiraryTrackList`.
   */
  @NonNull
  public final RecyclerView rvMyLiraryTrackList;

  /**
   * References the view with ID `tvEmptyScreenDescription`.
   */
  @NonNull
  public final TextView tvEmptyScreenDescription;

  /**
   * References the view with ID `tvEmptyScreenTitle`.
   */
  @NonNull
  public final TextView tvEmptyScreenTitle;

  /**
   * References the view with ID `txtTitleNoResult`.
   */
  @NonNull
  public final TextView txtTitleNoResult;

  /**
   * Private, so instances come only from bind, which has confirmed every argument non-null before
   * calling.
   */
  private MylibraryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLibraryEmpty, @NonNull LinearLayout llNoResult,
      @NonNull SearchView myLibrarySearchview, @NonNull KeoThaView refreshLayout,
      @NonNull RelativeLayout rlMyLibrary, @NonNull RelativeLayout rlParentSearchView,
      @NonNull RecyclerView rvMyLiraryTrackList, @NonNull TextView tvEmptyScreenDescription,
      @NonNull TextView tvEmptyScreenTitle, @NonNull TextView txtTitleNoResult) {
    this.rootView = rootView;
    this.llLibraryEmpty = llLibraryEmpty;
    this.llNoResult = llNoResult;
    this.myLibrarySearchview = myLibrarySearchview;
    this.refreshLayout = refreshLayout;
    this.rlMyLibrary = rlMyLibrary;
    this.rlParentSearchView = rlParentSearchView;
    this.rvMyLiraryTrackList = rvMyLiraryTrackList;
    this.tvEmptyScreenDescription = tvEmptyScreenDescription;
    this.tvEmptyScreenTitle = tvEmptyScreenTitle;
    this.txtTitleNoResult = txtTitleNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MylibraryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylibraryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that attaching follows the flag alone; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.mylibrary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MylibraryFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.llLibraryEmpty;
      LinearLayout llLibraryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llLibraryEmpty == null) {
        break missingId;
      }

      id = R.id.llNoResult;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.my_library_searchview;
      SearchView myLibrarySearchview = ViewBindings.findChildViewById(rootView, id);
      if (myLibrarySearchview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The generic result is assigned to a KeoThaView, so a view of another class under
      // refreshLayout throws ClassCastException here instead of the missing-view exception.
      KeoThaView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rlMyLibrary comes from a cast of the root, not a lookup, and sits at its alphabetical
      // place among the checks. A root that is not a RelativeLayout throws ClassCastException only
      // if the first four children were found.
      RelativeLayout rlMyLibrary = (RelativeLayout) rootView;

      id = R.id.rlParentSearchView;
      RelativeLayout rlParentSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlParentSearchView == null) {
        break missingId;
      }

      // The id keeps the resource's own spelling, rvMyLiraryTrackList, so the field and the layout
      // id must match it exactly.
      id = R.id.rvMyLiraryTrackList;
      RecyclerView rvMyLiraryTrackList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyLiraryTrackList == null) {
        break missingId;
      }

      id = R.id.tvEmptyScreenDescription;
      TextView tvEmptyScreenDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyScreenDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyScreenTitle;
      TextView tvEmptyScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyScreenTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleNoResult;
      TextView txtTitleNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNoResult == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field, so the constructor receives the
      // same object twice.
      return new MylibraryFragmentBinding((RelativeLayout) rootView, llLibraryEmpty, llNoResult,
          myLibrarySearchview, refreshLayout, rlMyLibrary, rlParentSearchView, rvMyLiraryTrackList,
          tvEmptyScreenDescription, tvEmptyScreenTitle, txtTitleNoResult);
    }
    // Example: if both tvEmptyScreenTitle and txtTitleNoResult are missing, the checks stop at
    // tvEmptyScreenTitle, which comes first. Only that name appears in the message, and
    // txtTitleNoResult is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

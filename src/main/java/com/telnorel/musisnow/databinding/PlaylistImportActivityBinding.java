/*
 * Binds the playlist_import_activity layout. Its RelativeLayout root, also exposed as container,
 * holds a SearchView inside rlParentSearchView, a KeoThaView under refreshLayout, and a
 * RecyclerView for the import track list. It also holds two LinearLayout blocks: llLibraryEmpty,
 * with title and description TextViews, and llNoResult, with txtTitleNoResult. bind casts the root
 * first, then resolves the nine children in alphabetical order of field name and throws on the
 * first one absent. inflate loads the layout and always defers to bind.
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

public final class PlaylistImportActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llLibraryEmpty;

  @NonNull
  public final LinearLayout llNoResult;

  /**
   * This is the appcompat SearchView, not android.widget.SearchView; a platform SearchView under
   * this ID would fail the cast during bind.
   */
  @NonNull
  public final SearchView myLibrarySearchview;

  /**
   * bind requires the view with ID refreshLayout to be a KeoThaView; any other class throws
   * ClassCastException at lookup.
   */
  @NonNull
  public final KeoThaView refreshLayout;

  @NonNull
  public final RelativeLayout rlParentSearchView;

  @NonNull
  public final RecyclerView rvPlaylistImportTrackList;

  @NonNull
  public final TextView tvEmptyScreenDescription;

  @NonNull
  public final TextView tvEmptyScreenTitle;

  @NonNull
  public final TextView txtTitleNoResult;

  private PlaylistImportActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout llLibraryEmpty,
      @NonNull LinearLayout llNoResult, @NonNull SearchView myLibrarySearchview,
      @NonNull KeoThaView refreshLayout, @NonNull RelativeLayout rlParentSearchView,
      @NonNull RecyclerView rvPlaylistImportTrackList, @NonNull TextView tvEmptyScreenDescription,
      @NonNull TextView tvEmptyScreenTitle, @NonNull TextView txtTitleNoResult) {
    this.rootView = rootView;
    this.container = container;
    this.llLibraryEmpty = llLibraryEmpty;
    this.llNoResult = llNoResult;
    this.myLibrarySearchview = myLibrarySearchview;
    this.refreshLayout = refreshLayout;
    this.rlParentSearchView = rlParentSearchView;
    this.rvPlaylistImportTrackList = rvPlaylistImportTrackList;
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
  public static PlaylistImportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no container supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistImportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the RelativeLayout that bind casts, whatever parent
    // is passed. A true attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.playlist_import_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistImportActivityBinding bind(@NonNull View rootView) {
    // The root doubles as container; casting it before any lookup means a root of the wrong class
    // fails with ClassCastException before any missing child is checked.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id
    // identifies that view.
    missingId: {
      // With the order fixed, a layout missing both llNoResult and txtTitleNoResult reports only
      // llNoResult.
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
      KeoThaView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlParentSearchView;
      RelativeLayout rlParentSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlParentSearchView == null) {
        break missingId;
      }

      id = R.id.rvPlaylistImportTrackList;
      RecyclerView rvPlaylistImportTrackList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylistImportTrackList == null) {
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

      return new PlaylistImportActivityBinding((RelativeLayout) rootView, container, llLibraryEmpty,
          llNoResult, myLibrarySearchview, refreshLayout, rlParentSearchView,
          rvPlaylistImportTrackList, tvEmptyScreenDescription, tvEmptyScreenTitle, txtTitleNoResult);
    }
    // getResourceName gives the package:type/entry form, for example
    // "<package>:id/rvPlaylistImportTrackList" when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

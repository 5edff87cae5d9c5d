/*
 * Binds the search_online_song_tab_fragment layout, whose RelativeLayout root is also exposed as
 * rlRootLayout. Inside are a RecyclerView named rvPlaylistDetail, a LinearLayout llNoResult and a
 * txtTitleNoResult text. inflate builds the tree and calls bind on its root. bind resolves the
 * three children by id in order. It builds the binding only when each is found and otherwise
 * throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class SearchOnlineSongTabFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final RelativeLayout rlRootLayout;

  @NonNull
  public final RecyclerView rvPlaylistDetail;

  @NonNull
  public final TextView txtTitleNoResult;

  /**
   * Only bind calls this, passing the root twice: as rootView and as rlRootLayout.
   */
  private SearchOnlineSongTabFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNoResult, @NonNull RelativeLayout rlRootLayout,
      @NonNull RecyclerView rvPlaylistDetail, @NonNull TextView txtTitleNoResult) {
    this.rootView = rootView;
    this.llNoResult = llNoResult;
    this.rlRootLayout = rlRootLayout;
    this.rvPlaylistDetail = rvPlaylistDetail;
    this.txtTitleNoResult = txtTitleNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOnlineSongTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchOnlineSongTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root; if attachToParent is true, parent must
    // be non-null for the following addView.
    View root = inflater.inflate(R.layout.search_online_song_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOnlineSongTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups decides which id is reported: llNoResult, then rvPlaylistDetail, then
      // txtTitleNoResult.
      id = R.id.llNoResult;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      // The root itself serves as rlRootLayout, so no id check is needed and none can fail.
      RelativeLayout rlRootLayout = (RelativeLayout) rootView;

      id = R.id.rvPlaylistDetail;
      RecyclerView rvPlaylistDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylistDetail == null) {
        break missingId;
      }

      id = R.id.txtTitleNoResult;
      TextView txtTitleNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNoResult == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the same cast already ran for rlRootLayout.
      return new SearchOnlineSongTabFragmentBinding((RelativeLayout) rootView, llNoResult,
          rlRootLayout, rvPlaylistDetail, txtTitleNoResult);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recently_fragment layout, whose RelativeLayout root doubles as rlRecentlyAdded. Inside
 * the root are a RecyclerView for the track list, two LinearLayouts llNoResult and
 * llRecentlyAddEmpty, and two title texts. inflate builds the tree and calls bind. bind finds each
 * child by id in a fixed order and takes rlRecentlyAdded from the root itself. It throws, naming
 * the first id it could not find, or returns a binding with every field set.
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

public final class RecentlyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final LinearLayout llRecentlyAddEmpty;

  @NonNull
  public final RelativeLayout rlRecentlyAdded;

  @NonNull
  public final RecyclerView rvRecentlyTrackList;

  @NonNull
  public final TextView tvEmptyScreenTitle;

  @NonNull
  public final TextView txtTitleNoResult;

  /**
   * rootView and rlRecentlyAdded are the same view; bind passes the root for both.
   */
  private RecentlyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNoResult, @NonNull LinearLayout llRecentlyAddEmpty,
      @NonNull RelativeLayout rlRecentlyAdded, @NonNull RecyclerView rvRecentlyTrackList,
      @NonNull TextView tvEmptyScreenTitle, @NonNull TextView txtTitleNoResult) {
    this.rootView = rootView;
    this.llNoResult = llNoResult;
    this.llRecentlyAddEmpty = llRecentlyAddEmpty;
    this.rlRecentlyAdded = rlRecentlyAdded;
    this.rvRecentlyTrackList = rvRecentlyTrackList;
    this.tvEmptyScreenTitle = tvEmptyScreenTitle;
    this.txtTitleNoResult = txtTitleNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentlyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentlyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so bind gets the fragment layout's root; attaching
    // happens afterward only if requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.recently_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlyFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups proceed in declaration order; the first null ends the block, so later views are
      // not searched. If llNoResult exists but llRecentlyAddEmpty does not, id is
      // R.id.llRecentlyAddEmpty when the block exits.
      id = R.id.llNoResult;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.llRecentlyAddEmpty;
      LinearLayout llRecentlyAddEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llRecentlyAddEmpty == null) {
        break missingId;
      }

      // No lookup here: the root is itself rlRecentlyAdded, so this step cannot fail and id keeps
      // its previous value until the next lookup sets it.
      RelativeLayout rlRecentlyAdded = (RelativeLayout) rootView;

      id = R.id.rvRecentlyTrackList;
      // Assigned as RecyclerView, so a different view type under this id throws ClassCastException
      // instead of the missing-id exception.
      RecyclerView rvRecentlyTrackList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyTrackList == null) {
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

      // The root cast succeeds only for a RelativeLayout, and the same cast already ran for
      // rlRecentlyAdded.
      return new RecentlyFragmentBinding((RelativeLayout) rootView, llNoResult, llRecentlyAddEmpty,
          rlRecentlyAdded, rvRecentlyTrackList, tvEmptyScreenTitle, txtTitleNoResult);
    }
    // The exception reports the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

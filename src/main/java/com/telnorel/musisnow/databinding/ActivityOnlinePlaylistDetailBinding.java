/*
 * Holds typed references to the activity_online_playlist_detail layout under a ConstraintLayout
 * root: a header area with a card and images, a list, a toolbar, text views and a no-result panel.
 * inflate creates the tree, and bind resolves each child in turn, returning a holder only when all
 * twelve looked-up views are present. rlRootLayout is the root view itself rather than a child, so
 * the private rootView and the public rlRootLayout point at the same object. A missing child is
 * reported as a NullPointerException naming its resource.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class ActivityOnlinePlaylistDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgImportAll;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgSuffle;

  @NonNull
  public final ConstraintLayout itemTop;

  @NonNull
  public final LinearLayout llNoResult;

  /**
   * This is the same view as the private root and getRoot(); it is not searched for, so it never
   * causes the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout rlRootLayout;

  @NonNull
  public final RecyclerView rvPlaylistDetail;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView txtSongs;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleNoResult;

  /**
   * Private; bind is the only creator, so each view field is non-null.
   */
  private ActivityOnlinePlaylistDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imgBg, @NonNull ImageView imgImportAll,
      @NonNull ImageView imgPlay, @NonNull ImageView imgSuffle, @NonNull ConstraintLayout itemTop,
      @NonNull LinearLayout llNoResult, @NonNull ConstraintLayout rlRootLayout,
      @NonNull RecyclerView rvPlaylistDetail, @NonNull Toolbar toolBar, @NonNull TextView txtSongs,
      @NonNull TextView txtTitle, @NonNull TextView txtTitleNoResult) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgBg = imgBg;
    this.imgImportAll = imgImportAll;
    this.imgPlay = imgPlay;
    this.imgSuffle = imgSuffle;
    this.itemTop = itemTop;
    this.llNoResult = llNoResult;
    this.rlRootLayout = rlRootLayout;
    this.rvPlaylistDetail = rvPlaylistDetail;
    this.toolBar = toolBar;
    this.txtSongs = txtSongs;
    this.txtTitle = txtTitle;
    this.txtTitleNoResult = txtTitleNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlinePlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlinePlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout root; attachment, when
    // requested, is the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_online_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlinePlaylistDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.cardView;
      // CardView comes from the androidx cardview library; a view with this id but of another
      // class throws ClassCastException at the assignment rather than taking the missing-view
      // path.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgImportAll;
      ImageView imgImportAll = ViewBindings.findChildViewById(rootView, id);
      if (imgImportAll == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgSuffle;
      ImageView imgSuffle = ViewBindings.findChildViewById(rootView, id);
      if (imgSuffle == null) {
        break missingId;
      }

      id = R.id.itemTop;
      ConstraintLayout itemTop = ViewBindings.findChildViewById(rootView, id);
      if (itemTop == null) {
        break missingId;
      }

      id = R.id.llNoResult;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      // Taken straight from the root with a cast instead of a lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups.
      ConstraintLayout rlRootLayout = (ConstraintLayout) rootView;

      id = R.id.rvPlaylistDetail;
      RecyclerView rvPlaylistDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylistDetail == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.txtSongs;
      TextView txtSongs = ViewBindings.findChildViewById(rootView, id);
      if (txtSongs == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleNoResult;
      // This is the last lookup; passing it means every required child exists.
      TextView txtTitleNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNoResult == null) {
        break missingId;
      }

      // rlRootLayout and the first argument are the same object, cast twice.
      return new ActivityOnlinePlaylistDetailBinding((ConstraintLayout) rootView, cardView, imgBg,
          imgImportAll, imgPlay, imgSuffle, itemTop, llNoResult, rlRootLayout, rvPlaylistDetail,
          toolBar, txtSongs, txtTitle, txtTitleNoResult);
    }
    // Only reached by a break; for example, a layout without txtSongs arrives here with id =
    // R.id.txtSongs after nine lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

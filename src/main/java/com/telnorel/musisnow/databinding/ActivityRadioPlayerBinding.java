/*
 * Holds typed, non-null references to the views of the activity_radio_player layout so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind, which looks up nine required children by ID in a fixed order and stops at the
 * first one absent. bind can also be called directly on a tree inflated elsewhere. The constructor
 * is private, so every instance comes from a bind call that found all nine views, and its fields
 * never change afterwards.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.RadioPlayerView;

public final class ActivityRadioPlayerBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts the given view to that
   * class; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup in bind that was checked
   * for null, so no field of a built instance is null.
   */
  @NonNull
  public final FrameLayout Ads;

  @NonNull
  public final NestedScrollView ExpandedView;

  @NonNull
  public final FrameLayout flMinimize;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final RadioPlayerView radioPlayerView;

  @NonNull
  public final RecyclerView rvUpNext;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpNext;

  private ActivityRadioPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout Ads,
      @NonNull NestedScrollView ExpandedView, @NonNull FrameLayout flMinimize,
      @NonNull ImageView ivMinimize, @NonNull RadioPlayerView radioPlayerView,
      @NonNull RecyclerView rvUpNext, @NonNull TextView tvArtist, @NonNull TextView tvTitle,
      @NonNull TextView tvUpNext) {
    this.rootView = rootView;
    this.Ads = Ads;
    this.ExpandedView = ExpandedView;
    this.flMinimize = flMinimize;
    this.ivMinimize = ivMinimize;
    this.radioPlayerView = radioPlayerView;
    this.rvUpNext = rvUpNext;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
    this.tvUpNext = tvUpNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters during
    // inflation. Attaching happens separately below, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_radio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioPlayerBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that when a lookup returns null and control leaves the
    // labeled block, it still holds the ID of the view that was missing.
    int id;
    // A break skips the constructor call and falls through to the error path; only a run in which
    // all nine lookups succeed reaches the return.
    missingId: {
      id = R.id.Ads;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // variable's type, so a view of another class under this ID throws ClassCastException here.
      FrameLayout Ads = ViewBindings.findChildViewById(rootView, id);
      if (Ads == null) {
        break missingId;
      }

      id = R.id.ExpandedView;
      NestedScrollView ExpandedView = ViewBindings.findChildViewById(rootView, id);
      if (ExpandedView == null) {
        break missingId;
      }

      id = R.id.flMinimize;
      FrameLayout flMinimize = ViewBindings.findChildViewById(rootView, id);
      if (flMinimize == null) {
        break missingId;
      }

      id = R.id.ivMinimize;
      ImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimize == null) {
        break missingId;
      }

      id = R.id.radioPlayerView;
      RadioPlayerView radioPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (radioPlayerView == null) {
        break missingId;
      }

      id = R.id.rvUpNext;
      RecyclerView rvUpNext = ViewBindings.findChildViewById(rootView, id);
      if (rvUpNext == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpNext;
      TextView tvUpNext = ViewBindings.findChildViewById(rootView, id);
      if (tvUpNext == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ActivityRadioPlayerBinding((ConstraintLayout) rootView, Ads, ExpandedView,
          flMinimize, ivMinimize, radioPlayerView, rvUpNext, tvArtist, tvTitle, tvUpNext);
    }
    // Turns the numeric ID into its resource name, so if tvTitle is missing the message ends with
    // ":id/tvTitle" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the full player screen layout, giving typed access to its artwork image, loading spinner,
 * the bottom and middle radio control views, and an inner radio container. inflate inflates the
 * layout resource, optionally adds it to a parent and hands the root to bind. bind looks each
 * child up by id and stops at the first absent one. The two control views are found like any other
 * child, by id, and are returned as their declared types.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.RadioControllBottomView;
import com.telnorel.musisnow.ui.custom_view.RadioControllMiddleView;
import com.github.ybq.android.spinkit.SpinKitView;

public final class LayoutRadioPlayerPlayerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArtwork;

  @NonNull
  public final SpinKitView pgbLoading;

  @NonNull
  public final RadioControllBottomView radioControllBottomView;

  @NonNull
  public final RadioControllMiddleView radioControllMiddleView;

  @NonNull
  public final RelativeLayout radioView;

  private LayoutRadioPlayerPlayerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArtwork, @NonNull SpinKitView pgbLoading,
      @NonNull RadioControllBottomView radioControllBottomView,
      @NonNull RadioControllMiddleView radioControllMiddleView,
      @NonNull RelativeLayout radioView) {
    this.rootView = rootView;
    this.ivArtwork = ivArtwork;
    this.pgbLoading = pgbLoading;
    this.radioControllBottomView = radioControllBottomView;
    this.radioControllMiddleView = radioControllMiddleView;
    this.radioView = radioView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioPlayerPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioPlayerPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately means bind always
    // receives the layout's own root, never the parent it was added to.
    View root = inflater.inflate(R.layout.layout_radio_player_player_view, parent, false);
    // If attachToParent is true, parent has to be non-null; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioPlayerPlayerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run ivArtwork, pgbLoading, radioControllBottomView, radioControllMiddleView,
    // radioView; the first null result breaks out and skips the rest.
    missingId: {
      id = R.id.ivArtwork;
      ImageView ivArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ivArtwork == null) {
        break missingId;
      }

      id = R.id.pgbLoading;
      SpinKitView pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.radioControllBottomView;
      RadioControllBottomView radioControllBottomView = ViewBindings.findChildViewById(rootView, id);
      if (radioControllBottomView == null) {
        break missingId;
      }

      id = R.id.radioControllMiddleView;
      RadioControllMiddleView radioControllMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (radioControllMiddleView == null) {
        break missingId;
      }

      id = R.id.radioView;
      RelativeLayout radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so binding a view tree whose top is another
      // type fails with ClassCastException after all five lookups succeed.
      return new LayoutRadioPlayerPlayerViewBinding((RelativeLayout) rootView, ivArtwork, pgbLoading,
          radioControllBottomView, radioControllMiddleView, radioView);
    }
    // The resource name of the last id assigned, which is the missing one, is appended to the
    // message; for example, a tree lacking only radioView yields a message naming radioView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

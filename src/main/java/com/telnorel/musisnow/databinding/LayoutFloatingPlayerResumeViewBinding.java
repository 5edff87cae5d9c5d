/*
 * Binds the floating player's resume layout, an ImageView ivPlay and a TextView tvResume. inflate
 * builds the layout and passes its root to bind, which finds both children or throws naming the
 * first missing one.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

/**
 * An instance exists only after bind has found both views under a RelativeLayout root.
 */
public final class LayoutFloatingPlayerResumeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvResume;

  /**
   * Private; only bind constructs it.
   */
  private LayoutFloatingPlayerResumeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlay, @NonNull TextView tvResume) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvResume = tvResume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerResumeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerResumeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned to bind; attaching, if asked, happens below.
    View root = inflater.inflate(R.layout.layout_floating_player_resume_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerResumeViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id in {@code id}.
    int id;
    missingId: {
      // Lookups are made only among this root's descendants, so the same id being used for ivPlay
      // in other layouts does not clash here.
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvResume;
      TextView tvResume = ViewBindings.findChildViewById(rootView, id);
      if (tvResume == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires a RelativeLayout root.
      return new LayoutFloatingPlayerResumeViewBinding((RelativeLayout) rootView, ivPlay, tvResume);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

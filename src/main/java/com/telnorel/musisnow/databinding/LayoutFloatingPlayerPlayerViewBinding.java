/*
 * Binds the floating player's video layout: a title container with its text, a TopView and a
 * YouTubePlayerView from the androidyoutubeplayer library. inflate builds the layout from its
 * resource and always finishes in bind, which finds the four children in a fixed order and throws
 * on the first missing one. The root must be a RelativeLayout.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.TopView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Only bind creates an instance, so each public field is non-null once a caller holds one.
 */
public final class LayoutFloatingPlayerPlayerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TopView videoControllTopView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private; the arguments arrive from bind already checked for null.
   */
  private LayoutFloatingPlayerPlayerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgTitle, @NonNull TextView tvTitle,
      @NonNull TopView videoControllTopView, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.tvTitle = tvTitle;
    this.videoControllTopView = videoControllTopView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerPlayerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerPlayerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; the optional
    // attach follows separately.
    View root = inflater.inflate(R.layout.layout_floating_player_player_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerPlayerViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id in {@code id}.
    int id;
    // The first id not found is the one reported: if bgTitle and tvTitle are found but
    // videoControllTopView is not, id keeps R.id.videoControllTopView.
    missingId: {
      id = R.id.bgTitle;
      RelativeLayout bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoControllTopView;
      TopView videoControllTopView = ViewBindings.findChildViewById(rootView, id);
      if (videoControllTopView == null) {
        break missingId;
      }

      // The XML id is youtube_player_view while the field is youtubePlayerView; renaming the id in
      // the layout means changing this lookup.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutFloatingPlayerPlayerViewBinding((RelativeLayout) rootView, bgTitle, tvTitle,
          videoControllTopView, youtubePlayerView);
    }
    // Converts the remaining id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the playlist_create_activity layout, a LinearLayout root exposed as container that holds
 * an EditText for the playlist name and a TextView. Both inflate overloads end in bind. bind casts
 * the root first, then requires both children and throws on the first one missing.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

/**
 * Auto-generated view binding for the {@code playlist_create_activity.xml} layout resource. Includes
 * references to all views with IDs. Access child views using the respective fields.
 */
public final class PlaylistCreateActivityBinding implements ViewBinding {
  /**
   * Same instance as container; getRoot returns this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * References the root view of the layout.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * References the view with ID `etPlaylistName`.
   */
  @NonNull
  public final EditText etPlaylistName;

  /**
   * References the view with ID `textView`.
   */
  @NonNull
  public final TextView textView;

  private PlaylistCreateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull EditText etPlaylistName,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.etPlaylistName = etPlaylistName;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching follows attachToParent alone, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.playlist_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistCreateActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both children are missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.etPlaylistName;
      EditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistName == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PlaylistCreateActivityBinding((LinearLayout) rootView, container, etPlaylistName,
          textView);
    }
    // Example: if etPlaylistName is absent, the block exits with id still R.id.etPlaylistName, the
    // message ends in id/etPlaylistName, and textView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

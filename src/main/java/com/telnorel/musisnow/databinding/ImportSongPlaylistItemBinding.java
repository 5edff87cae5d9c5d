/*
 * Binds the import_song_playlist_item layout, a FrameLayout root holding an ImageView and a
 * TextView. The inflate methods inflate the layout and call bind. bind finds both children by ID
 * in a fixed order and throws, naming the first missing ID, if either cannot be found. That way a
 * built instance always holds both views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class ImportSongPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgTrackPlaylistImport;

  @NonNull
  public final TextView txtPlaylistTitle;

  private ImportSongPlaylistItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgTrackPlaylistImport, @NonNull TextView txtPlaylistTitle) {
    this.rootView = rootView;
    this.imgTrackPlaylistImport = imgTrackPlaylistImport;
    this.txtPlaylistTitle = txtPlaylistTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportSongPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportSongPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding to it happens next, and only when
    // attachToParent is true, which then needs the parent to be non-null.
    View root = inflater.inflate(R.layout.import_song_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportSongPlaylistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so if both views are missing, only imgTrackPlaylistImport is
      // named in the error.
      id = R.id.imgTrackPlaylistImport;
      ImageView imgTrackPlaylistImport = ViewBindings.findChildViewById(rootView, id);
      if (imgTrackPlaylistImport == null) {
        break missingId;
      }

      id = R.id.txtPlaylistTitle;
      TextView txtPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or else the cast throws ClassCastException.
      return new ImportSongPlaylistItemBinding((FrameLayout) rootView, imgTrackPlaylistImport,
          txtPlaylistTitle);
    }
    // The ID still held in id is the one that failed. It is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

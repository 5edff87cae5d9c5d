/*
 * Binds the views of the track edit layout: a LinearLayout root holding two EditTexts, a Switch
 * and three TextViews. Callers either use inflate, which builds the view tree and passes its root
 * to bind, or call bind directly on a view already inflated from that layout. bind resolves every
 * child by id and returns a holder whose fields are final, or throws naming the first id it could
 * not find.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class ActivityTrackEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout, so any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTrackArtist;

  @NonNull
  public final EditText etTrackTitle;

  @NonNull
  public final Switch switchShuffle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private ActivityTrackEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etTrackArtist,
      @NonNull EditText etTrackTitle, @NonNull Switch switchShuffle, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.etTrackArtist = etTrackArtist;
    this.etTrackTitle = etTrackTitle;
    this.switchShuffle = switchShuffle;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by the explicit addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_track_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the earliest is
    // reported; for example, if etTrackArtist is found but etTrackTitle is not, id still holds
    // R.id.etTrackTitle when the block is left.
    missingId: {
      id = R.id.etTrackArtist;
      EditText etTrackArtist = ViewBindings.findChildViewById(rootView, id);
      if (etTrackArtist == null) {
        break missingId;
      }

      id = R.id.etTrackTitle;
      EditText etTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTrackTitle == null) {
        break missingId;
      }

      id = R.id.switchShuffle;
      Switch switchShuffle = ViewBindings.findChildViewById(rootView, id);
      if (switchShuffle == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views.
      return new ActivityTrackEditBinding((LinearLayout) rootView, etTrackArtist, etTrackTitle,
          switchShuffle, textView2, textView3, textView4);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

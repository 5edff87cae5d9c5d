/*
 * Binds a layout whose RelativeLayout root is itself exposed as rlLyrics, which leaves button2 as
 * the only child that bind has to find. Unlike the labeled-block pattern used for the other
 * bindings, the single lookup throws directly, with the id written out.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutFloatingPlayerTabViewTabLyricsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final RelativeLayout rlLyrics;

  private LayoutFloatingPlayerTabViewTabLyricsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button button2, @NonNull RelativeLayout rlLyrics) {
    this.rootView = rootView;
    this.button2 = button2;
    this.rlLyrics = rlLyrics;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerTabViewTabLyricsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerTabViewTabLyricsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. addView below attaches the root when asked, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_floating_player_tab_view_tab_lyrics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerTabViewTabLyricsViewBinding bind(@NonNull View rootView) {
    // Only descendants of rootView are searched, so a root carrying the button2 id would not
    // satisfy this lookup.
    Button button2 = ViewBindings.findChildViewById(rootView, R.id.button2);
    if (button2 == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.button2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout itself is the rlLyrics view.
    RelativeLayout rlLyrics = (RelativeLayout) rootView;

    // rootView is cast twice to the same object, so rootView and rlLyrics refer to one view.
    // Changes made through either field affect the same layout.
    return new LayoutFloatingPlayerTabViewTabLyricsViewBinding((RelativeLayout) rootView, button2,
        rlLyrics);
  }
}

/*
 * Wraps a layout whose root is a NewMusicView, returning that one object from both getRoot and
 * newMusicView. The inflate overloads end in bind, which null-checks and casts the root; the
 * private constructor is reached only through bind.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.NewMusicView;

public final class LayoutForYouNewMusicThisWeekItemBinding implements ViewBinding {
  @NonNull
  private final NewMusicView rootView;

  @NonNull
  public final NewMusicView newMusicView;

  private LayoutForYouNewMusicThisWeekItemBinding(@NonNull NewMusicView rootView,
      @NonNull NewMusicView newMusicView) {
    this.rootView = rootView;
    this.newMusicView = newMusicView;
  }

  @Override
  @NonNull
  public NewMusicView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouNewMusicThisWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouNewMusicThisWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is returned. A non-null parent supplies
    // layout params and is required when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_for_you_new_music_this_week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouNewMusicThisWeekItemBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so null is rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NewMusicView newMusicView = (NewMusicView) rootView;

    return new LayoutForYouNewMusicThisWeekItemBinding((NewMusicView) rootView, newMusicView);
  }
}

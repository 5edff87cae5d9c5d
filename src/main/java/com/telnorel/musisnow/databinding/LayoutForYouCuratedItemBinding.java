/*
 * Wraps a layout whose root is a CuratedMusicView and exposes it twice, as getRoot and as
 * curatedView, which always name the same object. Both inflate overloads end in bind, so every
 * instance passes the same null check and cast.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.CuratedMusicView;

public final class LayoutForYouCuratedItemBinding implements ViewBinding {
  @NonNull
  private final CuratedMusicView rootView;

  @NonNull
  public final CuratedMusicView curatedView;

  private LayoutForYouCuratedItemBinding(@NonNull CuratedMusicView rootView,
      @NonNull CuratedMusicView curatedView) {
    this.rootView = rootView;
    this.curatedView = curatedView;
  }

  @Override
  @NonNull
  public CuratedMusicView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouCuratedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouCuratedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is this layout's root, never the parent, because inflation does not
    // attach; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_for_you_curated_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouCuratedItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CuratedMusicView throws ClassCastException.
    CuratedMusicView curatedView = (CuratedMusicView) rootView;

    return new LayoutForYouCuratedItemBinding((CuratedMusicView) rootView, curatedView);
  }
}

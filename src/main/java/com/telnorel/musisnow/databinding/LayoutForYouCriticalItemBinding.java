/*
 * Wraps a layout whose root is a CriView, exposing that root again as criticalView, so both fields
 * reference one view. The inflate overloads hand the new root to bind, which only checks it and
 * casts it.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.CriView;

public final class LayoutForYouCriticalItemBinding implements ViewBinding {
  @NonNull
  private final CriView rootView;

  @NonNull
  public final CriView criticalView;

  private LayoutForYouCriticalItemBinding(@NonNull CriView rootView,
      @NonNull CriView criticalView) {
    this.rootView = rootView;
    this.criticalView = criticalView;
  }

  @Override
  @NonNull
  public CriView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouCriticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouCriticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when non-null, only supplies layout params; it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_for_you_critical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouCriticalItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null would not fail and the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    CriView criticalView = (CriView) rootView;

    return new LayoutForYouCriticalItemBinding((CriView) rootView, criticalView);
  }
}

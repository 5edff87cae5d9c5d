/*
 * Wraps a layout whose RelativeLayout root holds a single required RecyclerView, rvUpNext. Both
 * inflate overloads end in bind. bind either returns a binding holding that list or throws a
 * NullPointerException naming the missing id.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutFloatingPlayerTabViewTabUpNextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvUpNext;

  private LayoutFloatingPlayerTabViewTabUpNextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvUpNext) {
    this.rootView = rootView;
    this.rvUpNext = rvUpNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingPlayerTabViewTabUpNextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingPlayerTabViewTabUpNextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and the parent is null, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_floating_player_tab_view_tab_up_next_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingPlayerTabViewTabUpNextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvUpNext;
      RecyclerView rvUpNext = ViewBindings.findChildViewById(rootView, id);
      if (rvUpNext == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException,
      // even though rvUpNext was found.
      return new LayoutFloatingPlayerTabViewTabUpNextViewBinding((RelativeLayout) rootView, rvUpNext);
    }
    // With only one lookup, reaching here always means R.id.rvUpNext was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

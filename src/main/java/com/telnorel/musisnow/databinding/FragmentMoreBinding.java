/*
 * Binds the fragment_more layout, whose root is a LinearLayout, to its two required children: a
 * RecyclerView and a Toolbar. The inflate methods inflate the layout and hand the root to bind.
 * bind checks both children and throws, naming the missing ID, if either one is absent.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMenuApp;

  @NonNull
  public final Toolbar toolBar;

  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMenuApp,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.rvMenuApp = rvMenuApp;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching happens separately, and only if
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // rvMenuApp is checked before toolBar, so if both are missing the error names rvMenuApp.
    missingId: {
      id = R.id.rvMenuApp;
      RecyclerView rvMenuApp = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuApp == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or else it throws ClassCastException.
      return new FragmentMoreBinding((LinearLayout) rootView, rvMenuApp, toolBar);
    }
    // Builds the message from the ID left in id by the lookup that failed, shown as its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

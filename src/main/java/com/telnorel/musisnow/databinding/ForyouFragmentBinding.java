/*
 * Binds the for-you layout, a RelativeLayout root holding an ImageView, a RecyclerView and a
 * Toolbar. It follows the same inflate-then-bind path as the other bindings: bind resolves the
 * children in the order img, rvForYou, toolBar and fails with the resource name of the first one
 * missing.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class ForyouFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView rvForYou;

  /**
   * The id name toolBar is also looked up by ExploreFragmentBinding, but each lookup searches only
   * below the root it is given, so the two layouts do not interfere.
   */
  @NonNull
  public final Toolbar toolBar;

  private ForyouFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RecyclerView rvForYou, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.img = img;
    this.rvForYou = rvForYou;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForyouFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForyouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that addView can do the attaching; a true flag with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.foryou_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForyouFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // A missing img stops the search at once, so problems with rvForYou or toolBar go unreported
    // until img exists.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rvForYou;
      RecyclerView rvForYou = ViewBindings.findChildViewById(rootView, id);
      if (rvForYou == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires a RelativeLayout root.
      return new ForyouFragmentBinding((RelativeLayout) rootView, img, rvForYou, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name replaces the raw integer id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

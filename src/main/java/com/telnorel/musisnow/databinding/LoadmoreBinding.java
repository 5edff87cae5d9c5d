/*
 * Binds the loadmore layout, a RelativeLayout root holding one SpinKitView, and exposes it through
 * a typed field. Both inflate overloads end in bind, which needs the progessView child to exist
 * and the root to be a RelativeLayout.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Auto-generated view binding for the {@code loadmore.xml} layout resource. Includes references
 * to all views with IDs. Access child views using the respective fields.
 */
public final class LoadmoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * References the view with ID `progessView`.
   */
  @NonNull
  public final SpinKitView progessView;

  private LoadmoreBinding(@NonNull RelativeLayout rootView, @NonNull SpinKitView progessView) {
    this.rootView = rootView;
    this.progessView = progessView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching happens afterwards and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing progessView is the only way to reach the exception below.
      id = R.id.progessView;
      SpinKitView progessView = ViewBindings.findChildViewById(rootView, id);
      if (progessView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, and that
      // check comes only after the child was found.
      return new LoadmoreBinding((RelativeLayout) rootView, progessView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

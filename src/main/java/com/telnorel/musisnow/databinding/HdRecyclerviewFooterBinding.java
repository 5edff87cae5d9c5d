/*
 * Binds the hd_recyclerview_footer layout, a LinearLayout root that holds one SpinKitView. inflate
 * inflates the layout and passes the root to bind. bind looks up that single child and throws with
 * its ID name if the child is absent.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class HdRecyclerviewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SpinKitView from the ybq spinkit library, the one child this binding requires.
   */
  @NonNull
  public final SpinKitView pgbLoadMore;

  private HdRecyclerviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull SpinKitView pgbLoadMore) {
    this.rootView = rootView;
    this.pgbLoadMore = pgbLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HdRecyclerviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HdRecyclerviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The parent, if given, only supplies layout params, and the
    // attach flag then decides whether it is added.
    View root = inflater.inflate(R.layout.hd_recyclerview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HdRecyclerviewFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pgbLoadMore;
      // Returns null when no view under rootView has this ID, which sends control to the error
      // path below.
      SpinKitView pgbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoadMore == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, because the cast throws ClassCastException for any
      // other type.
      return new HdRecyclerviewFooterBinding((LinearLayout) rootView, pgbLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

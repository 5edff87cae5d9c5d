/*
 * Binds the FAQ layout: a RelativeLayout root holding a SpinKitView and a WebView. inflate builds
 * the views and passes the root to bind, which looks up both children by id, SpinKitView first,
 * and throws with the resource name of whichever is missing first.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FaqFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpinKitView pgbFAQ;

  @NonNull
  public final WebView wvFAQ;

  private FaqFragmentBinding(@NonNull RelativeLayout rootView, @NonNull SpinKitView pgbFAQ,
      @NonNull WebView wvFAQ) {
    this.rootView = rootView;
    this.pgbFAQ = pgbFAQ;
    this.wvFAQ = wvFAQ;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the explicit addView attaches it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.faq_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // If both views are missing, only pgbFAQ is reported because its lookup runs first.
    missingId: {
      id = R.id.pgbFAQ;
      SpinKitView pgbFAQ = ViewBindings.findChildViewById(rootView, id);
      if (pgbFAQ == null) {
        break missingId;
      }

      id = R.id.wvFAQ;
      WebView wvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (wvFAQ == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FaqFragmentBinding((RelativeLayout) rootView, pgbFAQ, wvFAQ);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

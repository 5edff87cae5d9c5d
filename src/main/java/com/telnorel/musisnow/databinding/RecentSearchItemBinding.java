/*
 * Binds the recent_search_item layout, whose RelativeLayout root is itself the row rlItemRoot and
 * contains the tvCountryName text. inflate creates the tree and calls bind on its root. bind takes
 * rlItemRoot straight from the root and looks up only the text by id. It throws, naming the id, if
 * the text is missing.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class RecentSearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final TextView tvCountryName;

  /**
   * rootView and rlItemRoot receive the same object, so either field reaches the row.
   */
  private RecentSearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlItemRoot, @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.rlItemRoot = rlItemRoot;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached; the next step adds it to parent only when asked.
    View root = inflater.inflate(R.layout.recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlItemRoot is taken from the root instead of looked up, so it can never be missing and id
      // is not set before it.
      RelativeLayout rlItemRoot = (RelativeLayout) rootView;

      // id is first assigned here, so the only name a failure can report is tvCountryName.
      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      return new RecentSearchItemBinding((RelativeLayout) rootView, rlItemRoot, tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

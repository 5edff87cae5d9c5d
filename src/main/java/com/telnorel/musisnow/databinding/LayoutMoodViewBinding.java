/*
 * Wraps the mood view layout, a RelativeLayout root with a title TextView and a RecyclerView field
 * rvRadio resolved from R.id.rvRadio. inflate always builds the view detached, optionally adds it
 * to the parent, then calls bind. bind fails fast with a NullPointerException naming the first
 * child it cannot find.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutMoodViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvRadio;

  @NonNull
  public final TextView tvTitle;

  private LayoutMoodViewBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvRadio,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvRadio = rvRadio;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoodViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so this overload never attaches and fixes attachToParent as false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mood_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoodViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // The lookups run rvRadio first and then tvTitle, which decides whose ID is reported when both
    // are missing.
    missingId: {
      id = R.id.rvRadio;
      RecyclerView rvRadio = ViewBindings.findChildViewById(rootView, id);
      if (rvRadio == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new LayoutMoodViewBinding((RelativeLayout) rootView, rvRadio, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

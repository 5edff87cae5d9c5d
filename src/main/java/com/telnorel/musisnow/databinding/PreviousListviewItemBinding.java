/*
 * Binds the previous_listview_item layout, a LinearLayout root with a single button. inflate
 * builds the view tree and passes its root to bind. bind checks for the button by id and throws,
 * naming the id, when the button is absent. Otherwise it returns a binding that exposes the root
 * through getRoot and the button as a public field.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class PreviousListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPreviousItem;

  private PreviousListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPreviousItem) {
    this.rootView = rootView;
    this.btnPreviousItem = btnPreviousItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root; if requested, it is
    // added to parent on the next lines.
    View root = inflater.inflate(R.layout.previous_listview_item, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousListviewItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break from this block always reports btnPreviousItem.
    missingId: {
      id = R.id.btnPreviousItem;
      Button btnPreviousItem = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PreviousListviewItemBinding((LinearLayout) rootView, btnPreviousItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

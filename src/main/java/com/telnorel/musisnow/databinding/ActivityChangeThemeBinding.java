/*
 * Binds the activity_change_theme layout, whose LinearLayout root must contain one child,
 * btnChange. inflate builds the tree and defers to bind, which either returns a holder with that
 * button or throws NullPointerException naming its resource.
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

public final class ActivityChangeThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChange;

  private ActivityChangeThemeBinding(@NonNull LinearLayout rootView, @NonNull Button btnChange) {
    this.rootView = rootView;
    this.btnChange = btnChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached, with no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeThemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.btnChange;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      // Only reached when btnChange was found; the cast fails with ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new ActivityChangeThemeBinding((LinearLayout) rootView, btnChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // There is only one lookup, so id here is always R.id.btnChange.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the privacy_dialog_activity layout: a LinearLayout root holding title and content texts
 * and two RelativeLayouts, ripAccept and ripGoToPrivacy. Callers either inflate the layout, which
 * then calls bind on the new root, or call bind directly on an existing view. bind resolves the
 * four children in a fixed order and builds the binding only when all four are found. Otherwise it
 * throws an exception naming the id that failed.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class PrivacyDialogActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ripAccept;

  @NonNull
  public final RelativeLayout ripGoToPrivacy;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reached only from bind, after each of the four lookups has returned a view.
   */
  private PrivacyDialogActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ripAccept, @NonNull RelativeLayout ripGoToPrivacy,
      @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ripAccept = ripAccept;
    this.ripGoToPrivacy = ripGoToPrivacy;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; adding to it is done separately so
    // that bind receives the layout root.
    View root = inflater.inflate(R.layout.privacy_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing the exception names only the
    // first: if both txtContent and txtTitle are absent, the message names txtContent.
    missingId: {
      id = R.id.ripAccept;
      RelativeLayout ripAccept = ViewBindings.findChildViewById(rootView, id);
      if (ripAccept == null) {
        break missingId;
      }

      id = R.id.ripGoToPrivacy;
      RelativeLayout ripGoToPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ripGoToPrivacy == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the type getRoot returns.
      return new PrivacyDialogActivityBinding((LinearLayout) rootView, ripAccept, ripGoToPrivacy,
          txtContent, txtTitle);
    }
    // id still holds the id of the lookup that broke out of the block, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

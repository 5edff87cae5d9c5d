/*
 * Binds the rate_actionsheet_activity layout: a LinearLayout root holding a ScaleRatingBar from
 * the com.willy.ratingbar library plus title and content texts. inflate builds the tree and passes
 * its root to bind. bind finds the rating bar and both texts by id, in that order. It returns the
 * binding only when all three are present and otherwise throws, naming the missing id.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class RateActionsheetActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private RateActionsheetActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ScaleRatingBar simpleRatingBar, @NonNull TextView txtContent,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.simpleRatingBar = simpleRatingBar;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateActionsheetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateActionsheetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, not the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.rate_actionsheet_activity, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateActionsheetActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The found view is cast to ScaleRatingBar on assignment, so a view with this id of another
      // type throws ClassCastException rather than breaking out with the missing-id message.
      id = R.id.simpleRatingBar;
      ScaleRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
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

      // Every field passed here has passed its null check; the root cast requires a LinearLayout.
      return new RateActionsheetActivityBinding((LinearLayout) rootView, simpleRatingBar,
          txtContent, txtTitle);
    }
    // Reports the first id whose lookup returned null, in the order rating bar, content, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

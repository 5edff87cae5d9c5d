/*
 * Keeps typed references to the views of the activity_back_up layout so they are looked up once
 * instead of on every use. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each required child by id in a fixed order and builds the holder only when all eight
 * are present. The first child that is not found ends the search and becomes a
 * NullPointerException naming that id's resource.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class ActivityBackUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backUp;

  @NonNull
  public final LinearLayout bgBackUp;

  @NonNull
  public final LinearLayout bgEmail;

  @NonNull
  public final LinearLayout bgIntro;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button restore;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only way to get an instance is through bind, after every child view has been
   * found.
   */
  private ActivityBackUpBinding(@NonNull LinearLayout rootView, @NonNull Button backUp,
      @NonNull LinearLayout bgBackUp, @NonNull LinearLayout bgEmail, @NonNull LinearLayout bgIntro,
      @NonNull Button btnLogin, @NonNull Button restore, @NonNull TextView tvEmail,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.backUp = backUp;
    this.bgBackUp = bgBackUp;
    this.bgEmail = bgEmail;
    this.bgIntro = bgIntro;
    this.btnLogin = btnLogin;
    this.restore = restore;
    this.tvEmail = tvEmail;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a parent and comes
    // back detached; the caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so the parent only
    // supplies layout params and the returned view is the layout root rather than the parent; the
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_back_up, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException, so attaching needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.backUp;
      Button backUp = ViewBindings.findChildViewById(rootView, id);
      if (backUp == null) {
        break missingId;
      }

      id = R.id.bgBackUp;
      LinearLayout bgBackUp = ViewBindings.findChildViewById(rootView, id);
      if (bgBackUp == null) {
        break missingId;
      }

      id = R.id.bgEmail;
      LinearLayout bgEmail = ViewBindings.findChildViewById(rootView, id);
      if (bgEmail == null) {
        break missingId;
      }

      id = R.id.bgIntro;
      LinearLayout bgIntro = ViewBindings.findChildViewById(rootView, id);
      if (bgIntro == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.restore;
      Button restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityBackUpBinding((LinearLayout) rootView, backUp, bgBackUp, bgEmail, bgIntro,
          btnLogin, restore, tvEmail, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

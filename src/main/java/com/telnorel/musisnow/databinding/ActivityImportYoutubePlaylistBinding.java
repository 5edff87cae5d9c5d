/*
 * Collects the views of the activity_import_youtube_playlist layout under a ConstraintLayout root.
 * These are the link-entry and tips containers, the link EditText, the import button, a
 * SpinKitView and three text views. inflate produces the view tree and passes its root to bind,
 * which resolves the ten children in declaration order. The holder is built only after every
 * lookup succeeds. The first lookup that returns null leaves its id in place, and that id's
 * resource name is reported in a NullPointerException.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityImportYoutubePlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgAddLink;

  @NonNull
  public final RelativeLayout bgEdt;

  @NonNull
  public final RelativeLayout bgTips;

  @NonNull
  public final LinearLayout bgWatchLink;

  @NonNull
  public final Button btnImport;

  @NonNull
  public final EditText edtLink;

  @NonNull
  public final SpinKitView progessView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvAddLink;

  @NonNull
  public final TextView tvWatchLink;

  /**
   * Private, so a holder always comes from bind with all ten views already checked for null.
   */
  private ActivityImportYoutubePlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgAddLink, @NonNull RelativeLayout bgEdt,
      @NonNull RelativeLayout bgTips, @NonNull LinearLayout bgWatchLink, @NonNull Button btnImport,
      @NonNull EditText edtLink, @NonNull SpinKitView progessView, @NonNull TextView tips,
      @NonNull TextView tvAddLink, @NonNull TextView tvWatchLink) {
    this.rootView = rootView;
    this.bgAddLink = bgAddLink;
    this.bgEdt = bgEdt;
    this.bgTips = bgTips;
    this.bgWatchLink = bgWatchLink;
    this.btnImport = btnImport;
    this.edtLink = edtLink;
    this.progessView = progessView;
    this.tips = tips;
    this.tvAddLink = tvAddLink;
    this.tvWatchLink = tvWatchLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportYoutubePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportYoutubePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the method returns the layout root itself. When attachToParent
    // is true, the view is added to parent afterward, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_import_youtube_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportYoutubePlaylistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.bgAddLink;
      LinearLayout bgAddLink = ViewBindings.findChildViewById(rootView, id);
      if (bgAddLink == null) {
        break missingId;
      }

      id = R.id.bgEdt;
      RelativeLayout bgEdt = ViewBindings.findChildViewById(rootView, id);
      if (bgEdt == null) {
        break missingId;
      }

      id = R.id.bgTips;
      RelativeLayout bgTips = ViewBindings.findChildViewById(rootView, id);
      if (bgTips == null) {
        break missingId;
      }

      id = R.id.bgWatchLink;
      LinearLayout bgWatchLink = ViewBindings.findChildViewById(rootView, id);
      if (bgWatchLink == null) {
        break missingId;
      }

      id = R.id.btnImport;
      Button btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.edtLink;
      EditText edtLink = ViewBindings.findChildViewById(rootView, id);
      if (edtLink == null) {
        break missingId;
      }

      // The SpinKitView from the spinkit library is found the same way; if a view with this id has
      // another class, the implicit cast throws ClassCastException.
      id = R.id.progessView;
      SpinKitView progessView = ViewBindings.findChildViewById(rootView, id);
      if (progessView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tvAddLink;
      TextView tvAddLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLink == null) {
        break missingId;
      }

      id = R.id.tvWatchLink;
      TextView tvWatchLink = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchLink == null) {
        break missingId;
      }

      // The argument order must match the constructor's; the root cast fails if the view given to
      // bind is not a ConstraintLayout.
      return new ActivityImportYoutubePlaylistBinding((ConstraintLayout) rootView, bgAddLink,
          bgEdt, bgTips, bgWatchLink, btnImport, edtLink, progessView, tips, tvAddLink, tvWatchLink);
    }
    // For example, if the layout lacks btnImport, the first four lookups succeed and id is
    // R.id.btnImport when this line runs, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

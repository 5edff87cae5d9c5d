/*
 * Binds the intro_activity layout, a RelativeLayout root with eleven required children, including
 * a ViewPager, a dot container, navigation frames and a button. inflate inflates the layout and
 * passes the root to bind. bind looks up each child by ID in a fixed order and stops at the first
 * one missing, throwing with that ID's name. So every field of a built instance is non-null and of
 * its declared type.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telnorel.musisnow.R;

public final class IntroActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bgAccept;

  /**
   * The only control typed as a button. btnNext, btnPrevious and btnStart are FrameLayouts, so
   * each of those gets its clicks as a plain view.
   */
  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final FrameLayout btnPrevious;

  @NonNull
  public final FrameLayout btnStart;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final TextView tvLink1;

  @NonNull
  public final TextView tvLink2;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ViewPager vpIntro;

  private IntroActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bgAccept, @NonNull AppCompatButton btnConnect,
      @NonNull FrameLayout btnNext, @NonNull FrameLayout btnPrevious,
      @NonNull FrameLayout btnStart, @NonNull ImageView icon, @NonNull LinearLayout llDots,
      @NonNull TextView tvLink1, @NonNull TextView tvLink2, @NonNull TextView tvText,
      @NonNull ViewPager vpIntro) {
    this.rootView = rootView;
    this.bgAccept = bgAccept;
    this.btnConnect = btnConnect;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnStart = btnStart;
    this.icon = icon;
    this.llDots = llDots;
    this.tvLink1 = tvLink1;
    this.tvLink2 = tvLink2;
    this.tvText = tvText;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. With attachToParent
    // true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.intro_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroActivityBinding bind(@NonNull View rootView) {
    // Always holds the ID of the current lookup, so when a lookup fails and breaks out, it names
    // the missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so bgAccept is reported ahead of any other
      // missing view.
      id = R.id.bgAccept;
      ConstraintLayout bgAccept = ViewBindings.findChildViewById(rootView, id);
      if (bgAccept == null) {
        break missingId;
      }

      // The resource ID is btn_connect, with an underscore, though the field is btnConnect. An
      // error for it shows the underscore form.
      id = R.id.btn_connect;
      // A view with this ID that is not an AppCompatButton fails the generic cast with
      // ClassCastException, not with the missing-view error.
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnNext;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      FrameLayout btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnStart;
      FrameLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llDots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.tvLink1;
      TextView tvLink1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLink1 == null) {
        break missingId;
      }

      id = R.id.tvLink2;
      TextView tvLink2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLink2 == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vpIntro;
      ViewPager vpIntro = ViewBindings.findChildViewById(rootView, id);
      if (vpIntro == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order. Swapping two
      // arguments of the same type, such as the three FrameLayouts, would still compile but bind
      // the wrong views.
      return new IntroActivityBinding((RelativeLayout) rootView, bgAccept, btnConnect, btnNext,
          btnPrevious, btnStart, icon, llDots, tvLink1, tvLink2, tvText, vpIntro);
    }
    // getResourceName gives a form such as com.telnorel.musisnow:id/vpIntro, which is added to the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_sleep_timer, a ScrollView root with two number pickers, four FrameLayout
 * controls, two LinearLayout groups and two text views, to typed final fields. inflate creates the
 * tree and hands it to bind, which looks up the ten required IDs in declaration order and throws a
 * NullPointerException naming the first one absent. Since the constructor is private, each
 * instance comes from a bind call that found every view, and its fields never change.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.HDNumberPicker;

public final class ActivitySleepTimerBinding implements ViewBinding {
  /**
   * ScrollView root returned by getRoot; bind casts the given view to this class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutResetCountDown;

  @NonNull
  public final LinearLayout layoutStartCountDown;

  /**
   * The hours and minutes pickers are the app's HDNumberPicker class, so the layout elements with
   * these IDs must be that class or a subclass, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final HDNumberPicker npSleepHrs;

  @NonNull
  public final HDNumberPicker npSleepMin;

  @NonNull
  public final FrameLayout ripPauseCountDown;

  @NonNull
  public final FrameLayout ripResetCountDown;

  @NonNull
  public final FrameLayout ripResumeCountDown;

  @NonNull
  public final FrameLayout ripStartCountDown;

  /**
   * Required like every other field; a layout without this ID makes bind throw.
   */
  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvTimerCountDown;

  private ActivitySleepTimerBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutResetCountDown, @NonNull LinearLayout layoutStartCountDown,
      @NonNull HDNumberPicker npSleepHrs, @NonNull HDNumberPicker npSleepMin,
      @NonNull FrameLayout ripPauseCountDown, @NonNull FrameLayout ripResetCountDown,
      @NonNull FrameLayout ripResumeCountDown, @NonNull FrameLayout ripStartCountDown,
      @NonNull TextView textView9, @NonNull TextView tvTimerCountDown) {
    this.rootView = rootView;
    this.layoutResetCountDown = layoutResetCountDown;
    this.layoutStartCountDown = layoutStartCountDown;
    this.npSleepHrs = npSleepHrs;
    this.npSleepMin = npSleepMin;
    this.ripPauseCountDown = ripPauseCountDown;
    this.ripResetCountDown = ripResetCountDown;
    this.ripResumeCountDown = ripResumeCountDown;
    this.ripStartCountDown = ripStartCountDown;
    this.textView9 = textView9;
    this.tvTimerCountDown = tvTimerCountDown;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards only on request; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sleep_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepTimerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path after the labeled block knows which ID was not
    // found.
    int id;
    missingId: {
      id = R.id.layoutResetCountDown;
      LinearLayout layoutResetCountDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutResetCountDown == null) {
        break missingId;
      }

      id = R.id.layoutStartCountDown;
      LinearLayout layoutStartCountDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartCountDown == null) {
        break missingId;
      }

      id = R.id.npSleepHrs;
      // Example: if npSleepHrs is missing, both layout lookups succeed, id holds R.id.npSleepHrs
      // when the break happens, and the exception names npSleepHrs; the seven later IDs are never
      // searched.
      HDNumberPicker npSleepHrs = ViewBindings.findChildViewById(rootView, id);
      if (npSleepHrs == null) {
        break missingId;
      }

      id = R.id.npSleepMin;
      HDNumberPicker npSleepMin = ViewBindings.findChildViewById(rootView, id);
      if (npSleepMin == null) {
        break missingId;
      }

      id = R.id.ripPauseCountDown;
      FrameLayout ripPauseCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ripPauseCountDown == null) {
        break missingId;
      }

      id = R.id.ripResetCountDown;
      FrameLayout ripResetCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ripResetCountDown == null) {
        break missingId;
      }

      id = R.id.ripResumeCountDown;
      FrameLayout ripResumeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ripResumeCountDown == null) {
        break missingId;
      }

      id = R.id.ripStartCountDown;
      FrameLayout ripStartCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ripStartCountDown == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvTimerCountDown;
      TextView tvTimerCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerCountDown == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new ActivitySleepTimerBinding((ScrollView) rootView, layoutResetCountDown,
          layoutStartCountDown, npSleepHrs, npSleepMin, ripPauseCountDown, ripResetCountDown,
          ripResumeCountDown, ripStartCountDown, textView9, tvTimerCountDown);
    }
    // Converts the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

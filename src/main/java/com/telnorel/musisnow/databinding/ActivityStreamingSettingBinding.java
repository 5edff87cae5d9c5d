/*
 * Binds activity_streaming_setting, a CoordinatorLayout root holding two LinearLayout rows, a
 * RelativeLayout for native ads, a RecyclerView list and a version text view, to typed final
 * fields. inflate creates the tree and then bind checks the five required IDs in order, throwing
 * an exception that names the first one absent. bind only finds views; adapters, listeners and
 * text are left to the caller.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class ActivityStreamingSettingBinding implements ViewBinding {
  /**
   * CoordinatorLayout root; getRoot narrows the ViewBinding return type to this class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llReinitialize;

  @NonNull
  public final LinearLayout llSync;

  /**
   * Required like every other field, so a layout without this ID makes bind throw.
   */
  @NonNull
  public final RelativeLayout nativeAdContainer;

  @NonNull
  public final RecyclerView rvStreamingSettingList;

  @NonNull
  public final TextView tvAppVersionInfo;

  private ActivityStreamingSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout llReinitialize, @NonNull LinearLayout llSync,
      @NonNull RelativeLayout nativeAdContainer, @NonNull RecyclerView rvStreamingSettingList,
      @NonNull TextView tvAppVersionInfo) {
    this.rootView = rootView;
    this.llReinitialize = llReinitialize;
    this.llSync = llSync;
    this.nativeAdContainer = nativeAdContainer;
    this.rvStreamingSettingList = rvStreamingSettingList;
    this.tvAppVersionInfo = tvAppVersionInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here, because attachToRoot is false;
    // addView below attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_streaming_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamingSettingBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so that after a break the error path reports the view that
    // failed.
    int id;
    missingId: {
      id = R.id.llReinitialize;
      LinearLayout llReinitialize = ViewBindings.findChildViewById(rootView, id);
      if (llReinitialize == null) {
        break missingId;
      }

      id = R.id.llSync;
      LinearLayout llSync = ViewBindings.findChildViewById(rootView, id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      RelativeLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.rvStreamingSettingList;
      // Only the presence of the list is checked; bind sets no adapter or layout manager on it.
      RecyclerView rvStreamingSettingList = ViewBindings.findChildViewById(rootView, id);
      if (rvStreamingSettingList == null) {
        break missingId;
      }

      id = R.id.tvAppVersionInfo;
      TextView tvAppVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionInfo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new ActivityStreamingSettingBinding((CoordinatorLayout) rootView, llReinitialize,
          llSync, nativeAdContainer, rvStreamingSettingList, tvAppVersionInfo);
    }
    // The resource name of the failing ID is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the intro_slide_item layout, a LinearLayout root holding one ImageView. The inflate
 * methods inflate the layout and hand the root to bind. bind confirms the image exists, or throws
 * with its resource name, before it builds the object.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class IntroSlideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIntro;

  /**
   * Private, so only bind creates instances, and that happens after ivIntro has been found.
   */
  private IntroSlideItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIntro) {
    this.rootView = rootView;
    this.ivIntro = ivIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. The attach flag below decides whether the root
    // is added to it.
    View root = inflater.inflate(R.layout.intro_slide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSlideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIntro;
      // Null here means no view under the root has ivIntro as its ID, which leads to the exception
      // below.
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or else the cast throws ClassCastException.
      return new IntroSlideItemBinding((LinearLayout) rootView, ivIntro);
    }
    // Only ivIntro can be missing, so the message always names that ID in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

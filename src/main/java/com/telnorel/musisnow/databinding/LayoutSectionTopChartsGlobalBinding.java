/*
 * Binds the layout_section_top_charts_global layout to an object that exposes its RelativeLayout
 * root and five typed children as final fields. inflate builds the tree and hands it to bind. bind
 * resolves the IDs one after another and either returns a fully filled binding or throws, naming
 * the first ID it could not find.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

public final class LayoutSectionTopChartsGlobalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Both ivImageView and this field are ImageView; the type follows the view in the layout, not
   * the tv prefix of the name.
   */
  @NonNull
  public final ImageView tvSeeAll;

  @NonNull
  public final TextView tvTitle;

  private LayoutSectionTopChartsGlobalBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivImageView, @NonNull RecyclerView rvList,
      @NonNull ImageView tvSeeAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivImageView = ivImageView;
    this.rvList = rvList;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionTopChartsGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params
    // at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionTopChartsGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it would return the
    // parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.layout_section_top_charts_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing ID in the order cardView, ivImageView, rvList, tvSeeAll, tvTitle,
   * so a layout lacking both rvList and tvTitle reports rvList.
   */
  @NonNull
  public static LayoutSectionTopChartsGlobalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivImageView;
      ImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      ImageView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the lookups search beneath rootView; the
      // binding keeps the view it was given and returns it from getRoot().
      return new LayoutSectionTopChartsGlobalBinding((RelativeLayout) rootView, cardView,
          ivImageView, rvList, tvSeeAll, tvTitle);
    }
    // getResourceName turns the integer ID back into its full package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

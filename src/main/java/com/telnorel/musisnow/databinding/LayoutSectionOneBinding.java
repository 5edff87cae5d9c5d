/*
 * Wraps the layout_section_one layout in an object that holds typed, non-null references to its
 * RelativeLayout root and seven child views, so callers reach them as fields instead of looking
 * them up by ID. A caller either calls inflate, which builds the view tree and hands it to bind,
 * or calls bind on a tree it inflated itself. bind checks all seven IDs before the private
 * constructor runs, so it never returns a half-filled binding.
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
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutSectionOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Comes from the shimmer library rather than the platform; if the view at shimmer_recycler_view
   * is not a ShimmerFrameLayout, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerRecyclerView;

  @NonNull
  public final TextView tvOwner;

  /**
   * Typed as ImageView even though its name starts with tv, so only ImageView methods are
   * available on it.
   */
  @NonNull
  public final ImageView tvSeeAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleShimmer;

  private LayoutSectionOneBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RecyclerView rvList, @NonNull ShimmerFrameLayout shimmerRecyclerView,
      @NonNull TextView tvOwner, @NonNull ImageView tvSeeAll, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleShimmer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvList = rvList;
    this.shimmerRecyclerView = shimmerRecyclerView;
    this.tvOwner = tvOwner;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
    this.tvTitleShimmer = tvTitleShimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent, the inflater has nothing to build
   * the root's layout params from.
   */
  @NonNull
  public static LayoutSectionOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the new root rather than the parent. The
    // parent is still passed so the root's layout params are built for it, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.layout_section_one, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven child IDs in a fixed order and keeps the ID being checked in id. The first
   * lookup that returns null breaks out of the labelled block with that ID still in id.
   */
  @NonNull
  public static LayoutSectionOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.shimmer_recycler_view;
      ShimmerFrameLayout shimmerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvOwner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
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

      id = R.id.tvTitleShimmer;
      TextView tvTitleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShimmer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new LayoutSectionOneBinding((RelativeLayout) rootView, cardView, rvList,
          shimmerRecyclerView, tvOwner, tvSeeAll, tvTitle, tvTitleShimmer);
    }
    // Example: if cardView, rvList and shimmer_recycler_view are found but tvOwner is not, id
    // still holds R.id.tvOwner here. The message then ends with that ID's full resource name,
    // ending in id/tvOwner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

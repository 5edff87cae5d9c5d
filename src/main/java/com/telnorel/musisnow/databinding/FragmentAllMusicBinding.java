/*
 * Wraps the views of the fragment_all_music layout in typed, non-null fields, so callers reach
 * them without looking each one up. A caller either calls an inflate method, which inflates the
 * layout and passes the new root to bind, or calls bind directly on a view inflated elsewhere.
 * bind finds each required child by ID and builds the object only when all of them exist. If any
 * child is absent it throws instead, so a finished instance never holds a null view. The root and
 * rlRootLayout are the same ConstraintLayout object.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.custom_view.KeoThaView;

public final class FragmentAllMusicBinding implements ViewBinding {
  /**
   * Holds the same object that bind also stores in rlRootLayout, so getRoot() and rlRootLayout
   * always return one identical view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgImportAll;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView txtTitleNoResult;

  @NonNull
  public final RecyclerView rvMyLiraryTrackList;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final ConstraintLayout rlRootLayout;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtSongs;

  @NonNull
  public final TextView tvEmptyScreenDescription;

  @NonNull
  public final RelativeLayout rlParentSearchView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView imgSuffle;

  @NonNull
  public final LinearLayout llLibraryEmpty;

  @NonNull
  public final TextView tvEmptyScreenTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final ConstraintLayout itemTop;

  @NonNull
  public final LinearLayout imgAll;

  @NonNull
  public final KeoThaView refreshLayout;

  @NonNull
  public final SearchView myLibrarySearchview;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null there.
   */
  private FragmentAllMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgImportAll, @NonNull ImageView imgBg, @NonNull TextView txtTitleNoResult,
      @NonNull RecyclerView rvMyLiraryTrackList, @NonNull LinearLayout llNoResult,
      @NonNull ConstraintLayout rlRootLayout, @NonNull ImageView imgPlay, @NonNull ImageView img,
      @NonNull TextView txtSongs, @NonNull TextView tvEmptyScreenDescription,
      @NonNull RelativeLayout rlParentSearchView, @NonNull TextView txtTitle,
      @NonNull ImageView imgSuffle, @NonNull LinearLayout llLibraryEmpty,
      @NonNull TextView tvEmptyScreenTitle, @NonNull CardView cardView, @NonNull Toolbar appBar,
      @NonNull ConstraintLayout itemTop, @NonNull LinearLayout imgAll,
      @NonNull KeoThaView refreshLayout, @NonNull SearchView myLibrarySearchview) {
    this.rootView = rootView;
    this.imgImportAll = imgImportAll;
    this.imgBg = imgBg;
    this.txtTitleNoResult = txtTitleNoResult;
    this.rvMyLiraryTrackList = rvMyLiraryTrackList;
    this.llNoResult = llNoResult;
    this.rlRootLayout = rlRootLayout;
    this.imgPlay = imgPlay;
    this.img = img;
    this.txtSongs = txtSongs;
    this.tvEmptyScreenDescription = tvEmptyScreenDescription;
    this.rlParentSearchView = rlParentSearchView;
    this.txtTitle = txtTitle;
    this.imgSuffle = imgSuffle;
    this.llLibraryEmpty = llLibraryEmpty;
    this.tvEmptyScreenTitle = tvEmptyScreenTitle;
    this.cardView = cardView;
    this.appBar = appBar;
    this.itemTop = itemTop;
    this.imgAll = imgAll;
    this.refreshLayout = refreshLayout;
    this.myLibrarySearchview = myLibrarySearchview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the new root gets no layout params from a
    // parent and has to be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // the parent, while the attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_all_music, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllMusicBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the first view that
    // was not found, which is the one the error reports.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, so the
    // constructor runs only when all lookups succeed.
    missingId: {
      // Lookups run in alphabetical order of ID name. For example, if both imgBg and txtSongs were
      // missing, the error would name imgBg, because it is checked first.
      id = R.id.appBar;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. The generic result is cast to the declared type, so a view with this ID but of another
      // class fails with ClassCastException rather than with the missing-view error.
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgAll;
      LinearLayout imgAll = ViewBindings.findChildViewById(rootView, id);
      if (imgAll == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgImportAll;
      ImageView imgImportAll = ViewBindings.findChildViewById(rootView, id);
      if (imgImportAll == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgSuffle;
      ImageView imgSuffle = ViewBindings.findChildViewById(rootView, id);
      if (imgSuffle == null) {
        break missingId;
      }

      id = R.id.itemTop;
      ConstraintLayout itemTop = ViewBindings.findChildViewById(rootView, id);
      if (itemTop == null) {
        break missingId;
      }

      id = R.id.llLibraryEmpty;
      LinearLayout llLibraryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llLibraryEmpty == null) {
        break missingId;
      }

      id = R.id.llNoResult;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      // This resource ID uses underscores (my_library_searchview), while the field is
      // myLibrarySearchview, so an error for it shows the underscore form.
      id = R.id.my_library_searchview;
      SearchView myLibrarySearchview = ViewBindings.findChildViewById(rootView, id);
      if (myLibrarySearchview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      KeoThaView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlParentSearchView;
      RelativeLayout rlParentSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlParentSearchView == null) {
        break missingId;
      }

      // The root layout itself is the rlRootLayout view.
      ConstraintLayout rlRootLayout = (ConstraintLayout) rootView;

      id = R.id.rvMyLiraryTrackList;
      RecyclerView rvMyLiraryTrackList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyLiraryTrackList == null) {
        break missingId;
      }

      id = R.id.tvEmptyScreenDescription;
      TextView tvEmptyScreenDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyScreenDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyScreenTitle;
      TextView tvEmptyScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyScreenTitle == null) {
        break missingId;
      }

      id = R.id.txtSongs;
      TextView txtSongs = ViewBindings.findChildViewById(rootView, id);
      if (txtSongs == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleNoResult;
      TextView txtTitleNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNoResult == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. The same object also goes in as
      // rlRootLayout, so a root of any other layout class fails with ClassCastException.
      return new FragmentAllMusicBinding((ConstraintLayout) rootView, imgImportAll, imgBg,
          txtTitleNoResult, rvMyLiraryTrackList, llNoResult, rlRootLayout, imgPlay, img, txtSongs,
          tvEmptyScreenDescription, rlParentSearchView, txtTitle, imgSuffle, llLibraryEmpty,
          tvEmptyScreenTitle, cardView, appBar, itemTop, imgAll, refreshLayout, myLibrarySearchview
          );
    }
    // getResourceName gives the full name, such as com.telnorel.musisnow:id/imgBg, so the message
    // identifies the exact ID and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

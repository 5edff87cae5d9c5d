/*
 * Holds typed, final references to the RelativeLayout root of library_menu_recently_item, to four
 * children found by id, and to rlItemRoot. inflate builds the layout and calls bind. bind checks
 * each child in turn and aborts with an exception at the first gap, so only a complete set reaches
 * the private constructor. The field set matches LibraryMenuMyLibraryBinding, but this class binds
 * a different layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

/**
 * A view binding class for the view {@code library_menu_recently_item.xml}.
 */
@SuppressWarnings("unused")
public final class LibraryMenuRecentlyItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cvItem;

    @NonNull
    public final ImageView ivArtwork;

    /**
     * Set from the root view itself rather than from an id lookup, so it is always identical to
     * getRoot().
     */
    @NonNull
    public final RelativeLayout rlItemRoot;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    private LibraryMenuRecentlyItemBinding(@NonNull RelativeLayout rootView,
                                           @NonNull CardView cvItem, @NonNull ImageView ivArtwork,
                                           @NonNull RelativeLayout rlItemRoot, @NonNull TextView tvNum,
                                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvItem = cvItem;
        this.ivArtwork = ivArtwork;
        this.rlItemRoot = rlItemRoot;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryMenuRecentlyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout attributes on the root are not turned into layout params,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryMenuRecentlyItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing false keeps the returned view the new root. parent, if non-null, still supplies
        // layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.library_menu_recently_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryMenuRecentlyItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing child can be reported by name.
        int id;
        missingId:
        {
            id = R.id.cvItem;
            CardView cvItem = ViewBindings.findChildViewById(rootView, id);
            if (cvItem == null) {
                break missingId;
            }

            id = R.id.ivArtwork;
            ImageView ivArtwork = ViewBindings.findChildViewById(rootView, id);
            if (ivArtwork == null) {
                break missingId;
            }

            // Casting before the last two lookups means a non-RelativeLayout root throws
            // ClassCastException even if tvNum or tvTitle is also missing.
            RelativeLayout rlItemRoot = (RelativeLayout) rootView;

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LibraryMenuRecentlyItemBinding((RelativeLayout) rootView, cvItem, ivArtwork,
                    rlItemRoot, tvNum, tvTitle);
        }
        // id still holds the last value assigned before the break. With only tvTitle missing,
        // every earlier lookup succeeded and the message ends in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, final references to the RelativeLayout root of the library_menu_my_library layout,
 * to four of its children, and to rlItemRoot. Either inflate method builds the layout and hands
 * its root to bind. bind resolves the children by id and throws before construction if any is
 * absent, so every field of a returned instance is non-null.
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
 * A view binding class for the view {@code library_menu_my_library.xml}.
 */
@SuppressWarnings("unused")
public final class LibraryMenuMyLibraryBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cvItem;

    @NonNull
    public final ImageView ivArtwork;

    /**
     * Not looked up by id: bind assigns the root itself, so rlItemRoot and getRoot() refer to the
     * same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlItemRoot;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    private LibraryMenuMyLibraryBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvItem,
                                        @NonNull ImageView ivArtwork, @NonNull RelativeLayout rlItemRoot,
                                        @NonNull TextView tvNum, @NonNull TextView tvTitle) {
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
    public static LibraryMenuMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryMenuMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root instead of parent, while parent still
        // shapes its layout params. A true attachToParent then needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.library_menu_my_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryMenuMyLibraryBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing child can be reported by name.
        int id;
        // A break lands below with id naming the first child not found. If cvItem and tvTitle are
        // both absent, the message names cvItem.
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

            // id is not updated here because the root cannot be missing. Instead, the cast throws
            // ClassCastException if the root is not a RelativeLayout, and it does so before tvNum
            // and tvTitle are searched.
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

            return new LibraryMenuMyLibraryBinding((RelativeLayout) rootView, cvItem, ivArtwork,
                    rlItemRoot, tvNum, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the library_menu_recently_played layout, keeping its RelativeLayout root, four children
 * located by id, and rlItemRoot as typed final fields. Views enter through inflate, which
 * delegates to bind, or through bind called directly on an already inflated view. bind resolves
 * cvItem, ivArtwork, tvNum and tvTitle in that order, and it constructs the instance only when all
 * four exist.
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
 * A view binding class for the view {@code library_menu_recently_played.xml}.
 */
@SuppressWarnings("unused")
public final class LibraryMenuRecentlyPlayedBinding implements ViewBinding {

    /**
     * Returned by getRoot with its RelativeLayout type; rlItemRoot refers to the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cvItem;

    @NonNull
    public final ImageView ivArtwork;

    @NonNull
    public final RelativeLayout rlItemRoot;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance passes through bind's checks; the arguments map one to one onto
     * fields.
     */
    private LibraryMenuRecentlyPlayedBinding(@NonNull RelativeLayout rootView,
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
    public static LibraryMenuRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryMenuRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The inflater is told not to attach, so it returns the root and not parent. Attachment
        // follows by hand and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.library_menu_recently_played, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // With attachToParent true, the root stays in parent even if bind then throws.
        return bind(root);
    }

    @NonNull
    public static LibraryMenuRecentlyPlayedBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing child can be reported by name.
        int id;
        // A failed lookup breaks here carrying its id. A root whose children lack ivArtwork fails
        // before tvNum or tvTitle is checked.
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

            return new LibraryMenuRecentlyPlayedBinding((RelativeLayout) rootView, cvItem, ivArtwork,
                    rlItemRoot, tvNum, tvTitle);
        }
        // The resource name, in package:id/name form, is appended to a fixed prefix and thrown as
        // a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, final references to the root and five child views of the left_menu_playlist_item
 * layout. Both inflate methods build the layout and pass its root to bind. bind finds each child
 * by id and throws if any is absent. Only then does it call the private constructor, so every
 * field of a returned instance is non-null.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

/**
 * A view binding class for the view {@code left_menu_playlist_item.xml}.
 */
@SuppressWarnings("unused")
public final class LeftMenuPlaylistItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final TextView lmPlaylistItemDescription;

    @NonNull
    public final TextView lmPlaylistItemEditOption;

    @NonNull
    public final TextView lmPlaylistItemTitle;

    /**
     * Private, so instances come only from bind, and only after every child was found.
     */
    private LeftMenuPlaylistItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
                                        @NonNull ImageView imgBg, @NonNull TextView lmPlaylistItemDescription,
                                        @NonNull TextView lmPlaylistItemEditOption,
                                        @NonNull TextView lmPlaylistItemTitle) {
        this.rootView = rootView;
        this.img = img;
        this.imgBg = imgBg;
        this.lmPlaylistItemDescription = lmPlaylistItemDescription;
        this.lmPlaylistItemEditOption = lmPlaylistItemEditOption;
        this.lmPlaylistItemTitle = lmPlaylistItemTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeftMenuPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeftMenuPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply the root's layout params, but it
        // returns the root itself rather than parent; attaching is then done by hand. A true
        // attachToParent needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.left_menu_playlist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeftMenuPlaylistItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing child can be reported by name.
        int id;
        // A break leaves this block with id still naming the view not found, and it skips the
        // return. Lookups run in a fixed order, so if img and imgBg are both missing, only img is
        // reported.
        missingId:
        {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.imgBg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.lm_playlist_item_description;
            TextView lmPlaylistItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (lmPlaylistItemDescription == null) {
                break missingId;
            }

            id = R.id.lm_playlist_item_edit_option;
            TextView lmPlaylistItemEditOption = ViewBindings.findChildViewById(rootView, id);
            if (lmPlaylistItemEditOption == null) {
                break missingId;
            }

            id = R.id.lm_playlist_item_title;
            TextView lmPlaylistItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (lmPlaylistItemTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a FrameLayout. This line
            // is reached only once all five children exist.
            return new LeftMenuPlaylistItemBinding((FrameLayout) rootView, img, imgBg,
                    lmPlaylistItemDescription, lmPlaylistItemEditOption, lmPlaylistItemTitle);
        }
        // getResourceName gives the package:id/name form, so a missing title yields a message
        // ending in id/lm_playlist_item_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, final references to the LinearLayout root and twelve child views of the
 * left_menu_playlist_subheader layout: two LinearLayouts, four ImageViews and six TextViews.
 * Callers get an instance from either inflate method, or from bind on a view they inflated
 * themselves. bind resolves all twelve children before the private constructor runs, so no field
 * of a returned instance is null.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnorel.musisnow.R;

/**
 * A view binding class for the view {@code left_menu_playlist_subheader.xml}.
 */
@SuppressWarnings("unused")
public final class LeftMenuPlaylistSubheaderBinding implements ViewBinding {

    /**
     * Same object as the view given to bind, narrowed to LinearLayout; it is exposed only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bgCreate;

    @NonNull
    public final LinearLayout bgImport;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgBgImport;

    @NonNull
    public final ImageView imgImport;

    @NonNull
    public final TextView lmImport;

    @NonNull
    public final TextView lmPlaylistItemDescription;

    /**
     * Separate from lmPlaylistItemEditOption below: each is bound from its own id,
     * lm_playlist_item_edit_opn versus lm_playlist_item_edit_option.
     */
    @NonNull
    public final TextView lmPlaylistItemEditOpn;

    @NonNull
    public final TextView lmPlaylistItemEditOption;

    @NonNull
    public final TextView lmPlaylistItemTitle;

    @NonNull
    public final TextView lmPlaylistSubheader;

    /**
     * Private; its thirteen parameters arrive root first and then in the order bind found them,
     * and each is stored in the field of the same name.
     */
    private LeftMenuPlaylistSubheaderBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout bgCreate,
                                             @NonNull LinearLayout bgImport, @NonNull ImageView img,
                                             @NonNull ImageView imgBg, @NonNull ImageView imgBgImport,
                                             @NonNull ImageView imgImport, @NonNull TextView lmImport,
                                             @NonNull TextView lmPlaylistItemDescription,
                                             @NonNull TextView lmPlaylistItemEditOpn,
                                             @NonNull TextView lmPlaylistItemEditOption,
                                             @NonNull TextView lmPlaylistItemTitle,
                                             @NonNull TextView lmPlaylistSubheader) {
        this.rootView = rootView;
        this.bgCreate = bgCreate;
        this.bgImport = bgImport;
        this.img = img;
        this.imgBg = imgBg;
        this.imgBgImport = imgBgImport;
        this.imgImport = imgImport;
        this.lmImport = lmImport;
        this.lmPlaylistItemDescription = lmPlaylistItemDescription;
        this.lmPlaylistItemEditOpn = lmPlaylistItemEditOpn;
        this.lmPlaylistItemEditOption = lmPlaylistItemEditOption;
        this.lmPlaylistItemTitle = lmPlaylistItemTitle;
        this.lmPlaylistSubheader = lmPlaylistSubheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeftMenuPlaylistSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root gets no layout params from
        // any parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeftMenuPlaylistSubheaderBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // attach is passed as false so the inflater returns the new root rather than parent;
        // parent, when given, still supplies layout params. The root is added by hand only when
        // asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.left_menu_playlist_subheader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing, the exception is thrown with the
        // root already attached to parent.
        return bind(root);
    }

    @NonNull
    public static LeftMenuPlaylistSubheaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing child can be reported by name.
        int id;
        // Every failed lookup breaks here with id holding the missing view's id. The order is
        // fixed, bgCreate first and lm_playlist_subheader last, so when several children are
        // absent only the earliest in this sequence is named.
        missingId:
        {
            id = R.id.bgCreate;
            LinearLayout bgCreate = ViewBindings.findChildViewById(rootView, id);
            if (bgCreate == null) {
                break missingId;
            }

            id = R.id.bgImport;
            LinearLayout bgImport = ViewBindings.findChildViewById(rootView, id);
            if (bgImport == null) {
                break missingId;
            }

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

            id = R.id.imgBgImport;
            ImageView imgBgImport = ViewBindings.findChildViewById(rootView, id);
            if (imgBgImport == null) {
                break missingId;
            }

            id = R.id.imgImport;
            ImageView imgImport = ViewBindings.findChildViewById(rootView, id);
            if (imgImport == null) {
                break missingId;
            }

            id = R.id.lm_import;
            TextView lmImport = ViewBindings.findChildViewById(rootView, id);
            if (lmImport == null) {
                break missingId;
            }

            id = R.id.lm_playlist_item_description;
            TextView lmPlaylistItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (lmPlaylistItemDescription == null) {
                break missingId;
            }

            // Looked up before lm_playlist_item_edit_option, so if both are missing, the message
            // names lm_playlist_item_edit_opn.
            id = R.id.lm_playlist_item_edit_opn;
            TextView lmPlaylistItemEditOpn = ViewBindings.findChildViewById(rootView, id);
            if (lmPlaylistItemEditOpn == null) {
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

            id = R.id.lm_playlist_subheader;
            TextView lmPlaylistSubheader = ViewBindings.findChildViewById(rootView, id);
            if (lmPlaylistSubheader == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout. It runs only
            // after all twelve lookups succeeded, so a missing child is reported before a wrong
            // root type.
            return new LeftMenuPlaylistSubheaderBinding((LinearLayout) rootView, bgCreate, bgImport,
                    img, imgBg, imgBgImport, imgImport, lmImport, lmPlaylistItemDescription,
                    lmPlaylistItemEditOpn, lmPlaylistItemEditOption, lmPlaylistItemTitle,
                    lmPlaylistSubheader);
        }
        // getResourceName maps the id to package:id/name, so a missing import label yields a
        // message ending in id/lm_import. Callers that want to recover from a missing view must
        // catch NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

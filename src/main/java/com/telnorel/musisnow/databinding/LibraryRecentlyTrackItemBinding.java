/*
 * Gives typed, final references to the LinearLayout root of library_recently_track_item and its
 * seventeen children: four LinearLayouts, a Button, two ImageViews, nine TextViews and a
 * SwipeLayout. The native_ad views and the track_ views are required alike, so one instance always
 * carries both sets. inflate builds the layout and passes its root to bind. bind resolves the
 * children in a fixed order and throws on the first one absent, so the private constructor is
 * called only with a complete set.
 */
package com.telnorel.musisnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.telnorel.musisnow.R;

/**
 * A view binding class for the view {@code library_recently_track_item.xml}.
 */
@SuppressWarnings("unused")
public final class LibraryRecentlyTrackItemBinding implements ViewBinding {

    /**
     * The view passed to bind, narrowed to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout adChoicesContainer;

    @NonNull
    public final LinearLayout fbNativeAdContainer;

    @NonNull
    public final LinearLayout llItemContainer;

    /**
     * The only Button among the children, so the view with id native_ad_call_to_action must be a
     * Button or a subclass of it.
     */
    @NonNull
    public final Button nativeAdCallToAction;

    @NonNull
    public final ImageView nativeAdIcon;

    @NonNull
    public final TextView nativeAdSocialContext;

    @NonNull
    public final TextView nativeAdTitle;

    @NonNull
    public final TextView sponsoredLabel;

    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final LinearLayout swipeLayoutWithEditDelete;

    @NonNull
    public final TextView trackArtist;

    @NonNull
    public final ImageView trackAvatar;

    @NonNull
    public final TextView trackDuration;

    @NonNull
    public final TextView trackTitle;

    /**
     * tvAdd, tvDelete and tvEdit are the last three lookups in bind, so they are reported as
     * missing only when every other child exists.
     */
    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvEdit;

    /**
     * Private; the seventeen children follow the root in the same order bind looks them up, and
     * each is stored unchanged.
     */
    private LibraryRecentlyTrackItemBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout adChoicesContainer,
                                            @NonNull LinearLayout fbNativeAdContainer,
                                            @NonNull LinearLayout llItemContainer,
                                            @NonNull Button nativeAdCallToAction,
                                            @NonNull ImageView nativeAdIcon,
                                            @NonNull TextView nativeAdSocialContext,
                                            @NonNull TextView nativeAdTitle,
                                            @NonNull TextView sponsoredLabel,
                                            @NonNull SwipeLayout swipeLayout,
                                            @NonNull LinearLayout swipeLayoutWithEditDelete,
                                            @NonNull TextView trackArtist, @NonNull ImageView trackAvatar,
                                            @NonNull TextView trackDuration, @NonNull TextView trackTitle,
                                            @NonNull TextView tvAdd, @NonNull TextView tvDelete,
                                            @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.adChoicesContainer = adChoicesContainer;
        this.fbNativeAdContainer = fbNativeAdContainer;
        this.llItemContainer = llItemContainer;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.nativeAdIcon = nativeAdIcon;
        this.nativeAdSocialContext = nativeAdSocialContext;
        this.nativeAdTitle = nativeAdTitle;
        this.sponsoredLabel = sponsoredLabel;
        this.swipeLayout = swipeLayout;
        this.swipeLayoutWithEditDelete = swipeLayoutWithEditDelete;
        this.trackArtist = trackArtist;
        this.trackAvatar = trackAvatar;
        this.trackDuration = trackDuration;
        this.trackTitle = trackTitle;
        this.tvAdd = tvAdd;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view bind received, not swipeLayout or llItemContainer, so work done through
        // getRoot acts on that outermost LinearLayout.
        return rootView;
    }

    @NonNull
    public static LibraryRecentlyTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, so the root then has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryRecentlyTrackItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Attach is false here so that the inflater hands back the new root rather than parent;
        // parent, when non-null, still builds the root's layout params. A true attachToParent
        // requires a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.library_recently_track_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so if a child is missing, the root is already inside parent when
        // the exception escapes.
        return bind(root);
    }

    @NonNull
    public static LibraryRecentlyTrackItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing child can be reported by name.
        int id;
        // Every failed lookup breaks out of this block with id naming that child. The sequence is
        // fixed and alphabetical by id name, from ad_choices_container to tvEdit, so with several
        // children missing only the first is reported. For example, a row lacking both
        // native_ad_title and tvEdit gets a message naming native_ad_title.
        missingId:
        {
            id = R.id.ad_choices_container;
            LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
            if (adChoicesContainer == null) {
                break missingId;
            }

            id = R.id.fb_native_ad_container;
            LinearLayout fbNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (fbNativeAdContainer == null) {
                break missingId;
            }

            id = R.id.llItemContainer;
            LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (llItemContainer == null) {
                break missingId;
            }

            id = R.id.native_ad_call_to_action;
            Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdCallToAction == null) {
                break missingId;
            }

            id = R.id.native_ad_icon;
            ImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdIcon == null) {
                break missingId;
            }

            id = R.id.native_ad_social_context;
            TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdSocialContext == null) {
                break missingId;
            }

            id = R.id.native_ad_title;
            TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdTitle == null) {
                break missingId;
            }

            id = R.id.sponsored_label;
            TextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
            if (sponsoredLabel == null) {
                break missingId;
            }

            // The found view is assigned to a SwipeLayout local, so a view with this id that is
            // not a SwipeLayout fails with ClassCastException here rather than with the
            // missing-view message.
            id = R.id.swipeLayout;
            SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            // Resolved after swipeLayout, so if both ids are absent, only swipeLayout is named.
            id = R.id.swipeLayoutWithEditDelete;
            LinearLayout swipeLayoutWithEditDelete = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayoutWithEditDelete == null) {
                break missingId;
            }

            id = R.id.track_artist;
            TextView trackArtist = ViewBindings.findChildViewById(rootView, id);
            if (trackArtist == null) {
                break missingId;
            }

            id = R.id.track_avatar;
            ImageView trackAvatar = ViewBindings.findChildViewById(rootView, id);
            if (trackAvatar == null) {
                break missingId;
            }

            id = R.id.track_duration;
            TextView trackDuration = ViewBindings.findChildViewById(rootView, id);
            if (trackDuration == null) {
                break missingId;
            }

            id = R.id.track_title;
            TextView trackTitle = ViewBindings.findChildViewById(rootView, id);
            if (trackTitle == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless rootView is a LinearLayout. It is
            // reached only after all seventeen lookups succeeded.
            return new LibraryRecentlyTrackItemBinding((LinearLayout) rootView, adChoicesContainer,
                    fbNativeAdContainer, llItemContainer, nativeAdCallToAction, nativeAdIcon,
                    nativeAdSocialContext, nativeAdTitle, sponsoredLabel, swipeLayout,
                    swipeLayoutWithEditDelete, trackArtist, trackAvatar, trackDuration, trackTitle,
                    tvAdd, tvDelete, tvEdit);
        }
        // getResourceName renders id as package:id/name, so a missing tvDelete ends the message in
        // id/tvDelete. Callers that want to recover must catch NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

// Stand-in for the Facebook Audience Network SDK (not served here): loads nothing and reports every load as failed.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native ad; its loads always fail, so it never has content to show. */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Nothing to register: the ad never loads. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
    }
}

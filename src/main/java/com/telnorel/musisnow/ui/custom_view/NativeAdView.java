/*
 * Loads a native ad through the ads SDK and, once it arrives, fills an inflated ad layout with the
 * ad's title, body, social context, sponsored label, call-to-action button, icon and media.
 * loadNativeAd must be called first: it inflates the host layout and starts the request. The
 * listener's onAdLoaded then hands the loaded ad and the root view to inflateAd. The nativeAd
 * field holds the latest request, so callbacks from an older ad are ignored. updateSection toggles
 * the visibility of nativeAdLayout only when that field is set.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView extends RelativeLayout {
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private View adView;
    private Context mContext;
    private static final String TAG = "NATIVE_ADS_VIEW";
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;

    public NativeAdView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Only this constructor sets mRootView before loadNativeAd runs. loadNativeAd later
        // overwrites it with the same view in every case.
        mRootView = this;
       initializeView();
    }

    /**
     * Shows or hides nativeAdLayout. When that field is null, the call has no effect.
     */
    public void updateSection(boolean isShow) {
        if(isShow)
        {
            if(nativeAdLayout != null)
                nativeAdLayout.setVisibility(VISIBLE);
        }
         else
            {
                if(nativeAdLayout != null)
                    nativeAdLayout.setVisibility(GONE);
            }
    }

    /**
     * The parameter shadows the mContext field, so the ad is created with the caller's context.
     * Each call inflates the host layout into this view again and replaces nativeAd, dropping the
     * reference to the previous ad.
     */
    public void loadNativeAd(Context mContext) {
        // Inflating with attach set to true adds the layout to this view and returns this view
        // itself, so mRootView becomes this.
        mRootView = mLayoutInflater.inflate(R.layout.layout_for_you_nativead_item_layout, this, true);
        // Instantiate a NativeAd object.
        String placement_id = "YOUR_PLACEMENT_ID";
        nativeAd = new NativeAd(mContext, placement_id);
        Log.e(TAG, "Native ad - " + placement_id);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores the callback if nativeAd was cleared or replaced by a later loadNativeAd
                // call, so only the newest ad gets shown.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd, mRootView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load. The
        // listener built above receives every outcome.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .build());
    }

    /**
     * Requires rootView to contain native_ad_container and ad_choices_container, and
     * native_ad_layout to contain all seven views looked up below. A missing id gives a null view
     * that throws on first use.
     */
    private void inflateAd(NativeAd nativeAd, View rootView) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout adContainer = rootView.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adContainer, false);
        adContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = rootView.findViewById(R.id.ad_choices_container);
        // AdOptionsView receives the ad and its NativeAdLayout container. Clearing the choices
        // container first keeps a single options view when an ad is inflated again.
        AdOptionsView adOptionsView = new AdOptionsView(rootView.getContext(), nativeAd, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button trigger the ad's click handling; the body,
        // social context and sponsored label do not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    private void initializeView() {
    }
}

/*
 * Binds the native_admob_ad layout, whose root is a Google Mobile Ads NativeAdView, and exposes
 * its app icon, body, call-to-action button, ad-choices container, headline, MediaView, social
 * context and sponsored label as typed fields. Both inflate overloads build the tree and pass it
 * to bind, which resolves the eight children in field order and throws on the first absent one. No
 * public field points at the root; it is reachable only through getRoot.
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

import com.telnorel.musisnow.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Auto-generated view binding for the {@code native_admob_ad.xml} layout resource. Includes
 * references to all views with IDs. Access child views using the respective fields.
 */
public final class NativeAdmobAdBinding implements ViewBinding {
  /**
   * The only reference to the NativeAdView root, returned by getRoot with that concrete type.
   */
  @NonNull
  private final NativeAdView rootView;

  /**
   * References the view with ID `ad_app_icon`.
   */
  @NonNull
  public final ImageView adAppIcon;

  /**
   * References the view with ID `ad_body`.
   */
  @NonNull
  public final TextView adBody;

  /**
   * References the view with ID `ad_call_to_action`.
   */
  @NonNull
  public final Button adCallToAction;

  /**
   * References the view with ID `ad_choices_container`.
   */
  @NonNull
  public final LinearLayout adChoicesContainer;

  /**
   * References the view with ID `ad_headline`.
   */
  @NonNull
  public final TextView adHeadline;

  /**
   * References the view with ID `ad_media`.
   */
  @NonNull
  public final MediaView adMedia;

  /**
   * References the view with ID `native_ad_social_context`.
   */
  @NonNull
  public final TextView nativeAdSocialContext;

  /**
   * References the view with ID `native_ad_sponsored_label`.
   */
  @NonNull
  public final TextView nativeAdSponsoredLabel;

  /**
   * Private, so bind is the only way in, and it calls this only after all eight children were
   * found.
   */
  private NativeAdmobAdBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull LinearLayout adChoicesContainer, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull TextView nativeAdSocialContext,
      @NonNull TextView nativeAdSponsoredLabel) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adChoicesContainer = adChoicesContainer;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.native_admob_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdmobAdBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup, which is what the exception reports after a break.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      // This is com.google.android.gms.ads.nativead.MediaView, not the com.facebook.ads class with
      // the same simple name, so a view of another class under ad_media throws ClassCastException
      // here.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root of the wrong type therefore
      // shows up as ClassCastException only when every child is present; otherwise the
      // missing-view exception comes first.
      return new NativeAdmobAdBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adChoicesContainer, adHeadline, adMedia, nativeAdSocialContext, nativeAdSponsoredLabel);
    }
    // Example: if ad_headline is absent, the icon, body, button and ad-choices checks pass, the
    // fifth breaks with id set to R.id.ad_headline, and the message ends in id/ad_headline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

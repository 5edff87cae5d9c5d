/*
 * Hosts a square WebView that loads a bundled HTML page and uses a local broadcast to report
 * whether that page loaded. The page runs with JavaScript and gets an HdappsTabbarLayout object to
 * call into. The isError flag links the callbacks: any error hides the WebView and broadcasts
 * Show=false on the ItemForYou action. onPageFinished broadcasts Show=true only if no error has
 * been seen.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.HdappsTabbarLayout;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.HDTienIch;

public class NewEventView extends RelativeLayout {
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private Context mContext;
    private WebView mWebView;
    /**
     * Set by either error callback and cleared only in initializeView, so one failed resource
     * keeps the page hidden for later finished loads as well.
     */
    private boolean isError=false;

    public NewEventView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public NewEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public NewEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_new_event_view, this, true);
        // One side length used for both width and height: the window width minus 24dp. For a
        // 1080px-wide window at density 3, 24dp is 72px, giving a 1008 by 1008 WebView.
        int webViewHeight = HDTienIch.getInstance(HDMainApplication.getInstance()).getWindowWidth() - DPHelper.dp2px(24, getContext());
        isError = false;
        mWebView = mRootView.findViewById(R.id.webView);
        mWebView.setLayoutParams(new RelativeLayout.LayoutParams(webViewHeight, webViewHeight));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // Exposes the object to page scripts as the global Musinow. Only its methods annotated
        // with JavascriptInterface can be called from the page.
        mWebView.addJavascriptInterface(new HdappsTabbarLayout(getContext()), "Musinow");
        mWebView.loadUrl("file:///android_asset/newevent.html");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isError) {
                    mWebView.setVisibility(VISIBLE);
                    // The ItemForYou action carries a boolean Show extra, and it reaches only
                    // receivers registered with LocalBroadcastManager in this process.
                    Intent intentReload = new Intent("ItemForYou");
                    intentReload.putExtra("Show",true);
                    LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(intentReload);
                }
            }
            // This overload is called for errors on any resource of the page, not only the main
            // document, so a failed sub-resource also hides the view.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isError = true;
                mWebView.setVisibility(GONE);
                Intent intentReload = new Intent("ItemForYou");
                intentReload.putExtra("Show",false);
                LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(intentReload);
            }
            // Called when a resource answers with an HTTP error status, with the same effect as a
            // load error.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                isError = true;
                mWebView.setVisibility(GONE);
                Intent intentReload = new Intent("ItemForYou");
                intentReload.putExtra("Show",false);
                LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(intentReload);
            }
        });
    }

    public void updateSection(SectionModel item) {

    }
}

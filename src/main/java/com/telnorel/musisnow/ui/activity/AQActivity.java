package com.telnorel.musisnow.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.FaqFragmentBinding;

/**
 * The FAQ screen (More tab): the questions and answers page shipped in the app's assets, shown in
 * a WebView with a spinner until it has loaded.
 */
public class AQActivity extends HDappsActionActivity {
    static final String FAQ_URL = "file:///android_asset/faq.html";

    private FaqFragmentBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FaqFragmentBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.faq);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The client is set before loadUrl, so onPageFinished is seen for this page. With a client
        // set, links inside the FAQ also load in this WebView rather than being passed to another
        // app.
        mBinding.wvFAQ.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every page that finishes, including pages opened from links in the
                // FAQ. The spinner only ever goes from visible to gone.
                mBinding.pgbFAQ.setVisibility(View.GONE);
            }
        });
        // The spinner is shown before loading starts; only onPageFinished hides it.
        mBinding.pgbFAQ.setVisibility(View.VISIBLE);
        mBinding.wvFAQ.loadUrl(FAQ_URL);
    }
}

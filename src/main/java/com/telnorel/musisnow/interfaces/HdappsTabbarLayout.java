package com.telnorel.musisnow.interfaces;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class HdappsTabbarLayout {
    private Context mContext;

    /** Instantiate the interface and set the context */
    public HdappsTabbarLayout(Context c) {
        mContext = c;
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        // Shows whatever text the page passes.
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }
}

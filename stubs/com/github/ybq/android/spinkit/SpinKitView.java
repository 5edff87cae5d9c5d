// Stand-in for the SpinKit library's SpinKitView (not served here): a plain indeterminate ProgressBar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Loading spinner; the app also casts it to ProgressBar. */
public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // The SpinKit style and colour attributes are ignored here, unlike the library, which
        // draws its own sprite.
        super(context, attrs);
        setIndeterminate(true);
    }
}

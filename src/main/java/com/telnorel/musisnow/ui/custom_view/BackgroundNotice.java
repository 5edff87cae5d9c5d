/*
 * Shows a one-time full-screen overlay notice about music playing in the background, unless the
 * user has opted out through a stored setting. show() decides whether the notice may appear and
 * returns whether it did, while privateShow() builds the window and adds it through the
 * WindowManager. The OK button saves the opt-out when the checkbox is ticked and then removes the
 * overlay, so the notice stays up until it is pressed.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.HDMainApplication;

public class BackgroundNotice {
    private View mRootView;
    private Context context;
    private LayoutInflater inflater;
    private Button okButton;
    private CheckBox showCheckBox;
    private WindowManager.LayoutParams mFloatingViewParams;
    private WindowManager mWindowManager;

    public BackgroundNotice(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public boolean show() {
        // The setting is read on each call and defaults to false, so the notice shows until the
        // user has ticked the checkbox and pressed OK once.
        boolean doShow = !HDMainApplication.getInstance().getSetting().getBoolean("DONT_SHOW_NOFITY_MUSIC_IN_BACKGROUND", false);
        if (!doShow) return false;

        // Before Android M there is no runtime overlay permission, so the notice is shown without
        // any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            privateShow();
            return true;
        }

        // From M on, the overlay is added only if the app holds the draw-over-other-apps
        // permission; otherwise nothing is shown and false is returned.
        if (Settings.canDrawOverlays(HDMainApplication.getInstance().getBaseContext())) {
            privateShow();
            return true;
        }

        return false;
    }

    @SuppressLint("InflateParams")
    private void privateShow() {
        // Each call inflates a new view and replaces mRootView, and the OK listener below removes
        // whatever mRootView holds when it is clicked.
        mRootView = inflater.inflate(R.layout.layout_bgnotification_wrapper, null, false);

        okButton = mRootView.findViewById(R.id.okButton);
        showCheckBox = mRootView.findViewById(R.id.showCheckbox);

        // Android O and later accept TYPE_APPLICATION_OVERLAY for app overlays, so
        // TYPE_SYSTEM_ERROR is used only on older versions.
        int layoutParam = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

        mFloatingViewParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                layoutParam,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        mFloatingViewParams.gravity = Gravity.CENTER;

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showCheckBox.isChecked()) {
                    HDMainApplication.getInstance().getSetting().writeBoolean("DONT_SHOW_NOFITY_MUSIC_IN_BACKGROUND", true);
                }
                // The opt-out is written before the view is removed, and an unticked box saves
                // nothing.
                mWindowManager.removeViewImmediate(mRootView);
            }
        });
        mWindowManager.addView(mRootView, mFloatingViewParams);
    }
}

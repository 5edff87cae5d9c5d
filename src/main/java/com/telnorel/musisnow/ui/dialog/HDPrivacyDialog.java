/*
 * Full-screen activity that shows a privacy notice and stays up until the user accepts it.
 * Accepting writes false under "SHOW_PRIVACY" in the app settings and finishes the activity. The
 * second button opens the policy address from string resources in an external viewer and leaves
 * this screen open. Back presses are ignored, so the accept button is the way out through the UI.
 */
package com.telnorel.musisnow.ui.dialog;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.BaseMusicActivity;
import com.telnorel.musisnow.ui.activity.HDMainApplication;

public class HDPrivacyDialog extends BaseMusicActivity {

    private RelativeLayout ripAccept;
    private RelativeLayout ripTermOfUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog_activity);
        // Portrait orientation is locked on every platform release except O, where the requested
        // orientation is left alone.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getSupportActionBar().hide();
        // The status bar is made transparent through the helper inherited from BaseMusicActivity.
        setStatusBarColor(ContextCompat.getColor(getBaseContext(), R.color.transparent));
        ripAccept = findViewById(R.id.ripAccept);
        ripTermOfUse = findViewById(R.id.ripGoToPrivacy);
        ripAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDMainApplication.getInstance().getSetting().writeBoolean("SHOW_PRIVACY", false);
                finish();
            }
        });
        ripTermOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = getString(R.string.link_policy);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });
    }
    /**
     * An empty override means the default behaviour, finishing the activity, never runs, so Back
     * cannot dismiss the notice.
     */
    @Override
    public void onBackPressed(){

    }

}

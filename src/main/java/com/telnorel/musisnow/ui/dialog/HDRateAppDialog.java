/*
 * Rating screen that records each rating and then sends the user somewhere based on the score.
 * Every rating change updates a sequence of flags in PreferencesHelper; the first and second
 * ratings also store a formatted timestamp. Every change also sets "IsClickRate" to 1 in
 * HDSetting. A score above 4 opens the app's store listing, and anything lower opens an email
 * draft filled with app and device details. Both paths run 50 ms later and finish the activity
 * after launching.
 */
package com.telnorel.musisnow.ui.dialog;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDSetting;
import com.telnorel.musisnow.utils.HDTienIch;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HDRateAppDialog extends AppCompatActivity {

    private TextView txtTitle;
    private TextView txtContent;
    private ScaleRatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_actionsheet_activity);
        FirebaseUtils.getInstance().trackScreen("Rate_Action");
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        txtTitle = findViewById(R.id.txtTitle);
        txtContent = findViewById(R.id.txtContent);
        ratingBar = findViewById(R.id.simpleRatingBar);
        // Fires on every change of the bar, with v holding the new rating. All bookkeeping and
        // navigation happens here, not in a button.
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float v, boolean b) {
                // getDateTimeInstance uses the default locale, so the stored timestamps are
                // display strings whose format depends on the device's language settings.
                DateFormat f = SimpleDateFormat.getDateTimeInstance();
                Calendar c = Calendar.getInstance();
                // The flags fill in order. The first rating sets "Show_rate_1" plus its time, and
                // the second sets "Show_rate_2" plus its time. The third and later ratings set
                // "Show_rate_3" again with no timestamp, so after three ratings all flags are true
                // and exactly two time strings exist.
                if (!PreferencesHelper.getInstance().getConfig("Show_rate_1", false)) {
                    PreferencesHelper.getInstance().setConfig("Show_rate_1", true);
                    PreferencesHelper.getInstance().setConfig("Time_Show_rate_1", f.format(c.getTime()));
                } else {
                    if (!PreferencesHelper.getInstance().getConfig("Show_rate_2", false)) {
                        PreferencesHelper.getInstance().setConfig("Show_rate_2", true);
                        PreferencesHelper.getInstance().setConfig("Time_Show_rate_2", f.format(c.getTime()));
                    } else {
                        PreferencesHelper.getInstance().setConfig("Show_rate_3", true);
                    }
                }
                // Written on every rating, whatever the score or which flag branch ran.
                HDSetting.getInstance().writeInt("IsClickRate", 1);
                // The comparison is strict: 5 stars goes to the store, while exactly 4 stars falls
                // through to the email branch.
                if (v > 4) {
                    // Handler() binds to the current thread's looper and runs the task 50 ms
                    // later. runOnUiThread executes it immediately when that thread is already the
                    // UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = "https://play.google.com/store/apps/details?id=com.telnorel.musisnow";
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(i);
                                    // The activity finishes right after the store page is
                                    // launched, so returning from the store does not show the
                                    // rating screen again.
                                    finish();
                                }
                            });
                        }
                    }, 50);
                } else {
                    new Handler().postDelayed(() -> {
                        runOnUiThread(() -> {
                            // Four values from HDTienIch fill the placeholders of body_contact in
                            // this order: app name, version name, Android version, device type.
                            String nameApp = HDTienIch.getInstance(getApplicationContext()).getApplicationName();
                            String versionApp = HDTienIch.getInstance(getApplicationContext()).getAppVersionName();
                            String androidVersion = HDTienIch.getInstance(getApplicationContext()).getAndroidVersion();
                            String deviceName = HDTienIch.getInstance(getApplicationContext()).getDeviceType();
                            String text = getString(R.string.body_contact, nameApp, versionApp, androidVersion, deviceName);
                            // With ACTION_SENDTO and a "mailto:" data URI, only apps that handle
                            // mailto links can resolve the intent. The recipient comes from
                            // EXTRA_EMAIL, not from the URI.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setType("message/rfc822");
                            emailIntent.setData(Uri.parse("mailto:"));
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_address_contact)});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_contact, getString(R.string.app_name)));
                            emailIntent.putExtra(Intent.EXTRA_TEXT, text);
                            // resolveActivity returns null when no installed app can handle the
                            // intent. In that case a short toast is shown instead, and the
                            // activity still finishes afterwards.
                            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(emailIntent);
                            } else {
                                // The toast uses the application context rather than this
                                // activity, which is finished on the following line.
                                Toast.makeText(HDMainApplication.getInstance().getApplicationContext(),
                                        getString(R.string.no_client_sendmail), Toast.LENGTH_SHORT).show();
                            }
                            finish();
                        });
                    }, 50);
                }
            }
        });
    }
}

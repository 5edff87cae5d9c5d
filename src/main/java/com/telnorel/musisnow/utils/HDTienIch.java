package com.telnorel.musisnow.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.telnorel.musisnow.R;

/**
 * Device and app facts (window width, network, versions) and the share, store and contact
 * intents.
 */
public class HDTienIch {
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
    private static final String WATCH_URL = "https://youtube.com/watch?v=";

    /** The last query typed in the search box. */
    public static String searchText = "";

    private static HDTienIch mInstance;
    private final Context mContext;

    private HDTienIch(Context context) {
        // The application context keeps the singleton from holding an activity. Because of it,
        // every startActivity below needs FLAG_ACTIVITY_NEW_TASK.
        mContext = context.getApplicationContext();
    }

    public static synchronized HDTienIch getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed later are ignored.
        if (mInstance == null) {
            mInstance = new HDTienIch(context);
        }
        return mInstance;
    }

    public int getWindowWidth() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // The width is read fresh on each call because it changes when the device rotates.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public boolean isInternetConnected() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getApplicationName() {
        return mContext.getString(R.string.app_name);
    }

    public String getAppVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version is blank, so the contact mail can still be built.
            return "";
        }
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public void shareTrack(String trackId) {
        share(WATCH_URL + trackId);
    }

    public void shareApp() {
        share(STORE_URL + mContext.getPackageName());
    }

    public void upgradeApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + mContext.getPackageName()));
        // Starting an activity from a non-activity context without NEW_TASK throws an
        // AndroidRuntimeException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationName());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The flag goes on the chooser, because the chooser is the intent that actually gets
        // started.
        Intent chooser = Intent.createChooser(intent, getApplicationName());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(chooser);
    }

    public static void contactUs(Context context, FragmentActivity activity) {
        HDTienIch tienIch = getInstance(context);
        // body_contact takes four arguments in this order: app name, version, Android release and
        // device.
        String text = context.getString(R.string.body_contact, tienIch.getApplicationName(),
                tienIch.getAppVersionName(), tienIch.getAndroidVersion(), tienIch.getDeviceType());
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare "mailto:" offers only email apps; the recipient goes in
        // EXTRA_EMAIL.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.email_address_contact)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.subject_contact, tienIch.getApplicationName()));
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        // With no email app installed, starting the intent would throw ActivityNotFoundException,
        // so a toast is shown instead.
        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(emailIntent);
        } else {
            Toast.makeText(context, R.string.no_client_sendmail, Toast.LENGTH_SHORT).show();
        }
    }
}

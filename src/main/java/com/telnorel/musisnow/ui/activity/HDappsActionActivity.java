/*
 * Base activity for the app's screens. It colors the system bars and infers keyboard visibility
 * from content-height changes, hiding the floating player while the keyboard is open. playMusic
 * stores the requested playlist, then either starts the overlay-permission flow or runs an
 * interstitial and attaches the floating player. playTrack later sends the stored playlist to the
 * service helper. The permission flow goes from a bottom sheet to the system settings page and
 * back through onActivityResult, where on API 26+ an app-ops watcher's flag serves as a fallback.
 * The activity also forwards pause and resume to IronSource, adds slide transitions, routes back
 * through an interstitial and hides the keyboard on touches outside the focused field.
 */
package com.telnorel.musisnow.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.interfaces.PlayVideoInterface;
import com.telnorel.musisnow.model.HDPlayerBroadCastReceiverParam;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.bottom_sheet.AllowOverplayBottomSheet;
import com.telnorel.musisnow.utils.ActionSheetHelper;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.PreferencesHelper;
import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;

public class HDappsActionActivity extends AppCompatActivity implements PlayVideoInterface {
    /**
     * Request code that onActivityResult matches against to recognize the return from the overlay
     * settings page.
     */
    private static int OVERLAY_PERMISSION_REQUEST_CODE = 2016;
    /**
     * Seeded from canDrawOverlays when the user accepts the sheet, then inverted on each overlay
     * op change for this package. Example: it starts false and the user grants access, so one
     * change makes it true. onActivityResult reads it only when canDrawOverlays still reports
     * false.
     */
    private boolean mCanDraw;
    /**
     * Kept so an earlier watcher can be stopped before a new one is registered, and again once the
     * settings result arrives.
     */
    private AppOpsManager.OnOpChangedListener mOnOpChangedListener = null;
    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    /**
     * The first layout only records the height, because mPreviousHeight starts at 0. After that
     * any shrink reports the keyboard as shown and any growth reports it as hidden, so other
     * resizes also fire. Example: 1800 to 1100 reports true and 1100 to 1800 reports false. An
     * unchanged height reports nothing.
     */
    public static void setKeyboardVisibilityListener(Activity activity, KeyboardVisibilityListener keyboardVisibilityListener) {
        final View contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mPreviousHeight;

            @Override
            public void onGlobalLayout() {
                int newHeight = contentView.getHeight();
                if (mPreviousHeight != 0) {
                    if (mPreviousHeight > newHeight) {
                        // Height decreased: keyboard was shown
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(true);
                    } else if (mPreviousHeight < newHeight) {
                        // Height increased: keyboard was hidden
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(false);
                    }
                }
                mPreviousHeight = newHeight;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, because
        // the window must draw the bar backgrounds itself for the bar colors to show.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
        setKeyboardVisibilityListener(this, new KeyboardVisibilityListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                if (keyboardVisible) {
                    // When the keyboard opens, the floating player is hidden only if
                    // full_screen_player is off and the floating view is showing.
                    if(!PreferencesHelper.getInstance().getConfig("full_screen_player",false))
                        if ((HDappsDataServiceHelper.get().getFloatPlayer() != null && HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView())) {
                            HDappsDataServiceHelper.get().getFloatPlayer().hideFloatingView();
                        }
                }
                else {
                    // When the keyboard closes, showFloatingView runs only while playback is
                    // active and the player reports its floating view as showing.
                    if(HDappsDataServiceHelper.get().isPlaying())
                        if ((HDappsDataServiceHelper.get().getFloatPlayer() != null) && HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView())
                            HDappsDataServiceHelper.get().getFloatPlayer().showFloatingView();
                }
            }
        });
    }

    /**
     * Uses the same flag steps as onCreate, so subclasses can recolor the status bar after
     * startup.
     */
    protected void setStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    protected void setNavigationBarColor(int color) {
        Window window = getWindow();
        window.setNavigationBarColor(color);
    }

    private BroadcastReceiver mMediaBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().compareTo(HDPlayerBroadCastReceiverParam.Player_onPlaybackStateChanged) == 0) {
                intent.getIntExtra("state", 0);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on the application's LocalBroadcastManager in onStart and removed in onStop,
        // so playback-state broadcasts arrive only while this activity is started.
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(HDPlayerBroadCastReceiverParam.Player_onPlaybackStateChanged);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getApplicationContext()).registerReceiver(mMediaBroadcastReceiver, mediaFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getApplicationContext()).unregisterReceiver(mMediaBroadcastReceiver);
    }

    /**
     * Below API 23 the overlay permission is granted at install, so it is treated as granted.
     */
    protected boolean isSystemAlertPermissionGranted() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || Settings.canDrawOverlays(getApplicationContext());

    }

    /**
     * Does nothing below API 23 or when overlays are already allowed. Otherwise it shows the
     * sheet, and only a RESULT_OK answer opens the settings page.
     */
    protected void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                final AllowOverplayBottomSheet allowOverplayBottomSheet = new AllowOverplayBottomSheet();
                allowOverplayBottomSheet.setListener(actionId -> {
                    if (actionId == AllowOverplayBottomSheet.RESULT_OK) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

                            // Baseline value before the watcher starts counting changes.
                            mCanDraw = Settings.canDrawOverlays(getApplicationContext());

                            // Stops any earlier watcher first so repeated accepts do not stack
                            // watchers.
                            if (mOnOpChangedListener != null) {
                                appOpsManager.stopWatchingMode(mOnOpChangedListener);
                            }

                            // The assignment inside the call stores the new listener so
                            // onActivityResult can stop it later.
                            appOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, mOnOpChangedListener = new AppOpsManager.OnOpChangedListener() {
                                @Override
                                public void onOpChanged(String op, String packageName) {
                                    PackageManager pm = getPackageManager();
                                    if (HDappsActionActivity.this.getPackageName().equals(packageName) && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW.equals(op)) {
                                        // The flag is inverted instead of re-querying
                                        // canDrawOverlays, so two reported changes bring it back
                                        // to its starting value.
                                        mCanDraw = !mCanDraw;
                                    }
                                }
                            });
                        }

                        // Opens the system overlay page for this package. The user's return
                        // arrives in onActivityResult under OVERLAY_PERMISSION_REQUEST_CODE.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
                ActionSheetHelper.showActionSheet(this,allowOverplayBottomSheet,null);
            }
        }
    }

    /**
     * Saved by playMusic and read by playTrack. They keep the last request's values until the next
     * call.
     */
    ArrayList<HDTrackModel> mTrackList;
    int position;
    boolean isShuffle;
    String playlistName;
    public void playMusic(final ArrayList<HDTrackModel> tracks, final int startIndex, final boolean shuffle, final String fromPlayListName){
        Log.e("status", "play music");
        mTrackList = tracks;
        position = startIndex;
        isShuffle = shuffle;
        playlistName = fromPlayListName;

        // Without overlay permission this call only starts the permission flow, and the floating
        // player is not attached here. The stored playlist stays in the fields for a later
        // playTrack.
        if(!isSystemAlertPermissionGranted()){
            requestOverlayPermission();
        }
        else {
            // The floating player is attached from the callback handed to showInterAds, not
            // directly.
            AdsConfig.getInstance().showInterAds(() -> {
                if ((HDappsDataServiceHelper.get().getFloatPlayer() != null)) {
                    HDappsDataServiceHelper.get().getFloatPlayer().addFloatingViewToWindow(HDappsActionActivity.this);
                }
            }, 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the default handling from super.
        if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getApplicationContext())) {
                    // initializeView is skipped when the floating view is already showing.
                    if ((HDappsDataServiceHelper.get().getFloatPlayer() != null) && !HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView())
                        HDappsDataServiceHelper.get().getFloatPlayer().initializeView();

                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // Falls back to the flag from the op watcher when canDrawOverlays still
                        // reports false.
                        if (mCanDraw) {
                            if ((HDappsDataServiceHelper.get().getFloatPlayer() != null) && !HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView())
                                HDappsDataServiceHelper.get().getFloatPlayer().initializeView();
                        }
                    }

                }
                // The op watcher is stopped in either case so it does not outlive this request.
                if (mOnOpChangedListener != null) {
                    AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                    appOpsManager.stopWatchingMode(mOnOpChangedListener);
                    mOnOpChangedListener = null;
                }
            } else {
                //Below api 23 you can always draw on screen
                boolean canDraw = ContextCompat.checkSelfPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED;
                // Same guard as the API 23+ branch: the view is initialized only when it is not
                // already showing.
                if (canDraw) {
                    if ((HDappsDataServiceHelper.get().getFloatPlayer() != null) && !HDappsDataServiceHelper.get().getFloatPlayer().isShowingFloatingView())
                        HDappsDataServiceHelper.get().getFloatPlayer().initializeView();
                }
            }
        }
    }
    /**
     * Every activity launched from here or from a subclass gets the slide-in transition, which is
     * applied right after the launch.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransitionEnter();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // IronSource receives this activity's pause and resume.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Every finish, including the one after the back-press interstitial, plays the slide-out
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransitionExit();
    }

    public void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The activity closes through finish from the callback
        // passed to showInterAds.
        AdsConfig.getInstance().showInterAds(()->    finish() , 0);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button takes the same path as back, interstitial included.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /*
     * this method will dismiss keyboard when touch outside editText
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, and the event always continues to super so the touched view
        // still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw screen coordinates are compared with the field's global visible rect, so a
                // touch inside the field keeps focus and keyboard.
                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            else {
                // When something other than an EditText has focus, the keyboard is hidden for that
                // view's window. With no focused view, nothing happens.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if(inputMethodManager != null && v != null)
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void playTrack() {
        // Sends the values last stored by playMusic; before any such call position is 0 and
        // isShuffle is false.
        HDappsDataServiceHelper.get().playTracks(mTrackList,position,isShuffle,playlistName);
    }
}

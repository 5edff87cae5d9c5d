/*
 * Keeps one radio notification up to date and turns taps on its buttons into player commands. The
 * player service creates it, then calls startNotification whenever the media or the playback state
 * changes. Each call builds a new custom view, posts it under one fixed id, and moves the service
 * into or out of the foreground. On the first start the object registers itself as the receiver
 * for the button actions, and stopNotification unregisters it. The hasRegisterIntentFilter flag
 * and mTarget, which the artwork callback shares, stop a late image load from reposting a
 * notification that was removed or replaced.
 */
package com.telnorel.musisnow.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.RemoteException;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDappsCode;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class RadioNotificationManager extends BroadcastReceiver {

    /**
     * The same id is used for notify, cancel and startForeground, so every update replaces the one
     * notification and never adds a second.
     */
    private static final int NOTIFICATION_ID = 50;
    /**
     * The five broadcast PendingIntents share this request code but stay distinct because their
     * actions differ. The content intent also reuses it, but as an activity PendingIntent.
     */
    private static final int REQUEST_CODE = 132;
    public static final String ACTION_PREV = "radio_prev";
    public static final String ACTION_PAUSE = "radio_pause";
    public static final String ACTION_PLAY = "radio_play";
    public static final String ACTION_NEXT = "radio_next";
    public static final String ACTION_STOP = "radio_stop";
    /**
     * The owning service, used as the context for system services, receiver registration and
     * foreground changes.
     */
    private final SCRadioPlayerService mService;

    private final PendingIntent mPauseIntent;
    private final PendingIntent mPlayIntent;
    private final PendingIntent mNextIntent;
    private final PendingIntent mStopIntent;
    private final PendingIntent mPreviousIntent;

    private final NotificationManager mNotificationManager;
    /**
     * True from receiver registration in startNotification until stopNotification. The artwork
     * callback also checks it to know whether the notification still exists.
     */
    private boolean hasRegisterIntentFilter;
    /**
     * Only this target's result may be applied, and each createNotification replaces it. The field
     * also keeps a strong reference, which matters because Picasso holds targets only weakly.
     */
    private Target mTarget;
    /**
     * Built by the latest getRemoteViews call; the artwork callback writes the bitmap into it.
     */
    private RemoteViews remoteViews;
    private static String CHANNEL_ID = "radio_channel_40401";

    public RadioNotificationManager(SCRadioPlayerService service) throws RemoteException {
        mService = service;
        mNotificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);
        final String pkg = mService.getPackageName();
        // Setting the package limits delivery of each action broadcast to this app.
        mPauseIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE, new Intent(ACTION_PAUSE).setPackage(pkg), PendingIntent.FLAG_IMMUTABLE);
        mPlayIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE, new Intent(ACTION_PLAY).setPackage(pkg), PendingIntent.FLAG_IMMUTABLE);
        mPreviousIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE, new Intent(ACTION_PREV).setPackage(pkg), PendingIntent.FLAG_IMMUTABLE);
        mNextIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE, new Intent(ACTION_NEXT).setPackage(pkg), PendingIntent.FLAG_IMMUTABLE);
        mStopIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE, new Intent(ACTION_STOP).setPackage(pkg), PendingIntent.FLAG_IMMUTABLE);

        // Clears any notification left under the same id by an earlier instance.
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Posts or updates the notification for the given media. State 4 removes it;
     * states 0 and 2 count as playing and keep the service in the foreground.
     */
    public void startNotification(MediaModel currentMedia, int currentState) {
        if (currentMedia == null) return;
        if (currentState == 4) {
            stopNotification();
            return;
        }

        // The receiver is registered only once, so repeated updates don't stack registrations.
        if (!hasRegisterIntentFilter) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_NEXT);
            filter.addAction(ACTION_PAUSE);
            filter.addAction(ACTION_PLAY);
            filter.addAction(ACTION_PREV);
            filter.addAction(ACTION_STOP);
            // From API 33 the export flag can be passed; not-exported keeps other apps from
            // triggering these actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mService.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mService.registerReceiver(this, filter);
            }

            hasRegisterIntentFilter = true;
        }

        // For example, state 2 gives an ongoing notification and foreground; state 1 gives a
        // dismissible one with the service out of the foreground.
        boolean isPlaying = currentState == 2 || currentState == 0;
        Notification notification = createNotification(currentMedia, isPlaying);
        if (notification != null) {
            mNotificationManager.notify(NOTIFICATION_ID, notification);
            if (isPlaying) {
                mService.startForeground(NOTIFICATION_ID, notification);
            } else {
                // Passing false leaves the notification visible so playback can be resumed from
                // it.
                mService.stopForeground(false);
            }
        }
    }

    /**
     * Removes the notification and, if the action receiver was registered,
     * unregisters it and takes the service out of the foreground.
     */
    public void stopNotification() {
        // Cancels the notification even when the receiver was never registered.
        mNotificationManager.cancel(NOTIFICATION_ID);

        if (hasRegisterIntentFilter) {
            // Cleared before unregistering, so an artwork load still in flight finds it false and
            // doesn't repost.
            hasRegisterIntentFilter = false;
            try {
                mService.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                // ignore if the receiver is not registered.
            }
            mService.stopForeground(true);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case ACTION_PAUSE:
                SCRadioServiceHelper.get().pause();
                break;
            case ACTION_PLAY:
                SCRadioServiceHelper.get().play();
                break;
            case ACTION_NEXT:
                SCRadioServiceHelper.get().next();
                break;
            case ACTION_STOP:
                // Stop also arrives as the delete intent, so swiping the notification away ends
                // playback. Afterwards the UI is told through a local broadcast.
                SCRadioServiceHelper.get().stop();

                //Stop notification
                stopNotification();


                Intent radioPlayerOnCloseIntent = new Intent(HDappsCode.RadioPlayer_onRadioPlayerClose);
                LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(radioPlayerOnCloseIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Opens TabBarActivity in a new task that replaces any existing one. FLAG_CANCEL_CURRENT drops
     * the earlier PendingIntent that used the same code.
     */
    private PendingIntent createContentIntent() {
        Intent openUI = new Intent(mService, TabBarActivity.class);

        openUI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(mService, REQUEST_CODE, openUI, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private Notification createNotification(MediaModel currentMedia, boolean isPlaying) {
        if (currentMedia == null) return null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        // The delete intent is the stop action, so dismissing the notification stops the radio.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mService, CHANNEL_ID)
                .setDeleteIntent(mStopIntent)
                .setContentIntent(createContentIntent())
                .setSmallIcon(R.mipmap.ic_launcher_statusbar)
                .setCustomContentView(getRemoteViews(mService, currentMedia, isPlaying));

        String stringURL = currentMedia.getImgStringURL();
        // Cleared so that, when there is no URL, an earlier load no longer matches and its image
        // is dropped.
        mTarget = null;
        if (stringURL != null) {
            // The notification returned below has no artwork yet; the image is added by a repost
            // once it loads.
            fetchBitmapFromURLAsync(stringURL, builder);
        }

        // Ongoing only while playing; a paused notification can be swiped away, which fires the
        // stop intent.
        builder.setOngoing(isPlaying);

        return builder.build();
    }

    private RemoteViews getRemoteViews(Context context, MediaModel currentMedia, boolean isPlaying) {
        if (currentMedia == null) return null;
        // A fresh RemoteViews is built for every update, so the artwork appears once its load
        // for this update completes.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification);

        String title = currentMedia.getTitle();
        remoteViews.setTextViewText(R.id.tv_title, title);

        String desc = currentMedia.getSubTitle();
        remoteViews.setTextViewText(R.id.tv_subtitle, desc);

        PendingIntent btnPendingIntent;
        int res;
        // The toggle shows pause while playing, wired to the pause broadcast, and play otherwise.
        if (isPlaying) {
            res = R.drawable.quantum_ic_pause_grey600_36;
            btnPendingIntent = mPauseIntent;
        } else {
            res = R.drawable.quantum_ic_play_arrow_grey600_36;
            btnPendingIntent = mPlayIntent;
        }

        remoteViews.setImageViewResource(R.id.iv_play_pause, res);
        remoteViews.setOnClickPendingIntent(R.id.iv_play_pause, btnPendingIntent);

        remoteViews.setImageViewResource(R.id.iv_next, R.drawable.quantum_ic_skip_next_grey600_36);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, mNextIntent);

        remoteViews.setImageViewResource(R.id.watermark, R.mipmap.radio_watermark);

        return remoteViews;
    }

    private void createNotificationChannel() {
        // The channel is created only once, so the settings of an existing channel are kept.
        if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel radioChannel = new NotificationChannel(CHANNEL_ID, "MUSISTREAM", NotificationManager.IMPORTANCE_LOW);
            // No sound, so frequent updates stay silent.
            radioChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(radioChannel);
        }
    }

    private void fetchBitmapFromURLAsync(final String url, final NotificationCompat.Builder builder) {
        mTarget = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // A notification stopNotification took away while the artwork loaded stays away.
                if (bitmap != null && hasRegisterIntentFilter && this == mTarget) {
                    if (remoteViews != null) {
                        try {
                            remoteViews.setImageViewBitmap(R.id.iv_icon, bitmap);
                            // Reposts with the saved builder, which is the newest one while this
                            // target is still the current one.
                            mNotificationManager.notify(NOTIFICATION_ID, builder.build());
                        } catch (Exception e) {
                            //Ignore
                        }
                    }
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Picasso delivers the result to the target later; the builder saved with it is used for
        // the repost.
        Picasso.get().load(url).into(mTarget);
    }
}

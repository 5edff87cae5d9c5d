/*
 * Shows the media-control notification for the playback service and receives the broadcasts its
 * buttons send. The service calls startNotification with the current track and a state code; the
 * first call registers this object as a receiver, and each call builds a fresh custom layout,
 * posts it and moves the service into or out of the foreground. Button taps and swiping the
 * notification away arrive in onReceive and become calls on the shared playback helper. Artwork
 * loads asynchronously through Picasso and reposts the notification when it arrives;
 * stopNotification cancels, unregisters and leaves the foreground.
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

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class MediaNotificationManager extends BroadcastReceiver {
    /**
     * The same id is used for notify, cancel and startForeground, so every update replaces the one
     * notification.
     */
    private static final int NOTIFICATION_ID = 17;
    private static final int REQUEST_CODE = 110;
    public static final String ACTION_PAUSE = "video_pause";
    public static final String ACTION_PLAY = "video_play";
    public static final String ACTION_PREV = "video_prev";
    public static final String ACTION_NEXT = "video_next";
    public static final String ACTION_STOP = "video_stop";
    private static String CHANNEL_ID = "video_channel_40404";

    private HdappsDichVuTrinhPhat mService;
    /**
     * Holds the layout from the latest getRemoteViews call; the artwork callback draws into it.
     */
    private RemoteViews remoteViews;

    private final NotificationManager mNotificationManager;
    private final PendingIntent mPauseIntent;
    private final PendingIntent mPlayIntent;
    private final PendingIntent mPreviousIntent;
    private final PendingIntent mNextIntent;
    private final PendingIntent mStopIntent;

    /**
     * Records whether this receiver is registered with the service, so registration happens once
     * and unregistering is only tried after it.
     */
    private boolean hasRegisterIntentFilter;

    public MediaNotificationManager(HdappsDichVuTrinhPhat service) throws RemoteException {
        mService = service;
        mNotificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);
        String str = mService.getPackageName();
        // All five broadcasts share one request code but carry different actions, and
        // PendingIntent matching compares actions, so each stays a distinct PendingIntent;
        // setPackage limits delivery to this app's package.
        mPauseIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE, (new Intent(ACTION_PAUSE)).setPackage(str), PendingIntent.FLAG_IMMUTABLE);
        mPlayIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE, (new Intent(ACTION_PLAY)).setPackage(str), PendingIntent.FLAG_IMMUTABLE);
        mPreviousIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE, (new Intent(ACTION_PREV)).setPackage(str), PendingIntent.FLAG_IMMUTABLE);
        mNextIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE, (new Intent(ACTION_NEXT)).setPackage(str), PendingIntent.FLAG_IMMUTABLE);
        mStopIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE, (new Intent(ACTION_STOP)).setPackage(str), PendingIntent.FLAG_IMMUTABLE);
        // Clears any notification left from an earlier instance before the first one is posted.
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    public void startNotification(MediaModel mediaModel, int paramInt) {
        if (mediaModel == null)
            return;
        try {
            // State 4 removes the notification instead of updating it.
            if (paramInt == 4) {
                stopNotification();
            } else {
                if (!this.hasRegisterIntentFilter) {
                    // The filter lists every button action; on Android 13 and later the receiver
                    // is registered as not exported, so other apps cannot send to it.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ACTION_NEXT);
                    filter.addAction(ACTION_PAUSE);
                    filter.addAction(ACTION_PLAY);
                    filter.addAction(ACTION_PREV);
                    filter.addAction(ACTION_STOP);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        this.mService.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        this.mService.registerReceiver(this, filter);
                    }
                    this.hasRegisterIntentFilter = true;
                }

                // states 2 and 0 keep the notification ongoing in the foreground
                boolean bool = false;
                if (paramInt == 2) {
                    bool = true;
                } else if (paramInt == 0) {
                    bool = true;
                }
                // Example: state 2 gives a pause button, the ongoing flag and startForeground;
                // another non-4 state, say 1, gives a play button and stopForeground(false), which
                // leaves the notification posted but dismissible.
                Notification notification = createNotification(mediaModel, bool);
                if (notification != null) {
                    mNotificationManager.notify(NOTIFICATION_ID, notification);
                    if (bool) {
                        mService.startForeground(NOTIFICATION_ID, notification);
                    } else {
                        mService.stopForeground(false);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    public void stopNotification() {
        // Dropping mTarget first makes any artwork load still in flight fail its this == mTarget
        // check, so it cannot repost the cancelled notification.
        mTarget = null;
        mNotificationManager.cancel(NOTIFICATION_ID);
        // Unregistering and leaving the foreground happen only if startNotification registered the
        // receiver; a second call finds the flag cleared and only cancels.
        if (this.hasRegisterIntentFilter) {
            this.hasRegisterIntentFilter = false;
            try {
                // An already-unregistered receiver throws IllegalArgumentException, which the
                // catch below ignores.
                this.mService.unregisterReceiver(this);
            } catch (IllegalArgumentException localIllegalArgumentException) {
            }
            this.mService.stopForeground(true);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            // Pause is always honored; play, next and previous are ignored while the app reports
            // the device as locked.
            case ACTION_PAUSE:
                HDappsDataServiceHelper.get().pause();
                break;
            case ACTION_PLAY:
                if (!HDMainApplication.getInstance().isDeviceLock)
                    HDappsDataServiceHelper.get().play();
                break;
            case ACTION_NEXT:
                if (!HDMainApplication.getInstance().isDeviceLock)
                    HDappsDataServiceHelper.get().next();
                break;
            case ACTION_PREV:
                if (!HDMainApplication.getInstance().isDeviceLock)
                    HDappsDataServiceHelper.get().previous();
                break;
            // Stop, also sent through the delete intent when the notification is swiped away,
            // tears down the floating view, stops playback and removes the notification.
            case ACTION_STOP:
                if (HDappsDataServiceHelper.get().getFloatPlayer() != null) {
                    HDappsDataServiceHelper.get().getFloatPlayer().onDestroyView();
                }
                HDappsDataServiceHelper.get().stop();
                stopNotification();
                break;
        }
    }

    private PendingIntent createContentIntent() {
        Intent localIntent = new Intent(HDMainApplication.getInstance().getBaseContext(), TabBarActivity.class);
        // Android 12 and later reject a PendingIntent without a mutability flag.
        return PendingIntent.getActivity(mService, 110, localIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private Notification createNotification(MediaModel mediaModel, boolean paramBoolean) {
        if (mediaModel == null)
            return null;
        // Channels exist only from Android O, so the channel is ensured there before the builder
        // names it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // Deleting the notification fires mStopIntent, which onReceive handles as ACTION_STOP.
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(mService, CHANNEL_ID))
                .setDeleteIntent(mStopIntent)
                .setContentIntent(createContentIntent())
                .setSmallIcon(R.mipmap.ic_launcher_statusbar)
                .setCustomContentView(getRemoteViews(mService, mediaModel, paramBoolean));

        String url = mediaModel.getImgStringURL();
        // Clearing mTarget before a new load means an older load still pending no longer matches
        // and is ignored when it finishes.
        mTarget = null;
        if (url != null) {
            fetchBitmapFromURLAsync(url, builder);
        }

        // Ongoing only in the playing states, so the user can swipe away a paused notification.
        builder.setOngoing(paramBoolean);
        return builder.build();
    }

    private RemoteViews getRemoteViews(Context context, MediaModel mediaModel, boolean paramBoolean) {
        if (mediaModel == null)
            return null;
        // A fresh RemoteViews is built for every update, so its actions and artwork don't pile up.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification);

        remoteViews.setTextViewText(R.id.tv_title, mediaModel.getTitle());
        remoteViews.setTextViewText(R.id.tv_subtitle, mediaModel.getSubTitle());

        // true means playing, so the button shows pause and sends mPauseIntent; false shows play
        // and sends mPlayIntent.
        if (paramBoolean) {
            remoteViews.setImageViewResource(R.id.iv_play_pause, R.drawable.quantum_ic_pause_grey600_36);
            remoteViews.setOnClickPendingIntent(R.id.iv_play_pause, mPauseIntent);
        } else {
            remoteViews.setImageViewResource(R.id.iv_play_pause, R.drawable.quantum_ic_play_arrow_grey600_36);
            remoteViews.setOnClickPendingIntent(R.id.iv_play_pause, mPlayIntent);
        }

        // Only the play/pause and next buttons get click intents in this layout.
        remoteViews.setImageViewResource(R.id.iv_next, R.drawable.quantum_ic_skip_next_grey600_36);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, mNextIntent);
        remoteViews.setImageViewResource(R.id.watermark, R.mipmap.music_watermark);
        return remoteViews;
    }

    private void createNotificationChannel() {
        NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel(CHANNEL_ID);
        // The channel is created only when missing; an existing channel with this id is left as it
        // is.
        if (notificationChannel == null) {
            String channelName = "MUSISTREAM";
            // Low importance with sound cleared, so track updates appear silently.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, channelName, importance);
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Strong reference to the pending Picasso target, which Picasso holds only weakly; it also
     * marks which load is current.
     */
    private Target mTarget;

    private void fetchBitmapFromURLAsync(String imageUrl, final NotificationCompat.Builder builder) {
        mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Bitmap bmp = bitmap;
                // The bitmap goes into the remoteViews field, which is the layout this builder
                // carries as long as this target is still current.
                if (bmp != null && remoteViews != null && this == mTarget) {
                    try {
                        remoteViews.setImageViewBitmap(R.id.iv_icon, bmp);
                        // The callback rebuilds the builder captured at request time, and only
                        // while this target is still the current one.
                        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
                    } catch (Exception e) {
                    }
                }
            }

            // A failed load does nothing, leaving the notification without artwork.
            @Override
            public void onBitmapFailed(Exception errorDrawable, Drawable placeHolderDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.get().load(imageUrl).into(mTarget);
    }

}

package com.telnorel.musisnow.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.ActivityRadioPlayerBinding;
import com.telnorel.musisnow.listener.ItemTouchHelperCallback;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.HDappsCode;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.ui.adapter.RadioUpNextAdapter;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

import java.util.ArrayList;

/**
 * The full radio player, opened from the home screen's radio mini-bar. RadioPlayerView and its
 * control views follow the radio service's broadcasts (state, position and length) and send their
 * taps to SCRadioServiceHelper; the current track's title, artist and artwork and the up-next
 * queue (RadioUpNextAdapter: tap a row to play it, swipe it open to remove it, drag to reorder)
 * follow the service too. Minimize goes back to the home screen; the radio closed from its
 * notification, or its station stopped, closes this screen.
 */
public class RadioPlayerActivity extends AppCompatActivity {

    private ActivityRadioPlayerBinding mBinding;
    // The adapter and the move callback both hold this list, so it is refilled in place.
    private final ArrayList<HDTrackModel> mUpNext = new ArrayList<>();
    private RadioUpNextAdapter mUpNextAdapter;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (HDappsCode.RadioPlayer_onPlaybackStateChanged.equals(action)) {
                // A state broadcast without the extra reads as 4.
                mBinding.radioPlayerView.onPlayBackStateChanged(intent.getIntExtra("state", 4));
            } else if (HDappsCode.RadioPlayer_onDurationChanged.equals(action)) {
                // Both extras are longs cut to int; missing ones read as 0, and a value above
                // Integer.MAX_VALUE would wrap.
                mBinding.radioPlayerView.onDurationChanged((int) intent.getLongExtra("current", 0),
                        (int) intent.getLongExtra("total", 0));
            } else if (HDappsCode.RadioPlayer_onCurrentItemChanged.equals(action)) {
                showTrack(intent.getParcelableExtra("metadata"));
            } else if (HDappsCode.RadioPlayer_onQueueChanged.equals(action)) {
                showUpNext((ArrayList<MediaModel>) intent.getSerializableExtra("queue"));
            } else if (HDappsCode.RadioPlayer_onRadioPlayerClose.equals(action)
                    || (HDappsCode.RadioPlayer_onRadioPlayerStatedStoped.equals(action) && !intent.getBooleanExtra("started", true))) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityRadioPlayerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mUpNextAdapter = new RadioUpNextAdapter(this, mUpNext);
        // A drag reorders mUpNext in place, then the whole list goes to the service.
        mUpNextAdapter.moveCallback = () -> SCRadioServiceHelper.get().updateUpNext(mUpNext);
        mBinding.rvUpNext.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvUpNext.setAdapter(mUpNextAdapter);
        new ItemTouchHelper(new ItemTouchHelperCallback(mUpNextAdapter)).attachToRecyclerView(mBinding.rvUpNext);

        mBinding.flMinimize.setOnClickListener(v -> finish());

        IntentFilter filter = new IntentFilter();
        filter.addAction(HDappsCode.RadioPlayer_onPlaybackStateChanged);
        filter.addAction(HDappsCode.RadioPlayer_onDurationChanged);
        filter.addAction(HDappsCode.RadioPlayer_onCurrentItemChanged);
        filter.addAction(HDappsCode.RadioPlayer_onQueueChanged);
        filter.addAction(HDappsCode.RadioPlayer_onRadioPlayerClose);
        filter.addAction(HDappsCode.RadioPlayer_onRadioPlayerStatedStoped);
        // Registered and unregistered through the application's context; LocalBroadcastManager
        // keeps one instance per application, so both calls reach the same registration.
        // Registering in onCreate keeps the views updated while the screen is stopped.
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).registerReceiver(mReceiver, filter);

        // What the station is playing now; the broadcasts bring the changes.
        SCRadioServiceHelper radio = SCRadioServiceHelper.get();
        // The receiver is registered before this read, so a change sent after it still arrives by
        // broadcast.
        showTrack(radio.getCurrentTrack());
        mBinding.radioPlayerView.onPlayBackStateChanged(radio.getCurrentState());
        // Same int cut as the duration broadcast.
        mBinding.radioPlayerView.onDurationChanged((int) radio.getCurrentDuration(), (int) radio.getTotalDuration());
        showUpNext(radio.getUpNext());
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void showTrack(MediaModel track) {
        if (track == null) {
            return;
        }
        mBinding.tvTitle.setText(track.getTitle());
        mBinding.tvArtist.setText(track.getSubTitle());
        // The artwork view lives inside RadioPlayerView and is found by its id.
        ImageView artwork = mBinding.radioPlayerView.findViewById(R.id.ivArtwork);
        if (TextUtils.isEmpty(track.getImgStringURL())) {
            artwork.setImageResource(R.drawable.thumbnail);
        } else {
            Picasso.get().load(track.getImgStringURL()).placeholder(R.drawable.thumbnail)
                    .error(R.drawable.thumbnail).into(artwork);
        }
    }

    private void showUpNext(ArrayList<MediaModel> queue) {
        // A null queue leaves the shown list as it is.
        if (queue == null) {
            return;
        }
        // Open swipe rows are closed before the rows change under them.
        mUpNextAdapter.closeAllItems();
        mUpNext.clear();
        for (MediaModel item : queue) {
            mUpNext.add((HDTrackModel) item.getTrackModel());
        }
        // The whole list is redrawn; rows are not matched one by one.
        mUpNextAdapter.notifyDataSetChanged();
    }
}

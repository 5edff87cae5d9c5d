package com.telnorel.musisnow.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.LayoutRadioPlayerBinding;
import com.telnorel.musisnow.model.HDappsCode;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

/**
 * The radio mini-bar of the home screen (TabBarActivity's binding.radioPlayer). While it is
 * attached it follows the broadcasts of SCRadioPlayerService and RadioNotificationManager: shown
 * when a station starts, the current track's title, artist and artwork, a spinner while the track
 * loads (states 2 and 4, as the radio tiles show it) and pause or play after; hidden when the
 * station is closed or stopped. Its buttons go to SCRadioServiceHelper; a tap on the track's title
 * opens the full player (RadioPlayerActivity).
 */
final class RadioMiniBar extends BroadcastReceiver implements View.OnAttachStateChangeListener {

    private final LayoutRadioPlayerBinding mBinding;

    /**
     * Wires the buttons and ties the broadcast registration to the bar's window attachment, so a
     * bar that is never attached receives nothing.
     */
    RadioMiniBar(LayoutRadioPlayerBinding binding) {
        mBinding = binding;
        binding.ivPlayPause.setOnClickListener(v -> SCRadioServiceHelper.get().playPause());
        binding.ivNext.setOnClickListener(v -> SCRadioServiceHelper.get().next());
        binding.rlInfo.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), RadioPlayerActivity.class)));
        binding.ivClose.setOnClickListener(v -> {
            SCRadioServiceHelper.get().stop();
            // Hidden at once, without waiting for the service's close or stop broadcast.
            binding.getRoot().setVisibility(View.GONE);
        });
        binding.getRoot().addOnAttachStateChangeListener(this);
        // The attach listener fires only on later attaches. An already attached bar must register
        // here, or it misses every broadcast until it is attached again.
        if (binding.getRoot().isAttachedToWindow()) {
            onViewAttachedToWindow(binding.getRoot());
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(HDappsCode.RadioPlayer_onRadioPlayerStatedStoped);
        filter.addAction(HDappsCode.RadioPlayer_onCurrentItemChanged);
        filter.addAction(HDappsCode.RadioPlayer_onPlaybackStateChanged);
        filter.addAction(HDappsCode.RadioPlayer_onRadioPlayerClose);
        // Registered on each attach and unregistered on each detach, so the two must stay paired
        // to avoid a double registration.
        LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(this, filter);

        // A station may already be on (the screen was recreated while the service played).
        SCRadioServiceHelper radio = SCRadioServiceHelper.get();
        if (radio.getCurrentSection() != null) {
            showTrack(radio.getCurrentTrack());
            showState(radio.getCurrentState());
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        LocalBroadcastManager.getInstance(view.getContext()).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (HDappsCode.RadioPlayer_onRadioPlayerStatedStoped.equals(action)) {
            // A missing "started" extra counts as stopped and hides the bar.
            if (intent.getBooleanExtra("started", false)) {
                // Shown with the spinner until the first playback state arrives.
                showState(2);
            } else {
                mBinding.getRoot().setVisibility(View.GONE);
            }
        } else if (HDappsCode.RadioPlayer_onCurrentItemChanged.equals(action)) {
            showTrack(intent.getParcelableExtra("metadata"));
        } else if (HDappsCode.RadioPlayer_onPlaybackStateChanged.equals(action)) {
            // stop() clears the station, so a state with no station left is the end of the radio
            if (SCRadioServiceHelper.get().getCurrentSection() == null) {
                mBinding.getRoot().setVisibility(View.GONE);
            } else {
                // A state broadcast without the extra reads as 4, which shows the spinner.
                showState(intent.getIntExtra("state", 4));
            }
        } else if (HDappsCode.RadioPlayer_onRadioPlayerClose.equals(action)) {
            mBinding.getRoot().setVisibility(View.GONE);
        }
    }

    private void showTrack(MediaModel track) {
        // A null track keeps the last title, artist and artwork on screen.
        if (track == null) {
            return;
        }
        mBinding.tvTitle.setText(track.getTitle());
        mBinding.tvArtist.setText(track.getSubTitle());
        // Picasso rejects an empty path, so an empty URL goes straight to the placeholder.
        if (TextUtils.isEmpty(track.getImgStringURL())) {
            mBinding.ivArtwork.setImageResource(R.drawable.thumbnail);
        } else {
            Picasso.get().load(track.getImgStringURL()).placeholder(R.drawable.thumbnail)
                    .error(R.drawable.thumbnail).into(mBinding.ivArtwork);
        }
    }

    /**
     * Any state makes the bar visible. Only state 0 shows the pause icon; states 2 and 4 hide the
     * button behind the spinner.
     */
    private void showState(int state) {
        mBinding.getRoot().setVisibility(View.VISIBLE);
        boolean loading = state == 2 || state == 4;
        mBinding.pgbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift while
        // loading.
        mBinding.ivPlayPause.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        mBinding.ivPlayPause.setImageResource(state == 0 ? R.drawable.ic_pause_black_24dp : R.drawable.ic_play_arrow_black_24dp);
    }
}

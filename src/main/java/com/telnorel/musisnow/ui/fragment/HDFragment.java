/*
 * Base fragment that reports a screen view to FirebaseUtils when its menu becomes visible and that
 * follows player state. Between onStart and onStop it listens for local playback-state broadcasts
 * and routes them to the onMusicPlay and onMusicPause hooks, which subclasses override. It also
 * calls one of these hooks at start from the current playing state, and offers a helper that
 * replaces child fragments.
 */
package com.telnorel.musisnow.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.model.HDPlayerBroadCastReceiverParam;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

public class HDFragment extends Fragment {
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Reports only while attached (context non-null) and when becoming visible; the name is
        // the runtime subclass, e.g. "ExploreFragment".
        if (getContext() != null && menuVisible) {
            FirebaseUtils firebaseUtils = FirebaseUtils.getInstance();
            firebaseUtils.trackScreen(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private BroadcastReceiver mMediaBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            if (intent.getAction().compareTo(HDPlayerBroadCastReceiverParam.Player_onPlaybackStateChanged) == 0) {
                int status = intent.getIntExtra("state", 0);
                // States 0 and 2, and a missing extra (which defaults to 0), call onMusicPlay; any
                // other value, e.g. 3, calls onMusicPause.
                if (status != 0 && status != 2) {
                    HDFragment.this.onMusicPause();
                } else {
                    HDFragment.this.onMusicPlay();
                }
            }
        }
    };

    protected void onMusicPlay() {
    }

    protected void onMusicPause() {
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(HDPlayerBroadCastReceiverParam.Player_onPlaybackStateChanged);
        // Registered on the application's base context in onStart and unregistered on the same
        // manager in onStop, so hooks fire only while the fragment is started.
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext())
            .registerReceiver(mMediaBroadcastReceiver, filter);

        // Broadcasts sent before onStart were not received, so the hooks are synced once from the
        // service's current state.
        if (HDappsDataServiceHelper.get().isPlaying()) {
            onMusicPlay();
        } else {
            onMusicPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext())
            .unregisterReceiver(mMediaBroadcastReceiver);
    }

    private void commitTransaction(FragmentTransaction fragmentTransaction, String addToBackStack, boolean isFinishing, int transition) {
        // When true, the transaction is added to the back stack under the given name, so Back
        // undoes the replacement.
        if (isFinishing) {
            fragmentTransaction.addToBackStack(addToBackStack);
        }
        // A value of -1 means no transition is set.
        if (transition != -1) {
            fragmentTransaction.setTransition(transition);
        }
        fragmentTransaction.commit();
    }

    public void replaceChildFragment(int idFragment, Fragment fragment, String addToBackStack, boolean isFinishing, int transition) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The back-stack name is also used as the fragment's tag; ExploreFragment passes null for
        // both.
        fragmentTransaction.replace(idFragment, fragment, addToBackStack);
        commitTransaction(fragmentTransaction, addToBackStack, isFinishing, transition);
    }
}

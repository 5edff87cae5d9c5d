/*
 * Broadcast receiver that, on every broadcast it gets, checks internet connectivity and reports
 * the result to a single listener as available or unavailable.
 */
package com.telnorel.musisnow.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnorel.musisnow.utils.HDTienIch;

public class NetworkReceiver extends BroadcastReceiver {
    private NetworkListener networkListener;
    /**
     * Only stored and returned here; nothing in this class registers the receiver or updates the
     * flag.
     */
    private boolean isRegister = false;

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public NetworkReceiver(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are not read; connectivity is checked fresh on every broadcast, so
        // repeated broadcasts can repeat the same callback.
        boolean network = HDTienIch.getInstance(context).isInternetConnected();
        if (network)
            this.networkListener.onNetworkAvailable();
        else
            this.networkListener.onNetworkUnavailable();
    }

    public interface NetworkListener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }
}

/*
 * Confirms deleting a track. On Yes it sends a local broadcast that carries the track id under
 * "TrackID", using the action string the caller supplied. onCreate reads the id and action from
 * the arguments before onCreateView wires the buttons. The actual removal is left to the receiver
 * registered on that action.
 */
package com.telnorel.musisnow.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.fragment.ActionSheetFragment;
import com.telnorel.musisnow.utils.FirebaseUtils;

public class DeleteSongDialog extends ActionSheetFragment {

    private long mTrackId;
    private String senderName;
    private RelativeLayout ripSongDeleteCancel;
    private RelativeLayout ripSongDeleteYes;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // When the fragment has no arguments, mTrackId stays 0 and senderName stays null.
        if (getArguments() != null){
            getArguments().getString("TrackDeleteListener");
            mTrackId = getArguments().getLong("DeleteTrackId");
            // This value becomes the broadcast action, which lets different screens reuse the same
            // sheet and each receive their own delete request.
            senderName = getArguments().getString("SenderName");
        }
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View rootView = paramLayoutInflater
                .inflate(R.layout.actionsheet_song_delete, paramViewGroup, false);
        ripSongDeleteCancel = rootView.findViewById(R.id.ripSongDeleteCancel);
        ripSongDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ripSongDeleteYes = rootView.findViewById(R.id.ripSongDeleteYes);
        ripSongDeleteYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The broadcast is sent before dismiss(), while the fragment is still attached and
                // getContext() refers to its host.
                Intent intent = new Intent(senderName);
                intent.putExtra("TrackID", mTrackId);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                dismiss();
            }
        });
        // Logged from onCreateView, so the event is recorded again whenever the view is rebuilt.
        FirebaseUtils.getInstance().trackScreen("Delete_Song");
        return rootView;
    }
}

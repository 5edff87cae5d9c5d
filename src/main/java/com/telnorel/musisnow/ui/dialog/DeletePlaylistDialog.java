/*
 * Asks the user to confirm deleting a playlist. On Yes it sends a local broadcast with the
 * playlist id, addressed to whichever action the caller named. onCreate reads the id and that
 * action string from the fragment arguments, and onCreateView wires the two buttons and logs a
 * screen view. The sheet deletes nothing itself: a receiver registered for the action must read
 * the "PlaylistID" extra and do the removal.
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

public class DeletePlaylistDialog extends ActionSheetFragment {

    private long mPlaylistId;
    private RelativeLayout ripPlaylistDeleteCancel;
    private RelativeLayout ripPlaylistDeleteYes;
    private String senderName;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Without an argument bundle the id stays 0 and senderName stays null, and both are used
        // unchanged when Yes is pressed.
        if (getArguments() != null) {
            mPlaylistId = getArguments().getLong("DeletePlaylistId");
            senderName = getArguments().getString("SenderName");
        }

    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View rootView = paramLayoutInflater
                .inflate(R.layout.actionsheet_playlist_delete, paramViewGroup, false);
        ripPlaylistDeleteCancel = rootView.findViewById(R.id.ripPlaylistDeleteCancel);
        ripPlaylistDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ripPlaylistDeleteYes = rootView.findViewById(R.id.ripPlaylistDeleteYes);
        ripPlaylistDeleteYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // senderName becomes the intent action, so the caller decides which registered
                // local receiver gets the delete request.
                Intent intent = new Intent(senderName);
                intent.putExtra("PlaylistID", mPlaylistId);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });

        // This runs inside onCreateView, so the screen is logged each time the view is built, not
        // once per fragment.
        FirebaseUtils.getInstance().trackScreen("Delete_Playlist");
        return rootView;
    }
}

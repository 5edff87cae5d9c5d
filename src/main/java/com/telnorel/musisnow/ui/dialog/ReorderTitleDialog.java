/*
 * Confirmation sheet for reordering a playlist. onCreate takes the playlist id from the
 * "ReorderPlaylistId" argument. On Yes the sheet dismisses and broadcasts that id as "PlaylistID"
 * on the fixed action HDParamDefault.PlaylistReorderListener_PlaylistEdit. Unlike the delete
 * sheets, the caller cannot choose the receiver. Cancel simply dismisses, and the reordering
 * itself is up to whatever receiver listens on that action.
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
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.ui.fragment.ActionSheetFragment;
import com.telnorel.musisnow.utils.FirebaseUtils;

public class ReorderTitleDialog extends ActionSheetFragment {

    private long mPlaylistId;
    private RelativeLayout ripPlaylistReorderCancel;
    private RelativeLayout ripPlaylistReorderYes;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // A missing argument bundle leaves mPlaylistId at 0, and that value is broadcast unchanged
        // if the user confirms.
        if (getArguments() != null) {
            mPlaylistId = getArguments().getLong("ReorderPlaylistId");
        }
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View rootView = paramLayoutInflater
                .inflate(R.layout.actionsheet_playlist_reorder, paramViewGroup, false);
        ripPlaylistReorderCancel = rootView.findViewById(R.id.ripPlaylistReorderCancel);
        ripPlaylistReorderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ripPlaylistReorderYes = rootView.findViewById(R.id.ripPlaylistReorderYes);
        ripPlaylistReorderYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Because the action is a constant, only a receiver registered for exactly this
                // value reacts, no matter which screen opened the sheet.
                Intent intent = new Intent(HDParamDefault.PlaylistReorderListener_PlaylistEdit);
                intent.putExtra("PlaylistID", mPlaylistId);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
        // Logged inside onCreateView, so a rebuilt view records the screen again.
        FirebaseUtils.getInstance().trackScreen("Reorder_playlist");
        return rootView;
    }
}

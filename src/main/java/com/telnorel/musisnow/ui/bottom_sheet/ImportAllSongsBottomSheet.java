/*
 * Presents a bottom sheet with two import choices and a dismiss button, with a label built from
 * the playlist name in the fragment arguments. The playlist choice reports code 0 and the library
 * choice reports code 1 through ActionSheetListener.onActionSheetResult, and each then dismisses
 * the sheet. The dismiss button closes the sheet without reporting anything. A Firebase screen
 * event is logged when the fragment is created.
 */
package com.telnorel.musisnow.ui.bottom_sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.ActionSheetListener;
import com.telnorel.musisnow.ui.fragment.ActionSheetFragment;
import com.telnorel.musisnow.utils.FirebaseUtils;

public class ImportAllSongsBottomSheet extends ActionSheetFragment {
    private FrameLayout ripImportLibary, ripImportPlaylist, ripCancel;
    private ActionSheetListener listener;
    private String mPlaylistName;
    private TextView tvPlaylistName;

    public ActionSheetListener getListener() {
        return listener;
    }

    public void setListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation. A missing "playlistName" falls back to
        // "Playlist", so the label reads "Import Playlist", while "Chill" gives "Import Chill".
        mPlaylistName = getArguments().getString("playlistName", "Playlist");
        mPlaylistName = "Import " + mPlaylistName;
        FirebaseUtils.getInstance().trackScreen("Import_All");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.actionsheet_song_import_all, container, false);

        // init view
        ripImportPlaylist = view.findViewById(R.id.ripImportPlaylist);
        ripImportPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setListener must run before the
                // user can tap.
                listener.onActionSheetResult(0, null, 0);
                dismiss();
            }
        });

        tvPlaylistName = view.findViewById(R.id.tvPlaylistName);
        // The label is optional in the layout; if it is absent, the name is simply not shown.
        if(tvPlaylistName!=null){
            tvPlaylistName.setText(mPlaylistName);
        }


        ripImportLibary = view.findViewById(R.id.ripImportLibary);
        ripImportLibary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionSheetResult(1, null, 0);
                dismiss();
            }
        });

        ripCancel = view.findViewById(R.id.ripDismiss);
        ripCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }
}

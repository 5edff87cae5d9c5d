/*
 * Shows a two-button action sheet and passes the user's choice to an optional listener that the
 * host assigns through the public mListener field. Each button first calls onYes or onNo if a
 * listener is set, then dismisses the sheet. The callback therefore runs while the fragment is
 * still shown.
 */
package com.telnorel.musisnow.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.fragment.ActionSheetFragment;

public class CloseAppDialog extends ActionSheetFragment {

    private RelativeLayout ripPlaylistDeleteCancel;
    private RelativeLayout ripPlaylistDeleteYes;

    /**
     * The host assigns this field directly. If it stays null, both buttons still dismiss the sheet
     * but nobody is told which one was pressed.
     */
    public ActionSheetConfirmBackgroundListener mListener;

    /**
     * Callback pair for the two buttons. The sheet dismisses itself after either call, so
     * implementations do not need to close it.
     */
    public interface ActionSheetConfirmBackgroundListener {
        void onYes();

        void onNo();
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View rootView = paramLayoutInflater
                .inflate(R.layout.actionsheet_go_background, paramViewGroup, false);
        ripPlaylistDeleteCancel = rootView.findViewById(R.id.ripSongDeleteCancel);
        ripPlaylistDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onNo();
                }
                dismiss();
            }
        });
        ripPlaylistDeleteYes = rootView.findViewById(R.id.ripSongDeleteYes);
        ripPlaylistDeleteYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.onYes();
                }
                dismiss();
            }
        });
        return rootView;
    }
}

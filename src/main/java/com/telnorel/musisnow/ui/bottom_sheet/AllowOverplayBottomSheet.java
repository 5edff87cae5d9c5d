/*
 * Shows a bottom sheet whose message is the permission_message string filled in with the app name,
 * and reports which of its two buttons was tapped through an optional ActionSheetCompleteListener.
 * The open-settings button reports RESULT_OK (1) and the cancel button reports RESULT_CANCEL (0),
 * and both close the sheet.
 */
package com.telnorel.musisnow.ui.bottom_sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.ActionSheetCompleteListener;
import com.telnorel.musisnow.ui.fragment.ActionSheetFragment;

public class AllowOverplayBottomSheet extends ActionSheetFragment {

    private FrameLayout ripOpenSetting, ripCancel;
    public static int RESULT_OK             = 1;
    public static int RESULT_CANCEL             = 0;
    private ActionSheetCompleteListener mListener;
    private TextView tvMessage;

    public AllowOverplayBottomSheet() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.actionsheet_overlay_permission, container, false);

        tvMessage = view.findViewById(R.id.tvMessage);
        // The app_name string fills the placeholder in permission_message, so the shown text
        // always names the app.
        String strMessage = getString(R.string.permission_message,
                getString(R.string.app_name));
        tvMessage.setText(strMessage);

        // init view
        ripOpenSetting = view.findViewById(R.id.ripOpenSetting);
        ripOpenSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler dismisses before notifying the listener, while the cancel handler
                // below notifies first and dismisses after.
                dismiss();
                if (mListener != null) {
                    mListener.onComplete(RESULT_OK);
                }
            }
        });

        ripCancel = view.findViewById(R.id.ripCancel);
        ripCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onComplete(RESULT_CANCEL);
                }
                dismiss();
            }
        });

        return view;
    }

    /**
     * Passing null is allowed, because both click handlers check mListener; the buttons then only
     * dismiss the sheet.
     */
    public void setListener(ActionSheetCompleteListener listener) {
        mListener = listener;
    }
}

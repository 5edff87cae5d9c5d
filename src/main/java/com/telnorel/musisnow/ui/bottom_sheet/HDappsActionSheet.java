/*
 * Provides a BottomSheetDialogFragment whose content layout is chosen at runtime and which opens
 * fully expanded whenever its dialog is shown. Callers pass the layout to setLayoutActionSheet
 * before showing. They may also set a parent activity, which onBackActivity forwards the back
 * press to. show adds the fragment in its own transaction, committed with state loss allowed, so
 * it can be called after the host has saved its state.
 */
package com.telnorel.musisnow.ui.bottom_sheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telnorel.musisnow.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class HDappsActionSheet extends BottomSheetDialogFragment {
    private int mLayoutId;

    private Activity mParentActivity;

    /**
     * Dismisses the fragment once the sheet reaches STATE_HIDDEN, for example after being swiped
     * away; slide offsets are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int i) {
            if (i == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View view, float v) {
        }
    };

    public HDappsActionSheet() {

    }

    public void setLayoutActionSheet(int layoutId) {
        mLayoutId = layoutId;
    }

    public void setParentActivity(Activity parentActivity) {
        mParentActivity = parentActivity;
    }

    /**
     * setParentActivity must have been called first, because mParentActivity is used without a
     * null check.
     */
    public void onBackActivity() {
        mParentActivity.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no root, so mLayoutId must already hold a real layout resource given
        // through setLayoutActionSheet.
        View view = View.inflate(getContext(), mLayoutId, null);

        // the freshly inflated view has no parent yet
        View parent = (View) view.getParent();
        if (parent != null && parent.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            }
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                // design_bottom_sheet is the container that BottomSheetDialog wraps the content
                // in. Its behavior is set to STATE_EXPANDED so tall layouts open fully instead of
                // stopping at the peek height.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet);
            }
        });

        return bottomSheetDialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike a plain commit, this does not throw if the host's state is already saved, but the
        // add can be lost if that state is later restored.
        ft.commitAllowingStateLoss();
    }
}

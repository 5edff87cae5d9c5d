/*
 * Sets up the host activity's window and theme for an action sheet, logs a screen view when the
 * fragment becomes menu-visible, and passes dismiss() on to an optional Callback. On API 21 and
 * later, onCreate gives the activity a black navigation bar and a primary-colored status bar.
 * onCreateView forces AppTheme onto the context's theme before the default view is created.
 */
package com.telnorel.musisnow.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.utils.FirebaseUtils;

public class ActionSheetFragment extends Fragment {

    public interface Callback {
        void onDismiss();
    }

    /**
     * Set by the owner; while it is null, dismiss() does nothing.
     */
    public Callback callback;

    public void dismiss() {
        if (callback != null)
            callback.onDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bar colors take effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and the
        // matching translucent flag is cleared, which is why the flags change around the color
        // calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();

            // clear FLAG_TRANSLUCENT_NAVIGATION flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.setNavigationBarColor(ContextCompat.getColor(getContext(), android.R.color.black));


            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // setMenuVisibility can run while the fragment is detached, so tracking waits for a
        // context.
        if (getContext() != null)
            if (menuVisible) {
                FirebaseUtils.getInstance().trackScreen(getClass().getSimpleName());
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing true forces AppTheme's attributes over those already on the context's theme.
        getContext().getTheme().applyStyle(R.style.AppTheme, true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

/*
 * Shows a vertical list of menu rows, each an HDMenuAppItem carrying an id, an icon, a label and a
 * callback. onCreate builds the list once per fragment instance, and onCreateView wraps it in a
 * new HDMenuAppAdapter for each view it inflates. Several callbacks log a named screen through
 * FirebaseUtils before opening an activity or starting a share or upgrade flow through HDTienIch.
 */
package com.telnorel.musisnow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDMenuAppItem;
import com.telnorel.musisnow.ui.activity.AQActivity;
import com.telnorel.musisnow.ui.activity.BackUpActivity;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.SleepTimerActivity;
import com.telnorel.musisnow.ui.adapter.HDMenuAppAdapter;
import com.telnorel.musisnow.ui.dialog.HDRateAppDialog;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDTienIch;

import java.util.ArrayList;

public class MoreFragment extends HDFragment {

    private RecyclerView rvMenuApp;
    private Toolbar mToolbar;
    /**
     * Starts empty and is replaced in onCreate, so the adapter gets the built list when
     * onCreateView runs.
     */
    private ArrayList<HDMenuAppItem> mMenuAppList = new ArrayList<>();
    private HDMenuAppAdapter mHDMenuAppAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // getString inside getListHomeMenu needs the fragment attached, which holds in onCreate.
        mMenuAppList = getListHomeMenu();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        rvMenuApp = view.findViewById(R.id.rvMenuApp);

        // A new adapter is created for each view inflation, over the same list built in onCreate.
        mHDMenuAppAdapter = new HDMenuAppAdapter(getContext(), mMenuAppList);
        rvMenuApp.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMenuApp.setAdapter(mHDMenuAppAdapter);
        return view;
    }


    /**
     * Items are added in display-list order with ids 99, 1, 2, 4, 5, 7, 9 and 10. Each label is
     * resolved once here, so a locale change shows up only when onCreate runs again.
     */
    private ArrayList<HDMenuAppItem> getListHomeMenu() {
        ArrayList<HDMenuAppItem> list = new ArrayList<>();
        list.add(new HDMenuAppItem(99, R.drawable.ic_dark_theme, getString(R.string.dart_theme), new HDMenuAppItem.Action() {
            @Override
            public void onAction(HDMenuAppItem item) {
            }
        }));

        list.add(new HDMenuAppItem(1, R.drawable.ic_rate, getString(R.string.rate), new HDMenuAppItem.Action() {
            @Override
            public void onAction(HDMenuAppItem item) {
                // The rate dialog is started as an activity through an explicit Intent.
                Intent rateAppDialogIntent = new Intent(getContext(), HDRateAppDialog.class);
                startActivity(rateAppDialogIntent);

            }
        }));

        list.add(new HDMenuAppItem(2, R.drawable.ic_share, getString(R.string.share), new HDMenuAppItem.Action() {
            @Override
            public void onAction(HDMenuAppItem item) {
                FirebaseUtils.getInstance().trackScreen("Share_Action");

                // Share the app
                HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).shareApp();
            }
        }));

        list.add(new HDMenuAppItem(4, R.drawable.ic_backuptransfer, getString(R.string.backup_tranfer), new HDMenuAppItem.Action() {
            @Override
            public void onAction(HDMenuAppItem item) {
                FirebaseUtils.getInstance().trackScreen("Open_Backup_Restore");

                Intent backUpActivityIntent = new Intent(getActivity(), BackUpActivity.class);
                startActivity(backUpActivityIntent);
                // overridePendingTransition must follow startActivity directly to apply to that
                // transition. getActivity() returns null if the fragment is detached.
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        }));

        list.add(new HDMenuAppItem(5, R.drawable.ic_sleep_timer, getString(R.string.sleep_timer), new HDMenuAppItem.Action() {
            @Override
            public void onAction(HDMenuAppItem item) {
                FirebaseUtils.getInstance().trackScreen("Open_Sleep_Timer");
                Intent backUpActivityIntent = new Intent(getActivity(), SleepTimerActivity.class);
                startActivity(backUpActivityIntent);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        }));

        // The label is the localized update text followed by " - v" and the app version name,
        // which is read once when the list is built.
        list.add(new HDMenuAppItem(7, R.drawable.ic_update_version, getString(R.string.update_to_latest_version) + " - v" + HDTienIch.getInstance(HDMainApplication.getInstance()).getAppVersionName(), new HDMenuAppItem.Action() {
            @Override
            public void onAction(HDMenuAppItem item) {
                FirebaseUtils.getInstance().trackScreen("Update_lasted_version");

                HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).upgradeApp();
            }
        }));

        list.add(new HDMenuAppItem(9, R.drawable.ic_faq, getString(R.string.faq), new HDMenuAppItem.Action() {
            @Override
            public void onAction(HDMenuAppItem item) {
                Intent goToAQIntent = new Intent(getActivity(), AQActivity.class);
                startActivity(goToAQIntent);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        }));

        list.add(new HDMenuAppItem(10, R.drawable.ic_contact_us, getString(R.string.contact_us), new HDMenuAppItem.Action() {
            @Override
            public void onAction(HDMenuAppItem item) {
                HDTienIch.contactUs(getContext(), getActivity());
            }
        }));

        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

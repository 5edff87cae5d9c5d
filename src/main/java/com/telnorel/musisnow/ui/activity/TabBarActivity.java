package com.telnorel.musisnow.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.ActivityTabBarBinding;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.dialog.CloseAppDialog;
import com.telnorel.musisnow.ui.dialog.HDPrivacyDialog;
import com.telnorel.musisnow.ui.fragment.ExploreFragment;
import com.telnorel.musisnow.ui.fragment.FoUFragment;
import com.telnorel.musisnow.ui.fragment.HDMyLibraryTabFragment;
import com.telnorel.musisnow.ui.fragment.MoreFragment;
import com.telnorel.musisnow.utils.ActionSheetHelper;
import com.telnorel.musisnow.utils.AppConstant;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;
import com.telnorel.musisnow.utils.TabBarHelper;

import java.util.ArrayList;

/**
 * Home screen and playback host. As a BaseMusicActivity it starts and binds the playback services and
 * plays what HDMainApplication.playTracks broadcasts. Its bottom navigation switches the four tabs
 * of a non-swiping pager: home feed, explore, library and more. It hands on the link extras
 * IntroActivity forwards, shows the privacy notice until it is accepted and asks before leaving
 * on back.
 */
public class TabBarActivity extends BaseMusicActivity {

    /**
     * These indices are both the pager positions and the cases of TabPagerAdapter.getItem; keep
     * them in step with TAB_COUNT.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_EXPLORE = 1;
    public static final int TAB_LIBRARY = 2;
    public static final int TAB_MORE = 3;
    private static final int TAB_COUNT = 4;

    /**
     * binding.radioPlayer is the radio mini-bar (LayoutRadioPlayerBinding); RadioMiniBar drives it
     * from the radio service's broadcasts, and it stays hidden until radio plays.
     */
    private ActivityTabBarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, because other screens, such as the splash, set the
        // application's current activity too.
        HDMainApplication.getInstance().setActivity(this);
        binding = ActivityTabBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpTabs();
        new RadioMiniBar(binding.radioPlayer);

        // A recreated activity keeps its first intent; its links were handled the first time.
        if (savedInstanceState == null) {
            handleLinkExtras(getIntent());
        }
        // Started last so it sits on top of anything a link opened; it clears the flag on accept.
        if (HDMainApplication.getInstance().getSetting().getBoolean("SHOW_PRIVACY", true)) {
            startActivity(new Intent(this, HDPrivacyDialog.class));
        }
    }

    private void setUpTabs() {
        // All four pages are kept, so the tabs keep their state and both feeds see a pending
        // openTrackID on resume.
        binding.viewPager.setOffscreenPageLimit(TAB_COUNT - 1);
        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        TabBarHelper.removeShiftMode(binding.bottomNavigation);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.navigation_home) {
                // false switches pages without the pager's scroll animation.
                binding.viewPager.setCurrentItem(TAB_HOME, false);
            } else if (id == R.id.navigation_explore) {
                binding.viewPager.setCurrentItem(TAB_EXPLORE, false);
            } else if (id == R.id.navigation_library) {
                binding.viewPager.setCurrentItem(TAB_LIBRARY, false);
            } else if (id == R.id.navigation_more) {
                binding.viewPager.setCurrentItem(TAB_MORE, false);
            } else {
                // Unknown items are left unselected.
                return false;
            }
            return true;
        });
    }

    /**
     * The home screen is singleTask, so links sent while it runs (the notification) arrive here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLinkExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HDMainApplication.getInstance().setActivity(this);
    }

    /**
     * Without the overlay permission playMusic only asks for it and keeps the tapped list; the
     * player is told so, and plays it through this screen once the permission is granted.
     */
    @Override
    public void playMusic(ArrayList<HDTrackModel> tracks, int startIndex, boolean shuffle, String fromPlayListName) {
        // The waiting tap is registered before super.playMusic asks for the permission and keeps
        // the list.
        if (!isSystemAlertPermissionGranted() && HDappsDataServiceHelper.get().getFloatPlayer() != null) {
            HDappsDataServiceHelper.get().getFloatPlayer().setWaitingTap(this);
        }
        super.playMusic(tracks, startIndex, shuffle, fromPlayListName);
    }

    /**
     * A YouTube link goes on to ImportYoutubePlaylistActivity with the same extra. A notification
     * link names a track: its id is left in openTrackID, which FoUFragment and ExploreFragment play
     * on resume.
     */
    private void handleLinkExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        // A YouTube link wins, so an intent with both extras never records the notification track.
        if (intent.hasExtra(AppConstant.YOUTUBE_PLAYLIST_LINK)) {
            Intent importIntent = new Intent(this, ImportYoutubePlaylistActivity.class);
            importIntent.putExtra(AppConstant.YOUTUBE_PLAYLIST_LINK, intent.getStringExtra(AppConstant.YOUTUBE_PLAYLIST_LINK));
            startActivity(importIntent);
        } else if (intent.hasExtra(AppConstant.NOTIFICATION_LINK)) {
            String trackId = getTrackId(intent.getStringExtra(AppConstant.NOTIFICATION_LINK));
            // A link with no id leaves any earlier openTrackID in place.
            if (trackId.length() > 0) {
                HDMainApplication.getInstance().openTrackID = trackId;
            }
        }
    }

    /**
     * The video id of a link: the "v" parameter of a watch link, the path of a youtu.be link, or
     * the text itself when it is a bare id. Null gives "".
     */
    static String getTrackId(String link) {
        if (link == null) {
            return "";
        }
        String text = link.trim();
        Uri uri = Uri.parse(text);
        if (uri.isHierarchical()) {
            String v = uri.getQueryParameter("v");
            if (v != null && v.trim().length() > 0) {
                return v.trim();
            }
            // A youtu.be link with no path has no last segment and falls through to the whole
            // text.
            if ("youtu.be".equalsIgnoreCase(uri.getHost()) && uri.getLastPathSegment() != null) {
                return uri.getLastPathSegment();
            }
        }
        return text;
    }

    /**
     * Back asks first; leaving finishes the home screen while playback goes on in its service.
     */
    @Override
    public void onBackPressed() {
        CloseAppDialog closeAppDialog = new CloseAppDialog();
        closeAppDialog.mListener = new CloseAppDialog.ActionSheetConfirmBackgroundListener() {
            @Override
            public void onYes() {
                finish();
            }

            @Override
            public void onNo() {
            }
        };
        ActionSheetHelper.showActionSheet(this, closeAppDialog);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            // All four pages stay resumed, because the offscreen limit keeps them; only the
            // user-visible hint tells a page that it is on screen.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_EXPLORE:
                    return new ExploreFragment();
                case TAB_LIBRARY:
                    return new HDMyLibraryTabFragment(TabBarActivity.this);
                case TAB_MORE:
                    return new MoreFragment();
                case TAB_HOME:
                // Positions past the known tabs fall back to the home feed.
                default:
                    return new FoUFragment();
            }
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }
}

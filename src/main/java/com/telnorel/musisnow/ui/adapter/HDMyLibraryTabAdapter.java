/*
 * Builds the rows of a RecyclerView for a music library screen: five fixed rows followed by one
 * row per entry in mPlaylistListList. The topView flag decides which rows carry content. When it
 * is true, positions 1 to 3 show all-music, recently-added and library tiles, and every other
 * position uses the left_menu_for_you_item layout. When it is false, position 4 shows a playlist
 * subheader with create and import buttons, positions above 5 show playlist rows, and the rest are
 * empty placeholders. getItemViewType maps a position to a type, onCreateViewHolder picks a layout
 * from that type and the flag, and onBindViewHolder fills text from the matching list. Row clicks
 * open other screens, and getCurrentObject turns a position into an HDPlaylistModel for the
 * playlist row handlers.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.model.HDLeftMenuItemModel;
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.ui.activity.AllActivity;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.ImportYoutubePlaylistActivity;
import com.telnorel.musisnow.ui.activity.MyLibraryActivity;
import com.telnorel.musisnow.ui.activity.PlaylistCreateActivity;
import com.telnorel.musisnow.ui.activity.PlaylistDetailActivity;
import com.telnorel.musisnow.ui.activity.RecentlyAddActivity;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.ui.fragment.HDMyLibraryTabFragment;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDTienIch;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are addressed by position, not by list contents: the tiles always sit at fixed positions
 * and read only the first entry of their list, while the playlists fill the rows after the fixed
 * five.
 */
public class HDMyLibraryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each must differ from the others so the switch can tell rows apart, and
     * the numbers do not follow row order (TYPE_LIBRARY, 12, sits at position 3 and TYPE_RECENTLY,
     * 13, at position 2).
     */
    public static final int TYPE_FOR_YOU = 10;
    public static final int TYPE_ALL_MY_MUSIC = 11;
    public static final int TYPE_RECENTLY = 13;
    public static final int TYPE_PLAYLIST = 15;
    public static final int TYPE_SUBHEADER_PLAYLIST = 14;
    public static final int TYPE_LIBRARY = 12;

    /**
     * Set once by the constructor and read by getItemViewType, onCreateViewHolder,
     * onBindViewHolder and getCurrentObject, so one adapter instance shows either the top tiles or
     * the playlist section, never both.
     */
    private boolean topView = true;

    private final TabBarActivity activity;
    /**
     * The hosting fragment; bind code reads string resources through its context, several click
     * handlers start screens from its activity, and the playlist edit button reports back through
     * its onSelectedLeftMenuItem.
     */
    private final HDMyLibraryTabFragment mHDNavigationFragmentLeftMenu;
    private List<String> mForYouList = new ArrayList<>();
    private List<HDLeftMenuItemModel> mAllMyMusicList = new ArrayList<>();
    private List<HDLeftMenuItemModel> mRecentlyAddedList = new ArrayList<>();
    /**
     * Public, and its size drives getItemCount, so it sets how many rows follow the five fixed
     * ones; the library tile also shows its first entry.
     */
    public List<HDLeftMenuItemModel> mPlaylistListList = new ArrayList<>();

    private List<String> mPlaylistSubHeaderList = new ArrayList<>();

    /**
     * Keeps the caller's list objects by reference, replacing the empty lists from the field
     * initializers, so later changes the caller makes to them show once the adapter is notified.
     * mAllMyMusicList, mRecentlyAddedList, mPlaylistSubHeaderList and mPlaylistListList must be
     * non-null, because getItemViewType and getItemCount call size() on them.
     */
    public HDMyLibraryTabAdapter(TabBarActivity activity, HDMyLibraryTabFragment HDNavigationFragmentLeftMenu, List<String> mForYouList,
                                 List<HDLeftMenuItemModel> mAllMyMusicList, List<HDLeftMenuItemModel> mRecentlyAddedList,
                                 List<String> mPlaylistSubHeaderList, List<HDLeftMenuItemModel> mPlaylistListList, boolean topView) {
        this.activity = activity;
        this.mHDNavigationFragmentLeftMenu = HDNavigationFragmentLeftMenu;
        this.mForYouList = mForYouList;
        this.mAllMyMusicList = mAllMyMusicList;
        this.mRecentlyAddedList = mRecentlyAddedList;
        this.mPlaylistSubHeaderList = mPlaylistSubHeaderList;
        this.mPlaylistListList = mPlaylistListList;
        this.topView = topView;
    }

    public void loadAds() {

    }

    /**
     * Holder for the left_menu_for_you_item layout; it looks up the native-ad views once at
     * creation so bindNativeAd can change the container without further lookups.
     */
    public class ForYouViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout lm_ForYou;
        private final ImageView lm_library_recently_item_artwork_1;
        private NativeAd nativeAd;

        private final LinearLayout nativeAdContainer;
        private final ImageView nativeAdIcon;
        private final TextView nativeAdTitle;
        private final TextView nativeAdSocialContext;
        private final Button nativeAdCallToAction;
        private final LinearLayout adChoicesContainer;

        public ForYouViewHolder(View itemView) {
            super(itemView);

            lm_ForYou = itemView.findViewById(R.id.lmForYou);
            lm_ForYou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            lm_library_recently_item_artwork_1 = itemView.findViewById(R.id.lm_library_recently_item_artwork_1);

            nativeAdContainer = itemView.findViewById(R.id.fb_native_ad_container);
            nativeAdIcon = itemView.findViewById(R.id.native_ad_icon);
            nativeAdTitle =  itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext =  itemView.findViewById(R.id.native_ad_social_context);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
        }

        /**
         * Makes the ad container visible only when nativeAd is set; while it is null the container
         * keeps the visibility the layout gave it.
         */
        public void bindNativeAd() {
            if(nativeAd!=null) {
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for the library tile at position 3; its text is filled in onBindViewHolder from the
     * first playlist entry.
     */
    public class MyLibraryViewHolder extends RecyclerView.ViewHolder {
        private final ImageView lm_library_recently_item_artwork_1;
        private final TextView lm_library_recently_item_title;
        private final TextView lm_library_recently_item_description;

        public MyLibraryViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen tracking and navigation sit in the lambda handed to showInterAds
                    // along with 122, so they run only when AdsConfig invokes that lambda, not
                    // directly on the click.
                    AdsConfig.getInstance().showInterAds(() -> {
                        FirebaseUtils.getInstance().trackScreen("My_Library");
                        // The Intent is built from the application instance, but it is started
                        // from the Activity that HDMainApplication.getActivity returns, so no
                        // FLAG_ACTIVITY_NEW_TASK is needed and the slide transition applies to
                        // that activity.
                        Intent playlistDetailIntent = new Intent(HDMainApplication.getInstance(), MyLibraryActivity.class);

                        HDMainApplication.getInstance().getActivity().startActivity(playlistDetailIntent);
                        HDMainApplication.getInstance().getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }, 122);
                }
            });

            lm_library_recently_item_artwork_1 = itemView.findViewById(R.id.ivArtwork);
            lm_library_recently_item_title = itemView.findViewById(R.id.tvTitle);
            lm_library_recently_item_description = itemView.findViewById(R.id.tvNum);

            // Artwork size is computed once per holder from the window width, so every tile in the
            // row gets the same square edge.
            int rPadding = DPHelper.dp2px(3 * 12, itemView.getContext());
            // The expression evaluates left to right in integer math, so the multiply by one
            // changes nothing and the divide truncates: a window width of 1080 with rPadding of
            // 108 gives 972 / 3 = 324.
            int sizeArtwork = (HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth() - rPadding) * 1 / 3;
            int sizeImageWidth = sizeArtwork;
            // Height equals width, so the artwork is square, 324 by 324 in the example above.
            int sizeImageHeight = sizeArtwork / 1;

            // The size is set when the holder is created, not on each bind, so a recycled holder
            // keeps it.
            FrameLayout.LayoutParams lm_library_recently_item_artwork_1LayoutParams = new FrameLayout.LayoutParams(sizeImageWidth, sizeImageHeight);
            lm_library_recently_item_artwork_1.setLayoutParams(lm_library_recently_item_artwork_1LayoutParams);
        }
    }

    public class RecentlyAddedViewHolder extends RecyclerView.ViewHolder {
        private final ImageView lm_library_recently_item_artwork_1;
        private final TextView lm_library_recently_item_title;
        private final TextView lm_library_recently_item_description;

        public RecentlyAddedViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same sizing and ad-gated navigation as the library tile, but the lambda
                    // tracks a different screen name and opens RecentlyAddActivity.
                    AdsConfig.getInstance().showInterAds(() -> {
                        FirebaseUtils.getInstance().trackScreen("Recent_Added");
                        Intent playlistDetailIntent = new Intent(HDMainApplication.getInstance(), RecentlyAddActivity.class);
                        HDMainApplication.getInstance().getActivity().startActivity(playlistDetailIntent);
                        HDMainApplication.getInstance().getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }, 122);
                }
            });

            lm_library_recently_item_artwork_1 = itemView.findViewById(R.id.ivArtwork);
            lm_library_recently_item_title = itemView.findViewById(R.id.tvTitle);
            lm_library_recently_item_description = itemView.findViewById(R.id.tvNum);

            int rPadding = DPHelper.dp2px(3 * 12, itemView.getContext());
            int sizeArtwork = (HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth() - rPadding) * 1 / 3;
            int sizeImageWidth = sizeArtwork;
            int sizeImageHeight = sizeArtwork / 1;

            FrameLayout.LayoutParams lm_library_recently_item_artwork_1LayoutParams = new FrameLayout.LayoutParams(sizeImageWidth, sizeImageHeight);
            lm_library_recently_item_artwork_1.setLayoutParams(lm_library_recently_item_artwork_1LayoutParams);
        }
    }

    //All MyMusic
    public class MyMusicViewHolder extends RecyclerView.ViewHolder {
        private final ImageView lm_library_recently_item_artwork_1;
        private final TextView lm_library_recently_item_title;
        private final TextView lm_library_recently_item_description;

        public MyMusicViewHolder(View itemView) {
            super(itemView);

            // Unlike the other two tiles, this click opens AllActivity at once, with no
            // showInterAds call, and uses the fragment's activity both to build the Intent and to
            // start it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent playlistDetailIntent = new Intent(mHDNavigationFragmentLeftMenu.getActivity(), AllActivity.class);
                    mHDNavigationFragmentLeftMenu.getActivity().startActivity(playlistDetailIntent);
                    mHDNavigationFragmentLeftMenu.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });

            lm_library_recently_item_artwork_1 = itemView.findViewById(R.id.ivArtwork);
            lm_library_recently_item_title = itemView.findViewById(R.id.tvTitle);
            lm_library_recently_item_description = itemView.findViewById(R.id.tvNum);

            int rPadding = DPHelper.dp2px(3 * 12, itemView.getContext());
            int sizeArtwork = (HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth() - rPadding) * 1 / 3;
            int sizeImageWidth = sizeArtwork;
            int sizeImageHeight = sizeArtwork / 1;

            FrameLayout.LayoutParams lm_library_recently_item_artwork_1LayoutParams = new FrameLayout.LayoutParams(sizeImageWidth, sizeImageHeight);
            lm_library_recently_item_artwork_1.setLayoutParams(lm_library_recently_item_artwork_1LayoutParams);
        }
    }

    public class EmptyVH extends RecyclerView.ViewHolder {

        private final RelativeLayout emptyView;

        public EmptyVH(View itemView) {
            super(itemView);

            emptyView = itemView.findViewById(R.id.emptyView);
        }
    }

    /**
     * Holder for the playlist section header, shown only with topView false; its two buttons open
     * the playlist creation screen and the playlist import screen.
     */
    public class PlaylistSubHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView lm_playlist_subheader;
        private final LinearLayout bgCreate;
        private final LinearLayout bgImport;

        public PlaylistSubHeaderViewHolder(View itemView) {
            super(itemView);

            lm_playlist_subheader = itemView.findViewById(R.id.lm_playlist_subheader);

            bgCreate = itemView.findViewById(R.id.bgCreate);
            bgImport = itemView.findViewById(R.id.bgImport);

            bgCreate.setOnClickListener(v -> {
                Intent intent = new Intent(mHDNavigationFragmentLeftMenu.getContext(), PlaylistCreateActivity.class);
                // The create screen receives the SenderName extra set to
                // HDParamDefault.PlaylistCreateListener_LeftMenu, so any code there that reads it
                // depends on this key and value.
                intent.putExtra("SenderName", HDParamDefault.PlaylistCreateListener_LeftMenu);
                mHDNavigationFragmentLeftMenu.getActivity().startActivity(intent);
            });

            bgImport.setOnClickListener(v -> {
                Intent intent = new Intent(HDMainApplication.getInstance(), ImportYoutubePlaylistActivity.class);
                // Starting an activity from the Application context, rather than from an Activity,
                // requires FLAG_ACTIVITY_NEW_TASK; Android throws without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HDMainApplication.getInstance().startActivity(intent);
            });
        }
    }

    /**
     * Holder for one playlist row; both handlers look up their playlist through getCurrentObject
     * at click time, so they follow the holder's current position rather than the one it was
     * created at.
     */
    public class PlaylistListViewHolder extends RecyclerView.ViewHolder {
        private final ImageView lm_playlist_item_artwork_1;
        private final TextView lm_playlist_item_title;
        private final TextView lm_playlist_item_description;
        private final TextView lm_playlist_item_edit_option;

        public PlaylistListViewHolder(View itemView) {
            super(itemView);

            lm_playlist_item_artwork_1 = itemView.findViewById(R.id.imgBg);

            lm_playlist_item_title = itemView.findViewById(R.id.lm_playlist_item_title);
            lm_playlist_item_description = itemView.findViewById(R.id.lm_playlist_item_description);

            lm_playlist_item_edit_option = itemView.findViewById(R.id.lm_playlist_item_edit_option);
            lm_playlist_item_edit_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes 21 and this row's playlist model to the fragment. If the holder is
                    // not bound, getAdapterPosition returns -1, which matches no branch in
                    // getCurrentObject and yields null.
                    mHDNavigationFragmentLeftMenu.onSelectedLeftMenuItem(21, getCurrentObject(getAdapterPosition()));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AdsConfig.getInstance().showInterAds(() -> {
                        FirebaseUtils.getInstance().trackScreen("User_library_playlist");
                        Intent playlistDetailIntent = new Intent(HDMainApplication.getInstance(), PlaylistDetailActivity.class);
                        // getCurrentObject returns Object, so the cast is what selects the
                        // putExtra(String, Parcelable) overload; a null result casts cleanly and
                        // is stored as a null extra.
                        playlistDetailIntent.putExtra("PLAYLISTS", (Parcelable) getCurrentObject(getBindingAdapterPosition()));
                        // The Intent is started from the Application context, which needs this
                        // flag; the transition is then applied to the activity that getActivity
                        // returns.
                        playlistDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        HDMainApplication.getInstance().startActivity(playlistDetailIntent);
                        HDMainApplication.getInstance().getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }, 122);

                }
            });
        }
    }

    /**
     * Positions 1 to 3 map to the tiles only with topView true, position 4 to the subheader only
     * with it false, and positions above 5 to playlists only with it false, while everything else,
     * position 0 included, falls back to TYPE_FOR_YOU. For example, with topView false and three
     * playlists there are 8 rows: 4 gives the subheader, 6 and 7 give TYPE_PLAYLIST, and 0 to 3
     * give TYPE_FOR_YOU.
     */
    @Override
    public int getItemViewType(int position) {
        int mAllMyMusicListSize = mAllMyMusicList.size();
        int mRecentlyAddedListSize = mRecentlyAddedList.size();
        int mPlaylistSubHeaderListSize = mPlaylistSubHeaderList.size();
        int mPlaylistListListListSize = mPlaylistListList.size();

        if (position == 0) {
            return TYPE_FOR_YOU;
        } else if (position == 1 && topView) {
            return TYPE_ALL_MY_MUSIC;
        } else if (position == 3 && topView) {
            return TYPE_LIBRARY;
        } else if (position == 2 && topView) {
            return TYPE_RECENTLY;
        } else if (position == 4 && !topView) {
            return TYPE_SUBHEADER_PLAYLIST;
        } else if (position > 5 && !topView) {
            return TYPE_PLAYLIST;
        } else {
            return TYPE_FOR_YOU;
        }
    }

    /**
     * Each type has a content layout for one value of topView and uses layout_for_empty wrapped in
     * ForYouAdapter.EmptyVH for the other. These checks line up with getItemViewType, and
     * onBindViewHolder repeats them so it only casts a holder to the content class created here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == TYPE_FOR_YOU) {
            if (topView) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.left_menu_for_you_item, viewGroup, false);
                return new ForYouViewHolder(view);
            } else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_for_empty, viewGroup, false);
                return new ForYouAdapter.EmptyVH(view);
            }
        } else if (viewType == TYPE_ALL_MY_MUSIC) {

            if (topView) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.library_menu_recently_played, viewGroup, false);
                return new MyMusicViewHolder(view);
            } else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_for_empty, viewGroup, false);
                return new ForYouAdapter.EmptyVH(view);
            }

        } else if (viewType == TYPE_LIBRARY) {


            if (topView) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.library_menu_my_library, viewGroup, false);
                return new MyLibraryViewHolder(view);
            } else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_for_empty, viewGroup, false);
                return new ForYouAdapter.EmptyVH(view);
            }

        } else if (viewType == TYPE_RECENTLY) {
            if (topView) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.library_menu_recently_item, viewGroup, false);
                return new RecentlyAddedViewHolder(view);
            } else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_for_empty, viewGroup, false);
                return new ForYouAdapter.EmptyVH(view);
            }

        } else if (viewType == TYPE_SUBHEADER_PLAYLIST) {
            if (!topView) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.left_menu_playlist_subheader, viewGroup, false);
                return new PlaylistSubHeaderViewHolder(view);
            } else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_for_empty, viewGroup, false);
                return new ForYouAdapter.EmptyVH(view);
            }

        } else {

            // This last branch handles TYPE_PLAYLIST and any other type not matched above, so with
            // topView false it always yields a playlist row holder.
            if (!topView) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.left_menu_playlist_item, viewGroup, false);
                return new PlaylistListViewHolder(view);
            } else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_for_empty, viewGroup, false);
                return new ForYouAdapter.EmptyVH(view);
            }

        }
    }

    /**
     * Switches on the holder's own view type instead of recomputing it from i. Each case rechecks
     * topView because the same type produced an empty holder under the other flag value, and only
     * the playlist case uses i to choose data.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_FOR_YOU:
                // The For You row binds nothing here; its content stays as the layout and holder
                // constructor left it.
                if (topView) {
                    ForYouViewHolder forYouViewHolder = (ForYouViewHolder) viewHolder;
                }
                break;

            case TYPE_ALL_MY_MUSIC:
                if (topView) {
                    // Only the first entry of mAllMyMusicList is shown; an empty list leaves the
                    // tile's text as it already was.
                    if (mAllMyMusicList.size() > 0) {
                        MyMusicViewHolder allMyMusicViewHolder = (MyMusicViewHolder) viewHolder;
                        HDLeftMenuItemModel model = mAllMyMusicList.get(0);
                        allMyMusicViewHolder.lm_library_recently_item_title.setText(model.getTitle());
                        // A count of 2 or more uses the track_descriptions string and 0 or 1 uses
                        // track_description, both formatted with the count: 7 gives
                        // track_descriptions with 7, and 1 gives track_description with 1.
                        if (model.getCount() >= 2) {
                            allMyMusicViewHolder.lm_library_recently_item_description.setText(mHDNavigationFragmentLeftMenu.getContext().getResources().getString(R.string.track_descriptions, model.getCount()));
                        } else {
                            allMyMusicViewHolder.lm_library_recently_item_description.setText(mHDNavigationFragmentLeftMenu.getContext().getResources().getString(R.string.track_description, model.getCount()));
                        }
                    }
                }

                break;

            case TYPE_LIBRARY:
                if (topView) {
                    // Any exception while binding the library tile is caught and dropped, leaving
                    // the tile's views as they were.
                    try{
                        if (mPlaylistListList.size() > 0) {
                            MyLibraryViewHolder recentlyPlayedViewHolder = (MyLibraryViewHolder) viewHolder;
                            // The library tile is filled from the first playlist entry, since it
                            // has no list of its own.
                            HDLeftMenuItemModel model = mPlaylistListList.get(0);
                            long modelId = model.getId();
                            recentlyPlayedViewHolder.lm_library_recently_item_title.setText(model.getTitle());
                            if (model.getCount() >= 2) {
                                recentlyPlayedViewHolder.lm_library_recently_item_description.setText(mHDNavigationFragmentLeftMenu.getContext().getResources().getString(R.string.track_descriptions, model.getCount()));
                            } else {
                                recentlyPlayedViewHolder.lm_library_recently_item_description.setText(mHDNavigationFragmentLeftMenu.getActivity().getResources().getString(R.string.track_description, model.getCount()));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;

            case TYPE_RECENTLY:
                if (topView) {
                    // As with the all-music tile, only the first recently-added entry is shown,
                    // and an empty list binds nothing.
                    if (mRecentlyAddedList.size() > 0) {
                        RecentlyAddedViewHolder recentlyAddedViewHolder = (RecentlyAddedViewHolder) viewHolder;

                        HDLeftMenuItemModel model = mRecentlyAddedList.get(0);
                        recentlyAddedViewHolder.lm_library_recently_item_title.setText(model.getTitle());
                        if (model.getCount() >= 2) {
                            recentlyAddedViewHolder.lm_library_recently_item_description.setText(mHDNavigationFragmentLeftMenu.getContext().getResources().getString(R.string.track_descriptions, model.getCount()));
                        } else {
                            recentlyAddedViewHolder.lm_library_recently_item_description.setText(mHDNavigationFragmentLeftMenu.getContext().getResources().getString(R.string.track_description, model.getCount()));
                        }
                    }
                }

                break;

            case TYPE_SUBHEADER_PLAYLIST:
                if (!topView) {
                    // The header text is the first string in mPlaylistSubHeaderList; any further
                    // entries are never shown.
                    if (mPlaylistSubHeaderList.size() > 0) {
                        PlaylistSubHeaderViewHolder playlistSubHeaderViewHolder = (PlaylistSubHeaderViewHolder) viewHolder;
                        playlistSubHeaderViewHolder.lm_playlist_subheader.setText(mPlaylistSubHeaderList.get(0));
                    }
                }

                break;

            case TYPE_PLAYLIST:
                if (!topView) {
                    PlaylistListViewHolder playlistListViewHolder = (PlaylistListViewHolder) viewHolder;
                    // Playlist rows follow the five fixed rows
                    HDLeftMenuItemModel model = mPlaylistListList.get(i - 5);
                    long modelId = model.getId();
                    // At position 7, for example, the row shows mPlaylistListList.get(2); the
                    // largest position, 4 plus the list size, maps to the last entry, so the
                    // offset stays within the list.
                    playlistListViewHolder.lm_playlist_item_title.setText(model.getTitle());
                    if (model.getCount() >= 2) {
                        playlistListViewHolder.lm_playlist_item_description.setText(mHDNavigationFragmentLeftMenu.getContext().getResources().getString(R.string.track_descriptions, model.getCount()));
                    } else {
                        playlistListViewHolder.lm_playlist_item_description.setText(mHDNavigationFragmentLeftMenu.getContext().getResources().getString(R.string.track_description, model.getCount()));
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * The five fixed rows are counted whatever topView and the other lists hold, so an empty
     * playlist list still gives five rows, and each playlist adds one.
     */
    @Override
    public int getItemCount() {
        return 5 + mPlaylistListList.size();
    }

    /**
     * Copies a menu item's id and title into an HDPlaylistModel, passing 0 and an empty string as
     * the second and third constructor arguments and the caller's playlistType last.
     */
    private HDPlaylistModel getPlaylistModel(HDLeftMenuItemModel leftMenuItemModel, long playlistType) {
        return new HDPlaylistModel(leftMenuItemModel.getId(), 0, "", leftMenuItemModel.getTitle(), playlistType);
    }

    /**
     * Returns null for every position except the recently-added tile and the playlist rows; a
     * position that matches nothing, such as -1, also gets null. The returned model is a new
     * object built on each call, not the list entry itself.
     */
    public Object getCurrentObject(int i) {
        int mForYouSize = 1;
        int mAllMyMusicListSize = mAllMyMusicList.size();
        int mRecentlyAddedListSize = mRecentlyAddedList.size();
        int mPlaylistSubHeaderListSize = mPlaylistSubHeaderList.size();
        int mPlaylistListListListSize = mPlaylistListList.size();

        if (i == 0) {
            return null;
        } else if (i == 1 && topView) {
            return null;
        } else if (i == 3 && topView) {
            return null;
        } else if (i == 2 && topView) {
            return getPlaylistModel(mRecentlyAddedList.get(i - 1 - mAllMyMusicListSize - mForYouSize), HDMainApplication.getInstance().getDatabase().getRecentlyAddedOption());
        } else if (i == 4 && !topView) {
            return null;
        } else if (i > 4 && !topView) {
            // With topView false, a position above 4 takes the playlist entry at i - 5 and tags it
            // with the database's playlist option; position 6, for example, gives entry 1.
            return getPlaylistModel(mPlaylistListList.get(i - 5), HDMainApplication.getInstance().getDatabase().getPlaylistOption());
        } else {
            return null;
        }

    }
}

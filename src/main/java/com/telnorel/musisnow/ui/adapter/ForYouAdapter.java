/*
 * Turns a list of sections into feed rows and binds each row to a custom feed view chosen by its
 * type. setmSectionList builds mRows once per list, and getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read those rows by position, so mRows must only change together with a
 * notify call. Two flags, mShowAd and mShowEvent, decide how ad and event rows bind: showAd sets
 * the first and an "ItemForYou" local broadcast sets the second. The receiver is registered in
 * onAttachedToRecyclerView and removed in onDetachedFromRecyclerView, and radio broadcasts update
 * the playing marks of the radio views currently attached to the list rather than rebinding rows.
 */
package com.telnorel.musisnow.ui.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDappsCode;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.model.SectionWrapper;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.custom_view.CriView;
import com.telnorel.musisnow.ui.custom_view.CuratedMusicView;
import com.telnorel.musisnow.ui.custom_view.DiscoverMusicView;
import com.telnorel.musisnow.ui.custom_view.GeBotView;
import com.telnorel.musisnow.ui.custom_view.GenRadView;
import com.telnorel.musisnow.ui.custom_view.GenTView;
import com.telnorel.musisnow.ui.custom_view.HDappsLenDinhTheGioiView;
import com.telnorel.musisnow.ui.custom_view.MoodView;
import com.telnorel.musisnow.ui.custom_view.NativeAdView;
import com.telnorel.musisnow.ui.custom_view.NewEventView;
import com.telnorel.musisnow.ui.custom_view.NewMusicView;
import com.telnorel.musisnow.ui.custom_view.RadioAllGenresView;
import com.telnorel.musisnow.ui.custom_view.RadioView;
import com.telnorel.musisnow.ui.custom_view.TopChartsGlobalView;
import com.telnorel.musisnow.ui.custom_view.TrendingMusicView;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Home feed adapter over the sections of assets/forumetadata.json. A section's layoutID picks the
 * feed view of its row (one view type per section type, the LAYOUT_* values below); an unknown
 * layoutID gets an empty row. Radio sections are grouped: consecutive sections with the same radio
 * layoutID make one row, because the radio views play from a list of sections (for GenRadView and
 * RadioAllGenresView, top tracks first and fan-loved tracks second).
 */
public class ForYouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Layout IDs read from each section, also used directly as RecyclerView view types;
     * isKnownType treats 1 to 15 as one contiguous range, so a new type must extend it at the top.
     */
    public static final int LAYOUT_CRITICAL = 1;
    public static final int LAYOUT_CURATED = 2;
    public static final int LAYOUT_DISCOVER = 3;
    public static final int LAYOUT_TRENDING = 4;
    public static final int LAYOUT_GENRES_TOP = 5;
    public static final int LAYOUT_GENRES_BOTTOM = 6;
    public static final int LAYOUT_TOP_TRACK_WORLDWIDE = 7;
    public static final int LAYOUT_TOP_CHARTS_GLOBAL = 8;
    public static final int LAYOUT_NEW_MUSIC_THIS_WEEK = 9;
    public static final int LAYOUT_NEW_EVENT = 10;
    public static final int LAYOUT_NATIVE_AD = 11;
    public static final int LAYOUT_RADIO = 12;
    public static final int LAYOUT_GENRES_RADIO = 13;
    public static final int LAYOUT_MOOD = 14;
    public static final int LAYOUT_RADIO_ALL_GENRES = 15;

    /**
     * View type for rows whose layoutID lies outside 1 to 15, for example 0 or 99; such rows
     * inflate a placeholder and bind nothing.
     */
    private static final int TYPE_EMPTY = 0;

    /**
     * One feed row: a section, or for radio types the run of sections grouped into it.
     */
    private static class Row {
        final int type;
        final SectionModel section;
        /**
         * Radio rows collect every section of their run here, including the one that started the
         * row; non-radio rows leave it empty.
         */
        final ArrayList<SectionModel> group = new ArrayList<>();
        /**
         * Built only for grouped radio rows other than LAYOUT_RADIO, which binds the raw group
         * instead; null on every other row.
         */
        SectionWrapper wrapper;

        Row(int type, SectionModel section) {
            this.type = type;
            this.section = section;
        }
    }

    /**
     * Only the source the rows were built from; binding reads mRows.
     */
    private ArrayList<SectionModel> mSectionList = new ArrayList<>();
    private final ArrayList<Row> mRows = new ArrayList<>();
    /**
     * Handed to each NewMusicView when its view is created.
     */
    private final CompositeDisposable mCompositeDisposable;
    /**
     * May be null, as ExploreAdapter passes; native ads then load with the parent's context.
     */
    private final Activity mActivity;

    /**
     * Native ads are shown only while no music plays (see showAd); NewEventView reports whether its
     * page loaded, and a failed page hides its row.
     */
    private boolean mShowAd = true;
    private boolean mShowEvent = true;
    /**
     * Set while attached so updateRadioRows can walk the on-screen children.
     */
    private RecyclerView mRecyclerView;

    public ForYouAdapter(ArrayList<SectionModel> sectionList, CompositeDisposable compositeDisposable, Activity activity) {
        mCompositeDisposable = compositeDisposable;
        mActivity = activity;
        setmSectionList(sectionList);
    }

    public static class EmptyVH extends RecyclerView.ViewHolder {
        public EmptyVH(View itemView) {
            super(itemView);
        }
    }

    private static class SectionVH extends RecyclerView.ViewHolder {
        SectionVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the sections and rebuilds the rows. A null list shows an empty feed.
     */
    public void setmSectionList(ArrayList<SectionModel> sectionList) {
        mSectionList = sectionList != null ? sectionList : new ArrayList<>();
        mRows.clear();
        // last is the row a following radio section may join; a non-radio section replaces it,
        // which ends any run. Example: layoutIDs 13, 13, 12, 13 give three rows, the first holding
        // two sections.
        Row last = null;
        for (SectionModel section : mSectionList) {
            // A null section is skipped without resetting last, so 13, null, 13 still makes a
            // single row.
            if (section == null) continue;
            int type = section.getLayoutID();
            if (isRadioType(type)) {
                if (last == null || last.type != type) {
                    last = new Row(type, section);
                    mRows.add(last);
                }
                last.group.add(section);
            } else {
                last = new Row(type, section);
                mRows.add(last);
            }
        }
        // Wrappers are built after the grouping loop because a run's group is only complete once
        // the loop has moved past it.
        for (Row row : mRows) {
            if (row.type != LAYOUT_RADIO && isRadioType(row.type)) {
                row.wrapper = new SectionWrapper();
                // The mood row's title names the block; its sections' own titles name the moods.
                row.wrapper.setTitle(row.type == LAYOUT_MOOD
                        ? HDMainApplication.getInstance().getString(R.string.radio_moods)
                        : row.section.getTitle());
                // The wrapper gets its own list holding the same sections as the row's group.
                row.wrapper.setItems(new ArrayList<>(row.group));
            }
        }
        // A full refresh, since both the number of rows and their positions can change.
        notifyDataSetChanged();
    }

    /**
     * true while music is paused or stopped: the native ad rows show their ad; false hides it.
     */
    public void showAd(boolean isShow) {
        mShowAd = isShow;
        // Only native ad rows rebind; their bind passes mShowAd to the view.
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i).type == LAYOUT_NATIVE_AD) {
                notifyItemChanged(i);
            }
        }
    }

    private static boolean isRadioType(int type) {
        return type == LAYOUT_RADIO || type == LAYOUT_GENRES_RADIO
                || type == LAYOUT_MOOD || type == LAYOUT_RADIO_ALL_GENRES;
    }

    private static boolean isKnownType(int type) {
        return type >= LAYOUT_CRITICAL && type <= LAYOUT_RADIO_ALL_GENRES;
    }

    @Override
    public int getItemViewType(int position) {
        int type = mRows.get(position).type;
        return isKnownType(type) ? type : TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each feed layout's root must be the custom view class that onBindViewHolder casts
        // holder.itemView to for that view type.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case LAYOUT_CRITICAL:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_critical_item, parent, false));
            case LAYOUT_CURATED:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_curated_item, parent, false));
            case LAYOUT_DISCOVER:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_discover_item, parent, false));
            case LAYOUT_TRENDING:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_trending, parent, false));
            case LAYOUT_GENRES_TOP:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_genres_top_item, parent, false));
            case LAYOUT_GENRES_BOTTOM:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_genres_bottom_item, parent, false));
            case LAYOUT_TOP_TRACK_WORLDWIDE:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_top_track_worldwide_item, parent, false));
            case LAYOUT_TOP_CHARTS_GLOBAL:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_top_charts_global_item, parent, false));
            case LAYOUT_NEW_MUSIC_THIS_WEEK: {
                NewMusicView newMusicView = (NewMusicView) inflater.inflate(R.layout.layout_for_you_new_music_this_week_item, parent, false);
                // Once per view: it inflates the section into the view, and updateSection starts
                // the request with it.
                newMusicView.setCompositeDisposable(mCompositeDisposable);
                return new SectionVH(newMusicView);
            }
            case LAYOUT_NEW_EVENT:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_new_event_item, parent, false));
            case LAYOUT_NATIVE_AD: {
                NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.layout_for_you_nativead_item, parent, false);
                // Loaded once per row view: each load inflates the ad layout into the view again.
                adView.loadNativeAd(mActivity != null ? mActivity : parent.getContext());
                return new SectionVH(adView);
            }
            case LAYOUT_RADIO:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_radio_item, parent, false));
            case LAYOUT_GENRES_RADIO:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_genres_radio_item, parent, false));
            case LAYOUT_MOOD:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_mood_item, parent, false));
            case LAYOUT_RADIO_ALL_GENRES:
                return new SectionVH(inflater.inflate(R.layout.layout_for_you_radio_all_genres_item, parent, false));
            default:
                // Unknown types get an EmptyVH, which onBindViewHolder leaves untouched.
                return new EmptyVH(inflater.inflate(R.layout.layout_for_empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Row row = mRows.get(position);
        View view = holder.itemView;
        // The holder's own view type is the one it was created for, so these casts match the
        // layouts inflated in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case LAYOUT_CRITICAL:
                ((CriView) view).updateSection(row.section);
                break;
            case LAYOUT_CURATED:
                ((CuratedMusicView) view).updateSection(row.section);
                break;
            case LAYOUT_DISCOVER:
                ((DiscoverMusicView) view).updateSection(row.section);
                break;
            case LAYOUT_TRENDING:
                ((TrendingMusicView) view).updateSection(row.section);
                break;
            case LAYOUT_GENRES_TOP:
                ((GenTView) view).updateSection(row.section);
                break;
            case LAYOUT_GENRES_BOTTOM:
                ((GeBotView) view).updateSection(row.section);
                break;
            case LAYOUT_TOP_TRACK_WORLDWIDE:
                ((HDappsLenDinhTheGioiView) view).updateSection(row.section);
                break;
            case LAYOUT_TOP_CHARTS_GLOBAL:
                // The view takes the first item out of the list it is given for its banner, so it
                // gets a copy and the feed's section keeps all its items for the next view.
                ((TopChartsGlobalView) view).updateSection(copyOf(row.section));
                break;
            case LAYOUT_NEW_MUSIC_THIS_WEEK:
                ((NewMusicView) view).updateSection(row.section);
                break;
            case LAYOUT_NEW_EVENT:
                ((NewEventView) view).updateSection(row.section);
                // The row's height and visibility follow mShowEvent on every bind, so a recycled
                // event row picks up the latest broadcast; zero height stops a hidden row from
                // leaving a gap.
                setRowShown(view, mShowEvent);
                break;
            case LAYOUT_NATIVE_AD:
                ((NativeAdView) view).updateSection(mShowAd);
                break;
            case LAYOUT_RADIO:
                ((RadioView) view).updateSection(row.group);
                break;
            case LAYOUT_GENRES_RADIO:
                ((GenRadView) view).updateSection(row.wrapper);
                break;
            case LAYOUT_MOOD:
                ((MoodView) view).updateSection(row.wrapper);
                break;
            case LAYOUT_RADIO_ALL_GENRES:
                ((RadioAllGenresView) view).updateSection(row.wrapper);
                break;
            default:
                break;
        }
    }

    /**
     * The copy's items list is new but holds the same item objects, so removing items from it
     * leaves the feed's section whole while changes to an item are shared.
     */
    private static SectionModel copyOf(SectionModel section) {
        SectionModel copy = new SectionModel();
        copy.setSectionID(section.getSectionID());
        copy.setLayoutID(section.getLayoutID());
        copy.setTitle(section.getTitle());
        copy.setSubTitle(section.getSubTitle());
        copy.setUrn(section.getUrn());
        copy.setItems(new ArrayList<>(section.getItems()));
        return copy;
    }

    private static void setRowShown(View view, boolean shown) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Without layout params only the visibility changes.
        if (params != null) {
            params.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            view.setLayoutParams(params);
        }
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * "ItemForYou" comes from NewEventView (Show: whether its page loaded); the radio state change
     * and a station's start or stop come from SCRadioPlayerService and refresh the playing marks of
     * the radio rows on screen.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ItemForYou".equals(action)) {
                boolean show = intent.getBooleanExtra("Show", true);
                // Event rows rebind only when the flag actually flips, so repeated broadcasts with
                // the same value cause no work.
                if (show != mShowEvent) {
                    mShowEvent = show;
                    for (int i = 0; i < mRows.size(); i++) {
                        if (mRows.get(i).type == LAYOUT_NEW_EVENT) {
                            notifyItemChanged(i);
                        }
                    }
                }
            } else if (HDappsCode.RadioPlayer_onPlaybackStateChanged.equals(action)) {
                // Falls back to the helper's current state when the broadcast carries no "state"
                // extra.
                int state = intent.getIntExtra("state", SCRadioServiceHelper.get().getCurrentState());
                updateRadioRows(state);
            } else if (HDappsCode.RadioPlayer_onRadioPlayerStatedStoped.equals(action)) {
                // a station starting or stopped (closed, or failed with no tracks)
                updateRadioRows(SCRadioServiceHelper.get().getCurrentState());
            }
        }
    };

    /**
     * Updates the GenRadView, MoodView and RadioAllGenresView children currently attached to the
     * list in place, without any notify call or rebind.
     */
    private void updateRadioRows(int state) {
        // Before attach or after detach there is no list to walk.
        if (mRecyclerView == null) return;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (child instanceof GenRadView) {
                ((GenRadView) child).updateViewPlaying(state);
            } else if (child instanceof MoodView) {
                ((MoodView) child).updateViewPlaying(state);
            } else if (child instanceof RadioAllGenresView) {
                ((RadioAllGenresView) child).updateViewPlaying(state);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // This registration pairs with the unregister in onDetachedFromRecyclerView, so broadcasts
        // reach the adapter only while it backs a list.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ItemForYou");
        filter.addAction(HDappsCode.RadioPlayer_onPlaybackStateChanged);
        filter.addAction(HDappsCode.RadioPlayer_onRadioPlayerStatedStoped);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext())
                .registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext())
                .unregisterReceiver(mReceiver);
        // Cleared after unregistering so updateRadioRows returns early from then on.
        mRecyclerView = null;
    }
}

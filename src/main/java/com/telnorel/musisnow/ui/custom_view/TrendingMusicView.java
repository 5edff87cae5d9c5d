/*
 * Shows a titled horizontal list of section items, each of which opens a playlist detail screen.
 * Each constructor inflates the layout and wires the adapter and click handling once.
 * updateSection then binds a SectionModel when its title is new, and forces the adapter to rebind
 * its rows when the window width has changed since it was last recorded. An item tap reads the
 * tapped entry from the stored section by position, so the section's items and the adapter's rows
 * must stay in the same order.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.listener.RecyclerViewItemClickListener;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.adapter.TrendingMusicAdapter;
import com.telnorel.musisnow.ui.rv_helper.SpaceItemDecoration;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDTienIch;

import java.util.ArrayList;

public class TrendingMusicView extends RelativeLayout {
    private View mRootView;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private RecyclerView rv;
    private TextView tvTitle;
    /**
     * Starts at the window width seen when the view is created, so the first updateSection rebinds
     * rows only if the width has changed since then.
     */
    private int mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
    private TrendingMusicAdapter adapter;
    private ArrayList<SectionItemModel> mItemList = new ArrayList<>();
    private SectionModel mSectionModel;

    public TrendingMusicView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public TrendingMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public TrendingMusicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }


    private void initializeView() {
        // Inflate
        mRootView = mLayoutInflater.inflate(R.layout.layout_top_track_worldwide_view, this, true);
        // The adapter starts over an empty list; items arrive later through updateData.
        adapter = new TrendingMusicAdapter(getContext(), mItemList);
        rv = mRootView.findViewById(R.id.rvTopTrackWorldwide);
        tvTitle = mRootView.findViewById(R.id.tvTitle);

        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(new SpaceItemDecoration(DPHelper.dp2px(12, getContext())));

        rv.addOnItemTouchListener(new RecyclerViewItemClickListener(getContext(), rv, new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The intent is built inside the showInterAds callback with the tapped item's ID,
                // square artwork and title, plus a trending flag set to true. Any exception while
                // building or starting it is swallowed.
                AdsConfig.getInstance().showInterAds(() -> {
                    FirebaseUtils.getInstance().trackScreen(mSectionModel.getItems().get(position).getTitle());
                    Intent intent = new Intent(getContext(), OnlinePlaylistDetailActivity.class);
                    try {
                        intent.putExtra("KIND_PLAYLIST_ID", mSectionModel.getItems().get(position).getPlaylistID());
                        intent.putExtra("KIND_PLAYLIST_IMG", mSectionModel.getItems().get(position).getArtworkSquareStringURL(true));
                        intent.putExtra("KIND_PLAYLIST_NAME", mSectionModel.getItems().get(position).getTitle());
                        intent.putExtra("trending",true);
                        getContext().startActivity(intent);
                    } catch (Exception ignored) {
                        //do nothing
                    }
                    }, 122);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
    }

    /**
     * Rebinds the title and items only when no section is bound yet or the title differs, so a
     * call with the same title keeps the old items even if they changed.
     */
    public void updateSection(SectionModel sectionModel) {
        if (mSectionModel == null || !sectionModel.getTitle().equals(mSectionModel.getTitle())) {
            mSectionModel = sectionModel;
            tvTitle.setText(sectionModel.getTitle());
            adapter.updateData(sectionModel.getItems());
        }
        // When the window width differs from the recorded value, the new width is stored and every
        // row is rebound. For example, a change from 1080 to 2340 pixels triggers one rebind, and
        // later calls at 2340 do not.
        if (mLayoutWidth != HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth() && adapter != null) {
            mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
            adapter.notifyDataSetChanged();
        }
    }
}

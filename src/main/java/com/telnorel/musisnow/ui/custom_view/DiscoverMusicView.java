/*
 * Displays a "discover" home-screen section as a titled, freely scrolling horizontal list using
 * TrendingMusicAdapter and the top-track layout. initializeView, run by each constructor, builds
 * the RecyclerView with 12dp item spacing and a tap listener. updateSection swaps in new section
 * data and refreshes when the window width changes. On a tap, an interstitial ad is offered first;
 * its callback logs "Discover_" plus the item title and starts OnlinePlaylistDetailActivity with
 * the item's id, artwork URL and title.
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

public class DiscoverMusicView extends RelativeLayout {

    private SectionModel mSectionModel;
    private Context mContext;
    private RecyclerView rv;
    private TextView tvTitle;

    private TrendingMusicAdapter adapter;
    /**
     * Width snapshot taken at construction and refreshed whenever updateSection sees a different
     * window width.
     */
    private int mLayoutWidth = 0;

    private View mRootView;
    private LayoutInflater mLayoutInflater;
    /**
     * Initial empty backing list for the adapter; the row stays blank until a section is supplied.
     */
    private ArrayList<SectionItemModel> mItemList = new ArrayList<>();

    public DiscoverMusicView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initializeView();
    }

    public DiscoverMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initializeView();
    }

    public DiscoverMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initializeView();
    }


    private void initializeView(){
        mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
        // attachToRoot true makes this view the parent and the return value, so mRootView is
        // DiscoverMusicView itself.
        mRootView = mLayoutInflater.inflate(R.layout.layout_top_track_worldwide_view, DiscoverMusicView.this, true);

        adapter = new TrendingMusicAdapter(getContext(), mItemList);
        rv = mRootView.findViewById(R.id.rvTopTrackWorldwide);
        tvTitle = mRootView.findViewById(R.id.tvTitle);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(new SpaceItemDecoration(DPHelper.dp2px(12, getContext())));
        // Positions reported by the listener index directly into mSectionModel.getItems(). A
        // section must already be set, and it must be ordered as the adapter shows it.
        rv.addOnItemTouchListener(new RecyclerViewItemClickListener(getContext(), rv, new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AdsConfig.getInstance().showInterAds(() -> {
                    // Logged screen names get a "Discover_" prefix to distinguish them from other
                    // rows built on the same adapter.
                    FirebaseUtils.getInstance().trackScreen("Discover_" + mSectionModel.getItems().get(position).getTitle());
                    Intent intent = new Intent(getContext(), OnlinePlaylistDetailActivity.class);
                    // Reads the item three more times to fill the extras, with artwork requested
                    // via true. Any exception here, including from startActivity, is dropped
                    // silently.
                    try {
                        intent.putExtra("KIND_PLAYLIST_ID", mSectionModel.getItems().get(position).getPlaylistID());
                        intent.putExtra("KIND_PLAYLIST_IMG", mSectionModel.getItems().get(position).getArtworkSquareStringURL(true));
                        intent.putExtra("KIND_PLAYLIST_NAME", mSectionModel.getItems().get(position).getTitle());
                        getContext().startActivity(intent);
                    }
                    catch (Exception e){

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

    public void updateSection(SectionModel sectionModel){
        // The section is replaced only on the first call or when its title changes. Passing a
        // section titled the same as the stored one is a no-op for title and items.
        if(mSectionModel == null || !sectionModel.getTitle().equals(mSectionModel.getTitle())){
            mSectionModel = sectionModel;

            tvTitle.setText(sectionModel.getTitle());
            adapter.updateData(sectionModel.getItems());
        }
        // Independent of the title check. A changed window width, for example after rotation,
        // updates mLayoutWidth and calls notifyDataSetChanged once, so later calls at the same
        // width skip it.
        if(mLayoutWidth != HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth()){
            if(adapter != null){
                mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
                adapter.notifyDataSetChanged();
            }
        }
    }
}

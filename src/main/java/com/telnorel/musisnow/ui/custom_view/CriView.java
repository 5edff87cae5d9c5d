/*
 * Shows one home-screen section as a titled horizontal row of items that snaps to one item at a
 * time. Every constructor runs initializeView, which inflates the layout, wires a horizontal
 * RecyclerView to a CriticalAdapter and installs a tap listener. The row stays empty until
 * updateSection supplies a SectionModel. Tapping an item goes through the interstitial ad helper,
 * logs the item title as a screen, and then opens OnlinePlaylistDetailActivity with the playlist
 * id, artwork URL and title as extras.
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
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.listener.RecyclerViewItemClickListener;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.adapter.CriticalAdapter;
import com.telnorel.musisnow.ui.rv_helper.SpaceItemDecoration;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDTienIch;

import java.util.ArrayList;

public class CriView extends RelativeLayout
{
    private SectionModel mSectionModel;

    private Context mContext;

    /**
     * Empty list the adapter is built with, so the row shows nothing until updateSection hands the
     * adapter a section's items.
     */
    private ArrayList<SectionItemModel> mItemList = new ArrayList<>();

    private RecyclerView rvCritical;

    private TextView tvTitle;
    private CriticalAdapter mCriticalAdapter;

    /**
     * Window width seen at construction or at the last rebind in updateSection. A different
     * current width triggers a full adapter refresh.
     */
    private int mLayoutWidth = 0;

    private View mRootView;
    private LayoutInflater mLayoutInflater;

    public CriView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initializeView();
    }

    public CriView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initializeView();
    }

    public CriView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initializeView();
    }


    private void initializeView(){
        mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
        // With attachToRoot set to true, the layout's children become children of this view, and
        // inflate returns this view. The findViewById calls below therefore search CriView itself.
        mRootView = mLayoutInflater.inflate(R.layout.layout_critical_view, CriView.this, true);

        mCriticalAdapter = new CriticalAdapter(getContext(), mItemList);
        rvCritical = mRootView.findViewById(R.id.rvCritical);
        tvTitle = mRootView.findViewById(R.id.tvTitle);
        rvCritical.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvCritical.addItemDecoration(new SpaceItemDecoration(DPHelper.dp2px(12, getContext())));
        // Each tap resolves to a position that indexes mSectionModel.getItems(). The handler
        // relies on updateSection having stored a section whose item order matches what the
        // adapter shows.
        rvCritical.addOnItemTouchListener(new RecyclerViewItemClickListener(getContext(), rvCritical, new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tracking and the activity launch run only inside the callback given to
                // showInterAds, so they happen when, and only if, the ad helper invokes it.
                AdsConfig.getInstance().showInterAds(() -> {
                    FirebaseUtils.getInstance().trackScreen(mSectionModel.getItems().get(position).getTitle());
                    Intent intent = new Intent(getContext(), OnlinePlaylistDetailActivity.class);
                    // The extras carry the item's playlist id, its square artwork URL (requested
                    // with false) and its title. Any exception while reading the item or starting
                    // the activity is swallowed, leaving the user where they were.
                    try {
                        intent.putExtra("KIND_PLAYLIST_ID", mSectionModel.getItems().get(position).getPlaylistID());
                        intent.putExtra("KIND_PLAYLIST_IMG", mSectionModel.getItems().get(position).getArtworkSquareStringURL(false));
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
        // Declares that adapter changes never resize the RecyclerView itself, so item updates do
        // not trigger a relayout of the row.
        rvCritical.setHasFixedSize(true);
        rvCritical.setAdapter(mCriticalAdapter);

        // A fling now stops with a single item snapped into place instead of coasting freely.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvCritical);

    }

    public void updateSection(SectionModel sectionModel){
        // A section is applied only on the first call or when its title differs from the stored
        // one. For example, a refreshed section titled "Top" arriving while "Top" is shown keeps
        // the old items and the old mSectionModel.
        if(mSectionModel == null || !sectionModel.getTitle().equals(mSectionModel.getTitle())){
            mSectionModel = sectionModel;

            tvTitle.setText(sectionModel.getTitle());
            mCriticalAdapter.updateData(sectionModel.getItems());
        }
        // Checked on every call, even when the section was skipped. If the window width changed
        // since the last check (say 1080 to 2340 after rotation), the new width is stored and
        // every item rebinds; the next call at the same width does nothing.
        if(mLayoutWidth != HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth()){
            if(mCriticalAdapter != null){
                mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
                mCriticalAdapter.notifyDataSetChanged();
            }
        }
    }
}

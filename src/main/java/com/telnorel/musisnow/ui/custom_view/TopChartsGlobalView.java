/*
 * Shows a titled section whose first item becomes a large banner image and whose remaining items
 * fill a horizontal list. Each constructor inflates the layout and wires the listeners once. After
 * that, updateSection binds a SectionModel, reloading content only when its title differs from the
 * one already bound, and sizes the banner from the window width. The banner and the list items
 * open a playlist detail screen from inside the callback passed to AdsConfig's showInterAds, and
 * the see-all button opens the full chart screen.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.listener.OnOneClickListener;
import com.telnorel.musisnow.listener.RecyclerViewItemClickListener;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.ui.activity.FullTopChartActivity;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.adapter.TrendingMusicAdapter;
import com.telnorel.musisnow.ui.rv_helper.SpaceItemDecoration;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDTienIch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TopChartsGlobalView extends RelativeLayout {
    private View mRootView;
    private ImageView ivImageView;
    private CardView mCardView;
    private TextView tvTitle;
    ImageView tvSeeAll;
    private RecyclerView rv;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TrendingMusicAdapter adapter;
    /**
     * Last banner width in pixels set by updateSection; it stays 0 until the first call.
     */
    private int mLayoutWidth = 0;
    private int mLayoutHeight =0;
    private FrameLayout.LayoutParams mLayoutParams;
    /**
     * Empty list the adapter starts with; real items arrive later through adapter.updateData.
     */
    private ArrayList<SectionItemModel> mItemList = new ArrayList<>();
    /**
     * Section bound by updateSection; it is null until then, and the see-all handler checks for
     * that before opening the chart screen.
     */
    private SectionModel mSectionModel;


    public TopChartsGlobalView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public TopChartsGlobalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public TopChartsGlobalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    /**
     * Called by every constructor, so all child references exist before updateSection can run.
     */
    private void initializeView() {
        // Inflate
        mRootView = mLayoutInflater.inflate(R.layout.layout_section_top_charts_global, this, true);
        ivImageView = mRootView.findViewById(R.id.ivImageView);
        mCardView = mRootView.findViewById(R.id.cardView);
        tvTitle = mRootView.findViewById(R.id.tvTitle);
        tvSeeAll = mRootView.findViewById(R.id.tvSeeAll);
        rv = mRootView.findViewById(R.id.rvList);
        adapter = new TrendingMusicAdapter(getContext(), mItemList);
        tvSeeAll.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps before any section is bound are ignored; the chart screen is started with
                // no extras.
                if (mSectionModel == null)
                    return;
                Intent intent = new Intent(getContext(), FullTopChartActivity.class);
                getContext().startActivity(intent);
            }
        });
        // Horizontal, non-reversed row with 12dp gaps added by the item decoration.
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(new SpaceItemDecoration(DPHelper.dp2px(12,getContext())));

        rv.addOnItemTouchListener(new RecyclerViewItemClickListener(getContext(), rv, new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The launch runs in the callback given to showInterAds, and position indexes
                // mSectionModel.getItems(), so that list must line up with the adapter's rows. An
                // exception while building or starting the intent is dropped, so the tap then does
                // nothing.
                AdsConfig.getInstance().showInterAds(() -> {
                    FirebaseUtils.getInstance().trackScreen(mSectionModel.getItems().get(position).getTitle());
                    Intent intent = new Intent(getContext(), OnlinePlaylistDetailActivity.class);
                    try {
                        intent.putExtra("KIND_PLAYLIST_ID", mSectionModel.getItems().get(position).getPlaylistID());
                        intent.putExtra("KIND_PLAYLIST_IMG", mSectionModel.getItems().get(position).getArtworkSquareStringURL(true));
                        intent.putExtra("KIND_PLAYLIST_NAME", mSectionModel.getItems().get(position).getTitle());
                        getContext().startActivity(intent);
                    } catch (Exception ignored) {

                    }
                },122);

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // Declares that the list's own size does not depend on adapter content, so RecyclerView
        // can skip a full relayout when the data changes.
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
    }

    /**
     * A null argument throws on getTitle. When the title matches the bound section, the content is
     * not rebound and only the banner size check runs.
     */
    public void updateSection(SectionModel sectionModel) {
        if (mSectionModel == null || !sectionModel.getTitle().equals(mSectionModel.getTitle())) {
            mSectionModel = sectionModel;
            tvTitle.setText(sectionModel.getTitle());
            List<SectionItemModel> itemList = sectionModel.getItems();
            // The first item becomes the banner; an empty item list makes get(0) throw
            // IndexOutOfBoundsException.
            SectionItemModel artists = itemList.get(0);
            Picasso.get().load(artists.getArtworkStringURL()).fit().into(ivImageView);
            // The listener captures this section's first item, so a later update with a new title
            // installs a fresh listener. The banner passes false to getArtworkSquareStringURL,
            // while list items pass true.
            ivImageView.setOnClickListener(view -> AdsConfig.getInstance().showInterAds(() -> {
                FirebaseUtils.getInstance().trackScreen("Top100Global");
                Intent intent = new Intent(getContext(), OnlinePlaylistDetailActivity.class);
                try {
                    intent.putExtra("KIND_PLAYLIST_ID", artists.getPlaylistID());
                    intent.putExtra("KIND_PLAYLIST_IMG", artists.getArtworkSquareStringURL(false));
                    intent.putExtra("KIND_PLAYLIST_NAME", artists.getTitle());
                    getContext().startActivity(intent);
                } catch (Exception ignored) {

                }
                            },122));
            // The banner item is taken out of the list before it goes to the adapter, so it does
            // not also appear in the horizontal row.
            itemList.remove(0);
            adapter.updateData(itemList);
        }
        if (mLayoutWidth != HDTienIch.getInstance(HDMainApplication.getInstance()).getWindowWidth()) {
            // The banner is the window width minus 24dp and half as tall: for a 1080px window
            // where dp2px(24) gives 72, it becomes 1008 by 504 pixels.
            mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance()).getWindowWidth()-DPHelper.dp2px(24, getContext());
            mLayoutHeight = (int) (mLayoutWidth * 1.0/2);
            mLayoutParams = new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight);
            ivImageView.setLayoutParams(mLayoutParams);
        }
    }

}

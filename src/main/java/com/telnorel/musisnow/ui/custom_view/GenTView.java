/*
 * Renders a titled two-column grid of genre cards and, on tap, opens the playlist detail screen
 * for the chosen item. Constructors record the window width before initializeView inflates the
 * layout, finds the title and grid views, and attaches an adapter starting on an empty list.
 * updateSection sets the title and items together when a section with a new title arrives, and
 * rebinds the grid if the window width has moved since the last check. Taps route through the
 * interstitial ad step, and only its callback records the screen and launches the activity.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.listener.RecyclerViewItemClickListener;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.adapter.GenresTopAdapter;
import com.telnorel.musisnow.ui.rv_helper.TwoColumnGridItemDecoration;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDTienIch;

import java.util.ArrayList;

public class GenTView extends RelativeLayout {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private RecyclerView rvGenres;
    private TextView tvTitle;

    /**
     * Two spans in the default vertical orientation, giving two cards per row.
     */
    private final int NUMBER_COLS = 2;

    private GenresTopAdapter mGenresTopAdapter;
    /**
     * Starting list for the adapter; the grid shows nothing until updateSection passes a section's
     * items.
     */
    private ArrayList<SectionItemModel> mItemList = new ArrayList<>();
    private SectionModel mSectionModel;
    /**
     * Last window width the grid was bound for, compared in updateSection.
     */
    private int mLayoutWidth;

    public GenTView(Context context) {
        super(context);
        // Read through the application's context before inflation, so updateSection always has a
        // baseline width.
        mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public GenTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public GenTView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    /**
     * Set up the genres grid
     */
    private void initializeView() {
        // inflate attaches the layout to this view and returns this view, which is why the lookups
        // below go through mRootView.
        mRootView = mLayoutInflater.inflate(R.layout.layout_genres_top_view, this, true);

        mGenresTopAdapter = new GenresTopAdapter(getContext(), mItemList);

        rvGenres = mRootView.findViewById(R.id.rvGenres);
        // The title text is only set in updateSection, so it keeps whatever the layout gives it
        // until then.
        tvTitle = mRootView.findViewById(R.id.tvTitle);
        rvGenres.setLayoutManager(new GridLayoutManager(getContext(), NUMBER_COLS));
        // 12 dp, converted to pixels for the device density, for both spacing arguments.
        rvGenres.addItemDecoration(new TwoColumnGridItemDecoration(DPHelper.dp2px(12, getContext()), DPHelper.dp2px(12, getContext())));
        rvGenres.addOnItemTouchListener(
                new RecyclerViewItemClickListener(getContext(), rvGenres,
                        new RecyclerViewItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                                // Ad step first; the lambda holding the tracking and navigation is
                                // passed with the constant 122 and runs when showInterAds invokes
                                // it.
                                AdsConfig.getInstance().showInterAds(() -> {
                                    // Screen name is "Genres_" plus the item title, for example
                                    // "Genres_Jazz" for an item titled Jazz.
                                    FirebaseUtils.getInstance().trackScreen("Genres_" + mSectionModel.getItems().get(position).getTitle());
                                    Intent it = new Intent(mContext, OnlinePlaylistDetailActivity.class);
                                    // A failure in any extra or in startActivity is swallowed
                                    // here, leaving no navigation and no error shown.
                                    try {
                                        it.putExtra("KIND_PLAYLIST_ID", mSectionModel.getItems().get(position).getPlaylistID());
                                        it.putExtra("KIND_PLAYLIST_IMG", mSectionModel.getItems().get(position).getArtworkSquareStringURL(true));
                                        it.putExtra("KIND_PLAYLIST_NAME", mSectionModel.getItems().get(position).getTitle());
                                        getContext().startActivity(it);
                                    } catch (Exception e){}
                                }, 122);
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                            }
                        }));
        // Declares the RecyclerView's own size independent of adapter content, so data changes do
        // not re-measure it.
        rvGenres.setHasFixedSize(true);
        rvGenres.setAdapter(mGenresTopAdapter);
    }

    /**
     * The parameter shares the field's name, so bare mSectionModel below is the new section and
     * this.mSectionModel the stored one.
     */
    public void updateSection(SectionModel mSectionModel) {
        // Equal titles count as the same section: a repeat call with title "Rock" leaves title and
        // items untouched. A null stored section means the first call always applies.
        if (this.mSectionModel == null || !mSectionModel.getTitle().equals(this.mSectionModel.getTitle())) {
            this.mSectionModel = mSectionModel;
            // Title and items are updated in the same branch, so the heading always matches the
            // items the adapter was last given.
            tvTitle.setText(mSectionModel.getTitle());
            mGenresTopAdapter.updateData(mSectionModel.getItems());
        }

        // Runs on every call regardless of the title check; the width is stored before
        // notifyDataSetChanged, so a later call at the same width does nothing here.
        if (mLayoutWidth != HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth()) {
            if (mGenresTopAdapter != null) {
                mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
                mGenresTopAdapter.notifyDataSetChanged();
            }
        }
    }

}

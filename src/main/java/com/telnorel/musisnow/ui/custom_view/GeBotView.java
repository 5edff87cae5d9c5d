/*
 * Shows a section's items as a two-column grid of genre cards and opens a playlist screen when a
 * card is tapped. Each constructor records the window width, then initializeView inflates the
 * layout, attaches an adapter over an empty list and wires the tap handler. updateSection later
 * supplies the data: it stores the section that taps read from, pushes its items to the adapter,
 * and forces a rebind when the window width has changed since it was last recorded. Taps first go
 * through the interstitial ad call, whose callback tracks the screen and starts the activity.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.listener.RecyclerViewItemClickListener;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.adapter.GenresBottomAdapter;
import com.telnorel.musisnow.ui.rv_helper.TwoColumnGridItemDecoration;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDTienIch;

import java.util.ArrayList;

public class GeBotView extends RelativeLayout {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private RecyclerView rvGenres;

    /**
     * Span count for the default vertical GridLayoutManager, so items are laid out two per row.
     */
    private final int NUMBER_COLS = 2;

    private GenresBottomAdapter mGenresBottomAdapter;
    /**
     * Empty list handed to the adapter at construction, so the grid starts with no items until
     * updateSection supplies a section.
     */
    private ArrayList<SectionItemModel> mItemList = new ArrayList<>();
    private SectionModel mSectionModel;
    /**
     * Window width seen when the adapter was last refreshed; updateSection compares it with the
     * current width to decide whether to rebind.
     */
    private int mLayoutWidth;

    public GeBotView(Context context) {
        super(context);
        // Width is read through the application's context rather than the passed one, and before
        // inflation, so the first updateSection has a baseline to compare against.
        mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public GeBotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public GeBotView(Context context, AttributeSet attrs, int defStyle) {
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
        // With attachToRoot set, inflate returns this view itself, so mRootView is this layout
        // holding the inflated children.
        mRootView = mLayoutInflater.inflate(R.layout.layout_genres_bottom_view, this, true);

        mGenresBottomAdapter = new GenresBottomAdapter(getContext(), mItemList);

        rvGenres = mRootView.findViewById(R.id.rvGenres);
        rvGenres.setLayoutManager(new GridLayoutManager(getContext(), NUMBER_COLS));
        // Both spacing arguments are 12 dp converted to pixels for the current display density.
        rvGenres.addItemDecoration(new TwoColumnGridItemDecoration(DPHelper.dp2px(12, getContext()), DPHelper.dp2px(12, getContext())));
        rvGenres.addOnItemTouchListener(
                new RecyclerViewItemClickListener(getContext(), rvGenres,
                        new RecyclerViewItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                                // The activity launch runs in the callback given to showInterAds
                                // along with the constant 122, so navigation follows the ad step
                                // instead of happening at once.
                                AdsConfig.getInstance().showInterAds(() -> {
                                    // Position is looked up in the stored section's items, the
                                    // same list updateSection passed to the adapter, so it matches
                                    // the tapped card.
                                    FirebaseUtils.getInstance().trackScreen("Genres_" + mSectionModel.getItems().get(position).getTitle());
                                    Intent it = new Intent(mContext, OnlinePlaylistDetailActivity.class);
                                    // Any exception while filling the extras or starting the
                                    // activity is caught and dropped, so the tap then does
                                    // nothing; the screen tracking above has already run.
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
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it skips re-measuring itself on data updates.
        rvGenres.setHasFixedSize(true);
        rvGenres.setAdapter(mGenresBottomAdapter);
    }

    public void updateSection(SectionModel section) {
        // Sections are told apart by title only: a second call with the same title, say "Pop",
        // keeps the current items even if the new section's list differs. The first call always
        // stores, since mSectionModel starts null.
        if (mSectionModel == null || !section.getTitle().equals(mSectionModel.getTitle())) {
            this.mSectionModel = section;
            mGenresBottomAdapter.updateData(section.getItems());
        }

        // Independent of the title check, so a width change rebinds even when the section is
        // unchanged. Example: recorded 1080, now 1920, so 1920 is saved and every item is rebound.
        if (mLayoutWidth != HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth()) {
            if (mGenresBottomAdapter != null) {
                mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
                mGenresBottomAdapter.notifyDataSetChanged();
            }
        }
    }
}

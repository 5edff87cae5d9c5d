/*
 * Sets up the screen in onCreate: it sizes the banner, builds a two-column grid over mItemList
 * with a tap listener, then calls loadSection. loadSection parses the asset, keeps the first
 * section whose layoutID is TOP_CHARTS_LAYOUT_ID, puts that section's first item in the banner and
 * hands the rest to the adapter. Banner taps and grid taps both go through openChart, which starts
 * OnlinePlaylistDetailActivity with the item's playlist id, square artwork URL and title. The
 * click handlers read mBannerItem and mItemList, so a tap before loadSection has filled them does
 * nothing.
 */
package com.telnorel.musisnow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.databinding.ActivityFullTopChartBinding;
import com.telnorel.musisnow.listener.RecyclerViewItemClickListener;
import com.telnorel.musisnow.model.HDInhouseConstants;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.ui.adapter.TopChartAdapter;
import com.telnorel.musisnow.ui.rv_helper.TwoColumnGridItemDecoration;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDTienIch;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * "See all" of the home feed's top charts section: the section's first chart as a banner and the
 * others in a two-column grid, read from the same {@code forumetadata.json} the feed shows. A tap
 * opens the chart in OnlinePlaylistDetailActivity, as the section's own items do.
 */
public class FullTopChartActivity extends HDappsActionActivity {

    /** layoutID of the top charts section (TopChartsGlobalView) in forumetadata.json. */
    public static final int TOP_CHARTS_LAYOUT_ID = 8;

    private ActivityFullTopChartBinding binding;
    private TopChartAdapter mAdapter;
    private SectionModel mSectionModel;
    /**
     * Null until loadSection finds a section with items; the banner's click handler checks it
     * before opening anything.
     */
    private SectionItemModel mBannerItem;
    /**
     * Handed to TopChartAdapter when it is built; grid taps index into this list and are checked
     * against its size.
     */
    private final ArrayList<SectionItemModel> mItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFullTopChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        FirebaseUtils.getInstance().trackScreen(HDInhouseConstants.TOP_CHART_DETAIL);

        // The banner keeps the 2:1 shape it has in the section, across the window less 24dp.
        int bannerWidth = HDTienIch.getInstance(HDMainApplication.getInstance()).getWindowWidth() - DPHelper.dp2px(24, this);
        // Example: in a 1080px-wide window where 24dp is 72px, the banner is 1008px wide and 504px
        // tall.
        binding.ivImageView.setLayoutParams(new FrameLayout.LayoutParams(bannerWidth, bannerWidth / 2));

        mAdapter = new TopChartAdapter(this, mItemList);
        binding.rvList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvList.addItemDecoration(new TwoColumnGridItemDecoration(DPHelper.dp2px(12, this), DPHelper.dp2px(12, this)));
        binding.rvList.setAdapter(mAdapter);
        binding.rvList.addOnItemTouchListener(new RecyclerViewItemClickListener(this, binding.rvList, new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position outside mItemList is ignored, so a negative or stale index cannot
                // throw.
                if (position >= 0 && position < mItemList.size()) {
                    openChart(mItemList.get(position), true);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        binding.ivImageView.setOnClickListener(view -> {
            if (mBannerItem != null) {
                // The banner passes false as the artwork flag and grid items pass true; openChart
                // hands the flag straight to getArtworkSquareStringURL.
                openChart(mBannerItem, false);
            }
        });

        loadSection();
    }

    /** Reads the top charts section of the feed; the first item is the banner. */
    private void loadSection() {
        // try-with-resources closes the asset stream. Any read or parse failure is only printed,
        // which leaves mSectionModel null so the check below returns.
        try (InputStream inputStream = getAssets().open("forumetadata.json")) {
            List<SectionModel> sections = new Gson().fromJson(new InputStreamReader(inputStream), new TypeToken<ArrayList<SectionModel>>() {
            }.getType());
            if (sections != null) {
                for (SectionModel section : sections) {
                    // The first section with this layoutID wins; any later match is never looked
                    // at.
                    if (section.getLayoutID() == TOP_CHARTS_LAYOUT_ID) {
                        mSectionModel = section;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning here keeps remove(0) from running on an empty list, where it would throw; the
        // title, banner and grid then stay as the layout left them.
        if (mSectionModel == null || mSectionModel.getItems() == null || mSectionModel.getItems().isEmpty()) {
            return;
        }
        binding.tvTitle.setText(mSectionModel.getTitle());
        // The copy keeps mSectionModel's own list whole when the banner is taken out. With 5
        // items, item 0 becomes the banner and items 1 to 4 fill the grid.
        List<SectionItemModel> items = new ArrayList<>(mSectionModel.getItems());
        mBannerItem = items.remove(0);
        Picasso.get()
                .load(mBannerItem.getArtworkStringURL())
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .fit()
                .into(binding.ivImageView);
        mAdapter.updateData(items);
    }

    private void openChart(SectionItemModel item, boolean originalArtwork) {
        // The tracking and the launch both run inside the callback given to showInterAds, so
        // nothing is opened until that callback runs.
        AdsConfig.getInstance().showInterAds(() -> {
            FirebaseUtils.getInstance().trackScreen(item.getTitle());
            Intent intent = new Intent(this, OnlinePlaylistDetailActivity.class);
            intent.putExtra("KIND_PLAYLIST_ID", item.getPlaylistID());
            intent.putExtra("KIND_PLAYLIST_IMG", item.getArtworkSquareStringURL(originalArtwork));
            intent.putExtra("KIND_PLAYLIST_NAME", item.getTitle());
            startActivity(intent);
        }, 122);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's Up arrow behaves exactly like Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

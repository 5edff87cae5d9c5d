/*
 * Shows a titled section of radio items in a two-span RecyclerView grid and starts playback when
 * an item is tapped. The section held in mSection is shared by the adapter, the click handler and
 * the playing check, so replacing it through updateSection changes what a tap plays.
 * updateViewPlaying asks the radio service helper for its current section and position, and marks
 * as playing only the bound item that matches both.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.listener.RecyclerViewItemClickListener;
import com.telnorel.musisnow.model.SectionWrapper;
import com.telnorel.musisnow.ui.adapter.MoodAdapter;
import com.telnorel.musisnow.ui.rv_helper.MixedSpanGridItemDecoration;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.GravitySnapHelper;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

import java.util.ArrayList;

public class MoodView extends RelativeLayout {
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private SectionWrapper mSection;
    private MoodAdapter mAdapter;
    private RecyclerView rvRadio;
    private TextView tvTitle;
    /**
     * Span count for the grid. With VERTICAL orientation the items fill two columns per row.
     */
    private final int NUMBER_ROWS = 2;
    private GridLayoutManager layoutManager;
    private Context mContext;

    public MoodView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public MoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public MoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    /**
     * Inflates the layout into this view and binds the adapter to a section with an empty item
     * list, so the list can be laid out before any updateSection call.
     */
    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_mood_view, this, true);
        mSection = new SectionWrapper();
        mSection.setItems(new ArrayList<>());
        mAdapter = new MoodAdapter(getContext(), mSection);
        rvRadio = mRootView.findViewById(R.id.rvRadio);
        tvTitle = mRootView.findViewById(R.id.tvTitle);

        layoutManager = new GridLayoutManager(getContext(), NUMBER_ROWS, GridLayoutManager.VERTICAL, false);
        rvRadio.setLayoutManager(layoutManager);
        // Adds 12dp of spacing in both directions between grid cells, converted to pixels for the
        // current display.
        rvRadio.addItemDecoration(new MixedSpanGridItemDecoration(DPHelper.dp2px(12, getContext()), DPHelper.dp2px(12, getContext()), false));
        rvRadio.setHasFixedSize(false);
        rvRadio.setAdapter(mAdapter);
        rvRadio.addOnItemTouchListener(new RecyclerViewItemClickListener(getContext(), rvRadio, new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Plays the tapped position within the section currently held, so the position
                // indexes mSection's items.
                SCRadioServiceHelper.get().playRadio(mSection, position, true);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // After a fling, scrolling snaps so that an item lines up with the start edge.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(rvRadio);

    }

    /**
     * Loops over every adapter position, but only positions that have a bound view holder
     * (non-null) are refreshed. Each holder is cast to RadioItemVH, so the adapter must produce
     * only that type. The playing flag is true only for the holder at the service's current
     * position, and only while the service's current section equals mSection.
     */
    public void updateViewPlaying(int position) {
        for (int x = 0; x < mAdapter.getItemCount(); x++) {
            RecyclerView.ViewHolder viewHolder = rvRadio.findViewHolderForAdapterPosition(x);
            if( viewHolder != null)
                ((MoodAdapter.RadioItemVH) viewHolder).updateViewPlaying(position, (x == SCRadioServiceHelper.get().getCurrentPosition() && isPlayingInSection()));
        }
    }

    /**
     * A section with no items is not stored and neither the title nor the adapter is updated, so
     * the previous section, title and items remain in use.
     */
    public void updateSection(SectionWrapper section) {
        if (section.getItems().size() > 0) {
            mSection = section;
            tvTitle.setText(mSection.getTitle());
            mAdapter.updateData(mSection);
        }
    }

    /**
     * Forces every item to rebind after a configuration change; nothing happens if the adapter was
     * never created.
     */
    public void onConfigChange() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Relies on SectionWrapper.equals to match the service's current section, and returns false
     * when mSection is null.
     */
    private boolean isPlayingInSection() {
        if (mSection != null && mSection.equals(SCRadioServiceHelper.get().getCurrentSection())) {
            return true;
        }
        return false;
    }
}

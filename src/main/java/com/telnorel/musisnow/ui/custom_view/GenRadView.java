/*
 * Displays a radio section as a snapping grid and starts playback of the tapped station through
 * the radio service helper. initializeView seeds an empty section, then builds the grid, tap
 * handler and start-edge snapping. updateSection swaps in a non-empty section, and
 * updateViewPlaying is called with a playback status to mark the station the service reports as
 * current, but only when the service's current section equals this view's.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.listener.RecyclerViewItemClickListener;
import com.telnorel.musisnow.model.SectionWrapper;
import com.telnorel.musisnow.ui.adapter.GenresRadioAdapter;
import com.telnorel.musisnow.ui.rv_helper.FourRowGridItemDecoration;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.GravitySnapHelper;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

import java.util.ArrayList;

public class GenRadView extends RelativeLayout {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private RecyclerView rvRadio;

    /**
     * Span count for a vertical GridLayoutManager, which places items two across per row.
     */
    private final int NUMBER_ROWS = 2;

    private GenresRadioAdapter mRadioAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Section currently shown; the adapter, the tap handler and isPlayingInSection all read it, so
     * replacing it in updateSection changes all three together.
     */
    private SectionWrapper mSection;

    public GenRadView(Context context) {
        super(context);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public GenRadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public GenRadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public void updateViewPlaying(int currStatus) {
        // Loops over every adapter position, but only positions with a laid-out view holder are
        // touched; for the rest findViewHolderForAdapterPosition returns null and they are
        // skipped.
        for (int i = 0; i < mRadioAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder vh = rvRadio.findViewHolderForAdapterPosition(i);
            if (vh != null) {
                // The cast relies on the adapter producing only RadioItemVH holders.
                GenresRadioAdapter.RadioItemVH radioItemVH = (GenresRadioAdapter.RadioItemVH) vh;
                // Example: service position 3 and its section equals mSection, so holder 3 is
                // flagged as playing and the others not; if another section is playing every
                // holder gets false.
                radioItemVH.updateViewPlaying(currStatus,
                        i == SCRadioServiceHelper.get().getCurrentPosition() && isPlayingInSection());

            }
        }
    }

    private boolean isPlayingInSection() {
        // Relies on SectionWrapper.equals to decide whether the service's current section is this
        // view's.
        return mSection != null && mSection.equals(SCRadioServiceHelper.get().getCurrentSection());
    }

    /**
     * Set up Radio View
     */
    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_radio_view, this, true);

        // Seeded with an empty item list so the adapter and the tap handler have a non-null
        // section before any update arrives.
        mSection = new SectionWrapper();
        mSection.setItems(new ArrayList<>());

        mRadioAdapter = new GenresRadioAdapter(getContext(), mSection);

        rvRadio = mRootView.findViewById(R.id.rvRadio);
        layoutManager = new GridLayoutManager(getContext(), NUMBER_ROWS, GridLayoutManager.VERTICAL, false);
        rvRadio.setLayoutManager(layoutManager);

        rvRadio.addItemDecoration(new FourRowGridItemDecoration(DPHelper.dp2px(12, getContext()), DPHelper.dp2px(12, getContext())));

        // Not fixed size, so the RecyclerView re-measures itself when the adapter's content
        // changes.
        rvRadio.setHasFixedSize(false);
        rvRadio.setAdapter(mRadioAdapter);

        rvRadio.addOnItemTouchListener(
                new RecyclerViewItemClickListener(getContext(), rvRadio,
                        new RecyclerViewItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Hands the service the whole section and the tapped index;
                                // updateViewPlaying later compares the service's current position
                                // and section with this view's.
                                SCRadioServiceHelper.get().playRadio(mSection, position, false);
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                            }
                        }));

        // Snaps scrolling so an item lines up with the start edge.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(rvRadio);

    }

    public void updateSection(SectionWrapper section) {
        // An empty section is not stored, so the adapter, clicks and play-state checks keep the
        // previous section.
        if (section.getItems().size() > 0) {
            this.mSection = section;
            mRadioAdapter.updateData(mSection);
        }
    }


}

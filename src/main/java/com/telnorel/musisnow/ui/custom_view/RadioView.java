/*
 * Shows a titled grid of radio stations that scrolls sideways in four rows and starts playback
 * when an item is tapped. updateSection stores a copy of the sections and passes the first
 * section's items to RadioAdapter. A tap wraps every stored section in a SectionWrapper and hands
 * it to SCRadioServiceHelper with the tapped adapter position. The title is set only once
 * non-empty data arrives.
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
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.model.SectionWrapper;
import com.telnorel.musisnow.ui.adapter.RadioAdapter;
import com.telnorel.musisnow.ui.rv_helper.FourRowGridItemDecoration;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.GravitySnapHelper;
import com.telnorel.musisnow.utils.SCRadioServiceHelper;

import java.util.ArrayList;

public class RadioView extends RelativeLayout {
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;

    /**
     * With a HORIZONTAL GridLayoutManager the span count is the number of rows, so items fill four
     * rows top to bottom before moving one column right: the fifth item (index 4) starts the
     * second column.
     */
    private final int NUMBER_ROWS = 4;

    private TextView tvTitle;
    private RecyclerView rvRadio;
    private RadioAdapter mRadioAdapter;
    /**
     * Holds the sections from the last non-empty updateSection; the click handler reads it, so a
     * tap before any update passes an empty wrapper.
     */
    private ArrayList<SectionModel> mRadioList = new ArrayList<>();
    /**
     * An empty list given to the adapter at construction, so the grid has an adapter before any
     * data arrives; later data reaches the adapter through updateData.
     */
    private ArrayList<SectionItemModel> mItemList = new ArrayList<>();

    public RadioView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public RadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_radio_view, this, true);
        mRadioAdapter = new RadioAdapter(getContext(), mItemList);

        rvRadio = mRootView.findViewById(R.id.rvRadio);
        tvTitle = mRootView.findViewById(R.id.tvTitle);

        rvRadio.setLayoutManager(new GridLayoutManager(getContext(), NUMBER_ROWS, GridLayoutManager.HORIZONTAL, false));
        // Both spacing values are 12dp converted to pixels for the current display density.
        rvRadio.addItemDecoration(new FourRowGridItemDecoration(DPHelper.dp2px(12, getContext()), DPHelper.dp2px(12, getContext())));
        rvRadio.setHasFixedSize(true);
        rvRadio.setAdapter(mRadioAdapter);
        rvRadio.addOnItemTouchListener(new RecyclerViewItemClickListener(getContext(), rvRadio, new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's sections: the stations' top tracks first, their fan-loved tracks second.
                SectionWrapper stations = new SectionWrapper();
                stations.setItems(mRadioList);
                // The position is an index into the first section's items, which are what the grid
                // shows, while the wrapper carries all the sections.
                SCRadioServiceHelper.get().playRadio(stations, position, false);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // attach to RecyclerView with Gravity.START
        GravitySnapHelper snapHelperStart = new GravitySnapHelper(Gravity.START);
        snapHelperStart.attachToRecyclerView(rvRadio);
    }

    public void updateSection(ArrayList<SectionModel> mRadioList) {
        // An empty list leaves the stored list, the title and the grid as they were; only the
        // items of the first section are shown.
        if (mRadioList.size() > 0) {
            // The parameter hides the field, so the size check above reads the caller's list.
            // clone makes a shallow copy: adding or removing sections in the caller's list later
            // does not change the stored list, but the SectionModel objects are shared.
            this.mRadioList = (ArrayList<SectionModel>) mRadioList.clone();
            tvTitle.setText(getContext().getString(R.string.radio_station));
            mRadioAdapter.updateData(this.mRadioList.get(0).getItems());
        }
    }
}

/*
 * Shows one titled section as a horizontal, page-snapping carousel of playlist cards, and opens
 * the playlist detail screen when a card is tapped. Every constructor calls initializeView, which
 * inflates the layout and wires the list once. Data arrives later through updateSection, which
 * stores the section, sets the title and hands its items to the adapter. Taps read from the stored
 * section by adapter position, so the adapter must show that section's items in the same order.
 * The last known window width is kept so that a width change can force the cards to rebind.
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
import androidx.recyclerview.widget.SnapHelper;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.listener.RecyclerViewItemClickListener;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.adapter.LenDinhTheGioiAdapter;
import com.telnorel.musisnow.ui.rv_helper.SpaceItemDecoration;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDTienIch;

import java.util.ArrayList;

public class HDappsLenDinhTheGioiView extends RelativeLayout {
    private ArrayList<SectionItemModel> mItemList = new ArrayList<>();
    private SectionModel mSectionModel;
    private LenDinhTheGioiAdapter mTopTrackWorldwideAdapter;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private RecyclerView rvTopTrackWorldwide;
    private TextView tvTitle;
    /**
     * Window width read once at construction through the application context; updateSection
     * compares it with the current width to detect a change.
     */
    private int mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();

    public HDappsLenDinhTheGioiView(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public HDappsLenDinhTheGioiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    public HDappsLenDinhTheGioiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initializeView();
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_top_track_worldwide_view, this, true);
        // The adapter starts on the empty mItemList; real items come later through updateData in
        // updateSection.
        mTopTrackWorldwideAdapter = new LenDinhTheGioiAdapter(getContext(), mItemList);

        rvTopTrackWorldwide = mRootView.findViewById(R.id.rvTopTrackWorldwide);
        tvTitle = mRootView.findViewById(R.id.tvTitle);

        rvTopTrackWorldwide.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Cards are spaced 12 dp apart, converted to pixels for the current display.
        rvTopTrackWorldwide.addItemDecoration(new SpaceItemDecoration(DPHelper.dp2px(12, getContext())));

        rvTopTrackWorldwide.addOnItemTouchListener(new RecyclerViewItemClickListener(getContext(), rvTopTrackWorldwide, new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                FirebaseUtils.getInstance().trackScreen(mSectionModel.getItems().get(position).getTitle());
                Intent i = new Intent(getContext(), OnlinePlaylistDetailActivity.class);
                try {
                    // The detail activity receives the playlist id, the square artwork URL and the
                    // title under these keys. An exception thrown while filling or starting the
                    // intent is discarded, so the tap then does nothing.
                    i.putExtra("KIND_PLAYLIST_ID", mSectionModel.getItems().get(position).getPlaylistID());
                    i.putExtra("KIND_PLAYLIST_IMG", mSectionModel.getItems().get(position).getArtworkSquareStringURL(true));
                    i.putExtra("KIND_PLAYLIST_NAME", mSectionModel.getItems().get(position).getTitle());
                    getContext().startActivity(i);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        }));

        rvTopTrackWorldwide.setHasFixedSize(true);
        rvTopTrackWorldwide.setAdapter(mTopTrackWorldwideAdapter);

        // attach snap helper
        SnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper settles each scroll so that one card at a time snaps into place.
        snapHelper.attachToRecyclerView(rvTopTrackWorldwide);
    }

    public void updateSection(SectionModel model) {
        // The section is rebound only when none is stored yet or the title differs. For example, a
        // second call with the same title but new items keeps the old title and items.
        if (mSectionModel == null || !model.getTitle().equals(mSectionModel.getTitle())) {
            mSectionModel = model;
            tvTitle.setText(model.getTitle());
            mTopTrackWorldwideAdapter.updateData(model.getItems());
        }
        // Independently of the title check, if the window width now differs from the stored one,
        // the stored width is updated and the adapter binds all cards again against the new width.
        if (mLayoutWidth != HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth() && mTopTrackWorldwideAdapter != null) {
            mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance().getBaseContext()).getWindowWidth();
            mTopTrackWorldwideAdapter.notifyDataSetChanged();
        }
    }
}

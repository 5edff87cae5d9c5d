/*
 * Builds the expanded player panel: a track-and-action view plus a two-page ViewPager that the
 * user cannot swipe and that a segmented button group switches instead. Page 0 is an UpNextView
 * and page 1 a RelatedView. Both are created lazily by the inner pager adapter, which also stores
 * them in fields exposed through getters. show and hide toggle visibility, and onMetadataChanged
 * passes track changes to the track-and-action view.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.MediaModel;

public class ExpView extends RelativeLayout {

    private View mRootView;
    private Context mContext;
    private BaiNhacHanhDong mTrackAndActionView;
    private UpNextView upNextView;
    private RelatedView relatedView;
    private LayoutInflater mLayoutInflater;
    private CustomViewPager viewPager;
    private SegmentedButtonGroup segmentedButtonGroup;


    public ExpView(Context context){
        super(context);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initializeView();

    }

    public ExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initializeView();
    }

    public ExpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initializeView();
    }


    private void initializeView(){
        mRootView = mLayoutInflater.inflate(R.layout.layout_floating_player_expanded_view, this, true);
        mTrackAndActionView = mRootView.findViewById(R.id.trackAndActionView);
        // Swiping is disabled so the page changes only through the segmented buttons.
        viewPager = mRootView.findViewById(R.id.viewPager);
        viewPager.setPagingEnabled(false);
        // A limit of 2 exceeds the one neighbour a two-page pager can have, so once both pages
        // exist neither is destroyed while the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PlaylistsPagerAdapter());

        segmentedButtonGroup = mRootView.findViewById(R.id.buttonGroup_roundSelectedButton);
        // The selected segment index is used directly as the page index, so segment 0 maps to Up
        // Next and segment 1 to Related, with animation.
        segmentedButtonGroup.setOnPositionChangedListener(position ->
                viewPager.setCurrentItem(position, true));
        // Selects the second segment without animation. The listener is already registered, so if
        // the group reports this change, the pager follows.
        segmentedButtonGroup.setPosition(1, false);

    }

    public BaiNhacHanhDong getTrackAndActionView(){
        return mTrackAndActionView;
    }

    /**
     * Returns null until the pager has instantiated page 0, and returns the newest instance if the
     * page is ever recreated.
     */
    public UpNextView getTabView(){
        return upNextView;
    }

    /**
     * Null until page 1 has been instantiated by the pager adapter.
     */
    public RelatedView getRelatedView(){
        return relatedView;
    }

    public void onMetadataChanged(MediaModel mediaModel){
        mTrackAndActionView.onMetadataChanged(mediaModel);
    }

    public void show(){
        mRootView.setVisibility(VISIBLE);
    }

    public void hide(){
        // GONE also removes the panel from layout, unlike INVISIBLE.
        mRootView.setVisibility(GONE);
    }

    /**
     * Creates the two pages on demand and records each one in the enclosing view's fields, so the
     * getters see whichever instance the pager currently holds.
     */
    class PlaylistsPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            RelativeLayout layout;
            // Any position other than 0 yields a RelatedView; with getCount at 2, that means only
            // position 1.
            if(position == 0) {
                layout = upNextView = new UpNextView(collection.getContext());
            }
            else{
                layout = relatedView = new RelatedView(collection.getContext());
            }
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object view) {
            // Only detaches the page; upNextView or relatedView keeps referencing it until
            // instantiateItem overwrites the field.
            container.removeView((View) view);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0) {
                return mContext.getResources().getString(R.string.player_up_next);
            }
            else
            {
                // Titles come from string resources: position 0 gives the up-next title and any
                // other position gives the related title.
                return mContext.getResources().getString(R.string.player_related);

            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, because instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild both pages, which
            // replaces the instances held in upNextView and relatedView.
            return POSITION_NONE;
        }
    }
}

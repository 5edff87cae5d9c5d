/*
 * Shows one section as a horizontal list of tracks fetched for the section's first playlist, with
 * a shimmer placeholder until the tracks arrive. The constructors only keep the context and the
 * inflater. setCompositeDisposable creates the remote config API and inflates the layout, so it
 * must be called before updateSection, which needs tvTitle and rv. updateSection reloads only when
 * the section title changes, and it resizes the view to the window width at a 4:3 ratio. The
 * fetched list in listTrack feeds both the adapter and the see-all screen.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.api.HDYTSearchDataParser;
import com.telnorel.musisnow.listener.OnOneClickListener;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.RequestType;
import com.telnorel.musisnow.model.SectionItemModel;
import com.telnorel.musisnow.model.SectionModel;
import com.telnorel.musisnow.retrofit.RemoteConfigAPI;
import com.telnorel.musisnow.retrofit.RetrofitClient;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.ui.activity.OnlinePlaylistDetailActivity;
import com.telnorel.musisnow.ui.adapter.NewMusicAdapter;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDTienIch;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewMusicView extends RelativeLayout {
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private ImageView ivImageView;
    private TextView tvTitle;
    ImageView tvSeeAll;
    private RecyclerView rv;
    private ShimmerFrameLayout shimmerRecyclerView;
    private RemoteConfigAPI remoteConfigAPI;
    private SectionModel mSectionModel;
    private List<HDTrackModel> listTrack;
    private Context mContext;
    /**
     * Created on the first callAPI and reused for later sections, bound to the compositeDisposable
     * held at that moment.
     */
    HDYTSearchDataParser mApiRequester;

    /**
     * Last window width applied. It starts at 0, so the first updateSection always sets the size.
     */
    private int mLayoutWidth = 0;
    private int mLayoutHeight = 0;
    private FrameLayout.LayoutParams mLayoutParams;
    private NewMusicAdapter adapter;
    private CompositeDisposable compositeDisposable;

    public NewMusicView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The disposable reaches the request parser only when the parser is first built, so a later
     * call does not change an existing parser.
     */
    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
        remoteConfigAPI = RetrofitClient.getInstance().create(RemoteConfigAPI.class);
        initializeView();
    }

    public NewMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public NewMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    private void initializeView() {
        mRootView = mLayoutInflater.inflate(R.layout.layout_section_one, this, true);

        ivImageView = mRootView.findViewById(R.id.ivImageView);
        tvTitle = mRootView.findViewById(R.id.tvTitle);
        tvSeeAll = mRootView.findViewById(R.id.tvSeeAll);
        rv = mRootView.findViewById(R.id.rvList);
        shimmerRecyclerView = mRootView.findViewById(R.id.shimmer_recycler_view);
        // The shimmer runs until a successful fetch in callAPI stops and hides it.
        shimmerRecyclerView.startShimmer();

        // Nothing happens until listTrack holds a fetched list.
        tvSeeAll.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(listTrack != null ) {
                    Intent intent = new Intent(getContext(), OnlinePlaylistDetailActivity.class);
                    if (listTrack != null) {
                        // The intent is filled and started inside the callback given to
                        // showInterAds. It reads the first section item, which must be a
                        // SectionItemModel, for the playlist id, name and artwork, and passes an
                        // ArrayList copy of listTrack.
                        AdsConfig.getInstance().showInterAds(() -> {
                            FirebaseUtils.getInstance().trackScreen(((SectionItemModel) mSectionModel.getItems().get(0)).getTitle());
                            intent.putExtra("KIND_PLAYLIST_ID", ((SectionItemModel) mSectionModel.getItems().get(0)).getPlaylistID());
                            intent.putExtra("KIND_PLAYLIST_NAME", ((SectionItemModel) mSectionModel.getItems().get(0)).getTitle());
                            intent.putExtra("KIND_PLAYLIST_IMG", ((SectionItemModel) mSectionModel.getItems().get(0)).getArtworkSquareStringURL(true));
                            intent.putExtra("TRACK_LIST", new ArrayList<>(listTrack));
                            getContext().startActivity(intent);
                        }, 122);

                    }
                }
            }
        });
    }

    /**
     * Requests the tracks of the first item's playlist, so the section must have at least one item
     * and that first item must be a SectionItemModel. On error the adapter gets a null list. On
     * success the list is shuffled in place before display, so each load shows a new order and
     * listTrack keeps that order for the see-all screen.
     */
    private void callAPI() {
        if(mApiRequester  ==  null) {
            mApiRequester = new HDYTSearchDataParser(HDMainApplication.getInstance().getApplicationContext(), compositeDisposable);
        }
        mApiRequester.request(((SectionItemModel) mSectionModel.getItems().get(0)).getPlaylistID(), RequestType.PLAY_LIST, (e, model) -> {
            if (e != null) {
                adapter.setListTrack(null, mSectionModel.getTitle());
            } else {
                listTrack = model;
                Collections.shuffle(listTrack);
                adapter.setListTrack(listTrack, mSectionModel.getTitle());
                shimmerRecyclerView.stopShimmer();
                shimmerRecyclerView.setVisibility(GONE);
            }
        });
    }

    /**
     * Title equality decides whether a section is new: a section with the same title as the
     * current one is not stored and triggers no request. The first call always loads because
     * mSectionModel starts null. After that, the incoming title must be non-null.
     */
    public void updateSection(SectionModel section) {
        if((mSectionModel == null)||  (!section.getTitle().equals(mSectionModel.getTitle()))) {
            mSectionModel = section;
            tvTitle.setText(mSectionModel.getTitle());

            callAPI();
            // A fresh adapter and horizontal layout manager are set for each new section.
            adapter = new NewMusicAdapter();
            rv.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
            rv.setAdapter(adapter);
        }

        if (mLayoutWidth != HDTienIch.getInstance(HDMainApplication.getInstance()).getWindowWidth()) {
            mLayoutWidth = HDTienIch.getInstance(HDMainApplication.getInstance()).getWindowWidth();
            // Height is three quarters of the width. For example, a 1080px window gives 1080 * 3 /
            // 4 = 810px.
            mLayoutHeight = (int) (mLayoutWidth * 3.0 / 4.0);
            // The view is resized only when the window width differs from the last width applied.
            mLayoutParams = new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight);
            setLayoutParams(mLayoutParams);
        }
    }
}

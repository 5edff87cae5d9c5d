package com.telnorel.musisnow.ui.adapter;

import com.telnorel.musisnow.model.SectionModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * The Explore tab's feed. ExploreFragment shows the same forumetadata.json sections as the home
 * feed, so this is ForYouAdapter without a hosting activity (native ads load with the list's own
 * context).
 */
public class ExploreAdapter extends ForYouAdapter {

    /**
     * Row grouping, the broadcast receiver and the ad toggle all come from ForYouAdapter; only the
     * activity is left null.
     */
    public ExploreAdapter(ArrayList<SectionModel> sectionList, CompositeDisposable compositeDisposable) {
        super(sectionList, compositeDisposable, null);
    }
}

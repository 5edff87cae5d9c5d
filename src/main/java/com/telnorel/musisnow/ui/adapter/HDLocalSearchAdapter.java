/*
 * Filters an in-memory list of tracks by title for local search, without being a RecyclerView
 * adapter. Callers set the search text, get matching positions from getListResult, and then turn
 * those positions into track objects with getArrayByListIndexes. Indexes refer to the list as it
 * stood when updateData last ran.
 */
package com.telnorel.musisnow.ui.adapter;

import com.telnorel.musisnow.model.HDTrackModel;

import java.util.ArrayList;

public class HDLocalSearchAdapter {

    public static String KEY_MESSAGE = "searchIndexes";
    private ArrayList<HDTrackModel> mSearchArray = new ArrayList();
    private String mTextSearch;

    public HDLocalSearchAdapter(ArrayList<HDTrackModel> results) {
        updateData(results);
    }

    public ArrayList<Object> getSearchResult(String text) {
        return null;
    }

    public String getTextSearch() {
        return mTextSearch;
    }

    public void setTextSearch(String textSearch) {
        mTextSearch = textSearch;
    }

    /**
     * Matching is a case-insensitive substring test on the untrimmed search text. A null or
     * whitespace-only search returns every index. For example, with "Lo" and titles "Hello" and
     * "World", only index 0 matches.
     */
    public ArrayList<Integer> getListResult()
    {
        ArrayList<Integer> retVal = new ArrayList();
        for (int i = 0; i < mSearchArray.size(); i++) {
            if (mTextSearch == null || mTextSearch.trim().length() == 0) {
                retVal.add(i);
            } else if (mSearchArray.get(i).getTitle().toLowerCase().contains(mTextSearch.toLowerCase())) {
                retVal.add(i);
            }
        }
        return retVal;
    }

    /**
     * Every index must fall within the current list. An index from before a later updateData may
     * point at a different track or go out of range.
     */
    public ArrayList<HDTrackModel> getArrayByListIndexes(ArrayList<Integer> listIndexes)
    {
        ArrayList<HDTrackModel> listResult = new ArrayList();
        for (int i = 0; i < listIndexes.size(); i++) {
            HDTrackModel track = new HDTrackModel(mSearchArray.get(listIndexes.get(i)));
            listResult.add(track);
        }
        return listResult;
    }

    /**
     * Replaces the contents rather than appending. Each element goes through HDTrackModel's
     * one-track constructor.
     */
    public void updateData(ArrayList<HDTrackModel> dataList) {
        mSearchArray.clear();
        for (int i = 0; i < dataList.size(); i++) {
            HDTrackModel dataSongModel = new HDTrackModel(dataList.get(i));
            mSearchArray.add(dataSongModel);
        }
    }

    public boolean checkHaveData() {
        return mSearchArray.size() > 0;
    }

}

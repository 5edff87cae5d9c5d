/*
 * Create, edit and delete callbacks, each given the calling Activity; delete names its target only
 * by a long id.
 */
package com.telnorel.musisnow.interfaces;

import android.app.Activity;

import com.telnorel.musisnow.model.HDTrackModel;

public interface HDappsBaiNhacHanhDongLis {
    void onCreate(Activity activity, String name);
    void onEdit(Activity activity, HDTrackModel HDTrackModel);
    void onDelete(Activity activity, long idRemove);
}

/*
 * One row in a playlist picker: a playlist's title and id, plus whether the user has ticked it.
 */
package com.telnorel.musisnow.model;

public class ImportSongPlaylistItem {
    private String mTitle;
    private long mPlaylistId;
    /**
     * The constructor always overwrites this default false with its argument.
     */
    private boolean isSelected = false;

    public ImportSongPlaylistItem(String title, long playlistId, boolean isSelected) {
        this.mTitle = title;
        this.mPlaylistId = playlistId;
        this.isSelected = isSelected;
    }

    public long getPlaylistId() {
        return mPlaylistId;
    }

    public void setPlaylistId(long mPlaylistId) {
        this.mPlaylistId = mPlaylistId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

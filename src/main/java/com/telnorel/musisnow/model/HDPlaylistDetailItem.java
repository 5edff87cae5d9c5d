/*
 * A parcelable row linking one track to one playlist at a position, with the row id held by the
 * inherited id.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The four longs go into a Parcel in a fixed order: id, track id, playlist id, index.
 */
public class HDPlaylistDetailItem extends HDModel implements Parcelable {

    private long pdTrackId;
    private long pdPlaylistId;
    /**
     * The position of the track within its playlist.
     */
    private long pdIndex;

    public long getPdTrackId() {
        return pdTrackId;
    }

    public void setPdTrackId(long pdTrackId) {
        this.pdTrackId = pdTrackId;
    }

    public long getPdPlaylistId() {
        return pdPlaylistId;
    }

    public void setPdPlaylistId(long pdPlaylistId) {
        this.pdPlaylistId = pdPlaylistId;
    }

    public long getPdIndex() {
        return pdIndex;
    }

    public void setPdIndex(long pdIndex) {
        this.pdIndex = pdIndex;
    }

    public HDPlaylistDetailItem(long id, long pdTrackId, long pdPlaylistId, long pdIndex) {
        this.setId(id);
        this.pdTrackId = pdTrackId;
        this.pdPlaylistId = pdPlaylistId;
        this.pdIndex = pdIndex;
    }

    /**
     * Reads the longs back in the same order writeToParcel writes them; if either method is
     * reordered, the fields swap silently.
     */
    public HDPlaylistDetailItem(Parcel parcel) {
        this.setId(parcel.readLong());
        this.pdTrackId = parcel.readLong();
        this.pdPlaylistId = parcel.readLong();
        this.pdIndex = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.getId());
        dest.writeLong(this.pdTrackId);
        dest.writeLong(this.pdPlaylistId);
        dest.writeLong(this.pdIndex);
    }

    /**
     * The CREATOR that Android's Parcelable machinery uses to rebuild single items and arrays.
     */
    public static final Parcelable.Creator<HDPlaylistDetailItem> CREATOR = new Parcelable.Creator<HDPlaylistDetailItem>() {
        @Override
        public HDPlaylistDetailItem createFromParcel(Parcel source) {
            return new HDPlaylistDetailItem(source);
        }

        @Override
        public HDPlaylistDetailItem[] newArray(int size) {
            return new HDPlaylistDetailItem[size];
        }
    };

}

/*
 * A track model that can be built from JSON through Gson, from a Parcel, by copying, or from field
 * values. Equality and hashing depend only on the track id, so two models with the same id are
 * treated as the same track in hash-based collections. The string getters return "" in place of
 * null, and the artwork getter and setter put "HDapps" in place of null or empty text. A Parcel
 * carries ten values, with -1 standing for a missing creation date; isInDatabase is neither
 * parceled nor copied.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HDTrackModel extends HDModel implements Parcelable {
    @Expose
    @SerializedName("TrackId")
    private String mTrackId;
    @Expose
    @SerializedName("Duration")
    private long mDuration;
    private Date mCreateAt;
    @Expose
    @SerializedName("Title")
    private String mTitle;
    @Expose
    @SerializedName("Artist")
    private String mArtist;
    @Expose
    @SerializedName("Image")
    private String mArtwork;
    private String mStreamingUrl;
    private long mPlayHit;
    private long mIndex;
    /**
     * A flag set only through setInDatabase; parceling and the copy constructor both drop it, so a
     * rebuilt track reads false.
     */
    private boolean isInDatabase = false;

    public HDTrackModel() {
    }

    public HDTrackModel(long id, String mTrackId, long mDuration, Date mCreateAt, String mTitle, String mArtist, String mArtwork, String mStreamingUrl, long mPlayHit, long mIndex) {
        this.setId(id);
        this.mTrackId = mTrackId;
        this.mDuration = mDuration;
        this.mCreateAt = mCreateAt;
        this.mTitle = mTitle;
        this.mArtist = mArtist;
        this.mArtwork = mArtwork;
        this.mStreamingUrl = mStreamingUrl;
        this.mPlayHit = mPlayHit;
        this.mIndex = mIndex;
    }

    /**
     * A stored -1 means the creation date was null when written, so it is turned back into null
     * here.
     */
    public HDTrackModel(Parcel parcel) {
        this.setId(parcel.readLong());
        this.mTrackId = parcel.readString();
        this.mDuration = parcel.readLong();
        long tmpCreateAt = parcel.readLong();
        this.mCreateAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        this.mTitle = parcel.readString();
        this.mArtist = parcel.readString();
        this.mArtwork = parcel.readString();
        this.mStreamingUrl = parcel.readString();
        this.mPlayHit = parcel.readLong();
        this.mIndex = parcel.readLong();
    }

    /**
     * Copies through the getters, so null strings become "" and a missing artwork becomes "HDapps"
     * (the getter also writes that into the source item); isInDatabase is not carried over.
     */
    public HDTrackModel(HDTrackModel item) {
        this.setId(item.getId());
        this.mTrackId = item.getTrackId();
        this.mDuration = item.getDuration();
        this.mCreateAt = item.getCreateAt();
        this.mTitle = item.getTitle();
        this.mArtist = item.getArtist();
        this.mArtwork = item.getArtwork();
        this.mStreamingUrl = item.getStreamingUrl();
        this.mPlayHit = item.getPlayHit();
        this.mIndex = item.getIndex();
    }

    /**
     * Builds a track that is not yet stored: the id is 0, the creation date is null, and the play
     * count and index stay 0.
     */
    public HDTrackModel(String mTrackId, long mDuration, String mTitle, String mArtist, String mArtwork, String mStreamingUrl) {
        this.setId(0);
        this.mTrackId = mTrackId;
        this.mDuration = mDuration;
        this.mTitle = mTitle;
        this.mArtist = mArtist;
        this.mArtwork = mArtwork;
        this.mStreamingUrl = mStreamingUrl;
    }

    /**
     * Hashes the normalized track id, so a null id and an empty id both hash like "".
     */
    @Override
    public int hashCode() {
        return getTrackId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HDTrackModel) {
            return obj.hashCode() == this.hashCode();
        }
        return super.equals(obj);
    }

    public String getTrackId() {
        return mTrackId == null ? "" : mTrackId;
    }

    public void setTrackId(String mTrackId) {
        this.mTrackId = mTrackId;
    }

    public long getDuration() {
        return this.mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public Date getCreateAt() {
        return mCreateAt;
    }

    public void setCreateAt(Date mCreateAt) {
        this.mCreateAt = mCreateAt;
    }

    public String getTitle() {
        return this.mTitle == null ? "" : this.mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getArtist() {
        return this.mArtist == null ? "" : this.mArtist;
    }

    public void setArtist(String artist) {
        this.mArtist = artist;
    }

    /**
     * Reading the artwork has a side effect: a null or empty value is replaced by "HDapps" and
     * saved, so after this call writeToParcel emits "HDapps" instead of null.
     */
    public String getArtwork() {
        if (mArtwork == null || mArtwork.isEmpty()) {
            mArtwork = "HDapps";
        }
        return mArtwork;
    }

    /**
     * Applies the same substitution on write, so an empty artwork is never stored through this
     * setter.
     */
    public void setArtwork(String mArtwork) {
        if (mArtwork == null || mArtwork.isEmpty()) {
            mArtwork = "HDapps";
        }
        this.mArtwork = mArtwork;
    }

    public String getStreamingUrl() {
        return this.mStreamingUrl == null ? "" : this.mStreamingUrl;
    }

    public void setStreamingUrl(String streamingUrl) {
        this.mStreamingUrl = streamingUrl;
    }

    public long getPlayHit() {
        return mPlayHit;
    }

    public void setPlayHit(long mPlayHit) {
        this.mPlayHit = mPlayHit;
    }

    public long getIndex() {
        return mIndex;
    }

    public void setIndex(long mIndex) {
        this.mIndex = mIndex;
    }

    public boolean isInDatabase() {
        return isInDatabase;
    }

    public void setInDatabase(boolean inDatabase) {
        isInDatabase = inDatabase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.getId());
        dest.writeString(this.mTrackId);
        dest.writeLong(this.mDuration);
        // Writes -1 for a missing date, since a Parcel long cannot be null; the parcel constructor
        // reverses this.
        dest.writeLong(this.mCreateAt != null ? this.mCreateAt.getTime() : -1L);
        dest.writeString(this.mTitle);
        dest.writeString(this.mArtist);
        dest.writeString(this.mArtwork);
        dest.writeString(this.mStreamingUrl);
        dest.writeLong(this.mPlayHit);
        dest.writeLong(this.mIndex);
    }

    public static final Parcelable.Creator<HDTrackModel> CREATOR = new Parcelable.Creator<HDTrackModel>() {
        @Override
        public HDTrackModel createFromParcel(Parcel source) {
            return new HDTrackModel(source);
        }

        @Override
        public HDTrackModel[] newArray(int size) {
            return new HDTrackModel[size];
        }
    };

}

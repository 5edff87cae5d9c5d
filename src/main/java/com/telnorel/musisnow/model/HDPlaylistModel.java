/*
 * A playlist model that gets its id from the superclass and can be filled from JSON through Gson
 * annotations or passed in a Parcel. Local fields such as the index and option have no @Expose.
 * The exposed fields map to JSON keys named TrackId, Title, Artist, VideoCount and Image.
 * Parceling carries all eight values in one fixed order, but the copy constructor carries only
 * five.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HDPlaylistModel extends HDModel implements Parcelable {
    private long mPlaylistIndex;

    /**
     * The JSON key is TrackId even though the field holds a playlist id.
     */
    @Expose
    @SerializedName("TrackId")
    private String mOnlinePlaylistId;
    @Expose
    @SerializedName("Title")
    private String mTitle;
    private long mOption;

    /**
     * mUser, mVideoCount and mArtwork are public and have no accessors; they are set by Gson or
     * read from a parcel.
     */
    @Expose
    @SerializedName("Artist")
    public String mUser;
    @Expose
    @SerializedName("VideoCount")
    public long mVideoCount;
    @Expose
    @SerializedName("Image")
    public String mArtwork;

    public HDPlaylistModel(long id, long mPlaylistIndex, String mOnlinePlaylistId, String mTitle, long mOption) {
        this.setId(id);
        this.mPlaylistIndex = mPlaylistIndex;
        this.mOnlinePlaylistId = mOnlinePlaylistId;
        this.mTitle = mTitle;
        this.mOption = mOption;
    }

    /**
     * Used for playlists not yet stored: the id and index start at 0, and the three public fields
     * keep their defaults.
     */
    public HDPlaylistModel(String mOnlinePlaylistId, String mTitle, long mOption) {
        this.setId(0);
        this.mOnlinePlaylistId = mOnlinePlaylistId;
        this.mPlaylistIndex = 0;
        this.mTitle = mTitle;
        this.mOption = mOption;
    }

    /**
     * Reads through the getters, so a null online id or title in the source becomes "" in the
     * copy; mUser, mVideoCount and mArtwork are not copied and stay null or 0.
     */
    public HDPlaylistModel(HDPlaylistModel item) {
        this.setId(item.getId());
        this.mPlaylistIndex = item.getPlaylistIndex();
        this.mOnlinePlaylistId = item.getOnlinePlaylistId();
        this.mTitle = item.getTitle();
        this.mOption = item.getOption();
    }

    public long getPlaylistIndex() {
        return mPlaylistIndex;
    }

    public void setPlaylistIndex(long mPlaylistIndex) {
        this.mPlaylistIndex = mPlaylistIndex;
    }

    /**
     * Returns "" in place of null, but the field itself stays null, so writeToParcel still writes
     * null.
     */
    public String getOnlinePlaylistId() {
        return mOnlinePlaylistId == null ? "" : mOnlinePlaylistId;
    }

    public void setOnlinePlaylistId(String mOnlinePlaylistId) {
        this.mOnlinePlaylistId = mOnlinePlaylistId;
    }

    public String getTitle() {
        return mTitle == null ? "" : mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public long getOption() {
        return mOption;
    }

    public void setOption(long mOption) {
        this.mOption = mOption;
    }

    /**
     * Reads eight values in the exact order writeToParcel writes them: id, index, online id,
     * title, option, user, video count, artwork.
     */
    public HDPlaylistModel(Parcel parcel) {
        this.setId(parcel.readLong());
        this.mPlaylistIndex = parcel.readLong();
        this.mOnlinePlaylistId = parcel.readString();
        this.mTitle = parcel.readString();
        this.mOption = parcel.readLong();
        this.mUser = parcel.readString();
        this.mVideoCount = parcel.readLong();
        this.mArtwork = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the parcel constructor one for one.
        dest.writeLong(this.getId());
        dest.writeLong(this.mPlaylistIndex);
        dest.writeString(this.mOnlinePlaylistId);
        dest.writeString(this.mTitle);
        dest.writeLong(this.mOption);
        dest.writeString(this.mUser);
        dest.writeLong(mVideoCount);
        dest.writeString(mArtwork);
    }

    public static final Parcelable.Creator<HDPlaylistModel> CREATOR = new Parcelable.Creator<HDPlaylistModel>() {
        @Override
        public HDPlaylistModel createFromParcel(Parcel source) {
            return new HDPlaylistModel(source);
        }

        @Override
        public HDPlaylistModel[] newArray(int size) {
            return new HDPlaylistModel[size];
        }
    };

}

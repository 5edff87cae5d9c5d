/*
 * A parcelable media description with an id, title, subtitle, image and stream URLs, a play source
 * and a duration, plus an untyped track reference. All fields start null or 0 and are filled
 * through setters after the no-argument constructor. A Parcel carries seven of the eight fields;
 * trackModel is left out.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaModel implements Parcelable {
    private String mediaID;
    private String title;
    private String subTitle;
    private String imgStringURL;
    private String streamStringURL;
    private String playFrom;
    private long duration;
    /**
     * Can hold any object, and is never written to or read from a parcel, so a MediaModel rebuilt
     * from a Parcel has a null trackModel.
     */
    private Object trackModel;

    public Object getTrackModel() {
        return trackModel;
    }

    public void setTrackModel(Object trackModel) {
        this.trackModel = trackModel;
    }

    public String getMediaID() {
        return mediaID;
    }

    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }

    public String getStreamStringURL() {
        return streamStringURL;
    }

    public void setStreamStringURL(String streamStringURL) {
        this.streamStringURL = streamStringURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImgStringURL() {
        return imgStringURL;
    }

    public void setImgStringURL(String imgStringURL) {
        this.imgStringURL = imgStringURL;
    }

    public String getPlayFrom() {
        return playFrom;
    }

    public void setPlayFrom(String playFrom) {
        this.playFrom = playFrom;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public MediaModel(){

    }
    /**
     * Reads playFrom before streamStringURL, which matches the order in writeToParcel, not the
     * order the fields are declared in.
     */
    public MediaModel(Parcel in) {
        mediaID = in.readString();
        title = in.readString();
        subTitle = in.readString();
        imgStringURL = in.readString();
        playFrom = in.readString();
        streamStringURL = in.readString();
        duration = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaID);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(imgStringURL);
        dest.writeString(playFrom);
        dest.writeString(streamStringURL);
        dest.writeLong(duration);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}

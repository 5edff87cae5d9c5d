/*
 * Gson- and Parcel-backed section holding a numeric section ID, a layout ID, a title, a subtitle,
 * a list of SectionItemModel items and a urn string. Two sections are equal when their sectionID
 * values match. Parceling passes each item through SectionItemModel's own Parcel format, so only
 * the fields that format writes survive.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SectionModel implements Parcelable {
    @SerializedName("sectionID")
    private int sectionID;
    @SerializedName("layoutID")
    private int layoutID;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subTitle;
    /**
     * Starts as an empty list. Gson uses the no-argument constructor, so a JSON section without an
     * items key keeps this empty list.
     */
    @SerializedName("items")
    private List<SectionItemModel> items = new ArrayList<>();
    private String urn;

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    @Override
    public int hashCode() {
        // hashCode is based on sectionID, matching equals, so equal sections land in the same
        // hash bucket.
        return sectionID;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SectionModel) {
            SectionModel sectionModel = (SectionModel) o;
            return sectionModel.sectionID == this.sectionID;
        }
        return super.equals(o);
    }

    public int getSectionID() {
        return sectionID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    public int getLayoutID() {
        return layoutID;
    }

    public void setLayoutID(int layoutID) {
        this.layoutID = layoutID;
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

    public List<SectionItemModel> getItems() {
        return items;
    }

    public void setItems(List<SectionItemModel> items) {
        this.items = items;
    }


    public SectionModel() {
    }

    /**
     * Field order must match writeToParcel exactly. Items are rebuilt through
     * SectionItemModel.CREATOR.
     */
    protected SectionModel(Parcel in) {
        sectionID = in.readInt();
        layoutID = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        items = in.createTypedArrayList(SectionItemModel.CREATOR);
        urn = in.readString();
    }

    public static final Creator<SectionModel> CREATOR = new Creator<SectionModel>() {
        @Override
        public SectionModel createFromParcel(Parcel in) {
            return new SectionModel(in);
        }

        @Override
        public SectionModel[] newArray(int size) {
            return new SectionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sectionID);
        dest.writeInt(layoutID);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeTypedList(items);
        dest.writeString(urn);
    }
}

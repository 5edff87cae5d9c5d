/*
 * A left-menu button made of an int icon and a title, made Parcelable so it can travel in a Bundle
 * or Intent.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HDLeftMenuButtonItem implements Parcelable {

    private int mIcon;
    private String mTitle;

    public HDLeftMenuButtonItem(int icon, String title) {
        mIcon = icon;
        mTitle = title;
    }

    /**
     * Reads the int before the string, the same order writeToParcel uses; CREATOR is the caller
     * shown.
     */
    protected HDLeftMenuButtonItem(Parcel in) {
        mIcon = in.readInt();
        mTitle = in.readString();
    }

    public static final Creator<HDLeftMenuButtonItem> CREATOR = new Creator<HDLeftMenuButtonItem>() {
        @Override
        public HDLeftMenuButtonItem createFromParcel(Parcel in) {
            return new HDLeftMenuButtonItem(in);
        }

        @Override
        public HDLeftMenuButtonItem[] newArray(int size) {
            return new HDLeftMenuButtonItem[size];
        }
    };

    public int getIcon() {
        return mIcon;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order requires the same change in the Parcel constructor, or the title
        // would be read from the icon's bytes.
        dest.writeInt(mIcon);
        dest.writeString(mTitle);
    }
}

/*
 * Parcelable base that carries only a long id, which defaults to 0 and is written and read as a
 * single long.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HDModel implements Parcelable {
  private long mId = 0;

  public long getId() {
    return mId;
  }

  public void setId(long id) {
    mId = id;
  }

  public HDModel() {
  }

  public HDModel(Parcel in) {
    this.setId(in.readLong());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Subclasses such as HDLeftMenuItemModel also write the id first, so every subclass parcel
    // starts with the same long field.
    dest.writeLong(this.getId());

  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<HDModel> CREATOR = new Creator<HDModel>() {
    @Override
    public HDModel createFromParcel(Parcel source) {
      return new HDModel(source);
    }

    @Override
    public HDModel[] newArray(int size) {
      return new HDModel[size];
    }
  };
}

/*
 * A left-menu entry built on HDModel's id that adds a title, a long count and a list of artwork
 * strings. It is parcelled by writing id, title, count and artwork in that order.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HDLeftMenuItemModel extends HDModel implements Parcelable {
  private String title;
  private long count;
  private List<String> artwork = new ArrayList<>();

  public HDLeftMenuItemModel() {
  }

  public HDLeftMenuItemModel(long id, String title, long count) {
    super();
    this.setId(id);
    this.title = title;
    this.count = count;
  }

  /**
   * Stores the caller's list by reference, so later edits to that list show up here.
   */
  public HDLeftMenuItemModel(long id, String title, long count,
                             List<String> artwork) {
    super();
    this.setId(id);
    this.title = title;
    this.count = count;
    this.artwork = artwork;
  }

  /**
   * Calls the no-argument HDModel constructor and then setId instead of HDModel(Parcel), which
   * would read the same leading long.
   */
  public HDLeftMenuItemModel(Parcel in) {
    this.setId(in.readLong());
    this.title = in.readString();
    this.count = in.readLong();
    // readStringList fills an existing list, so artwork must already hold the non-null list from
    // its field initializer at this point.
    in.readStringList(this.artwork);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public long getCount() {
    return count;
  }

  public void setCount(long count) {
    this.count = count;
  }

  public List<String> getArtwork() {
    return artwork;
  }

  /**
   * Returns the first string, or an empty string when the list is empty; the list itself must not
   * be null.
   */
  public String getFirstArtwork() {
    if (artwork.size() > 0) return artwork.get(0);
    else return "";
  }

  public void setArtwork(ArrayList<String> artwork) {
    this.artwork = artwork;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.getId());
    dest.writeString(this.title);
    dest.writeLong(this.count);
    dest.writeStringList(this.artwork);
  }

  public static final Creator<HDLeftMenuItemModel> CREATOR = new Creator<HDLeftMenuItemModel>() {
    @Override
    public HDLeftMenuItemModel createFromParcel(Parcel source) {
      return new HDLeftMenuItemModel(source);
    }

    @Override
    public HDLeftMenuItemModel[] newArray(int size) {
      return new HDLeftMenuItemModel[size];
    }
  };
}

/*
 * Gson- and Parcel-backed item of a section. It holds a playlist ID, title, subtitle and an
 * artwork value, plus a source type and a details link set in code. The artwork getters turn the
 * artwork value into a loadable URI: a valid URL is returned unchanged, and any other non-empty
 * value is treated as a file name in the app's bundled asset folder. Otherwise a thumbnail URL is
 * built from playlistID. Items are hashed and compared through playlistID.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;

public class SectionItemModel implements Parcelable {
    @SerializedName("playlistID")
    private String playlistID;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subTitle;
    @SerializedName("artwork")
    private String artworkStringURL;

    /**
     * Values for sourceType.
     */
    public static final int SOURCE_YOUTUBE = 0;
    public static final int SOURCE_SOUND_CLOUD = 1;

    private int sourceType;
    private String detailsLink;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * playlistID must be set before an item is hashed or compared, because equals relies on this
     * value too.
     */
    @Override
    public int hashCode() {
        return playlistID.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SectionItemModel) {
            SectionItemModel songModel = (SectionItemModel) o;
            return songModel.hashCode() == this.hashCode();
        }
        return super.equals(o);
    }

    public String getDetailsLink() {
        return detailsLink;
    }

    public void setDetailsLink(String detailsLink) {
        this.detailsLink = detailsLink;
    }

    public String getPlaylistID() {
        return playlistID;
    }

    public void setPlaylistID(String playlistID) {
        this.playlistID = playlistID;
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

    public String getArtworkStringURL() {
        // Example: "mix.jpg" resolves to the foruimage asset folder, while a value that is neither
        // a URL nor non-empty falls through to the thumbnail with type hqdefault.
        if (URLUtil.isValidUrl(artworkStringURL))
            return artworkStringURL;
        else if (artworkStringURL.length() > 0)
            return "file:///android_asset/foruimage/" + artworkStringURL;
        return "http://thumbs.example/playlistimg.php?playlist="
                + playlistID + "&type=hqdefault";
    }

    public void setArtworkStringURL(String artworkStringURL) {
        this.artworkStringURL = artworkStringURL;
    }

    /**
     * isOriginal picks between the foruimage folder and its square subfolder. It affects only
     * asset names; URLs and the thumbnail fallback ignore it.
     */
    public String getArtworkSquareStringURL(boolean isOriginal) {
        if (URLUtil.isValidUrl(artworkStringURL))
            return artworkStringURL;
        else if (artworkStringURL.length() > 0)
        {
            if (isOriginal) {
                return "file:///android_asset/foruimage/" + artworkStringURL;
            } else {
                return "file:///android_asset/foruimage/square/" + artworkStringURL;
            }
        }
        return "http://thumbs.example/playlistimg.php?playlist="
                + playlistID + "&type=hqdefault";
    }

    /**
     * Like getArtworkStringURL, except that the thumbnail fallback asks for type default instead
     * of hqdefault.
     */
    public String getSmallArtworkStringURL() {
        if (URLUtil.isValidUrl(artworkStringURL))
            return artworkStringURL;
        else if (artworkStringURL.length() > 0)
            return "file:///android_asset/foruimage/" + artworkStringURL;
        return "http://thumbs.example/playlistimg.php?playlist="
                + playlistID + "&type=default";
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one side requires changing
     * the other.
     */
    public SectionItemModel(Parcel in) {
        playlistID = in.readString();
        title = in.readString();
        subTitle = in.readString();
        artworkStringURL = in.readString();
    }

    public SectionItemModel() {
    }

    public static final Creator<SectionItemModel> CREATOR = new Creator<SectionItemModel>() {
        @Override
        public SectionItemModel createFromParcel(Parcel in) {
            return new SectionItemModel(in);
        }

        @Override
        public SectionItemModel[] newArray(int size) {
            return new SectionItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playlistID);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(artworkStringURL);
    }
}

/*
 * Lets an equalizer preset travel inside an Intent or Bundle through Android's Parcel mechanism.
 * writeToParcel flattens it as the name followed by the five bands, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order to rebuild an equal preset.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An equalizer preset: a name and five band levels, each normalised to 0..1.
 */
public class Preset implements Parcelable {
    private String name;
    private float band1;
    private float band2;
    private float band3;
    private float band4;
    private float band5;

    public Preset(String name, float band1, float band2, float band3, float band4, float band5) {
        this.name = name;
        this.band1 = band1;
        this.band2 = band2;
        this.band3 = band3;
        this.band4 = band4;
        this.band5 = band5;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would put band values into the wrong fields.
     */
    protected Preset(Parcel in) {
        name = in.readString();
        band1 = in.readFloat();
        band2 = in.readFloat();
        band3 = in.readFloat();
        band4 = in.readFloat();
        band5 = in.readFloat();
    }

    /**
     * Android finds this static field by name to rebuild presets from a Parcel, including arrays
     * of them.
     */
    public static final Creator<Preset> CREATOR = new Creator<Preset>() {
        @Override
        public Preset createFromParcel(Parcel in) {
            return new Preset(in);
        }

        @Override
        public Preset[] newArray(int size) {
            return new Preset[size];
        }
    };

    public String getName() {
        return name;
    }

    public float getBand1() {
        return band1;
    }

    public float getBand2() {
        return band2;
    }

    public float getBand3() {
        return band3;
    }

    public float getBand4() {
        return band4;
    }

    public float getBand5() {
        return band5;
    }

    /**
     * Zero because a preset holds only a string and floats, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored; the bands are written as raw floats, one after another.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeFloat(band1);
        dest.writeFloat(band2);
        dest.writeFloat(band3);
        dest.writeFloat(band4);
        dest.writeFloat(band5);
    }
}

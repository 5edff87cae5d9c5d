/*
 * Equalizer settings passed between Android components as a Parcelable: an enable flag, band
 * labels, a selected preset index, a custom Preset and two float levels. The no-argument
 * constructor fills five band labels. The Parcel constructor rebuilds every field in the exact
 * order writeToParcel emits them.
 */
package com.telnorel.musisnow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EqualizerModel implements Parcelable {
    /**
     * Field initializers also run before the Parcel constructor body, so these defaults exist
     * briefly there and are then overwritten by the parcel values.
     */
    private boolean isEnable = false;
    private String[] bandNames = new String[5];
    private Preset customPreset = new Preset("Custom", 0.5f, 0.5f, 0.5f, 0.5f, 0.5f);
    private int presetPosition = 0;
    private float reverbPreset = 0.2f;
    private float bassStrength = 0.3f;

    /**
     * Reads must mirror writeToParcel: byte, string array, int, Preset, float, float; swapping any
     * two, for example presetPosition and customPreset, would misread every later value.
     */
    public EqualizerModel(Parcel in) {
        isEnable = in.readByte() != 0;
        bandNames = in.createStringArray();
        presetPosition = in.readInt();
        // Passing Preset's own class loader lets the nested Parcelable class be loaded when the
        // parcel is read.
        customPreset = in.readParcelable(Preset.class.getClassLoader());
        reverbPreset = in.readFloat();
        bassStrength = in.readFloat();
    }

    public static final Creator<EqualizerModel> CREATOR = new Creator<EqualizerModel>() {
        @Override
        public EqualizerModel createFromParcel(Parcel in) {
            return new EqualizerModel(in);
        }

        @Override
        public EqualizerModel[] newArray(int size) {
            return new EqualizerModel[size];
        }
    };

    /**
     * bandNames is sized 5 by its initializer, so indexes 0 to 4 fill it exactly; setBandNames can
     * later replace it with an array of another length.
     */
    public EqualizerModel() {
        bandNames[0]  = "60 Hz";
        bandNames[1]  = "150 Hz";
        bandNames[2]  = "400 Hz";
        bandNames[3]  = "1 KHz";
        bandNames[4]  = "2.4 KHz";
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String[] getBandNames() {
        return bandNames;
    }

    public void setBandNames(String[] bandNames) {
        this.bandNames = bandNames;
    }

    public int getPresetPosition() {
        return presetPosition;
    }

    public void setPresetPosition(int presetPosition) {
        this.presetPosition = presetPosition;
    }

    public Preset getCustomPreset() {
        return customPreset;
    }

    public void setCustomPreset(Preset customPreset) {
        this.customPreset = customPreset;
    }

    public float getReverbPreset() {
        return reverbPreset;
    }

    public void setReverbPreset(float reverbPreset) {
        this.reverbPreset = reverbPreset;
    }

    public float getBassStrength() {
        return bassStrength;
    }

    public void setBassStrength(float bassStrength) {
        this.bassStrength = bassStrength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isEnable ? 1 : 0));
        dest.writeStringArray(bandNames);
        dest.writeInt(presetPosition);
        dest.writeParcelable(customPreset, 0);
        dest.writeFloat(reverbPreset);
        dest.writeFloat(bassStrength);
    }
}

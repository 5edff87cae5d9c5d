package com.telnorel.musisnow.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "UpgradeApp" part of the remote app settings: the newest published version name (dotted,
 * e.g. "1.2.10") and the link that opens it.
 */
public class HDappModelUpgrade {
    /**
     * The dotted parts compare as numbers: "1.2.10" is newer than "1.2.9", although it sorts
     * before it as plain text.
     */
    @SerializedName("Version")
    private String version;

    @SerializedName("UpgradeLink")
    private String upgradeLink;

    public String getVersion() {
        return version;
    }

    public String getUpgradeLink() {
        return upgradeLink;
    }
}

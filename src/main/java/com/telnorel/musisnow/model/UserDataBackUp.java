/*
 * One backup record: the account email, the device name, the backed-up data as a JSON string, and
 * the last backup time as a string. Each field has an explicit JSON key. The class is also
 * Serializable, so it can be passed between components.
 */
package com.telnorel.musisnow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDataBackUp implements Serializable {
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("DeviceBackUp")
    private String deviceName;
    @Expose
    @SerializedName("DataBackUp")
    private String jsonData;
    @Expose
    @SerializedName("LastBackUp")
    private String timeBackUp;


    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTimeBackUp() {
        return timeBackUp;
    }

    public void setTimeBackUp(String timeBackUp) {
        this.timeBackUp = timeBackUp;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}

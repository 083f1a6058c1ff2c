/*
 * Bundles Device, OperatingSystem and App into one payload that Gson serializes under the keys
 * device, os and app. getUserInstall builds a fresh snapshot by constructing all three, and each
 * of them collects its own values. The no-argument constructor leaves all three null, to be filled
 * later by setters or deserialization.
 */
package com.velnemex.sdk.core.model.installs;

import com.google.gson.annotations.SerializedName;

public class Install extends BaseModel {

    @SerializedName("device")
    private Device mDevice;

    @SerializedName("os")
    private OperatingSystem mOperatingSystem;

    @SerializedName("app")
    private App mApp;

    public Install() {
        super();
    }

    public Install(Device device, OperatingSystem operatingSystem, App app) {
        this.mDevice = device;
        this.mOperatingSystem = operatingSystem;
        this.mApp = app;
    }

    public Device getDevice() {
        return mDevice;
    }

    public void setDevice(Device device) {
        this.mDevice = device;
    }

    public OperatingSystem getOperatingSystem() {
        return mOperatingSystem;
    }

    public void setOperatingSystem(OperatingSystem operatingSystem) {
        this.mOperatingSystem = operatingSystem;
    }

    public App getApp() {
        return mApp;
    }

    public void setApp(App app) {
        this.mApp = app;
    }

    // --> GET <--

    public static Install getUserInstall() {
        // New objects are built on every call, so each call queries the helpers again.
        return new Install(new Device(), new OperatingSystem(), new App());
    }
}

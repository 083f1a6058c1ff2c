/*
 * Describes the device inside an install payload: locale, country, time zone and its offset, model
 * and advertising identifier, each written by Gson under its SerializedName key. The constructor
 * queries DeviceHelper once per field, so the values reflect the moment of creation.
 */
package com.velnemex.sdk.core.model.installs;

import com.google.gson.annotations.SerializedName;
import com.velnemex.sdk.helpers.DeviceHelper;

public class Device extends BaseModel {

    @SerializedName("locale")
    String mLocale;

    @SerializedName("country")
    String mCountry;

    @SerializedName("timezone")
    String mTimeZone;

    @SerializedName("timezone_offset")
    String mTimeZoneOffset;

    @SerializedName("model")
    String mModel;

    /**
     * The JSON key is advertising_identifier; this class declares no getter or setter for it, so
     * within the class the value is set only by the constructor or by deserialization.
     */
    @SerializedName("advertising_identifier")
    String mGoogleAdvertisingId;

    public Device() {
        super();
        mLocale = DeviceHelper.getDeviceLocale();
        mCountry =  DeviceHelper.getDeviceCountry();
        mTimeZone = DeviceHelper.getTimeZoneId();
        mTimeZoneOffset = DeviceHelper.getTimeZoneOffset();
        mModel = DeviceHelper.getModel();
        mGoogleAdvertisingId = DeviceHelper.getGoogleAdvertisingId();
    }

    public String getLocale() {
        return mLocale;
    }

    public void setLocale(String locale) {
        mLocale = locale;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    /**
     * The offset is a String, not a number, in both Java and the JSON output.
     */
    public String getTimeZoneOffset() {
        return mTimeZoneOffset;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        mTimeZoneOffset = timeZoneOffset;
    }

    public String getModel() {
        return mModel;
    }

    public void setModel(String model) {
        mModel = model;
    }
}

package com.velnemex.core.models.entities.settings;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.RandomStringUtils;

public class FakeInstall
{
    @SerializedName("device_id")
    String mDeviceId;

    @SerializedName("advertising_id")
    String mAdvertisingId;

    /**
     * Arguments are stored as given, so null here makes isValid false.
     */
    public FakeInstall(String pDeviceId, String pAdvertisingId)
    {
        super();

        mDeviceId = pDeviceId;
        mAdvertisingId = pAdvertisingId;
    }

    /**
     * Each call fills both fields with new, independent 30-character alphanumeric random strings.
     */
    public FakeInstall()
    {
        super();

        mDeviceId = RandomStringUtils.randomAlphanumeric(30);
        mAdvertisingId = RandomStringUtils.randomAlphanumeric(30);
    }

    /**
     * Only null fails this check. Empty strings count as valid.
     */
    public boolean isValid()
    {
        return (mDeviceId != null) && (mAdvertisingId != null);
    }

    public String getDeviceId()
    {
        return mDeviceId;
    }

    public String getAdvertisingId()
    {
        return mAdvertisingId;
    }
}

/*
 * Install part describing the device platform. The name comes from Constants.PLATFORM_NAME and the
 * version from DeviceHelper.getVersion(), both read at construction and serialized by Gson as
 * "name" and "version".
 */
package com.velnemex.sdk.core.model.installs;

import com.google.gson.annotations.SerializedName;
import com.velnemex.sdk.core.model.Constants;
import com.velnemex.sdk.helpers.DeviceHelper;

public class OperatingSystem extends BaseModel {

    @SerializedName("name")
    private String mName;

    @SerializedName("version")
    private String mVersion;

    public OperatingSystem() {
        super();
        mName = Constants.PLATFORM_NAME;
        mVersion = DeviceHelper.getVersion();
    }

    public String getName() {
        return mName;
    }

    public String getVersion() {
        return mVersion;
    }
}

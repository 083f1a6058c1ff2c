/*
 * Describes the host app inside an install payload, and Gson writes each field under its
 * SerializedName key. The no-argument constructor fills every field at creation time from
 * AppHelper and Constants.PLATFORM_NAME, and the setters can overwrite those values afterwards.
 */
package com.velnemex.sdk.core.model.installs;

import com.google.gson.annotations.SerializedName;
import com.velnemex.sdk.core.model.Constants;
import com.velnemex.sdk.helpers.AppHelper;

public class App extends BaseModel {

    /**
     * Gson uses these annotated keys, such as ti_id here, so renaming a Java field leaves the JSON
     * unchanged.
     */
    @SerializedName("ti_id")
    private String mUniqueId;

    @SerializedName("platform")
    private String mPlatform;

    @SerializedName("version")
    private String mVersion;

    @SerializedName("api")
    private int mApi;

    public App() {
        super();
        mUniqueId = AppHelper.getUniqueId();
        mPlatform = Constants.PLATFORM_NAME;
        mVersion = AppHelper.getAppVersion();
        mApi = AppHelper.getApiVersion();
    }

    // --> GET / SET<--

    public String getUniqueId() {
        return mUniqueId;
    }

    public void setUniqueId(String uniqueId) {
        mUniqueId = uniqueId;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public int getApi() {
        return mApi;
    }

    public void setApi(int api) {
        mApi = api;
    }
}

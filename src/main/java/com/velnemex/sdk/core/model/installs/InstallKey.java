/*
 * Holds one string that Gson maps to and from the JSON field install_key; unlike the other install
 * types, it does not extend BaseModel.
 */
package com.velnemex.sdk.core.model.installs;

import com.google.gson.annotations.SerializedName;

public class InstallKey {

    @SerializedName("install_key")
    String mInstallKey;

    public String getInstallKey() {
        return mInstallKey;
    }

    public void setInstallKey(String installKey) {
        mInstallKey = installKey;
    }
}

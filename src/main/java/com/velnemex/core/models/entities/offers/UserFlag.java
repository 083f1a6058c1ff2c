/*
 * Gson-mapped flag with a name, an activated state and tracking ids for a user.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

public class UserFlag {

    @SerializedName("name")
    UserFlagName mName;

    @SerializedName("activated")
    boolean mActivated;

    @SerializedName("tracking")
    UserFlagTracking mTracking;

    public UserFlagName getName() {
        // A missing name, or one Gson can't match to a constant, reads as UNKNOWN rather than
        // null.
        return mName == null ? UserFlagName.UNKNOWN : mName;
    }

    public boolean isActivated() {
        return mActivated;
    }

    public UserFlagTracking getTracking() {
        return mTracking;
    }
}

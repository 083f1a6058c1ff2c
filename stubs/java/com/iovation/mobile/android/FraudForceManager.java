/*
 * Stand-in for the Iovation FraudForce (TruValidate Device Risk) SDK, which is shipped as a loose
 * AAR and not through any registry here. It collects nothing about the device: the blackbox is a
 * fixed marker string.
 */
package com.iovation.mobile.android;

import android.content.Context;

public final class FraudForceManager {
    private static final FraudForceManager INSTANCE = new FraudForceManager();
    private static final String BLACKBOX = "stand-in-blackbox";

    private FraudForceManager() {
    }

    public static FraudForceManager getInstance() {
        return INSTANCE;
    }

    public void initialize(FraudForceConfiguration configuration, Context context) {
    }

    public void refresh(Context context) {
    }

    public String getBlackbox(Context context) {
        return BLACKBOX;
    }
}

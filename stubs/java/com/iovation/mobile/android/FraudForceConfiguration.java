/*
 * Stand-in for the Iovation FraudForce (TruValidate Device Risk) SDK, which is shipped as a loose
 * AAR and not through any registry here: the configuration the app builds with no options.
 */
package com.iovation.mobile.android;

public final class FraudForceConfiguration {
    private FraudForceConfiguration() {
    }

    public static final class Builder {
        public FraudForceConfiguration build() {
            return new FraudForceConfiguration();
        }
    }
}

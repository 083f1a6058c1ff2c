/*
 * Builder block that sets the remote config minimum fetch interval to zero.
 */
package com.velnemex.core.managers

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal val ABTestingManagerConfigSettings = fun FirebaseRemoteConfigSettings.Builder.() {
    minimumFetchIntervalInSeconds = 0
}

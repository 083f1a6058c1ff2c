/*
 * Callback reporting whether the location permission was granted or denied.
 */
package com.velnemex.features.commons.interfaces

interface LocationPermissionListener {
    fun onLocationPermission(granted: Boolean)
}

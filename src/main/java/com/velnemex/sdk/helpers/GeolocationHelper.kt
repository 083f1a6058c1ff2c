/*
 * Gets the device's last known location from the fused location provider as an RxJava Maybe. The
 * companion checks runtime permissions against the application context from SharedApplication.
 * getCurrentUserLocation emits a location only when coarse or fine permission is granted and the
 * network or GPS provider is enabled. In every other case it completes empty, so callers see "no
 * location" rather than an error.
 */
package com.velnemex.sdk.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.velnemex.sdk.SharedApplication
import io.reactivex.Maybe

class GeolocationHelper {

    companion object {
        private const val FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
        private const val COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION"
        /**
         * Both permissions are listed together so callers can request them in one permission
         * request.
         */
        val locationPermissionList = arrayOf(FINE_LOCATION, COARSE_LOCATION)

        /**
         * This is read once, when the companion is first initialized, so
         * SharedApplication.getInstance() must succeed by then.
         */
        val appContext: Context = SharedApplication.getInstance().applicationContext

        private fun hasPermission(permission: String, status: Int): Boolean {
            return ContextCompat.checkSelfPermission(appContext, permission) == status
        }

        fun hasLocationPermission(): Boolean {
            val hasCoarseLocationPermission = hasPermission(COARSE_LOCATION, PackageManager.PERMISSION_GRANTED)
            val hasFineLocationPermission = hasPermission(FINE_LOCATION, PackageManager.PERMISSION_GRANTED)
            // Either grant is enough, so a coarse-only grant still lets a location be read.
            return hasCoarseLocationPermission || hasFineLocationPermission
        }
    }

    /**
     * Each GeolocationHelper instance creates its own client.
     */
    private val fusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(appContext)

    fun getCurrentUserLocation(): Maybe<Location> {
        // The permission and provider checks run at subscription time, so a grant given after the
        // Maybe is built still takes effect.
        return Maybe.create { subscriber ->
            if (hasLocationPermission() && isLocationEnabled()) {
                fusedLocationProviderClient.lastLocation.addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        subscriber.onSuccess(task.result)
                    } else {
                        subscriber.onComplete()
                    }
                }
            } else {
                subscriber.onComplete()
            }
        }
    }

    /**
     * getProviders(true) lists only enabled providers. A device where only the passive provider is
     * enabled counts as disabled.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        var canGetLocation = false
        val activeProviders = locationManager.getProviders(true)
        for (provider in activeProviders) {
            if (provider == LocationManager.NETWORK_PROVIDER || provider == LocationManager.GPS_PROVIDER) {
                canGetLocation = true
                break
            }
        }
        return canGetLocation
    }
}

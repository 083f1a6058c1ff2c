/*
 * Supplies the device position to callers as a suspend function or an RxJava Maybe, and keeps the
 * latest fix in lastUserLocation as a cache shared across calls. getCurrentUserLocation checks
 * that cache, then the runtime permission and enabled providers, and only then asks the fused
 * provider for its last known location. The Rx variant wraps that same call. When providers are
 * off, askToEnableLocationManually shows a dialog that leads to the system location settings.
 */
package com.velnemex.data.manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Context.LOCATION_SERVICE
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.velnemex.R
import com.velnemex.data.model.api.UserLocation
import io.reactivex.Maybe
import kotlin.coroutines.resume
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Lint cannot see that lastLocation is reached only after hasLocationPermission passes at runtime.
 */
@SuppressLint("MissingPermission")
class LocationManager(
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val context: Context
) : LocationManagerContract {

    companion object {
        private const val FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
        private const val COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
        /**
         * Either permission being granted is enough for hasLocationPermission, so coarse-only
         * access still passes.
         */
        val locationPermissionList = arrayOf(FINE_LOCATION, COARSE_LOCATION)

        private fun hasPermission(permission: String, context: Context, status: Int): Boolean =
                ContextCompat.checkSelfPermission(context, permission) == status

        fun hasLocationPermission(context: Context): Boolean {
            val coarseLocation: Boolean = hasPermission(COARSE_LOCATION, context, PackageManager.PERMISSION_GRANTED)
            val fineLocation: Boolean = hasPermission(FINE_LOCATION, context, PackageManager.PERMISSION_GRANTED)
            return coarseLocation || fineLocation
        }
    }

    /**
     * Every successful fetch overwrites this value, and a successful task with no known fix stores
     * null here.
     */
    override var lastUserLocation: UserLocation? = null

    override suspend fun getCurrentUserLocation(): UserLocation? {
        return suspendCancellableCoroutine { continuation ->
            if (lastUserLocation != null && !lastUserLocation!!.isUpdateNeeded()) {
                if (continuation.isActive) {
                    continuation.resume(lastUserLocation)
                }
            }

            // If either check fails, the caller gets null without the provider being called.
            if (hasLocationPermission(context) && isLocationEnabled()) {
                fusedLocationProviderClient.lastLocation.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        lastUserLocation = task.result?.let { locationRetrieved ->
                            UserLocation(
                                locationRetrieved.latitude,
                                locationRetrieved.longitude,
                                locationRetrieved.accuracy,
                                locationRetrieved.time
                            )
                        }
                        if (continuation.isActive) {
                            continuation.resume(lastUserLocation)
                        }
                    } else if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            } else if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    /**
     * rxMaybe turns a null result into an empty Maybe, so the no-permission, disabled and failed
     * cases all complete without a value.
     */
    override fun getCurrentUserLocationRx(): Maybe<UserLocation> = rxMaybe { getCurrentUserLocation() }

    /**
     * Only network and GPS count. getProviders(true) lists only enabled providers, so a device
     * with just the passive provider reports false.
     */
    override fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(LOCATION_SERVICE) as android.location.LocationManager
        val providers = locationManager.getProviders(true)
        for (aProvider in providers) {
            if (aProvider == android.location.LocationManager.NETWORK_PROVIDER || aProvider == android.location.LocationManager.GPS_PROVIDER) {
                return true
            }
        }
        return false
    }

    /**
     * Back presses and outside taps cannot dismiss the dialog, so the user must choose Settings or
     * Cancel.
     */
    override fun askToEnableLocationManually() {
        AlertDialog.Builder(context)
                .setTitle(R.string.location_error_header_label)
                .setMessage(R.string.location_error_instructions_label)
                .setPositiveButton(R.string.location_error_settings_button) { _, _ ->
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(R.string.common_cancel_button) { dialog, _ ->
                    dialog.cancel()
                }
                .setCancelable(false)
                .create()
                .show()
    }
}

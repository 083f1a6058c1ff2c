/*
 * Provides the user's location as a Maybe. With no location permission, or with neither the
 * network nor the GPS provider enabled, the Maybe completes empty. Otherwise, the first call
 * registers fused location updates on a dedicated HandlerThread. Each call either answers at once
 * from the cached fix or queues its emitter. The callback stores every new fix and delivers it to
 * all queued emitters that are not disposed.
 */
package com.velnemex.core.managers

import android.Manifest
import android.content.Context
import android.os.HandlerThread
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.velnemex.core.loggers.IExceptionLogger
import com.velnemex.core.models.entities.user.UserLocation
import com.velnemex.extensions.checkPermission
import com.velnemex.extensions.getAppContext
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import android.location.LocationManager as AndroidLocationManager

/**
 * Class that manages the user location
 */
class LocationManager: ILocationManager, KoinComponent {

    companion object {
        /**
         * Evaluates to 600,000 ms and is passed to setInterval.
         */
        private const val REQUEST_MIN_TIME_INTERVAL: Long = 1000 * 60 * 10 // Every 10 minutes.
        private const val REQUEST_MIN_DISTANCE_INTERVAL = 500f // Every 500 meters.
    }

    private val exceptionLogger: IExceptionLogger by inject()

    /**
     * Written by locationCallback on the location thread and read by getCurrentLocation to answer
     * without waiting.
     */
    private var lastUserLocation: UserLocation? = null

    private val locationRequest = LocationRequest
        .create()
        .setInterval(REQUEST_MIN_TIME_INTERVAL)
        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        .setSmallestDisplacement(REQUEST_MIN_DISTANCE_INTERVAL)
    /**
     * Builds a UserLocation from the result's last fix, caches it and notifies pending emitters.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val lastLocation = locationResult.lastLocation
            val userLocation = UserLocation(lastLocation.latitude, lastLocation.longitude, lastLocation.accuracy, lastLocation.time)
            lastUserLocation = userLocation
            // Only notify the subscribers that are still active, and keep only those
            val activeSubscribers = subscriberList.filter { subscriber -> subscriber != null && !subscriber.isDisposed }
            activeSubscribers.forEach { subscriber ->
                subscriber?.onSuccess(userLocation)
            }
            // The kept list still holds the emitters just notified. They stay until a later fix
            // finds them disposed.
            subscriberList = activeSubscribers.toMutableList()
        }
    }
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Emitters waiting for a fresh fix. An entry is added when no cached fix can be used, and is
     * removed only by the filter in locationCallback.
     */
    private var subscriberList: MutableList<MaybeEmitter<UserLocation>?> = ArrayList()

    override fun getCurrentLocation(): Maybe<UserLocation> {
        return Maybe.create { subscriber: MaybeEmitter<UserLocation> ->
            if (hasPermission() && isLocationEnabled()) {
                initializeIfNeeded()
                val userLocation = lastUserLocation?.let {
                    // A cached fix for which isUpdateNeeded is true counts as missing, so the
                    // subscriber is queued for the next fix instead.
                    if (it.isUpdateNeeded()) null else it
                }
                userLocation?.let {
                    subscriber.onSuccess(it)
                } ?: subscriberList.add(subscriber)
            } else {
                subscriber.onComplete()
            }
        }
    }

    private fun initializeIfNeeded() {
        // The null check keeps the client, the thread and the update registration to a single
        // setup. The client is stored even if requestLocationUpdates threw SecurityException, so
        // later calls do not try to register again.
        if (fusedLocationProviderClient == null) {
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getAppContext())

            // Its looper is where locationCallback runs, away from the caller's thread.
            val handlerThread = HandlerThread("locationThread")
            handlerThread.start()
            try {
                fusedLocationProviderClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    handlerThread.looper
                )
            } catch (exception: SecurityException) {
                exceptionLogger.logException(exception)
            }

            this.fusedLocationProviderClient = fusedLocationProviderClient
        }
    }

    private fun hasPermission(): Boolean {
        val hasFineLocationPermission = getAppContext().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val hasCoarseLocationPermission = getAppContext().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either fine or coarse permission is enough.
        return hasFineLocationPermission || hasCoarseLocationPermission
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = getAppContext().getSystemService(Context.LOCATION_SERVICE) as AndroidLocationManager
        val providers = locationManager.getProviders(true)
        // Only the network and GPS providers count. For example, a device with only the passive
        // provider enabled returns false.
        return providers.any { it == AndroidLocationManager.NETWORK_PROVIDER || it == AndroidLocationManager.GPS_PROVIDER }
    }
}

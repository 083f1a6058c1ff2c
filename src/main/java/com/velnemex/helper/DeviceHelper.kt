/*
 * Reports device and app facts through DeviceHelperContract. It checks whether Play services are
 * available and reads the OS release, API level, brand and model from android.os.Build. It also
 * returns two fixed names with their first letter capitalised, and a density string read from
 * resources through the injected Context.
 */
package com.velnemex.helper

import android.content.Context
import android.os.Build

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.velnemex.R

import java.util.Locale

class DeviceHelper(val context: Context) : DeviceHelperContract {

    override fun isGooglePlayServicesAvailable(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        // Only ConnectionResult.SUCCESS counts as available. Any other status, such as missing,
        // outdated or disabled, returns false.
        return availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    override fun getPlatformName(): String {
        // Only the first character is titlecased, using the default locale, so "android" becomes
        // "Android".
        return "android".replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

    override fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    override fun getApiLevel(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    override fun getDeviceBrand(): String {
        return Build.BRAND
    }

    override fun getDeviceModel(): String {
        return Build.MODEL
    }

    override fun getVelnemexBrandName(): String {
        // "velnemex" becomes "Velnemex".
        return "velnemex".replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

    override fun getPixelDensity(): String {
        // Returns whatever R.string.density resolves to for the context's current configuration.
        return context.getString(R.string.density)
    }
}

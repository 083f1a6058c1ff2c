/*
 * Declares the device information queries that DeviceHelper answers. All return String except the
 * Boolean Play services check.
 */
package com.velnemex.helper

interface DeviceHelperContract {
    fun isGooglePlayServicesAvailable(): Boolean
    fun getPlatformName(): String
    fun getAndroidVersion(): String
    fun getApiLevel(): String
    fun getDeviceBrand(): String
    fun getDeviceModel(): String
    fun getVelnemexBrandName(): String
    fun getPixelDensity(): String
}

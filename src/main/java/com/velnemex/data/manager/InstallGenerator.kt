/*
 * Builds an Install snapshot of the current device, operating system and app from values supplied
 * by Koin-injected helpers and DeviceManager. generateCurrentInstall combines the three private
 * builders. Each builder reads its sources again on every call, so each call reflects the current
 * values, such as a changed push token.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.App
import com.velnemex.data.model.api.Device
import com.velnemex.data.model.api.Install
import com.velnemex.data.model.api.OperatingSystem
import com.velnemex.helper.ApplicationHelperContract
import com.velnemex.helper.DeviceHelperContract
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InstallGenerator : InstallGeneratorContract, KoinComponent {

    /**
     * Koin resolves these lazily on first access, so all three types must be registered in Koin
     * before generateCurrentInstall is first called.
     */
    private val deviceHelper: DeviceHelperContract by inject()
    private val deviceManager: DeviceManager by inject()
    private val applicationHelper: ApplicationHelperContract by inject()

    override fun generateCurrentInstall(): Install =
            Install(generateCurrentDevice(), generateOperatingSystem(), generateCurrentApp())

    private fun generateCurrentApp(): App = App(
            applicationHelper.uniqueId,
            "android",
            "velnemex",
            applicationHelper.appVersion,
            applicationHelper.apiVersion
    )

    private fun generateCurrentDevice(): Device =
            Device(deviceManager.deviceLocale, deviceManager.deviceCountry, deviceManager.timeZoneId, deviceManager.timeZoneOffset,
                    deviceManager.username, deviceManager.pushToken, deviceManager.model, deviceManager.googleAdvertisingId)

    private fun generateOperatingSystem(): OperatingSystem = OperatingSystem(
            "android",
            deviceHelper.getAndroidVersion()
    )
}

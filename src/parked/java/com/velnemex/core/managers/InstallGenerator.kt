package com.velnemex.core.managers

import com.velnemex.core.models.entities.installs.App
import com.velnemex.core.models.entities.installs.Device
import com.velnemex.core.models.entities.installs.Install
import com.velnemex.core.models.entities.installs.OperatingSystem
import com.velnemex.helpers.ApplicationHelper
import com.velnemex.helpers.DeviceHelper

/**
 * Implementation of the install informations generator, for Android only
 */

class InstallGenerator
/**
 * Constructor of the Generator Manager
 */
    : IInstallGenerator {

    // The fields are read fresh on every call. An Install therefore reflects current values such
    // as the push token.
    override fun generateCurrentInstall(): Install {
        return Install(generateCurrentDevice(),
                generateOperatingSystem(),
                generateCurrentApp())
    }

    /**
     * Generate the current app informations model

     * @return App object with current informations
     */
    private fun generateCurrentApp(): App {
        // The arguments are positional: unique id, platform literal, app literal, app version,
        // then API version.
        return App(ApplicationHelper.getUniqueId(),
                "android",
                "velnemex",
                ApplicationHelper.getAppVersion(),
                ApplicationHelper.getApiVersion())
    }

    /**
     * Generate the current device informations model

     * @return Device object with current informations
     */
    private fun generateCurrentDevice(): Device {

        // Eight positional arguments whose order must match the Device constructor. Locale and
        // country are separate values, as are time zone id and offset.
        return Device(DeviceManager.getDeviceLocale(),
                DeviceManager.getDeviceCountry(),
                DeviceManager.getTimeZoneId(),
                DeviceManager.getTimeZoneOffset(),
                DeviceManager.getUsername(),
                DeviceManager.getPushToken(),
                DeviceManager.getModel(),
                DeviceManager.getGoogleAdvertisingId())
    }

    /**
     * Generate the current OS informations model

     * @return OperatingSystem object with current informations
     */
    private fun generateOperatingSystem(): OperatingSystem {

        // Uses the same platform literal "android" as generateCurrentApp.
        return OperatingSystem("android", DeviceHelper.getVersion())

    }

}

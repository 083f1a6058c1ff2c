/*
 * Default PropertiesFactory: the live system clock, the default time zone and a fixed version
 * string.
 */
package com.velnemex.helper

import java.util.Date
import java.util.TimeZone

object PropertiesFactoryHelper : PropertiesFactory {

    override fun getCurrentDate(): Date {
        return Date()
    }

    /**
     * Read on every access, so changes to the default zone are picked up.
     */
    override val sCurrentTimeZone: TimeZone
        get() = TimeZone.getDefault()

    override val sLastVersionMustCleanCache: String = "7.12.24"
}

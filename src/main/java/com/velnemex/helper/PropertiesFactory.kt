/*
 * Contract for reading the current date, time zone and a version string.
 */
package com.velnemex.helper

import java.util.Date
import java.util.TimeZone

interface PropertiesFactory {
    fun getCurrentDate(): Date
    val sCurrentTimeZone: TimeZone
    val sLastVersionMustCleanCache: String
}

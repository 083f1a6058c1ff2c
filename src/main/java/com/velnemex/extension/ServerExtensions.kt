/*
 * Converts Dates to and from the server's UTC timestamp text with milliseconds, using one shared
 * formatter in both directions.
 */
package com.velnemex.extension

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.util.Date

private val serverDateFormat: DateTimeFormatter =
    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC()

/**
 * Text that does not match the pattern throws IllegalArgumentException.
 */
fun String.toDateFromServerDateString() = serverDateFormat.parseDateTime(this).toDate()!!

fun Date.toServerDateString() = serverDateFormat.print(this.time)!!

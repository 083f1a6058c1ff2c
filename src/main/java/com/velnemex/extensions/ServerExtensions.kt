/*
 * Converts between Date and the server's UTC timestamp text with millisecond precision, and
 * parsing throws when the text does not match the pattern.
 */
package com.velnemex.extensions

import java.util.Date
import org.joda.time.format.DateTimeFormat

private val serverDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC()

fun String.toDateFromServerDateString(): Date =
        serverDateFormat.parseDateTime(this).toDate()

fun Date.toServerDateString(): String =
        serverDateFormat.print(time)

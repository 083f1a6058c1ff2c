/*
 * Date helpers, mostly built on Joda-Time: formatting in the device zone or in UTC, day
 * differences, birth-date validation against configured age bounds, and shifting a date by one day
 * or by the default zone's offset.
 */
package com.velnemex.extension

import com.velnemex.appConfig.Constants
import com.velnemex.helper.PropertiesFactoryHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Instant
import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat

fun Date.formatted(format: String, locale: Locale) : String =
    SimpleDateFormat(format, locale).format(this)

fun Date.formattedInUtc(format: String, locale: Locale): String {
	val formatter = DateTimeFormat.forPattern(format)
	val zone = DateTimeZone.UTC
	return formatter.withZone(zone).withLocale(locale).print(time)
}

/**
 * Counts whole days from this date to the argument, and is negative when the argument is earlier.
 */
fun Date.diffInDays(date: Date): Int = Days.daysBetween(DateTime(this), DateTime(date)).days

fun Date?.isBirthDateValid(currentDate: Date = PropertiesFactoryHelper.getCurrentDate()): DateValidation {
    return this?.let { birthDate ->
        val period = Period(LocalDate(birthDate), LocalDate(currentDate))

        // Age is the full-years part of the period between the two local dates, so a birth date
        // one day short of AGE_MIN full years gives TOO_YOUNG; a null receiver skips this and
        // yields EMPTY.
        return@let when {
            period.years < Constants.AGE_MIN -> DateValidation.TOO_YOUNG
            period.years > Constants.AGE_MAX -> DateValidation.TOO_OLD
            else -> DateValidation.VALID
        }
    } ?: DateValidation.EMPTY
}

val Date.yesterday : Date
	get() = DateTime(this).minusDays(1).toDate()

/**
 * Gets a date, and convert it to UTC timezone.
 *
 * For instance, if the local timezone is +10:00 and this method is applied to the date
 * 2021-09-20 09:00, it will return a date representating 2021-09-19 23:00 (which is 2021-09-20 09:00 UTC+0)
 */
val Date.inUtcTimezone: Date
	get() {
		val zone = DateTimeZone.getDefault()
		val time = DateTime(this.time).withZone(zone)
		// Treats the instant's millis as local wall-clock time and subtracts the default zone's
		// offset from them.
		val utcInstant = zone.convertLocalToUTC(Instant(time.millis).millis, false)
		return Instant(utcInstant).toDate()
	}

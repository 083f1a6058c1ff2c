package com.velnemex.extensions

import com.velnemex.core.models.validation.DateValidation
import com.velnemex.helpers.PropertiesFactoryHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Period

/**
 * Used to format a date with the given format and locale
 *
 * @param format The format to put in the dateFormat
 */
fun Date.formatted(format: String, locale: Locale): String {
    return SimpleDateFormat(format, locale).format(this)
}

/**
 * Used to get a diff in days between this date and another
 */
fun Date.diffInDays(date: Date): Int {
    // Counts whole days, dropping partial ones; negative when date is before this.
    return Days.daysBetween(DateTime(this), DateTime(date)).days
}

/**
 * A null date yields EMPTY. Age is counted in whole years, so someone turning 16 tomorrow is still
 * TOO_YOUNG, and exactly 150 is VALID.
 */
fun Date?.isBirthDateValid(currentDate: Date = PropertiesFactoryHelper.getCurrentDate()): DateValidation {
    return this?.let {
        val period = Period(LocalDate(it), LocalDate(currentDate))
        when {
            period.years < 16 -> DateValidation.TOO_YOUNG
            period.years > 150 -> DateValidation.TOO_OLD
            else -> DateValidation.VALID
        }
    } ?: DateValidation.EMPTY
}

val Date.yesterday: Date
    get() = DateTime(this).minusDays(1).toDate()

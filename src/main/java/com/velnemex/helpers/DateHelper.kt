/*
 * Turns the gap between two dates into localized duration text, and decides whether version
 * pop-ups are due. The three duration-message methods share one rule: under an hour shows minutes,
 * under a day shows hours, and anything longer shows days, each rounded to the nearest unit.
 * getTimeLeftMessage reads its strings through a Koin-injected provider, so Koin must be started
 * before it runs. The other two methods use Android Resources. getTimeSinceDateMessage instead
 * uses Joda-Time whole-unit counts.
 */
package com.velnemex.helpers

import android.content.res.Resources
import android.text.format.DateUtils
import com.velnemex.R
import com.velnemex.extensions.appContext
import com.velnemex.sparrow.utils.StringProviderContract
import java.util.Date
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DateHelper : KoinComponent {
    private const val SECONDS_PER_DAY: Long = 86_400 // 60 * 60 * 24
    private const val SECONDS_PER_HOUR: Long = 3_600 // 60 * 60
    private const val SECONDS_PER_MINUTE: Long = 60
    private const val MINUTES_PER_HOUR: Long = 60
    private const val HOURS_PER_DAY: Long = 24
    private const val MILLISECONDS_PER_SECOND: Long = 1_000
    /**
     * The blocked-version pop-up may reappear after 20 seconds (20,000 ms).
     */
    private const val THROTTLE_BLOCKED_VERSION_POP_UP: Long = 20 * DateUtils.SECOND_IN_MILLIS
    /**
     * The deprecated-version pop-up may reappear after 24 hours (86,400,000 ms).
     */
    private const val THROTTLE_DEPRECATED_VERSION_POP_UP: Long = 24 * DateUtils.HOUR_IN_MILLIS

    /**
     * Resolved lazily from Koin on first access. Only getTimeLeftMessage uses it.
     */
    private val stringProvider: StringProviderContract by inject()

    @JvmStatic
    fun getTimeBetweenDateMessage(
        firstDate: Date,
        secondDate: Date = Date(),
        resources: Resources = appContext.resources
    ): String {
        // Because of abs, the argument order does not matter. Integer division truncates the gap
        // to whole seconds.
        val delta = abs(secondDate.time - firstDate.time) / MILLISECONDS_PER_SECOND

        return when {
            delta < SECONDS_PER_HOUR -> {
                val minutes = (delta.toFloat() / SECONDS_PER_MINUTE).roundToInt()
                // A gap of under 30 seconds rounds to 0 minutes. For example, 20 s gives 0.33,
                // which rounds to 0, so it is shown as 1 minute instead.
                val minuteDuration = max(1, minutes)
                resources.getString(R.string.delay_minute, minuteDuration)
            }
            delta < SECONDS_PER_DAY -> {
                // Rounding can reach the next unit inside this branch. For example, 85,000 s gives
                // 23.6, shown as 24 hours. Likewise 3,570 s in the branch above shows 60 minutes.
                val hours = (delta.toFloat() / SECONDS_PER_HOUR).roundToInt()
                resources.getQuantityString(R.plurals.delay_hour, hours, hours)
            }
            else -> {
                val days = (delta.toFloat() / SECONDS_PER_DAY).roundToInt()
                resources.getQuantityString(R.plurals.delay_day, days, days)
            }
        }
    }

    /**
     * Uses the same thresholds and rounding as getTimeBetweenDateMessage. The output comes from
     * plain getString tag strings, so there is no plural selection.
     */
    @JvmStatic
    fun getTimeBetweenDateMessageReduced(firstDate: Date, secondDate: Date = Date(), resources: Resources = appContext.resources): String {
        val delta = abs(secondDate.time - firstDate.time) / MILLISECONDS_PER_SECOND

        return when {
            delta < SECONDS_PER_HOUR -> {
                val minutes = (delta.toFloat() / SECONDS_PER_MINUTE).roundToInt()
                val minuteDuration = max(1, minutes)
                resources.getString(R.string.selection_tag_delay_minutes, minuteDuration)
            }

            delta < SECONDS_PER_DAY -> {
                val hours = (delta.toFloat() / SECONDS_PER_HOUR).roundToInt()
                resources.getString(R.string.selection_tag_delay_hours, hours)
            }

            else -> {
                val days = (delta.toFloat() / SECONDS_PER_DAY).roundToInt()
                resources.getString(R.string.selection_tag_delay_days, days)
            }
        }
    }

    @JvmStatic
    fun getTimeLeftMessage(firstDate: Date, secondDate: Date): String {
        // Negative gaps clamp to 0, so a secondDate earlier than firstDate yields "0 minutes".
        // There is no max(1) floor here, unlike the methods above.
        val delta = max(0L, secondDate.time - firstDate.time) / MILLISECONDS_PER_SECOND

        return when {
            delta < SECONDS_PER_HOUR -> {
                val minuteDuration = (delta.toFloat() / SECONDS_PER_MINUTE).roundToInt()
                stringProvider.getString(R.string.selection_tag_delay_minutes, minuteDuration)
            }
            delta < SECONDS_PER_DAY -> {
                val hoursDuration = (delta.toFloat() / SECONDS_PER_HOUR).roundToInt()
                stringProvider.getString(R.string.selection_tag_delay_hours, hoursDuration)
            }
            else -> {
                val daysDuration = (delta.toFloat() / SECONDS_PER_DAY).roundToInt()
                stringProvider.getString(R.string.selection_tag_delay_days, daysDuration)
            }
        }
    }

    @JvmStatic
    fun getTimeSinceDateMessage(startDate: Date, endDate: Date = Date(), resources: Resources = appContext.resources): String {
        val start = DateTime(startDate)
        val end = DateTime(endDate)
        // Joda counts whole units and truncates. The counts keep their sign, so an endDate before
        // startDate gives negative values. abs is applied only in the threshold tests, and the
        // negative count itself is passed to the plurals. For example, 90 minutes gives 1 hour.
        val minutes = Minutes.minutesBetween(start, end)
        val hours = Hours.hoursBetween(start, end)
        val days = Days.daysBetween(start, end)
        val date: String

        if (abs(minutes.minutes) < MINUTES_PER_HOUR) {
            date = resources.getQuantityString(
                R.plurals.reviews_minutes_ago_label,
                minutes.minutes,
                minutes.minutes
            )
        } else if (abs(hours.hours) < HOURS_PER_DAY) {
            date = resources.getQuantityString(
                R.plurals.reviews_hours_ago_label,
                hours.hours,
                hours.hours
            )
        } else {
            date = resources.getQuantityString(
                R.plurals.reviews_n_days_ago_label,
                days.days,
                days.days
            )
        }

        return date
    }

    /**
     * True only when strictly more than 20,000 ms have passed. Exactly 20,000 ms, or a refresh
     * time in the future, gives false.
     */
    @JvmStatic
    fun isBlockedVersionPopUpNeeded(lastRefreshDateMillis : Long, currentDateMillis: Long = System.currentTimeMillis()): Boolean {
        return currentDateMillis - lastRefreshDateMillis > THROTTLE_BLOCKED_VERSION_POP_UP
    }

    /**
     * Same strict comparison, against a 24-hour window.
     */
    @JvmStatic
    fun isDeprecatedPopupDisplayNeeded(lastRefreshDateMillis : Long, currentDateMillis: Long = System.currentTimeMillis()): Boolean {
        return currentDateMillis - lastRefreshDateMillis > THROTTLE_DEPRECATED_VERSION_POP_UP
    }
}

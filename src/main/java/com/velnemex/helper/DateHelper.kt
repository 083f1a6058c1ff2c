/*
 * Turns the gap between two dates into localized minute, hour or day labels, and decides whether
 * version pop-ups should reappear. The duration helpers share one pattern: the gap is reduced to
 * whole seconds, sorted into under an hour, under a day, or longer, and rounded to a count. Some
 * return a resolved String from Resources, while others return StringSource values that are
 * resolved later, sometimes paired with the raw seconds.
 */
package com.velnemex.helper

import android.content.res.Resources
import com.velnemex.R
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.sparrow.utils.StringSource
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

object DateHelper : KoinComponent {
    private const val MILLISECONDS_PER_SECOND:Long = 1000

    private const val SECONDS_PER_DAY:Long = 60 * 60 * 24

    private const val SECONDS_PER_HOUR:Long = 60 * 60

    private const val SECONDS_PER_MINUTE:Long = 60

    private const val MINUTES_PER_HOUR:Long = 60

    private const val HOURS_PER_DAY:Long = 24

    private const val THROTTLE_DEPRECATED_VERSION_POP_UP = 1000L * 60 * 60 * 24 // a day

    private const val THROTTLE_BLOCKED_VERSION_POP_UP = 20L * 1000 // 20 seconds

    private val stringProvider: StringProviderContract by inject()

    @JvmStatic
    fun getTimeBetweenDateMessage(firstDate: Date, secondDate: Date = Date(), resources: Resources): String {
        // Taking abs makes argument order irrelevant; integer division truncates to whole seconds.
        val timeInSeconds = abs(secondDate.time - firstDate.time) / MILLISECONDS_PER_SECOND
        return when {
            // The minute count is clamped to at least 1, so 20 s gives 0.33 → 0 → 1. Hours round
            // half up, so 5400 s gives 1.5 → 2. 86399 s stays in the hour branch and shows 24
            // hours.
            timeInSeconds < SECONDS_PER_HOUR -> resources.getString(R.string.delay_minute, max(1, (timeInSeconds.toFloat() / SECONDS_PER_MINUTE).roundToInt()))
            // The rounded count is passed both as the plural quantity and as the format argument.
            timeInSeconds < SECONDS_PER_DAY -> resources.getQuantityString(R.plurals.delay_hour, (timeInSeconds.toFloat() / SECONDS_PER_HOUR).roundToInt(), (timeInSeconds.toFloat() / SECONDS_PER_HOUR).roundToInt())
            else -> resources.getQuantityString(R.plurals.delay_day, (timeInSeconds.toFloat() / SECONDS_PER_DAY).roundToInt(), (timeInSeconds.toFloat() / SECONDS_PER_DAY).roundToInt())
        }
    }

    @JvmStatic
    fun getTimeBetweenDateStringSource(firstDate: Date, secondDate: Date = Date()): StringSource {
        val timeInSeconds = abs(secondDate.time - firstDate.time) / MILLISECONDS_PER_SECOND
        return when {
            timeInSeconds < SECONDS_PER_HOUR -> {
                val minutes = max(1, (timeInSeconds.toFloat() / SECONDS_PER_MINUTE).roundToInt())
                StringSource.Res(R.string.delay_minute, listOf(minutes))
            }

            timeInSeconds < SECONDS_PER_DAY -> {
                val hours = (timeInSeconds.toFloat() / SECONDS_PER_HOUR).roundToInt()
                StringSource.ResPlurals(R.plurals.delay_hour, hours, listOf(hours))
            }

            else -> {
                val days = (timeInSeconds.toFloat() / SECONDS_PER_DAY).roundToInt()
                StringSource.ResPlurals(R.plurals.delay_day, days, listOf(days))
            }
        }
    }

    @JvmStatic
    fun getTimeBetweenDateReducedStringSource(firstDate: Date, secondDate: Date = Date()): Pair<StringSource, Long> {
        val timeInSeconds = abs(secondDate.time - firstDate.time) / MILLISECONDS_PER_SECOND
        return when {
            timeInSeconds < SECONDS_PER_HOUR -> {
                val minutes = max(1, (timeInSeconds.toFloat() / SECONDS_PER_MINUTE).roundToInt())
                Pair(StringSource.Res(R.string.selection_tag_delay_minutes, listOf(minutes)), timeInSeconds)
            }

            timeInSeconds < SECONDS_PER_DAY -> {
                val hours = (timeInSeconds.toFloat() / SECONDS_PER_HOUR).roundToInt()
                Pair(StringSource.Res(R.string.selection_tag_delay_hours, listOf(hours)), timeInSeconds)
            }

            else -> {
                val days = (timeInSeconds.toFloat() / SECONDS_PER_DAY).roundToInt()
                Pair(StringSource.Res(R.string.selection_tag_delay_days, listOf(days)), timeInSeconds)
            }
        }
    }

    @JvmStatic
    fun getTimeLeftStringSource(firstDate: Date, secondDate: Date): Pair<StringSource, Long> {
        // A secondDate earlier than firstDate clamps to 0; with no minimum of 1 here, 29 s shows 0
        // minutes and 30 s rounds to 1.
        val timeInSeconds = max(0L, secondDate.time - firstDate.time) / MILLISECONDS_PER_SECOND
        return when {
            timeInSeconds < SECONDS_PER_HOUR -> {
                val minutes = (timeInSeconds.toFloat() / SECONDS_PER_MINUTE).roundToInt()
                Pair(StringSource.Res(R.string.selection_tag_delay_minutes, listOf(minutes)), timeInSeconds)
            }

            timeInSeconds < SECONDS_PER_DAY -> {
                val hours = (timeInSeconds.toFloat() / SECONDS_PER_HOUR ).roundToInt()
                Pair(StringSource.Res(R.string.selection_tag_delay_hours, listOf(hours)), timeInSeconds)
            }

            else -> {
                val days = (timeInSeconds.toFloat() / SECONDS_PER_DAY).roundToInt()
                Pair(StringSource.Res(R.string.selection_tag_delay_days, listOf(days)), timeInSeconds)
            }
        }
    }

    @JvmStatic
    fun getTimeSinceDateMessage(startDate: Date, endDate: Date = Date(), resources: Resources): String {
        val start = DateTime(startDate)
        val end = DateTime(endDate)
        // Joda counts are signed and truncated, so 59 min 59 s is 59 minutes; abs is applied only
        // in the bucket tests, so a future endDate passes negative counts to the plurals.
        val minutes = Minutes.minutesBetween(start, end)
        val hours = Hours.hoursBetween(start, end)
        val days = Days.daysBetween(start, end)
        return when {
            abs(minutes.minutes) < MINUTES_PER_HOUR -> {
                resources.getQuantityString(R.plurals.reviews_minutes_ago_label, minutes.minutes, minutes.minutes)
            }

            abs(hours.hours) < HOURS_PER_DAY -> {
                resources.getQuantityString(R.plurals.reviews_hours_ago_label, hours.hours, hours.hours)
            }

            else -> {
                resources.getQuantityString(R.plurals.reviews_n_days_ago_label, days.days, days.days)
            }
        }
    }

    @JvmStatic
    fun isDeprecatedPopupDisplayNeeded(lastRefreshDateMillis: Long, currentDateMillis: Long = System.currentTimeMillis(),): Boolean {
        // The comparison is strict, so exactly one day after the last refresh still returns false.
        return currentDateMillis - lastRefreshDateMillis > THROTTLE_DEPRECATED_VERSION_POP_UP
    }

    @JvmStatic
    fun isBlockedVersionPopUpNeeded(lastRefreshDateMillis: Long, currentDateMillis: Long = System.currentTimeMillis()): Boolean {
        // Same check with a 20-second window; a lastRefreshDateMillis of 0 makes it true for any
        // real current time.
        return currentDateMillis - lastRefreshDateMillis > THROTTLE_BLOCKED_VERSION_POP_UP
    }
}

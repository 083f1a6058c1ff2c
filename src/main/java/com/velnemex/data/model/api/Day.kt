/*
 * Enumerates the seven weekdays starting with Monday, maps each one to a localized label from
 * Android string resources, and converts a zero-based position back into a Day.
 */
package com.velnemex.data.model.api

import android.content.Context
import com.velnemex.R

enum class Day {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    fun toString(context: Context): String = when (this) {
        MONDAY -> context.resources.getString(R.string.shop_detail_monday_label)
        TUESDAY -> context.resources.getString(R.string.shop_detail_tuesday_label)
        WEDNESDAY -> context.resources.getString(R.string.shop_detail_wednesday_label)
        THURSDAY -> context.resources.getString(R.string.shop_detail_thursday_label)
        FRIDAY -> context.resources.getString(R.string.shop_detail_friday_label)
        SATURDAY -> context.resources.getString(R.string.shop_detail_saturday_label)
        SUNDAY -> context.resources.getString(R.string.shop_detail_sunday_label)
    }
    companion object {
        /**
         * Matches the number of constants declared above, seven from MONDAY through SUNDAY.
         */
        const val SIZE:Int = 7

        fun from(position:Int): Day? {
            values().apply {
                // Positions at or past the count give null, so from(6) is SUNDAY and from(7) is
                // null.
                if (position >= this.size)
                    return null
                return this[position]
            }
        }
    }
}

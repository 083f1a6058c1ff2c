/*
 * Holds a cash-back boost's lifecycle flag and dates read from JSON, and works out a status for
 * the current moment from its opening, closing and hiding dates.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import com.velnemex.helper.DateConditionsStatus
import com.velnemex.helper.PropertiesFactoryHelper
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CashBackBoostLifecycle(
    @SerialName("cap_reached") val capReached: Boolean? = null,
    @SerialName("near_closed_at")
    @Serializable(with = DateSerializer::class)
    val nearClosedAt: Date? = null,
    @SerialName("closed_at")
    @Serializable(with = DateSerializer::class)
    val closedAt: Date? = null,
    @SerialName("opened_at")
    @Serializable(with = DateSerializer::class)
    val openedAt: Date? = null,
    @SerialName("hidden_at")
    @Serializable(with = DateSerializer::class)
    val hiddenAt: Date? = null,
) {
    /**
     * Recomputed on every read against PropertiesFactoryHelper.getCurrentDate(), so two reads can
     * differ; it yields UNKNOWN unless both openedAt and closedAt are set.
     */
    val dateConditionsStatus: DateConditionsStatus
        get() {
            return if (openedAt != null && closedAt != null) {
                val currentDate = PropertiesFactoryHelper.getCurrentDate()

                when {
                    // Checked first, so any moment before opening wins over every later case.
                    currentDate.before(openedAt) -> DateConditionsStatus.NOT_OPENED_YET

                    // Closing within the next seven days (in milliseconds)
                    currentDate.before(closedAt) &&
                        closedAt.time - currentDate.time <= 604_800_000L -> DateConditionsStatus.NEAR_CLOSED_DATE
                    // Reached only outside the seven-day window, so a boost closing within a week
                    // reports NEAR_CLOSED_DATE even past hiddenAt; e.g. closedAt three days ahead
                    // is 259,200,000 ms, under the limit.
                    hiddenAt != null && currentDate.after(hiddenAt) -> DateConditionsStatus.HIDDEN
                    else -> DateConditionsStatus.UNKNOWN
                }
            } else {
                DateConditionsStatus.UNKNOWN
            }
        }
}

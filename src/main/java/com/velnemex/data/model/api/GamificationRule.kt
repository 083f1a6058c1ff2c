/*
 * Holds one gamification rule read from the API, serializable by kotlinx and parcelable for
 * Android. Its helpers derive the rule's type, whether it is done and its progress from the raw
 * fields.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

@Parcelize
@Serializable
data class GamificationRule(
    val key: String,
    val label: String,
    @SerialName("tracking_events") val trackingEvents: List<String>,
    val repetitions: Int = 0,
    val period: Int? = null,
    @SerialName("type") private val typeString: String,
    @SerialName("completed_repetitions") val completedRepetitions: Int = 0
) : Parcelable {

    fun getRuleType(): GamificationRuleType {
        return try {
            // Uppercases the type under Locale.ROOT, so "retention" matches RETENTION. When no
            // constant matches, first throws, and the catch below returns UNKNOWN.
            GamificationRuleType.values().first { it.name == typeString.toUpperCase(Locale.ROOT) }
        } catch (e: NoSuchElementException) {
            GamificationRuleType.UNKNOWN
        }
    }

    // region computed variable
    fun isDone(): Boolean {
        // With the default repetitions of 0, every rule counts as done.
        return completedRepetitions >= repetitions
    }

    fun getProgress(): Float {
        // This ratio is not capped at 1: 3 completed of 2 gives 1.5.
        return completedRepetitions.toFloat() / repetitions.toFloat()
    }

    fun isTypeOfAcquisition(): Boolean {
        return getRuleType() == GamificationRuleType.ACQUISITION || getRuleType() == GamificationRuleType.REACQUISITION
    }
    // endregion
}

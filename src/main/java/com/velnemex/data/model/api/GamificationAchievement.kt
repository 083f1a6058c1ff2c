/*
 * Serializable achievement record whose dates go through DateSerializer and whose family arrives
 * as a raw string, resolved to GamificationGoalFamily only when getGoalFamily is called.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import java.util.Date
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GamificationAchievement(
  val key: String,
  @SerialName("gained_at") @Serializable(with = DateSerializer::class) val gainedAt: Date? = null,

  @SerialName("revokable_at")
  @Serializable(with = DateSerializer::class)
  val revokableAt: Date? = null,
  val progresses: List<GamificationProgress>,

  @SerialName("family") private val familyString: String,
  @SerialName("already_acquired") val alreadyAcquired: Boolean = false,
) {

  /**
   * Uppercases the family string with Locale.ROOT and compares it against enum constant names, so
   * a lowercase value finds its uppercase constant; any unmatched string yields UNKNOWN instead of
   * throwing.
   */
  fun getGoalFamily(): GamificationGoalFamily =
    GamificationGoalFamily.values().firstOrNull()
      { it.name == this.familyString.uppercase(Locale.ROOT) }
      ?: GamificationGoalFamily.UNKNOWN
}

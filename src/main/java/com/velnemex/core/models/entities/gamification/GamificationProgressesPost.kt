package com.velnemex.core.models.entities.gamification

/**
 * A wrapper class for Gamification POST Progress.
 *
 * @property progresses the list of progressions
 */
data class GamificationProgressesPost(
    val progresses: List<GamificationProgressPost>?
) {
}

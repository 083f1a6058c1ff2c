@file:JvmName("GamificationGoalsKt")

package com.velnemex.data.model.api

/**
 * Extended function of [GamificationGoals]. We filter the goals received according to [keys].
 *
 * @param keys a [List] of [String], keys which resemble to `gamification.[key]`.
 *
 * @return a [List] of filtered [GamificationGoal].
 * If no keys are matching the expected format for any [GamificationGoals], we return an empty [List].
 */
fun GamificationGoals.getGamificationGoalsFromKeys(keys: List<String>): List<GamificationGoal> {
    // For example, "gamification.level.x" looks up goal key "level". Results follow keys order,
    // repeated keys repeat a goal, and unmatched keys are dropped.
    return keys
        .filter { it.startsWith("gamification.") }
        .mapNotNull { it.split(".").getOrNull(1) }
        .mapNotNull { filteredKey -> goals?.find { it.key == filteredKey } }
}

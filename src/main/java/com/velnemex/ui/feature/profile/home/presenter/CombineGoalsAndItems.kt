/*
 * Pairs gamification goals with drawer items into a Pair without changing either value.
 */
package com.velnemex.ui.feature.profile.home.presenter

import com.velnemex.data.model.api.DrawerItems
import com.velnemex.data.model.api.GamificationGoals

internal suspend fun combineGoalsAndItems(
    goals: GamificationGoals,
    items: DrawerItems
): Pair<GamificationGoals, DrawerItems> = goals to items

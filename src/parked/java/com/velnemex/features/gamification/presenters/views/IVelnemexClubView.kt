/*
 * Declares the view contract for the club screen: one Data, built from optional header, progress,
 * rules and menu sections, goes to showContent, and three navigation methods lead away from the
 * screen.
 */
package com.velnemex.features.gamification.presenters.views

import com.velnemex.core.models.entities.ui.LottieJson
import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.profile.iviews.IProfileView

interface IVelnemexClubView: IView {

    /**
     * Every section is nullable, so a Data can carry any subset of header, progress, rules and
     * menu.
     */
    data class Data(
            val header: HeaderData?,
            val progress: ProgressData?,
            val rules: RulesData?,
            val menu: List<IProfileView.MenuItemData>?
    )

    data class HeaderData(
            val largeIcon: LottieJson?,
            val goalRegularName: String,
            val goalCuteName: String?
    )

    data class ProgressData(
            val nbStep: Int,
            val progress: Float,
            val currentGoalIcon: LottieJson?,
            val nextGoalIcon: LottieJson?
    )

    data class RulesData(
            val header: RuleHeaderData,
            val rules: List<RuleData>
    )

    data class RuleHeaderData(
            val title: String,
            val subtitle: String?
    )

    /**
     * Each rule pairs its text with two Int counters, progress and max.
     */
    data class RuleData(
            val text: String,
            val max: Int,
            val progress: Int
    )

    fun showContent(data: Data)

    fun goToReadMore()
    /**
     * This is the only navigation method that takes an argument, a goal key String.
     */
    fun goToAdvantages(goalKey: String)
    fun goToHowItWorks()

}

/*
 * Builds the club screen from the user's current membership-status goal and, if there is one, the
 * next goal. It produces a header, optional progress toward the next goal, one rule section and
 * three menu buttons. Each emission of getCurrentGoals is mapped on an IO thread into a single
 * Data object and passed to the view on the main thread. The subscription is kept in
 * mCompositeDisposableUI. The advantages button passes the current goal's key to the view.
 */
package com.velnemex.features.gamification.presenters

import android.content.Context
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.gamification.GamificationGoalFamily
import com.velnemex.core.models.entities.gamification.GamificationRuleType
import com.velnemex.core.models.entities.ui.MenuItemStyle
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.gamification.presenters.views.IVelnemexClubView
import com.velnemex.features.home.listeners.ProfileItemListener
import com.velnemex.features.profile.iviews.IProfileView
import com.velnemex.helpers.DateHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class VelnemexClubPresenter(view: IVelnemexClubView) : BasePresenter<IVelnemexClubView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // This stream is not limited to its first element, so each emission rebuilds the whole
        // Data and calls showContent again.
        mCompositeDisposableUI.add(
            ApplicationManager
                .getInstance()
                .gamificationManager
                .getCurrentGoals()
                .subscribeOn(Schedulers.io())
                .map {
                    // The result carries currentGoal and nextGoal for the membership family, and
                    // the steps below branch on those two values.
                    it.getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS)
                }
                .map {
                    // Strings are taken from the application context rather than from the view.
                    val context: Context = appContext
                    // With no current goal the view gets a Data whose four parts are all null.
                    return@map if (it.currentGoal != null) {
                        val headerData = IVelnemexClubView.HeaderData(
                            it.currentGoal.largeIconLottieJson,
                            it.currentGoal.name,
                            it.currentGoal.cuteName
                        )

                        // Progress needs a next goal. It holds the count of the next goal's
                        // acquisition rules and their overall completion, plus the icons of both
                        // goals.
                        val progressData = if (it.nextGoal == null) {
                            null
                        } else {
                            IVelnemexClubView.ProgressData(
                                it.nextGoal.getRulesWithType(GamificationRuleType.ACQUISITION).size,
                                it.nextGoal.getOverallCompletion(GamificationRuleType.ACQUISITION),
                                it.currentGoal.smallIconLottieJson,
                                it.nextGoal.smallIconLottieJson
                            )
                        }

                        // The rule section is chosen in this order: the next goal's acquisition
                        // rules if a next goal exists; otherwise the current goal's retention
                        // rules, but only if some are still uncompleted; otherwise no section. For
                        // example, a top-level user with all retention rules done gets null here.
                        val nextGoalRulesData = if (it.nextGoal != null) {
                            val headerData = IVelnemexClubView.RuleHeaderData(
                                context.getString(
                                    R.string.velnemex_club_rule_list_header_title_aquisition_label,
                                    it.nextGoal.name
                                ),
                                null
                            )
                            // Rules are sorted by progress from highest to lowest, so progress
                            // values 0.2, 0.8 and 0.5 are listed as 0.8, 0.5 and 0.2.
                            val rulesData =
                                it.nextGoal.getRulesWithType(GamificationRuleType.ACQUISITION)
                                    .asSequence()
                                    .sortedByDescending { rule -> rule.progress }
                                    .map { rule ->
                                        IVelnemexClubView.RuleData(
                                            rule.label,
                                            rule.repetitions,
                                            rule.completedRepetitions
                                        )
                                    }.toList()
                            IVelnemexClubView.RulesData(
                                headerData,
                                rulesData
                            )
                        } else if (it.currentGoal.getUnCompletedRules(GamificationRuleType.RETENTION)
                                .isNotEmpty()
                        ) {
                            // This header names the current goal. Its subtitle is set only when
                            // revokableAt is non-null, and it is built from DateHelper's message
                            // for that date, lowercased with the default locale, together with the
                            // goal name.
                            val headerData = IVelnemexClubView.RuleHeaderData(
                                context.getString(
                                    R.string.velnemex_club_rule_list_header_title_retention_label,
                                    it.currentGoal.name
                                ),
                                if (it.currentGoal.getUnCompletedRules(GamificationRuleType.RETENTION)
                                        .isNotEmpty()
                                ) {
                                    it.currentGoal.revokableAt?.let { at ->
                                        context.getString(
                                            R.string.profile_header_gamification_label,
                                            DateHelper.getTimeBetweenDateMessage(at)
                                                .lowercase(Locale.getDefault()),
                                            it.currentGoal.name
                                        )
                                    }
                                } else {
                                    null
                                }
                            )
                            // The list holds every retention rule of the current goal, including
                            // completed ones, even though the branch was chosen only because some
                            // are uncompleted.
                            val rulesData =
                                it.currentGoal.getRulesWithType(GamificationRuleType.RETENTION)
                                    .asSequence()
                                    .sortedByDescending { rule -> rule.progress }
                                    .map { rule ->
                                        IVelnemexClubView.RuleData(
                                            rule.label,
                                            rule.repetitions,
                                            rule.completedRepetitions
                                        )
                                    }.toList()
                            IVelnemexClubView.RulesData(
                                headerData,
                                rulesData
                            )
                        } else {
                            null
                        }

                        // There are three menu entries at positions 0, 1 and 2, each with its own
                        // icon, label and listener. Only the advantages entry passes data, the
                        // current goal's key.
                        val buttonList = context.resources.let { res ->
                            arrayListOf(
                                IProfileView.ProfileButtonData(
                                    R.drawable.ic_club_advantages,
                                    res.getString(R.string.velnemex_club_menu_advantages_button),
                                    0,
                                    MenuItemStyle.NORMAL,
                                    ProfileItemListener { _ ->
                                        mView.goToAdvantages(it.currentGoal.key)
                                    }
                                ),
                                IProfileView.ProfileButtonData(
                                    R.drawable.ic_club_how_it_works,
                                    res.getString(R.string.velnemex_club_menu_how_it_works_button),
                                    1,
                                    MenuItemStyle.NORMAL,
                                    ProfileItemListener {
                                        mView.goToHowItWorks()
                                    }
                                ),
                                IProfileView.ProfileButtonData(
                                    R.drawable.ic_club_learn_more,
                                    res.getString(R.string.velnemex_club_menu_read_more_button),
                                    2,
                                    MenuItemStyle.NORMAL,
                                    ProfileItemListener {
                                        mView.goToReadMore()
                                    }
                                )
                            )
                        }

                        // headerData is the current goal's header from above, not the inner rule
                        // header variables that share the same name.
                        IVelnemexClubView.Data(
                            headerData,
                            progressData,
                            nextGoalRulesData,
                            buttonList
                        )
                    } else {
                        // This Data is built only when there is no current goal.
                        IVelnemexClubView.Data(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {
                        mView.showContent(it)
                    },
                    onError = {
                        it.printStackTrace()
                    }
                )
        )
    }
}

/*
 * Builds a testing screen that lists unfinished membership-status gamification rules and lets the
 * user send progress for one of them by tapping it. onViewCreated subscribes to the current goals
 * from the gamification manager and clears the rule list on each emission. createEventView then
 * turns next goals into acquisition rows and achieved goals into retention rows. Tapping a row
 * calls sendProgress, which sends the rule's first tracking event, shows the pretty-printed JSON
 * response in a second list and requests the current goals again. Each subscription is added to
 * the compositeDisposable inherited from BaseFragment.
 */
package com.velnemex.features.explorer.gamification.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.GsonBuilder
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.GamificationGoalFamily
import com.velnemex.data.model.api.GamificationRule
import com.velnemex.data.model.api.GamificationRuleType
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extensions.toast
import com.velnemex.features.commons.fragments.BaseFragment

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class GamificationProgressTestingFragment : BaseFragment() {

    /**
     * Keeps only rules of the given type whose completed count is below the required count, so a
     * rule at 2/3 gets a row and one at 3/3 is skipped. A goal with null rules yields no rows, and
     * the rows are emitted one by one as an Observable.
     */
    private fun createEventView(goal: GamificationGoal, type: GamificationRuleType): Observable<TextView> {
        return goal.rules.orEmpty().filter { it.getRuleType() == type }
            .filter { rule -> rule.completedRepetitions < rule.repetitions }
            .map { rule ->
                AppCompatTextView(requireContext()).apply {
                    // The first line holds the rule type and goal name, and the second holds the
                    // rule label and its progress, for example "Label : 2/3".
                    text = "[$type] ${goal.name}\n${rule.label} : ${rule.completedRepetitions}/${rule.repetitions} "
                    setOnClickListener {
                        sendProgress(rule)
                    }
                    // Rows fill the width of the vertical list and get the normal spacing margin
                    // on all four sides.
                    layoutParams = (LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val margin = resources.getDimensionPixelOffset(R.dimen.spacing_normal)
                        setMargins(margin, margin, margin, margin)
                    })
                }
            }
            .let { textViewList -> Observable.fromIterable<TextView>(textViewList) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val disposable = ApplicationManager.getInstance().gamificationManager.getCurrentGoals(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Clearing the list before each batch makes a new goals emission replace the old
                // rows instead of appending to them.
                requireView().findViewById<LinearLayout>(R.id.rulesListLinearLayout).removeAllViews()
            }
            .observeOn(Schedulers.io())
            .flatMap {
                // Both inner streams are synchronous, so all acquisition rows are emitted before
                // the retention rows. Goals of other families are dropped.
                Observable.merge(
                    Observable.fromIterable(it.nextGoals)
                        .filter { it.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS }
                        .flatMap { createEventView(it, GamificationRuleType.ACQUISITION) },
                    Observable.fromIterable(it.achievedGoals)
                        .filter { it.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS }
                        .flatMap { createEventView(it, GamificationRuleType.RETENTION) }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Throwable::printStackTrace,
                onNext = {
                    requireView().findViewById<LinearLayout>(R.id.rulesListLinearLayout).addView(it)
                }
            )
        compositeDisposable.addAll(disposable)
    }

    override fun getLayout(): Int = R.layout.fragment_testing_ws_progress

    /**
     * Only the first tracking event of the rule is sent.
     */
    private fun sendProgress(rule: GamificationRule) {
        // The previous response is cleared on the main thread before the request, so only the
        // latest result stays on screen.
        val disposable = Completable.fromAction {
            requireView().findViewById<LinearLayout>(R.id.resultListLinearLayout).removeAllViews()
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .andThen(ApplicationManager.getInstance().gamificationManager.manageTrackingEvent(rule.trackingEvents.first()))
            .map {
                // Pretty printing puts nested fields of the response on separate lines in the
                // result text.
                val gson = GsonBuilder().setPrettyPrinting().create()
                gson.toJson(it)
            }
            .map {
                AppCompatTextView(requireContext()).apply {
                    text = it
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it is RetrofitException) {
                        // Retrofit failures show their localized message. Other errors show their
                        // message, or fall back to toString when the message is null.
                        activity?.toast(it.localizedMessage)
                    } else {
                        activity?.toast(it.message ?: it.toString())
                    }
                },
                onComplete = {
                    activity?.toast("Rien à envoyer :(")
                },
                onSuccess = {
                    requireView().findViewById<LinearLayout>(R.id.resultListLinearLayout)
                        .addView(it)
                    compositeDisposable.add(ApplicationManager
                        .getInstance()
                        .gamificationManager
                        .getCurrentGoals(true)
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(onError = Throwable::printStackTrace))
                }
            )
        // Adding the subscription here means each tap adds one more disposable to the shared
        // container.
        compositeDisposable.addAll(disposable)
    }

    companion object {
        fun newInstance(): GamificationProgressTestingFragment {
            return GamificationProgressTestingFragment()
        }
    }
}

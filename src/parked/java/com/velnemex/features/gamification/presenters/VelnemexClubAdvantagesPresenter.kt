/*
 * Takes the first emission of all gamification goals on an IO thread, keeps only membership-status
 * goals that have a description, and turns each one into view data. It then looks up which item
 * matches goalKeyInput and hands the list and that optional position to the view on the main
 * thread. The subscription is added to mCompositeDisposableUI.
 */
package com.velnemex.features.gamification.presenters

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.gamification.GamificationGoalFamily
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.gamification.presenters.views.IVelnemexClubAdvantagesView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VelnemexClubAdvantagesPresenter(
    view: IVelnemexClubAdvantagesView,
    private val goalKeyInput: String?
) : BasePresenter<IVelnemexClubAdvantagesView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        mCompositeDisposableUI.add(
            ApplicationManager
                .getInstance()
                .gamificationManager
                .allGoalsObservable
                .subscribeOn(Schedulers.io())
                .firstElement()
                .flatMapObservable {
                    // A null goals list becomes an empty stream, so the view still receives an
                    // empty list instead of an error.
                    it.goals?.let { goals ->
                        Observable.fromIterable(goals)
                    } ?: Observable.empty()
                }
                .filter { goal ->
                    goal.description?.let { true } ?: false &&
                        goal.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS
                }
                .map {
                    // The `!!` relies on the filter above, which lets through only goals with a
                    // non-null description.
                    IVelnemexClubAdvantagesView.Data(
                        it.key,
                        it.name,
                        it.largeIconLottieJson,
                        it.description!!
                    )
                }
                .toList()
                .map { dataList ->
                    val defaultItemPosition = dataList.indexOfFirst { data ->
                        data.goalKey.equals(goalKeyInput, ignoreCase = true)
                    }.takeIf { index ->
                        index >= 0
                    }
                    // The position is null when goalKeyInput is null or no key matches. For
                    // example, keys [GOLD, SILVER] with input "silver" give position 1 because the
                    // match ignores case.
                    dataList to defaultItemPosition
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { (dataList, defaultItemPosition) ->
                        mView.showContent(dataList, defaultItemPosition)
                    },
                    onError = {
                        it.printStackTrace()
                    }
                )
        )
    }
}

package com.velnemex.features.explorer.gamification.presenters

import android.view.View
import com.google.gson.GsonBuilder
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.gamification.GamificationGoal
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.explorer.gamification.presenters.views.IGamificationSettingsView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Builds a three-section menu. Each button either asks the view to open a screen or fetches data
 * and shows it as pretty-printed JSON text.
 */
class GamificationSettingsPresenter(view: IGamificationSettingsView) :
    BasePresenter<IGamificationSettingsView>() {
    init {
        // The base presenter keeps the view in mView, and every click handler below reads it, so
        // it is set here before onViewCreated can run.
        mView = view
    }

    override fun onViewCreated() {
        // The base setup runs first, before the menu is handed to the view.
        super.onViewCreated()
        mView.showContent(
            mutableListOf(
                IMenuView.SectionData().apply {
                    title = "UI"
                    menuList = listOf(
                        IMenuView.MenuButtonData().apply {
                            title = "Velnemex club exclu animation"
                            onClickListener = View.OnClickListener {
                                mView.showVelnemexClubExcluAnimations()
                            }
                        },
                        IMenuView.MenuButtonData().apply {
                            title = "GamificationProgressBar samples"
                            onClickListener = View.OnClickListener {
                                mView.showProgressBarSample()
                            }
                        },
                        IMenuView.MenuButtonData().apply {
                            title = "CircularProgressBar samples"
                            onClickListener = View.OnClickListener {
                                mView.showCircularProgressBarSample()
                            }
                        },
                        IMenuView.MenuButtonData().apply {
                            title = "ProgressNotification samples"
                            onClickListener = View.OnClickListener {
                                mView.showProgressNotificationSample()
                            }
                        },
                        IMenuView.MenuButtonData().apply {
                            title = "How it works (Fragment)"
                            onClickListener = View.OnClickListener { mView.showHowItWorksFragment() }
                        },
                        IMenuView.MenuButtonData().apply {
                            title = "How it works (Activity)"
                            onClickListener = View.OnClickListener { mView.showHowItWorksActivity() }
                        },
                        IMenuView.MenuButtonData().apply {
                            title = "Velnemex Club dialog achievement"
                            onClickListener = View.OnClickListener { mView.showAlertDialogVelnemexClubAchievement() }
                        },
                        IMenuView.MenuButtonData().apply {
                            title = "Velnemex Club view usability sample"
                            onClickListener = View.OnClickListener { mView.showVelnemexClubUsabilityViewSampleFragment() }
                        },
                    )
                },
                IMenuView.SectionData().apply {
                    title = "Endpoints"
                    menuList = listOf(
                        IMenuView.MenuButtonData().apply {
                            title = "GET gamification/goals"
                            onClickListener = View.OnClickListener {
                                // The result of getCurrentGoals is not used directly. Each
                                // emission is replaced by the goals held in the store at that
                                // moment.
                                ApplicationManager.getInstance()
                                    .gamificationManager
                                    .getCurrentGoals(true)
                                    .subscribeOn(Schedulers.io())
                                    .map { ApplicationStore.getInstance().gamificationStore.goals }
                                    .observeOn(Schedulers.io())
                                    .flatMap { gamificationGoals ->
                                        gamificationGoals.goals?.let { goals ->
                                            Observable.fromIterable(
                                                goals
                                            )
                                        } ?: Observable.empty<GamificationGoal>()
                                    }
                                    .map { goals ->
                                        GsonBuilder().setPrettyPrinting().create().toJson(goals)
                                    }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                        onNext = { goalsJson -> mView.showText(goalsJson) },
                                        onError = { throwable ->
                                            throwable.printStackTrace()
                                            mView.showText(
                                                throwable.message ?: "Please see logcat for stacktrace"
                                            )
                                        }
                                    ).addTo(mCompositeDisposable)
                            }
                        },
                        IMenuView.MenuButtonData().apply {
                            title = "GET me/gamification/achievements"
                            onClickListener = View.OnClickListener {
                                // This uses the goals request too, then shows the achievements the
                                // store holds when it emits. The whole value is serialized as one
                                // JSON text rather than item by item.
                                ApplicationManager.getInstance()
                                    .gamificationManager
                                    .getCurrentGoals(true)
                                    .subscribeOn(Schedulers.io())
                                    .map { ApplicationStore.getInstance().gamificationStore.achievements }
                                    .map { achievements -> GsonBuilder().setPrettyPrinting().create().toJson(achievements) }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                        onNext = { achievementsJson -> mView.showText(achievementsJson) },
                                        onError = Throwable::printStackTrace
                                    ).addTo(mCompositeDisposable)
                            }
                        },
                        IMenuView.MenuButtonData().apply {
                            title = "POST me/gamification/progress"
                            // This only opens a test page. The request itself is not sent from
                            // this presenter.
                            onClickListener = View.OnClickListener { mView.showProgressTestPage() }
                        }
                    )
                },
                IMenuView.SectionData().apply {
                    title = "Generated"
                    menuList = listOf(
                        IMenuView.MenuButtonData().apply {
                            title = "UserGoals"
                            onClickListener = View.OnClickListener { mView.showUserGoalsTestPage() }
                        }
                    )
                }
            )
        )
    }

}

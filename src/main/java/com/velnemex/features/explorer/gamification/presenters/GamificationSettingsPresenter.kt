/*
 * Builds a debug menu of gamification screens, sample views and endpoint calls, and hands it to
 * the view once when the view is created. Each menu entry is a button whose click either asks the
 * view to open a screen or starts an Rx chain. That chain loads gamification data through the
 * application manager, reads the result from the shared application store and shows it as
 * pretty-printed JSON text. Network and serialization work runs off the main thread, and only the
 * final view call runs on the Android main thread.
 */
package com.velnemex.features.explorer.gamification.presenters

import android.view.View
import com.google.gson.GsonBuilder
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.gamification.presenters.views.IGamificationSettingsView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own beyond what BasePresenter supplies; the view and compositeDisposable
 * used in the click handlers come from the base class.
 */
class GamificationSettingsPresenter(view: IGamificationSettingsView) :
    BasePresenter<IGamificationSettingsView>(view) {

    /**
     * The base implementation is called first, and only then is the full menu built and passed to
     * the view in a single showContent call.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        // The three sections, UI, Endpoints and Generated, appear in the order they are listed
        // here.
        view.showContent(
            mutableListOf(
                SectionData().apply {
                    title = "UI"
                    // Observable.just wraps a fixed list, so each section emits its buttons once
                    // and never updates them.
                    menuList = Observable.just(listOf(
                        MenuData.MenuButtonData().apply {
                            title = "Velnemex club exclu animation"
                            // The listener calls back into the presenter's view, so a click only
                            // has an effect while that view can handle it.
                            onClickListener = View.OnClickListener {
                                view.showVelnemexClubExcluAnimations()
                            }
                        },
                        MenuData.MenuButtonData().apply {
                            title = "GamificationProgressBar samples"
                            onClickListener = View.OnClickListener {
                                view.showProgressBarSample()
                            }
                        },
                        MenuData.MenuButtonData().apply {
                            title = "CircularProgressBar samples"
                            onClickListener = View.OnClickListener {
                                view.showCircularProgressBarSample()
                            }
                        },
                        MenuData.MenuButtonData().apply {
                            title = "ProgressNotification samples"
                            onClickListener = View.OnClickListener {
                                view.showProgressNotificationSample()
                            }
                        },
                        MenuData.MenuButtonData().apply {
                            title = "How it works (Fragment)"
                            onClickListener = View.OnClickListener { view.showHowItWorksFragment() }
                        },
                        MenuData.MenuButtonData().apply {
                            title = "How it works (Activity)"
                            onClickListener = View.OnClickListener { view.showHowItWorksActivity() }
                        },
                        MenuData.MenuButtonData().apply {
                            title = "Velnemex Club dialog achievement"
                            onClickListener = View.OnClickListener { view.showAlertDialogVelnemexClubAchievement() }
                        },
                        MenuData.MenuButtonData().apply {
                            title = "Velnemex Club view usability sample"
                            onClickListener = View.OnClickListener { view.showVelnemexClubUsabilityViewSampleFragment() }
                        },
                    ))
                },
                SectionData().apply {
                    title = "Endpoints"
                    menuList = Observable.just(listOf(
                        MenuData.MenuButtonData().apply {
                            title = "GET gamification/goals"
                            onClickListener = View.OnClickListener {
                                // The value emitted by getCurrentGoals is discarded, and the goals
                                // are read from the shared gamification store after each emission.
                                // A null goals list becomes an empty stream, so nothing is shown
                                // and no error is raised. Otherwise each goal is serialized and
                                // shown on its own; three goals, for example, produce three
                                // showText calls. On error the stack trace is printed and the
                                // message is shown, or a fallback pointing to logcat if the
                                // message is null.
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
                                    .map { goal ->
                                        GsonBuilder().setPrettyPrinting().create().toJson(goal)
                                    }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                        onNext = { goalJson -> view.showText(goalJson) },
                                        onError = { throwable ->
                                            throwable.printStackTrace()
                                            view.showText(
                                                throwable.message ?: "Please see logcat for stacktrace"
                                            )
                                        }
                                    ).addTo(compositeDisposable)
                            }
                        },
                        MenuData.MenuButtonData().apply {
                            // The request is labelled as the achievements endpoint, but it goes
                            // through the same goals call as the button above.
                            title = "GET me/gamification/achievements"
                            onClickListener = View.OnClickListener {
                                // The achievements in the store are serialized as one JSON value
                                // and shown with a single showText call per emission. Errors here
                                // are only printed, so a failure leaves the screen unchanged. The
                                // subscription is added to compositeDisposable like the goals
                                // request.
                                ApplicationManager.getInstance()
                                    .gamificationManager
                                    .getCurrentGoals(true)
                                    .subscribeOn(Schedulers.io())
                                    .map { ApplicationStore.getInstance().gamificationStore.achievements }
                                    .map { achievements -> GsonBuilder().setPrettyPrinting().create().toJson(achievements) }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                        onNext = { achievementsJson -> view.showText(achievementsJson) },
                                        onError = Throwable::printStackTrace
                                    ).addTo(compositeDisposable)
                            }
                        },
                        MenuData.MenuButtonData().apply {
                            title = "POST me/gamification/progress"
                            // No request is made here; the view opens a separate page for the
                            // progress call.
                            onClickListener = View.OnClickListener { view.showProgressTestPage() }
                        }
                    ))
                },
                SectionData().apply {
                    // This section holds a single entry, which sends the user to a separate test
                    // page.
                    title = "Generated"
                    menuList = Observable.just(listOf(
                        MenuData.MenuButtonData().apply {
                            title = "UserGoals"
                            // As with the other navigation buttons, the presenter only delegates
                            // to the view and does no work itself.
                            onClickListener = View.OnClickListener { view.showUserGoalsTestPage() }
                        }
                    ))
                }
            )
        )
    }

}

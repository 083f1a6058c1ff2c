/*
 * Declares what a main-screen presenter offers: attaching a view, setup, submission requests and
 * outcomes, club achievement dialogs, and a mutable last selected bottom bar item.
 */
package com.velnemex.ui.feature.main.presenter

import android.app.Activity
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.ui.feature.main.model.BottomNavigationBarItem
import com.velnemex.ui.feature.main.view.MainAppViewContract
import com.velnemex.ui.shared.contract.DisposablePresenter

interface MainAppPresenterContract : DisposablePresenter {
    fun attach(view: MainAppViewContract)
    fun onSetup()
    /**
     * Submission defaults to null, so callers can report success without one.
     */
    fun onSubmissionWithSuccess(submission: ShmSubmission? = null)
    fun requestSubmission(activity: Activity)
    fun showVelnemexClubAchievementAlertDialog(displayReason: String?)
    fun showVelnemexClubAchievementAlertDialogIfNeeded()
    fun cleanGamificationProgressResult()

    var lastSelectedNavigationBarItem: BottomNavigationBarItem
}

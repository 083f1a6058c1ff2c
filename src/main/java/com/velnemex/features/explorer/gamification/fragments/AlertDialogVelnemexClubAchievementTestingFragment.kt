/*
 * Testing screen with three buttons, and each one opens the club achievement alert dialog with its
 * own data: a welcome message, a silver variant and a gold variant, the last two built from the
 * gamification store's goals. A click creates a fresh dialog, chains showAlertForResult through a
 * Single, then shows the result in a toast or prints the error. All three data sets are built once
 * in onViewCreated, so every later click uses the goals that were read at that moment.
 */
package com.velnemex.features.explorer.gamification.fragments

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.di.ApplicationStore
import com.velnemex.extensions.getAppContext
import com.velnemex.extensions.toast
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.ui.feature.gamification.view.VelnemexClubAchievementAlertDialog
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import android.widget.Button

class AlertDialogVelnemexClubAchievementTestingFragment : BaseFragment() {
    /**
     * Each access looks the view up again through requireView, so these getters work only while
     * the fragment's view exists.
     */
    private val alertDialogVelnemexClubAchievementTestingWelcomeButton: Button get() = requireView().findViewById(R.id.alertDialogVelnemexClubAchievementTestingWelcomeButton)
    private val alertDialogVelnemexClubAchievementTestingSilverButton: Button get() = requireView().findViewById(R.id.alertDialogVelnemexClubAchievementTestingSilverButton)
    private val alertDialogVelnemexClubAchievementTestingGoldButton: Button get() = requireView().findViewById(R.id.alertDialogVelnemexClubAchievementTestingGoldButton)
    companion object {
        fun newInstance(): AlertDialogVelnemexClubAchievementTestingFragment {
            return AlertDialogVelnemexClubAchievementTestingFragment()
        }
    }
    /**
     * The button ids used by the getters above come from this layout.
     */
    override fun getLayout(): Int {
        return R.layout.alert_dialog_velnemex_club_achievement_testing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = getAppContext()
        // goals may be null, so both lookups then give null. Index 1 is treated as silver and
        // index 2 as gold. With fewer than three goals, the missing lookups give null.
        val goals = ApplicationStore.gamificationStore.goals.goals
        val silverGoal = goals?.getOrNull(1)
        val goldGoal = goals?.getOrNull(2)

        // The welcome data passes null where silver and gold pass the goal's large icon Lottie
        // JSON, and it adds no tracking event argument.
        VelnemexClubAlertDialogAchievementData(
                null,
                StringSource.String(context.getString(R.string.velnemex_club_achievement_popup_welcome_title_label)),
                StringSource.String(context.getString(R.string.velnemex_club_achievement_popup_welcome_description_label)),
                StringSource.String(context.getString(R.string.velnemex_club_achievement_popup_welcome_button))
        ).let { dataWelcome ->
            alertDialogVelnemexClubAchievementTestingWelcomeButton.setOnClickListener {
                // Single.just wraps a dialog created at click time, and flatMap then waits on
                // showAlertForResult. onSuccess receives the value that Single emits, and any
                // failure goes to onError, where it is only printed.
                Single.just(VelnemexClubAchievementAlertDialog.create()).flatMap { alert ->
                    alert.showAlertForResult(
                            activity!!.supportFragmentManager, dataWelcome)
                }.subscribeBy(onError = {
                    it.printStackTrace()
                }, onSuccess = { result ->
                    activity?.toast("Welcome action button clicked : $result", true)
                })
            }
        }

        // If silverGoal is null, the icon is null and the description falls back to the literal
        // "silver failed", so the button still opens a dialog.
        VelnemexClubAlertDialogAchievementData(
                silverGoal?.largeIconLottieJson,
                StringSource.String(context.getString(R.string.velnemex_club_achievement_popup_title_label)),
                StringSource.String(silverGoal?.achievedMessage ?: "silver failed"),
                StringSource.String(context.getString(R.string.velnemex_club_achievement_popup_button)),
                TrackingEventType.Action.VelnemexClub.AcquisitionStatus("silver")
        ).let { dataSilver ->
            alertDialogVelnemexClubAchievementTestingSilverButton.setOnClickListener {
                Single.just(VelnemexClubAchievementAlertDialog.create()).flatMap { alert ->
                    alert.showAlertForResult(
                            activity!!.supportFragmentManager, dataSilver)
                }.subscribeBy(onError = {
                    it.printStackTrace()
                }, onSuccess = { result ->
                    activity?.toast("Silver action button clicked : $result", true)
                })
            }
        }

        // Works the same way as the silver data but uses goals index 2, falls back to "gold
        // failed" and tags the tracking event with "gold".
        VelnemexClubAlertDialogAchievementData(
                goldGoal?.largeIconLottieJson,
                StringSource.String(context.getString(R.string.velnemex_club_achievement_popup_title_label)),
                StringSource.String(goldGoal?.achievedMessage ?: "gold failed"),
                StringSource.String(context.getString(R.string.velnemex_club_achievement_popup_button)),
                TrackingEventType.Action.VelnemexClub.AcquisitionStatus("gold")
        ).let { dataGold ->
            alertDialogVelnemexClubAchievementTestingGoldButton.setOnClickListener {
                // This is the only click chain with subscribeOn(Schedulers.io()), which moves the
                // subscription, and with it the flatMap call, onto an io scheduler thread.
                Single.just(VelnemexClubAchievementAlertDialog.create()).subscribeOn(
                        Schedulers.io()).flatMap { alert ->
                    alert.showAlertForResult(
                            activity!!.supportFragmentManager, dataGold)
                }.subscribeBy(onError = {
                    it.printStackTrace()
                }, onSuccess = { result ->
                    activity?.toast("Gold action button clicked : $result", true)
                })
            }
        }

    }
}

/*
 * Shows an achievement dialog and reports its outcome as a Rx `Single<Boolean>`.
 * `showAlertForResult` stores the dialog data and returns a Single whose subscription saves the
 * emitter and shows the dialog, so nothing appears until it is subscribed. Any dismissal pushes
 * `false` through that emitter. The data survives recreation by being written to the
 * instance-state Bundle and rebuilt in `onViewCreated`. The emitter is not saved, so after
 * recreation it is null and a dismiss emits nothing.
 */
package com.velnemex.ui.feature.gamification.view

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.ui.shared.base.BaseDialogFragment
import com.velnemex.ui.shared.model.LottieJson
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val ACHIEVEMENT_DATA_LOTTIEJSON: String = "Achievement_Data_LottieJson"

private const val ACHIEVEMENT_DATA_TITLE: String = "Achievement_Data_Title"

private const val ACHIEVEMENT_DATA_DESCRIPTION: String = "Achievement_Data_Description"

private const val ACHIEVEMENT_DATA_BUTTONTEXT: String = "Achievement_Data_ButtonText"

private const val ACHIEVEMENT_DATA_TRACKINGEVENT: String = "Achievement_Data_TrackingEvent"

abstract class VelnemexClubAlertDialog(
    @LayoutRes layoutRes: Int
) : BaseDialogFragment(layoutRes), KoinComponent {


    /**
     * Set only inside the `Single.create` block, so it stays null until someone subscribes to the
     * Single returned by `showAlertForResult`.
     */
    var singleEmitter: SingleEmitter<Boolean>? = null
    val trackingHelper: TrackingHelperContract by inject()
    /**
     * Filled by `showAlertForResult` on first show, or rebuilt from saved state after recreation.
     */
    var data: VelnemexClubAlertDialogAchievementData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no saved state, `data` keeps whatever `showAlertForResult` assigned.
        if (savedInstanceState != null) {
            // API 33 and later use the typed `getParcelable` overload; older versions fall back to
            // the deprecated untyped one.
            val lottieJson: LottieJson? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(ACHIEVEMENT_DATA_LOTTIEJSON, LottieJson::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable(ACHIEVEMENT_DATA_LOTTIEJSON)
            }
            // Texts come back as `StringSource.String` wrapping literal text, because
            // `onSaveInstanceState` resolved them to plain strings before saving.
            data = VelnemexClubAlertDialogAchievementData(
                lottieJson = lottieJson,
                title = StringSource.String(
                    savedInstanceState.getString(ACHIEVEMENT_DATA_TITLE, null)
                ),
                description = StringSource.String(
                    savedInstanceState.getString(ACHIEVEMENT_DATA_DESCRIPTION, null)
                ),
                buttonText = StringSource.String(
                    savedInstanceState.getString(ACHIEVEMENT_DATA_BUTTONTEXT, null)
                ),
                trackingEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getParcelable<TrackingEventType>(ACHIEVEMENT_DATA_TRACKINGEVENT, TrackingEventType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getParcelable<TrackingEventType>(ACHIEVEMENT_DATA_TRACKINGEVENT)
                }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putParcelable(ACHIEVEMENT_DATA_LOTTIEJSON, data?.lottieJson)
            // `toString(requireContext())` resolves the `StringSource` to its final text, so
            // `onViewCreated` restores literal text rather than the original source.
            putString(ACHIEVEMENT_DATA_TITLE, data?.title?.toString(requireContext()))
            putString(ACHIEVEMENT_DATA_DESCRIPTION, data?.description?.toString(requireContext()))
            putString(ACHIEVEMENT_DATA_BUTTONTEXT, data?.buttonText?.toString(requireContext()))
            putParcelable(ACHIEVEMENT_DATA_TRACKINGEVENT, data?.trackingEvent)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal. An RxJava emitter ignores signals after its first terminal
        // one, so any earlier result is kept.
        singleEmitter?.onSuccess(false)
    }

    fun showAlertForResult(
        manager: FragmentManager,
        data: VelnemexClubAlertDialogAchievementData
    ): Single<Boolean> {
        this.data = data
        // `Single.create` runs this block once per subscription, so each subscriber replaces the
        // emitter and calls `show` again.
        return Single.create { emitter ->
            singleEmitter = emitter
            show(manager, "dialog")
        }
    }
}

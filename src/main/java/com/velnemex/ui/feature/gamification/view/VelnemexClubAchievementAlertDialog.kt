/*
 * Shows an achievement dialog built on VelnemexClubAlertDialog, filled from the inherited `data`.
 * onCreateDialog sets up the window: it gives it a transparent background, no title and an upward
 * offset. onViewCreated then binds the animation, texts and buttons, reports the choice through
 * `singleEmitter` and logs any tracking event.
 */
package com.velnemex.ui.feature.gamification.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import com.velnemex.R
import com.velnemex.databinding.AlertDialogVelnemexClubAchievementBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.ScreenHelper
import com.velnemex.sparrow.utils.applyStringSource

class VelnemexClubAchievementAlertDialog : VelnemexClubAlertDialog(R.layout.alert_dialog_velnemex_club_achievement) {
    private val binding by viewBinding(AlertDialogVelnemexClubAchievementBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            // The window is shifted up by half the header image radius; for example, a radius of
            // 80px gives y = -40.
            val offSet = -(
                    resources.getDimensionPixelSize(
                            R.dimen.velnemex_club_alert_dialog_achievement_header_image_radius
                    ) / 2)
            it.attributes.y = offSet
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content root is stretched to the full screen width.
        binding.root.layoutParams.width = ScreenHelper.screenWidth

        // When data is null, the error is logged and no listener is set, so neither button reports
        // a result or dismisses the dialog.
        data?.also {
            it.lottieJson?.also { lottieJson ->
                binding.alertDialogVelnemexClubAchievementLottieView.setAnimationFromJson(
                        lottieJson.json,
                        lottieJson.cacheKey
                )
            }

            binding.alertDialogVelnemexClubAchievementTitle.applyStringSource(it.title)
            binding.alertDialogVelnemexClubAchievementDescription.applyStringSource(it.description)

            binding.alertDialogVelnemexClubAchievementActionButton.setButtonText(it.buttonText)
            // The action button emits true and the close button emits false. Each emits before
            // dismissing, so the result is sent while the dialog is still shown.
            binding.alertDialogVelnemexClubAchievementActionButton.setOnClickListener { _ ->
                singleEmitter?.onSuccess(true)
                this.dismiss()
            }

            binding.alertDialogVelnemexClubAchievementClose.setOnClickListener { _ ->
                singleEmitter?.onSuccess(false)
                this.dismiss()
            }

            // The tracking event is logged every time the view is created, not only the first time
            // the dialog is shown.
            it.trackingEvent?.also { event ->
                trackingHelper.logEvent(event)
            }
        } ?: Log.e("ShmClubAchvAlertDialog", "VelnemexClubAlertDialogAchievementData is null")
    }

    companion object {
        fun create() = VelnemexClubAchievementAlertDialog()
    }
}

/*
 * A full-screen welcome dialog that fills its text from the base class's data and reports the
 * user's choice through singleEmitter. The action button emits true and the close icon emits
 * false, each followed by dismiss.
 */
package com.velnemex.ui.feature.gamification.view

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import com.velnemex.R
import com.velnemex.databinding.AlertDialogVelnemexClubWelcomeBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.ScreenHelper
import com.velnemex.sparrow.utils.applyStringSource

class VelnemexClubWelcomeAlertDialog : VelnemexClubAlertDialog(layoutRes = R.layout.alert_dialog_velnemex_club_welcome) {

    private val binding: AlertDialogVelnemexClubWelcomeBinding by viewBinding(AlertDialogVelnemexClubWelcomeBinding::bind)

    /**
     * Back press and outside taps close the dialog; window!! throws if the dialog has no window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.setBackgroundDrawableResource(com.velnemex.sparrow.R.color.transparent)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root takes ScreenHelper's width and height, so the layout fills the screen inside
        // the transparent window.
        binding.root.layoutParams.width = ScreenHelper.screenWidth
        binding.root.layoutParams.height = ScreenHelper.screenHeight
        // With null data the views stay unbound, the buttons get no listeners and nothing is
        // emitted.
        if(this.data != null) {
            binding.alertDialogVelnemexClubAchievementTitle.applyStringSource(this.data!!.title)
            binding.alertDialogVelnemexClubAchievementDescription.applyStringSource(this.data!!.description)
            binding.alertDialogVelnemexClubAchievementActionButton.setButtonText(this.data!!.buttonText)
            binding.alertDialogVelnemexClubAchievementActionButton.setOnClickListener {
                // The ?. skips the emit when singleEmitter is null, but dismiss still runs.
                singleEmitter?.onSuccess(true)
                dismiss()
            }
            binding.alertDialogVelnemexClubAchievementClose.setOnClickListener {
                singleEmitter?.onSuccess(false)
                dismiss()
            }
            // The tracking event is optional and is logged each time the view is created with
            // data.
            this.data!!.trackingEvent?.let {
                this.trackingHelper.logEvent(it)
            }
        } else {
            Log.e("ShmClubAchieveDialog", "VelnemexClubAlertDialogAchievementData is null")
        }
    }

    companion object {
        /**
         * Assigns no data, so the dialog logs an error unless data is set before its view is
         * created.
         */
        fun create(): VelnemexClubWelcomeAlertDialog {
            return VelnemexClubWelcomeAlertDialog()
        }
    }
}

/*
 * Shows an achievement popup built from parcelled data and reports the user's choice as a
 * Single<Boolean>. Callers get an instance from newInstance or create, which put the wrapped data
 * into the arguments, and then subscribe to showAlertForResult. Subscribing stores the emitter and
 * shows the dialog. The action button emits true and the close icon emits false, and any other
 * dismissal outside a configuration change also emits false.
 */
package com.velnemex.features.gamification.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.velnemex.R
import com.velnemex.features.gamification.data.VelnemexClubAlertDialogAchievementData
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sparrow.atoms.VelnemexButton

import io.reactivex.Single
import io.reactivex.SingleEmitter

import org.parceler.Parcels

class VelnemexClubAchievementAlertDialog : DialogFragment() {
    /**
     * This is set only through showAlertForResult. When the dialog is shown by show() directly it
     * stays null, and the clicks just dismiss.
     */
    private var singleEmitter: SingleEmitter<Boolean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the stored emitter, across configuration changes.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity ?: throw IllegalStateException("Activity cannot be null"))
        val rootLayout = activity!!.layoutInflater.inflate(R.layout.alert_dialog_velnemex_club_achievement, null)
        builder.setView(rootLayout)
        if (rootLayout != null) {
            // The arguments hold the Parcels-wrapped data that newInstance or create stored under
            // this key.
            val data: VelnemexClubAlertDialogAchievementData? = Parcels.unwrap(arguments?.getParcelable<Parcelable>(DIALOG_DATA_KEY))
            data?.lottieJson?.let { lottieJson ->
                rootLayout.findViewById<LottieAnimationView>(R.id.alertDialogVelnemexClubAchievementLottieView).setAnimationFromJson(lottieJson.json, lottieJson.cacheKey)
            }
            val title = rootLayout.findViewById<TextView>(R.id.alertDialogVelnemexClubAchievementTitle)
            title.setText(data?.title)
            val description = rootLayout.findViewById<TextView>(R.id.alertDialogVelnemexClubAchievementDescription)
            description.setText(data?.description)
            val actionButton = rootLayout.findViewById<VelnemexButton>(R.id.alertDialogVelnemexClubAchievementActionButton)
            // The !! throws if no data was supplied, so the dialog must be built through
            // newInstance or create.
            actionButton.setText(data!!.buttonText)
            actionButton.setOnClickListener {
                // A Single accepts only its first result, so the false sent from onDismiss after
                // this dismiss() is ignored.
                if (singleEmitter != null) singleEmitter?.onSuccess(true)
                dismiss()
            }
            val close = rootLayout.findViewById<ImageView>(R.id.alertDialogVelnemexClubAchievementClose)
            close.setOnClickListener {
                if (singleEmitter != null) singleEmitter?.onSuccess(false)
                dismiss()
            }
            // The event is logged every time onCreateDialog runs, including when the dialog is
            // rebuilt after a configuration change.
            val event = data.trackingEvent
            if (event != null) {
                TrackingHelper.logEvent(event)
            }
        }
        return builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                // Shift the dialog up so the header image can overflow its top edge
                val attributes = window.attributes
                val headerImageRadius = resources.getDimensionPixelSize(R.dimen.velnemex_club_alert_dialog_achievement_header_image_radius)
                // Integer halving applies here: a radius of 40 px gives y = -20, and so does 41
                // px.
                attributes.y = -(headerImageRadius / 2)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // During a configuration change the retained fragment lives on, so the Single is left
        // pending for the rebuilt dialog instead of resolving to false.
        if (activity?.isChangingConfigurations == true) return
        // This covers dismissals that bypass both buttons, such as back press or an outside tap,
        // and resolves them as false.
        if (singleEmitter != null) singleEmitter?.onSuccess(false)
    }

    fun showAlertForResult(manager: FragmentManager): Single<Boolean> {
        // The dialog is shown only when the Single is subscribed. Each new subscription replaces
        // the stored emitter and calls show again.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            singleEmitter = emitter
            show(manager, "dialog")
        }
    }

    companion object {
        private const val DIALOG_DATA_KEY = "dialog_data_key"

        /**
         * This returns the configured dialog wrapped in an already-completed Single, so it can be
         * chained into showAlertForResult.
         */
        fun newInstance(data: VelnemexClubAlertDialogAchievementData): Single<VelnemexClubAchievementAlertDialog> {
            val dialog = VelnemexClubAchievementAlertDialog()
            dialog.arguments = bundleOf(DIALOG_DATA_KEY to Parcels.wrap(data))
            return Single.just(dialog)
        }

        /**
         * Does the same setup as newInstance but returns the dialog directly.
         */
        fun create(data: VelnemexClubAlertDialogAchievementData): VelnemexClubAchievementAlertDialog {
            val dialog = VelnemexClubAchievementAlertDialog()
            dialog.arguments = bundleOf(DIALOG_DATA_KEY to Parcels.wrap(data))
            return dialog
        }
    }
}

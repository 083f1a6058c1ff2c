/*
 * Shows an alert with a checkbox and yields one of three InformativeAlertResult values: Positive
 * with the checkbox state on a primary click, Negative on a secondary click, and Cancel when the
 * dialog is cancelled. show builds the fragment inside fromCallable and adds the checkbox label to
 * the base bundle. It then moves to the main thread and flatMaps into showAlertForResult, so
 * nothing is shown until the returned Single is subscribed.
 */
package com.velnemex.features.commons.views.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import android.widget.CheckBox
import com.velnemex.R

private val View.alertCheckBox: CheckBox get() = findViewById(R.id.alert_checkBox)

@Suppress("ForbiddenVoid")
class InformativeAlert : GenericAlert<InformativeAlertResult>() {

    companion object {

        private const val CHECKBOX_LABEL_KEY = "checkbox_label_key"

        @JvmStatic
        fun show(
            manager: FragmentManager,
            imageUrl: String? = null,
            @DrawableRes imageRes: Int? = null,
            title: String? = null,
            message: String,
            checkBoxLabel: String,
            primaryButtonText: String,
            secondaryButtonText: String? = null,
            trackingPage: TrackingEventType.Screen? = null
        ): Single<InformativeAlertResult> {
            // fromCallable delays creating the fragment until subscription, and observeOn makes
            // the show call happen on the Android main thread.
            return Single.fromCallable {
                InformativeAlert().apply {
                    arguments = getBundle(
                        imageUrl = imageUrl,
                        imageRes = imageRes,
                        title = title,
                        message = message,
                        primaryButtonText = primaryButtonText,
                        secondaryButtonText = secondaryButtonText,
                        trackingPage = trackingPage
                    ).apply {
                        // The label is added on top of the base bundle because none of the base
                        // keys carry it.
                        putString(CHECKBOX_LABEL_KEY, checkBoxLabel)
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread())
                .flatMap { it.showAlertForResult(manager) }
        }
    }

    override fun onPrimaryButtonClicked() {
        // The checkbox is read before dismiss, and the comparison with true turns a missing view
        // into false.
        outputChoiceEmitter?.onSuccess(InformativeAlertResult.Positive(dialogView?.alertCheckBox?.isChecked == true))
        dismiss()
    }

    override fun onSecondaryButtonClicked() {
        outputChoiceEmitter?.onSuccess(InformativeAlertResult.Negative)
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs when the dialog is cancelled rather than closed by a button, and emits Cancel
        // without calling dismiss.
        outputChoiceEmitter?.onSuccess(InformativeAlertResult.Cancel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // super must run first because it inflates and assigns dialogView, which the checkbox
        // lookup below depends on.
        val dialog = super.onCreateDialog(savedInstanceState)

        dialogView?.let { view ->
            val checkboxLabel = arguments?.get(CHECKBOX_LABEL_KEY) as? String
                ?: throw IllegalArgumentException(CHECKBOX_LABEL_KEY)

            view.alertCheckBox.apply {
                text = checkboxLabel
                visibility = View.VISIBLE
            }
        }
        return dialog
    }
}

/*
 * Shows a dialog with one or two buttons and reports the user's choice as a ButtonAlertResult
 * through an RxJava Single. show builds the fragment and its argument Bundle inside the Single and
 * switches to the main thread. It then passes the fragment to showAlertForResult, and the button
 * and cancel callbacks emit through outputChoiceEmitter.
 */
package com.velnemex.features.commons.views.alert

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic

class ButtonAlert : GenericAlert<ButtonAlertResult>() {

    companion object {

        @JvmStatic
        fun show(
            manager: FragmentManager,
            imageUrl: String? = null,
            imageRes: Int? = null,
            title: String? = null,
            message: String,
            primaryButtonText: String,
            secondaryButtonText: String? = null,
            trackingPage: TrackingEventType.Screen? = null
        ) = Single.fromCallable {
            // The fragment is built in fromCallable, so each subscription creates a new alert
            // instance.
            ButtonAlert().apply {
                arguments = getBundle(imageUrl, imageRes, title, message, primaryButtonText, secondaryButtonText, trackingPage)
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // Runs on the main thread because of the observeOn above, which showing a fragment
                // requires.
                it.showAlertForResult(manager)
            }
    }

    override fun onPrimaryButtonClicked() {
        outputChoiceEmitter?.onSuccess(ButtonAlertResult.POSITIVE)
        dismiss()
    }

    override fun onSecondaryButtonClicked() {
        outputChoiceEmitter?.onSuccess(ButtonAlertResult.NEGATIVE)
        dismiss()
    }

    /**
     * Cancelling already closes the dialog, so unlike the button handlers this does not call
     * dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        outputChoiceEmitter?.onSuccess(ButtonAlertResult.CANCEL)
    }
}

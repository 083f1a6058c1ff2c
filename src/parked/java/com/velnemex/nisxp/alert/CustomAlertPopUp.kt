/*
 * Shows a caller's view with one or two buttons in a full-screen, transparent dialog and lets a
 * coroutine wait for the user's choice. `display` switches to the main thread and shows the
 * fragment. It then suspends in `getResult` until a button press or a cancel resumes the stored
 * continuation, and finally dismisses the dialog and returns the result. Each path that resumes
 * first reads the continuation and clears the field, so only the first event delivers a result.
 */
package com.velnemex.nisxp.alert

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velnemex.ui.shared.view.CustomAlertPopUpContainer
import com.velnemex.ui.shared.model.AlertButton
import com.velnemex.ui.shared.model.AlertPopUpResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class CustomAlertPopUp(
    private val customView: View? = null,
    private val alertMainButtonText: String = "",
    private val alertSecondaryButtonText: String? = null,
    private val cancellable: Boolean = false
) : DialogFragment() {

    /**
     * Set by `getResult` and cleared by whichever path resumes it first.
     */
    private var resultContinuation: Continuation<AlertPopUpResult>? = null

    companion object {

        /**
         * Does not pass `cancellable`, so popups shown this way keep the default `false` and end
         * only through a button.
         */
        suspend fun display(fragmentManager: FragmentManager, customView: View, alertMainButtonText: String, alertSecondaryButtonText: String? = null) = withContext(Dispatchers.Main) {
            CustomAlertPopUp(customView, alertMainButtonText, alertSecondaryButtonText).run {
                show(fragmentManager, "custom_alert_pop_up")
                // `show` only commits a transaction, so the continuation is stored before the view
                // exists and before any button can be pressed.
                val result = getResult()
                // The buttons do not close the dialog themselves, so it is dismissed here once a
                // result has arrived.
                dismiss()
                result
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return CustomAlertPopUpContainer(inflater.context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // With `false`, back presses and outside touches are ignored, so `onCancel` never
            // reports QUIT.
            this@CustomAlertPopUp.isCancelable = cancellable
            setCanceledOnTouchOutside(cancellable)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)

            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A popup the system recreates has no view and no waiting caller, so it closes at once.
        if (customView == null) return dismiss()
        (view as CustomAlertPopUpContainer).configure(
            customView,
            AlertButton(alertMainButtonText) { resultContinuation?.also { resultContinuation = null }?.resume(AlertPopUpResult.YES) },
            alertSecondaryButtonText?.let { AlertButton(it) { resultContinuation?.also { resultContinuation = null }?.resume(AlertPopUpResult.NO) } }
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        // Reports QUIT only when cancelling is allowed and no button has already answered.
        resultContinuation?.also { resultContinuation = null }?.resume(AlertPopUpResult.QUIT)
        super.onCancel(dialog)
    }

    // Suspends until a button is pressed, the dialog is cancelled or the caller is cancelled.
    suspend fun getResult(): AlertPopUpResult = suspendCancellableCoroutine {
        resultContinuation = it
    }
}

/*
 * Shows a full-screen alert dialog built from an AlertPopUpView and lets a coroutine wait for the
 * user's answer. display switches to the main thread, shows a new popup, then suspends in
 * getResult until an event resumes the stored continuation. The main button gives YES, the
 * secondary button gives NO, and a back press or an outside touch gives QUIT through onCancel.
 * Each path clears the field before resuming, so only the first event delivers a result. The texts
 * live in constructor fields rather than fragment arguments.
 */
package com.velnemex.nisxp.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velnemex.nisxp.alert.ui.AlertPopUpView
import com.velnemex.nisxp.alert.utils.AlertButton
import com.velnemex.nisxp.alert.utils.AlertPopUpResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AlertPopUp(
    private val alertIcon: AlertPopUpView.AlertIcon? = null,
    private val alertTitle: String? = null,
    private val alertSubtitle: String? = null,
    private val alertMainButtonText: String? = null,
    private val alertSecondaryButtonText: String? = null
) : DialogFragment() {

    /**
     * Set by getResult and cleared once a result is delivered. While it is null, button clicks and
     * cancel resume nothing.
     */
    private var resultContinuation: Continuation<AlertPopUpResult>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AlertPopUpView(inflater.context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog stays cancelable from both back and outside touches; either one goes through
        // onCancel and ends the wait with QUIT.
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                window!!.apply {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    val dm = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                    // With a transparent window background and a MATCH_PARENT layout, the window
                    // covers the screen and only the AlertPopUpView's own drawing is visible.
                    setLayout(MATCH_PARENT, MATCH_PARENT)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A popup the system recreates has no texts and no waiting caller, so it closes at once.
        if (alertMainButtonText == null) return dismiss()
        (view as AlertPopUpView).configure(
            alertIcon = alertIcon,
            alertTitle = alertTitle,
            alertSubtitle = alertSubtitle,
            alertMainButton = AlertButton(
                buttonText = alertMainButtonText,
                buttonAction = { resultContinuation?.let { c -> resultContinuation = null; c.resume(AlertPopUpResult.YES) } }
            ),
            alertSecondaryButton = alertSecondaryButtonText?.let {
                AlertButton(
                    buttonText = it,
                    buttonAction = { resultContinuation?.let { c -> resultContinuation = null; c.resume(AlertPopUpResult.NO) } }
                )
            }
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        // The field is cleared before resume so a second cancel or a late click finds null;
        // resuming the same continuation twice would throw IllegalStateException.
        resultContinuation?.let { c -> resultContinuation = null; c.resume(AlertPopUpResult.QUIT) }
        super.onCancel(dialog)
    }

    // Suspends until one of the buttons is clicked, the dialog is cancelled or the caller is cancelled
    suspend fun getResult(): AlertPopUpResult = suspendCancellableCoroutine {
        // The continuation is only stored here; nothing resumes it until a button click or
        // onCancel reaches it.
        resultContinuation = it
    }

    companion object {
        suspend fun display(
            fragmentManager: FragmentManager,
            alertIcon: AlertPopUpView.AlertIcon,
            alertTitle: String? = null,
            alertSubtitle: String? = null,
            alertMainButtonText: String,
            alertSecondaryButtonText: String? = null
        ): AlertPopUpResult = withContext(Dispatchers.Main) {
            // withContext(Dispatchers.Main) keeps the fragment transaction and every read and
            // write of resultContinuation on the main thread.
            val alertPopUp = AlertPopUp(
                alertIcon = alertIcon,
                alertTitle = alertTitle,
                alertSubtitle = alertSubtitle,
                alertMainButtonText = alertMainButtonText,
                alertSecondaryButtonText = alertSecondaryButtonText
            )
            // show commits the transaction asynchronously, so getResult usually suspends before
            // the view and its buttons exist.
            alertPopUp.show(fragmentManager, "alert_pop_up")
            return@withContext alertPopUp.getResult().also {
                // Button actions don't close the dialog, so dismissing after a YES or NO result is
                // what removes it.
                alertPopUp.dismiss()
            }
        }
    }
}

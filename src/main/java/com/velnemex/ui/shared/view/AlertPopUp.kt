/*
 * Shows a full-screen dialog with an icon, texts and one or two buttons, and lets a coroutine wait
 * for the user's choice. display and displayDeprecated build the fragment, show it on the main
 * thread, suspend in getResult and dismiss it once a result arrives. The main button yields YES,
 * the secondary button NO, and a back press or outside touch QUIT. Each result goes to
 * resultContinuation, the one state shared by the buttons, onCancel and getResult.
 */
package com.velnemex.ui.shared.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager

import com.velnemex.R
import com.velnemex.nisxp.tools.SafeCancellableContinuation
import com.velnemex.nisxp.tools.SafeCancellableContinuationImpl
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.ui.shared.base.BaseDialogFragment
import com.velnemex.ui.shared.model.AlertButton
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.model.AlertPopUpUIItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AlertPopUp(
    private val alertIcon: AlertPopUpView.AlertIcon? = null,
    private val alertIconColor: Int? = null,
    private val alertTitle: StringSource? = null,
    private val alertSubtitle: StringSource? = null,
    private val alertMainButtonText: StringSource? = null,
    private val alertSecondaryButtonText: StringSource? = null,
) : BaseDialogFragment() {

    private lateinit var currentView: AlertPopUpView
    /**
     * Links the button and cancel callbacks to the suspended getResult; each popup instance
     * creates its own.
     */
    private var resultContinuation: SafeCancellableContinuation<AlertPopUpResult> = SafeCancellableContinuationImpl()

    companion object {

        // Copies the AlertPopUpUIItem fields onto a new popup and returns the user's choice; the
        // switch to the main dispatcher is needed because fragment transactions must run on the
        // main thread.
        suspend fun display(fragmentManager: FragmentManager, uiItem: AlertPopUpUIItem): AlertPopUpResult {
            return withContext(Dispatchers.Main) {
                with(
                    AlertPopUp(
                        alertIcon = uiItem.icon,
                        alertIconColor = uiItem.iconColor,
                        alertTitle = uiItem.title,
                        alertSubtitle = uiItem.subtitle,
                        alertMainButtonText = uiItem.mainButtonText,
                        alertSecondaryButtonText = uiItem.secondaryButtonText,
                    )
                ) {
                    // show adds the fragment under a fixed tag, getResult then suspends until a
                    // button or cancel supplies a result, and only after that is the popup
                    // dismissed and the result returned.
                    show(fragmentManager, "alert_pop_up")
                    val result = getResult()
                    dismiss()

                    result
                }
            }
        }

        // Runs the same flow with separate arguments; no icon color is passed, so alertIconColor
        // stays null, and the main button text is required.
        suspend fun displayDeprecated(
            fragmentManager: FragmentManager,
            alertIcon: AlertPopUpView.AlertIcon?,
            @StringSourceData alertTitle: StringSource? = null,
            @StringSourceData alertSubtitle: StringSource? = null,
            @StringSourceData alertMainButtonText: StringSource,
            @StringSourceData alertSecondaryButtonText: StringSource? = null,
        ): AlertPopUpResult {
            return withContext(Dispatchers.Main) {
                with(
                    AlertPopUp(
                        alertIcon = alertIcon,
                        alertTitle = alertTitle,
                        alertSubtitle = alertSubtitle,
                        alertMainButtonText = alertMainButtonText,
                        alertSecondaryButtonText = alertSecondaryButtonText,
                    )
                ) {
                    show(fragmentManager, "alert_pop_up")
                    val result = getResult()
                    dismiss()

                    result
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.context.let {
            // Stored because onViewCreated configures this view; the lateinit field must be set
            // here before onViewCreated reads it.
            currentView = AlertPopUpView(it)
            return@let currentView
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window over the whole screen; with the transparent background from
        // onCreateDialog, AlertPopUpView alone decides what is drawn.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both flags let the user close the popup without a button, which reaches onCancel and
        // yields QUIT.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A popup the system recreates has no texts and no waiting caller, so it closes at once.
        if (alertMainButtonText == null) return dismiss()
        // The secondary button is built only when its text is given, so a null
        // alertSecondaryButtonText gives a single-button popup.
        currentView.configure(
            alertIcon = alertIcon,
            alertIconColor = alertIconColor,
            alertTitle = alertTitle,
            alertSubtitle = alertSubtitle,
            alertMainButton =
            AlertButton(
                buttonText = alertMainButtonText,
                buttonAction = {
                    resultContinuation.safeResume(AlertPopUpResult.YES)
                },
            ),
            alertSecondaryButton =
            alertSecondaryButtonText?.let { text ->
                AlertButton(
                    buttonText = text,
                    buttonAction = {
                        resultContinuation.safeResume(AlertPopUpResult.NO)
                    },
                )
            },
        )
    }

    /**
     * Called when the user cancels by back press or outside touch; the QUIT result is passed
     * before the base handling runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        resultContinuation.safeResume(AlertPopUpResult.QUIT)
        super.onCancel(dialog)
    }

    /**
     * Suspends the caller and hands its continuation to resultContinuation; it resumes when a
     * button or onCancel passes a result, and ends with a cancellation if the calling coroutine is
     * cancelled first.
     */
    suspend fun getResult() = suspendCancellableCoroutine<AlertPopUpResult> {
        resultContinuation.attach(it)
    }
}

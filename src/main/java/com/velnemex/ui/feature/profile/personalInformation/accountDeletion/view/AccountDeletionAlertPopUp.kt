/*
 * Shows a full-screen confirmation dialog for account deletion and lets a coroutine wait for the
 * user's answer. The companion create shows the fragment on the main dispatcher. It then suspends
 * in getResult until a button or a cancel feeds an AlertPopUpResult into resultContinuation, and
 * dismisses the dialog afterwards. The delete button yields YES only when the typed field matches
 * validation.validContent, ignoring case; otherwise a toast shows the failure message and the
 * dialog stays open. The cancel button yields NO, and cancelling the dialog yields QUIT.
 */
package com.velnemex.ui.feature.profile.personalInformation.accountDeletion.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.velnemex.R
import com.velnemex.databinding.CustomAlertPopUpDeactivationBinding
import com.velnemex.nisxp.tools.SafeCancellableContinuation
import com.velnemex.nisxp.tools.SafeCancellableContinuationImpl
import com.velnemex.sparrow.extensions.create
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.shared.base.BaseDialogFragment
import com.velnemex.ui.shared.model.AlertButton
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.CustomAlertPopUpContainer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AccountDeletionAlertPopUp(private val validation: Validation) : BaseDialogFragment() {

    companion object {
        /**
         * Must be called from a coroutine; the caller stays suspended until the user answers, so
         * the returned value is the user's choice.
         */
        suspend fun create(fragmentManager: FragmentManager, validation: Validation): AlertPopUpResult {
            return withContext(Dispatchers.Main) {
                val dialog = AccountDeletionAlertPopUp(validation).apply {
                    show(fragmentManager, "AccountDeletionAlertPopUp")
                }

                // Suspends after show has been queued; dismiss runs only once a result has
                // arrived.
                val result = dialog.getResult()
                dialog.dismiss()
                result
            }
        }
    }

    private var _customBinding: CustomAlertPopUpDeactivationBinding? = null
    private val customBinding get() = _customBinding

    private lateinit var mainView: CustomAlertPopUpContainer
    /**
     * Bridges the button callbacks to the coroutine suspended in getResult; the YES, NO and QUIT
     * answers all go through safeResume on it.
     */
    private var resultContinuation: SafeCancellableContinuation<AlertPopUpResult> = SafeCancellableContinuationImpl()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _customBinding = CustomAlertPopUpDeactivationBinding.inflate(inflater)
        return CustomAlertPopUpContainer(inflater.context).also { mainView = it }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back press and outside taps are turned off so the user has to pick one of the two
            // buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window!!.apply {
                setBackgroundDrawableResource(R.color.ui_bg_inside_dialog)
                val displayMetrics = DisplayMetrics().apply {
                    requireActivity().windowManager.defaultDisplay.getMetrics(this)
                }
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val highlightedContentColor = requireContext().getColor(R.color.velnemex_black)
        val highlightedContentField = requireContext().getString(R.string.account_deletion_text_field_title_2)
        val fullFieldTitle = requireContext().getString(R.string.account_deletion_text_field_title, highlightedContentField)

        // The highlighted phrase is passed as a format argument into the full title, then coloured
        // with the black span so it stands out within the text.
        val title = SpannableStringBuilder().create(
            fullFieldTitle,
            highlightedContentField,
            ForegroundColorSpan(highlightedContentColor),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        customBinding!!.deletionAlertConfirmationContent.titleStringSource = StringSource.SpannableString(title)
        mainView.configure(
            customBinding!!.root,
            AlertButton(StringSource.Res(R.string.account_deletion_confirmation_popup_delete_button), ::checkIfValid),
            AlertButton(StringSource.Res(R.string.common_cancel_button)) { resultContinuation.safeResume(AlertPopUpResult.NO) }
        )
    }

    @Suppress("Unused")
    private fun checkIfValid() {
        // Comparison ignores case, so with validContent "DELETE", typing "delete" resolves YES;
        // any other text shows the toast and keeps waiting.
        if (customBinding!!.deletionAlertConfirmationContent.fieldValue.equals(validation.validContent, true)) {
            resultContinuation.safeResume(AlertPopUpResult.YES)
        } else {
            showErrorToast()
        }
    }

    private fun showErrorToast() {
        val failMessage = validation.failMessage
        Toast.makeText(requireContext(), failMessage.toString(requireContext()), Toast.LENGTH_SHORT).show()
    }

    /**
     * Resumes with QUIT before the superclass handles the cancel, so a suspended caller still
     * receives a result.
     */
    override fun onCancel(dialog: DialogInterface) {
        resultContinuation.safeResume(AlertPopUpResult.QUIT)
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        // customBinding is accessed with !!, so it must only be used between onCreateView and
        // onDestroyView.
        _customBinding = null
        super.onDestroyView()
    }

    /**
     * Attaches this coroutine's continuation to resultContinuation; the value later passed to
     * safeResume becomes the return value.
     */
    suspend fun getResult(): AlertPopUpResult {
        return suspendCancellableCoroutine {
            resultContinuation.attach(it)
        }
    }
}

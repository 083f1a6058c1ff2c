/*
 * Modal confirmation dialog whose title, message and up to two buttons are described by arguments
 * stored at creation. newInstance records only the non-null values. onCreateDialog shows each
 * piece only when its argument is present. Each button completes the Single from
 * showAlertForResult, with true for positive or false for negative, and then dismisses. The dialog
 * is not cancelable, so back presses and outside touches do not close it.
 */
package com.velnemex.sdk.features.commons.views

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velnemex.sdk.databinding.ShmAlertCommonBinding
import com.velnemex.sdk.extensions.currentArguments
import com.velnemex.sparrow.utils.StringSource
import io.reactivex.Single
import io.reactivex.SingleEmitter

class CommonAlert: DialogFragment() {


    companion object {
        private const val ARGS_TITLE_RES_KEY = "ARGS_TITLE_RES_KEY"
        private const val ARGS_MESSAGE_RES_KEY = "ARGS_MESSAGE_RES_KEY"
        private const val ARGS_MESSAGE_KEY = "ARGS_MESSAGE_KEY"
        private const val ARGS_POSITIVE_RES_BUTTON_KEY = "ARGS_POSITIVE_RES_BUTTON_KEY"
        private const val ARGS_NEGATIVE_RES_BUTTON_KEY = "ARGS_NEGATIVE_RES_BUTTON_KEY"

        /**
         * Null parameters are left out of the Bundle, so onCreateDialog reads the -1 default for
         * them and hides the matching view.
         */
        @JvmStatic
        fun newInstance(
            @StringRes titleRes: Int?,
            @StringRes messageRes: Int?,
            message: String?,
            @StringRes positiveButtonRes: Int?,
            @StringRes negativeButtonRes: Int?,
        ): CommonAlert
        {
            return CommonAlert().apply {
                // Adds entries to the Bundle that currentArguments supplies, then assigns it back
                // as the fragment's arguments.
                val args = currentArguments
                titleRes?.let { args.putInt(ARGS_TITLE_RES_KEY, it) }
                messageRes?.let { args.putInt(ARGS_MESSAGE_RES_KEY, it) }
                message?.let { args.putString(ARGS_MESSAGE_KEY, it) }
                positiveButtonRes?.let { args.putInt(ARGS_POSITIVE_RES_BUTTON_KEY, it) }
                negativeButtonRes?.let { args.putInt(ARGS_NEGATIVE_RES_BUTTON_KEY, it) }
                arguments = args
            }
        }
    }

    /**
     * Set when the Single from showAlertForResult is subscribed. While it is null, a button press
     * only dismisses the dialog.
     */
    private var emitter: SingleEmitter<Boolean>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val activity = this.activity ?: throw IllegalArgumentException("Activity cannot be null")
        val dialogView = ShmAlertCommonBinding.inflate(layoutInflater)
        // -1 marks an absent value. Only ids above 0 count as real resources, so a stored 0 also
        // hides the title.
        val titleRes = requireArguments().getInt(ARGS_TITLE_RES_KEY, -1)
        if (titleRes > 0)
        {
            dialogView.alertCommonTitleTextView.setText(titleRes)
            dialogView.alertCommonTitleTextView.visibility = View.VISIBLE
        }
        else
        {
            dialogView.alertCommonTitleTextView.visibility = View.GONE
        }
        val messageRes = requireArguments().getInt(ARGS_MESSAGE_RES_KEY, -1)
        val message = requireArguments().getString(ARGS_MESSAGE_KEY)
        // A message resource wins over a plain string when both are given; for example, messageRes
        // set together with message "Hi" shows the resource text and ignores "Hi".
        if (messageRes > 0)
        {
            dialogView.alertCommonMessageTextView.setText(messageRes)
            dialogView.alertCommonMessageTextView.visibility = View.VISIBLE
        }
        else if (message != null)
        {
            dialogView.alertCommonMessageTextView.setText(message)
            dialogView.alertCommonMessageTextView.visibility = View.VISIBLE
        }
        else
        {
            dialogView.alertCommonMessageTextView.visibility = View.GONE
        }
        val positiveButtonTextRes = requireArguments().getInt(ARGS_POSITIVE_RES_BUTTON_KEY, -1)
        if (positiveButtonTextRes > 0)
        {
            dialogView.alertCommonPositiveButton.setButtonText(StringSource.Res(positiveButtonTextRes))
            dialogView.alertCommonPositiveButton.setOnClickListener {
                // The result is emitted before dismiss, so the subscriber receives true while the
                // dialog is still attached.
                emitter?.onSuccess(true)
                dismiss()
            }
            dialogView.alertCommonPositiveButton.visibility = View.VISIBLE
        }
        else
        {
            dialogView.alertCommonPositiveButton.visibility = View.GONE
        }
        val negativeButtonTextRes = requireArguments().getInt(ARGS_NEGATIVE_RES_BUTTON_KEY, -1)
        if (negativeButtonTextRes > 0)
        {
            dialogView.alertCommonNegativeButton.setButtonText(StringSource.Res(negativeButtonTextRes))
            dialogView.alertCommonNegativeButton.setOnClickListener {
                emitter?.onSuccess(false)
                dismiss()
            }
            dialogView.alertCommonNegativeButton.visibility = View.VISIBLE
        }
        else
        {
            dialogView.alertCommonNegativeButton.visibility = View.GONE
        }
        val alertDialog = ShmAlertBuilder(activity).setView(dialogView.root).create()
        this.isCancelable = false
        // A transparent window background leaves only the inflated view's own drawing visible,
        // without the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return alertDialog
    }

    fun showAlertForResult(manager: FragmentManager): Single<Boolean>
    {
        // Showing happens inside create, so nothing is displayed until the Single is subscribed.
        // Each subscription replaces emitter and calls show again under the fixed "dialog" tag.
        return Single.create {
            this.emitter = it
            this.show(manager, "dialog")
        }
    }
}

/*
 * Shows a dialog with a single text input and reports the entered text, a negative choice or a
 * cancel as an EditTextAlertResult through a Single. show adds the input settings to the common
 * argument Bundle. After the base class builds the dialog, onCreateDialog reads those settings
 * back, reveals the input view and applies the hint, length limit, input type, initial text and
 * keyboard mode. A text watcher keeps the primary button enabled only while the trimmed text
 * reaches the minimum length, and onPrimaryButtonClicked emits Positive with the input's current
 * result.
 */
package com.velnemex.features.commons.views.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.WindowManager
import androidx.core.view.isVisible
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.extensions.or
import com.velnemex.features.commons.views.inputViews.FixedTextInputEditText
import com.velnemex.features.commons.views.inputViews.TextInputView
import com.velnemex.sparrow.atoms.VelnemexButton
import com.velnemex.sparrow.extensions.createTextWatcher
import androidx.fragment.app.FragmentManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class EditTextAlert : GenericAlert<EditTextAlertResult>() {

    companion object {

        /**
         * These keys are written in show and read back in onCreateDialog, so both sides must use
         * the same constants.
         */
        private const val EDIT_TEXT_HINT_KEY = "edit_text_hint_key"

        private const val EDIT_TEXT_VALUE_KEY = "edit_text_value_key"

        private const val EDIT_TEXT_MIN_LENGTH = "edit_text_min_length"

        private const val EDIT_TEXT_MAX_LENGTH = "edit_text_max_length"

        private const val EDIT_TEXT_INPUT_TYPE = "edit_text_input_type"

        private const val SHOW_KEYBOARD_BY_DEFAULT = "show_keyboard_by_default"

        fun show(
            manager: FragmentManager,
            imageUrl: String? = null,
            imageRes: Int? = null,
            title: String? = null,
            message: String? = null,
            showKeyboardByDefault: Boolean = true,
            editTextHint: String? = null,
            editTextValue: String? = null,
            editTextMinLength: Int? = null,
            editTextMaxLength: Int? = null,
            editTextInputType: Int? = null,
            primaryButtonText: String,
            secondaryButtonText: String? = null,
            trackingPage: TrackingEventType.Screen? = null
        ) = Single.fromCallable {
            EditTextAlert().apply {
                arguments = getBundle(imageUrl, imageRes, title, message, primaryButtonText, secondaryButtonText, trackingPage).apply {
                    putString(EDIT_TEXT_HINT_KEY, editTextHint)
                    putString(EDIT_TEXT_VALUE_KEY, editTextValue)
                    // The optional Int settings are stored only when given, so the as? Int casts
                    // in onCreateDialog yield null and skip them when absent.
                    editTextMinLength?.let {
                        putInt(EDIT_TEXT_MIN_LENGTH, it)
                    }
                    editTextMaxLength?.let {
                        putInt(EDIT_TEXT_MAX_LENGTH, it)
                    }
                    editTextInputType?.let {
                        putInt(EDIT_TEXT_INPUT_TYPE, it)
                    }
                    putBoolean(SHOW_KEYBOARD_BY_DEFAULT, showKeyboardByDefault)
                }
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                it.showAlertForResult(manager)
            }
    }

    override fun onPrimaryButtonClicked() {
        // If the dialog view or the input view is missing, orEmpty turns the null into an empty
        // string, so Positive never carries null.
        outputChoiceEmitter?.onSuccess(
            EditTextAlertResult.Positive(
                value = dialogView?.run {
                    findViewById<TextInputView>(R.id.alert_textInputView)?.result
                }.orEmpty()
            )
        )

        dismiss()
    }

    override fun onSecondaryButtonClicked() {
        outputChoiceEmitter?.onSuccess(EditTextAlertResult.Negative)
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        outputChoiceEmitter?.onSuccess(EditTextAlertResult.Cancel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alerDialog = super.onCreateDialog(savedInstanceState)
        // View setup is skipped when dialogView is null, but the soft input mode below is still
        // applied.
        dialogView?.let { dialogView ->
            dialogView.findViewById<TextInputView>(R.id.alert_textInputView).apply {
                isVisible = true

                (arguments?.get(EDIT_TEXT_HINT_KEY) as? String)?.let { setHint(it) }
                val editText = dialogView.findViewById<FixedTextInputEditText>(R.id.alert_editText)

                (arguments?.get(EDIT_TEXT_MAX_LENGTH) as? Int)?.let {
                    // A LengthFilter caps input at the given length, for example 10 characters.
                    // Without the key, no filter is set.
                    editText.filters = arrayOf(InputFilter.LengthFilter(it))
                }

                // The default of 1 keeps the primary button disabled for blank or whitespace-only
                // input; for example, "  " trims to length 0, which is below 1.
                val minLength = (arguments?.get(EDIT_TEXT_MIN_LENGTH) as? Int) ?: 1
                // The filter and the watcher are installed before setText below. The initial text
                // is therefore capped as well, and the button's starting enabled state is computed
                // from it.
                editText.addTextChangedListener(createTextWatcher(after = { text ->
                    this@EditTextAlert.dialogView!!.findViewById<VelnemexButton>(R.id.alert_primaryButton).isEnabled = text.toString().trim().length >= minLength
                }))

                (arguments?.get(EDIT_TEXT_INPUT_TYPE) as? Int)?.let {
                    editText.inputType = it
                }

                (arguments?.get(EDIT_TEXT_VALUE_KEY) as? String)?.let {
                    editText.setText(it)
                } or {
                    editText.setText("")
                }

                // When the keyboard should stay hidden, the root view is made focusable in touch
                // mode before clearFocus, so the edit text does not keep focus.
                if ((arguments?.get(SHOW_KEYBOARD_BY_DEFAULT) as? Boolean) == false) {
                    dialogView.isFocusableInTouchMode = true
                    dialogView.findViewById<FixedTextInputEditText>(R.id.alert_editText).clearFocus()
                }
            }
        }

        // Only an explicit true shows the keyboard; false or a missing flag hides it. show always
        // stores the flag, which defaults to true.
        val softInputMode = if ((arguments?.get(SHOW_KEYBOARD_BY_DEFAULT) as? Boolean) == true) {
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        } else {
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        }

        alerDialog.window?.setSoftInputMode(softInputMode)
        return alerDialog
    }
}

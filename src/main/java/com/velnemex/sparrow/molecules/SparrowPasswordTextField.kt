/*
 * A password text field whose action icon toggles whether characters are masked. The field counts
 * as visible only when the edit text has no transformation method. Each toggle swaps the icon and
 * its accessibility text to offer the opposite action, and keeps the selection across the change
 * of masking.
 */
package com.velnemex.sparrow.molecules

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource

class SparrowPasswordTextField @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null) :
    SparrowTextField(context, attrs) {

    init {
        inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
        hidePassword()
        // The field starts hidden, so the first tap reveals the password.
        onActionIconClick = {
            if (isPasswordVisible()) {
                hidePassword()
            } else {
                showPassword()
            }
        }
    }

    private fun isPasswordVisible(): Boolean =
        binding.textFieldEditText.transformationMethod == null

    private fun showPassword() {
        // While the password is shown, the icon and its description offer to hide it.
        actionIcon = ImageSource.Drawable(R.drawable.ic_hide)
        updateActionIconDescription(StringSource.Res(R.string.textfield_hide_secured_value_accessibility))
        // Swapping the transformation method can move the caret, so the selection is saved before
        // the swap and put back afterwards.
        savingCursorPosition()
        binding.textFieldEditText.transformationMethod = null
        restoreCursorPosition()
    }

    private fun hidePassword() {
        actionIcon = ImageSource.Drawable(R.drawable.ic_show)
        updateActionIconDescription(StringSource.Res(R.string.textfield_show_secured_value_accessibility))
        savingCursorPosition()
        binding.textFieldEditText.transformationMethod = PasswordTransformationMethod()
        restoreCursorPosition()
    }

    /**
     * These hold the selection only between a save and its restore within one toggle.
     */
    private var selectionStart = 0
    private var selectionEnd = 0

    private fun savingCursorPosition() {
        selectionStart = binding.textFieldEditText.selectionStart
        selectionEnd = binding.textFieldEditText.selectionEnd
    }

    private fun restoreCursorPosition() {
        binding.textFieldEditText.setSelection(selectionStart, selectionEnd)
    }
}

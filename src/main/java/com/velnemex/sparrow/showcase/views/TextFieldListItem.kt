/*
 * Builds the text field showcase by inflating a layout with no parent and configuring the views
 * found by id. Error variants get isOnError, and the phone error field gets isValid and isError.
 * The enhanced fields receive clear actions. One red-asterisk spannable title is built first and
 * given to all three phone fields.
 */
package com.velnemex.sparrow.showcase.views

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.velnemex.sparrow.extensions.setSpansForString
import com.velnemex.sparrow.molecules.SparrowPhoneTextField
import com.velnemex.sparrow.molecules.SparrowTextField
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.R

class TextFieldListItem(private val fragment: ActionsListFragment) : () -> View {

    override fun invoke(): View {
        val phoneNumberRegularString = "Phone number *"
        val phoneNumberAsteriskString = "*"
        // Context.getColor resolves the color against the context's theme, and requireContext
        // throws if the fragment is detached.
        val redColor = fragment.requireContext().getColor(R.color.red500)
        // The asterisk of the title is shown in red
        val phoneNumberHint = SpannableStringBuilder()
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either of
        // its edges.
        phoneNumberHint.setSpansForString(
            phoneNumberRegularString,
            phoneNumberAsteriskString,
            listOf(ForegroundColorSpan(redColor)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return View.inflate(fragment.requireContext(), R.layout.showcase_text_field, null).apply {
            findViewById<SparrowTextField>(R.id.textFieldBasicError).isOnError = true
            findViewById<SparrowTextField>(R.id.textFieldPasswordBasicError).isOnError = true
            // The plain enhanced field clears through ClearTextFieldAction and the error one
            // through ClearErrorTextFieldAction. Both set fieldValue to an empty string.
            findViewById<SparrowTextField>(R.id.textFieldEnhanced)
                .onActionIconClick = ClearTextFieldAction
            findViewById<SparrowTextField>(R.id.textFieldEnhancedError).run {
                isOnError = true
                onActionIconClick = ClearErrorTextFieldAction
            }
            // isValid = false and isError = true are both applied, together with a message, so
            // this field shows the full error look.
            findViewById<SparrowPhoneTextField>(R.id.textFieldPhoneNumberBasicError).run {
                isValid = false
                isError = true
                errorMessage = StringSource.String("Error example")
                iconStartRes = R.drawable.ic_flag_usa
                // All three phone fields take their title from the same phoneNumberHint builder,
                // each along with the USA flag as the start icon.
                title = StringSource.SpannableString(phoneNumberHint)
            }
            findViewById<SparrowPhoneTextField>(R.id.textFieldPhoneNumberBasic).run {
                iconStartRes = R.drawable.ic_flag_usa
                title = StringSource.SpannableString(phoneNumberHint)
            }
            findViewById<SparrowPhoneTextField>(R.id.textFieldPhoneNumber).run {
                iconStartRes = R.drawable.ic_flag_usa
                title = StringSource.SpannableString(phoneNumberHint)
            }
        }
    }
}

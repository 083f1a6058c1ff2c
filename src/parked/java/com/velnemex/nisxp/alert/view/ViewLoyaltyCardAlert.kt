/*
 * Asks for a loyalty card number and returns it through the suspend configure, or returns null if
 * the alert is closed. A text watcher enables the confirm button once the text reaches
 * textMinLength. configure sets that minimum and then suspends. Whichever of confirm or close is
 * pressed first resumes the continuation and clears it, so the other button then does nothing.
 */
package com.velnemex.nisxp.alert.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R
import com.velnemex.databinding.ViewManualLoyaltyCardAlertBinding
import com.velnemex.sparrow.extensions.createTextWatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ViewLoyaltyCardAlert @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewManualLoyaltyCardAlertBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The setter mirrors the flag onto the button's enabled state and elevation. The initializer
     * does not run the setter, so the button keeps its layout state until the first text change.
     */
    private var confirmButtonEnabled = false
        set(value) {
            field = value
            binding.cardNumberButton.isEnabled = value
            binding.cardNumberButton.elevation = if (value) context.resources.getDimension(R.dimen.elevation_6) else 0F
        }

    private var resultContinuation: Continuation<String?>? = null
    /**
     * With a minimum of 4, the text "123" keeps confirm disabled and "1234" enables it. A new
     * minimum set by configure is applied only on the next text change.
     */
    private var textMinLength = 1

    init {
        binding.cardNumberTextField.addTextChangedListener(createTextWatcher(
        afterTextChanged = { editable ->
            confirmButtonEnabled = editable.toString().length >= textMinLength
        }
        ))

        binding.cardNumberButton.setOnClickListener {
            // Clearing the field before resume keeps a repeat tap from resuming the same
            // continuation twice.
            resultContinuation?.also { resultContinuation = null }?.resume(binding.cardNumberTextField.getFieldValue())
        }

        binding.btClose.setOnClickListener {
            resultContinuation?.also { resultContinuation = null }?.resume(null)
        }
    }

    suspend fun configure(minLength: Int): String? {
        textMinLength = minLength

        return getResult()
    }

    // Suspends until the user confirms a card number or closes the alert
    private suspend fun getResult(): String? = suspendCoroutine { resultContinuation = it }
}

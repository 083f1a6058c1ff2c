/*
 * Shows an alert with a text field and suspends the caller until the user confirms or closes it.
 * configure fills the views from the data and stores the allowed length range. It then suspends in
 * getResult by attaching the coroutine continuation to a shared wrapper. The confirm and close
 * listeners resume that wrapper with the field text or null. The text watcher enables confirm only
 * while the text length falls within the range.
 */
package com.velnemex.sparrow.actions.alerts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velnemex.nisxp.tools.SafeCancellableContinuation
import com.velnemex.nisxp.tools.SafeCancellableContinuationImpl
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewGenericTextfieldAlertBinding
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.applyStringSource
import kotlinx.coroutines.suspendCancellableCoroutine

class GenericTextFieldAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewGenericTextfieldAlertBinding =
        ViewGenericTextfieldAlertBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Assigned at the end of init, before any click can arrive; both button listeners resume it.
     */
    private lateinit var resultContinuation: SafeCancellableContinuation<String?>
    /**
     * The setter keeps the button's enabled state and elevation together: when disabled, elevation
     * is zero.
     */
    private var confirmButtonEnabled = false
        set(value) {
            field = value
            binding.confirmButton.isEnabled = value
            binding.confirmButton.elevation = if (value) {
                resources.getDimension(R.dimen.elevation_6)
            } else {
                0f
            }
        }

    /**
     * The watcher reads this, so it must be set before any text change reaches the watcher.
     */
    private lateinit var inputLengthRange: IntRange

    init {
        binding.textField.addTextChangedListener(createTextWatcher { editable ->
            confirmButtonEnabled = editable.toString().length in inputLengthRange
        })
        binding.confirmButton.setOnClickListener {
            // Resumes with the current text. Close resumes with null, so a null result means the
            // alert was dismissed.
            resultContinuation.safeResume(binding.textField.fieldValue)
        }

        binding.closeButton.setOnClickListener {
            resultContinuation.safeResume(null)
        }
        resultContinuation = SafeCancellableContinuationImpl()
    }

    suspend fun configure(data: GenericTextFieldAlertData): String? {
        binding.title.applyStringSource(data.title)
        binding.message.isVisible = data.message != null
        binding.message.applyStringSource(data.message)

        // Assigned before the field is filled below, because the watcher reads this range when the
        // text changes.
        inputLengthRange = data.minInputLength..data.maxInputLength

        binding.textField.titleStringSource = data.hint
        binding.textField.hintStringSource = data.hint
        binding.textField.fieldValue = data.value
        binding.textField.inputType = data.inputType
        binding.confirmButton.setButtonText(data.confirm)

        return getResult()
    }

    private suspend fun getResult(): String? {
        // Suspends until a button resumes the wrapper. Cancelling the calling coroutine cancels
        // this wait.
        return suspendCancellableCoroutine { cont ->
            resultContinuation.attach(cont)
        }
    }

}

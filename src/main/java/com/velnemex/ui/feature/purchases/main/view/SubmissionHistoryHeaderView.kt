/*
 * Horizontal row pairing a title with an optional amount label, which is hidden when no amount is
 * given.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velnemex.databinding.ViewSubmissionHeaderBinding

class SubmissionHistoryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSubmissionHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    // Returns the amount label when shown, Unit otherwise
    fun configure(text: String, amount: String? = null): Any {
        binding.submissionHeaderTitleTextView.text = text
        // For example, configure("Total", "12.00") shows the label with that text and returns it.
        // configure("Total") sets the label GONE, so it takes no room in the row, and returns
        // Unit. Because both branches set visibility, reconfiguring an existing row never leaves a
        // stale label showing.
        return if (amount != null) {
            binding.submissionHeaderAmountLabel.text = amount
            binding.submissionHeaderAmountLabel.visibility = VISIBLE
            binding.submissionHeaderAmountLabel
        } else {
            binding.submissionHeaderAmountLabel.visibility = GONE
            Unit
        }
    }
}

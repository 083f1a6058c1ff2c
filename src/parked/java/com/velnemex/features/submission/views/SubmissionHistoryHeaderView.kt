/*
 * A horizontal header row that inflates its own layout and shows a title and an optional amount
 * label. Calling configure without an amount hides the label, so a header configured again does
 * not keep an old amount.
 */
package com.velnemex.features.submission.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.velnemex.R

class SubmissionHistoryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun configure(text: String, amount: String? = null) {
        findViewById<TextView>(R.id.submissionHeaderTitleTextView).apply {
            this.text = text
        }
        amount?.run {
            findViewById<TextView>(R.id.submissionHeaderAmountLabel).apply {
                visibility = View.VISIBLE
                this.text = amount
            }
        } ?: run {
            findViewById<TextView>(R.id.submissionHeaderAmountLabel).apply {
                visibility = View.GONE
            }
        }
    }

    init {
        // inflate attaches the layout's children to this view. configure's findViewById lookups
        // depend on those children.
        inflate(context, R.layout.view_submission_header, this)
        orientation = HORIZONTAL
    }

}

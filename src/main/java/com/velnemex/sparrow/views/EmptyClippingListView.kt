/*
 * Shows a three-step empty-state explanation and a footnote whose leading phrase is bold and
 * black, and gives the whole view one combined spoken description. All text is filled once in init
 * from string resources, and the class exposes no setters, so changing the copy means editing
 * those resources or this init block.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewEmptyClippingListBinding

class EmptyClippingListView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Inflates the layout straight into this ConstraintLayout, passing it as the parent.
     */
    private val binding: ViewEmptyClippingListBinding = ViewEmptyClippingListBinding.inflate(
            LayoutInflater.from(context),
            this
    )

    init {
        with(binding) {
            emptyClippingStateStep1TextView.text = context.getString(R.string.activation_clipped_header_empty_state_step1)
            emptyClippingStateStep2TextView.text = context.getString(R.string.activation_clipped_header_empty_state_step2)
            emptyClippingStateStep3TextView.text = context.getString(R.string.activation_clipped_header_empty_state_step3)
            val noticeBoldStr = context.getString(R.string.activation_clipped_header_empty_state_nottice_bold)
            val nottice_description = context.getString(R.string.activation_clipped_header_empty_state_nottice_description)

            var fullStringBuilder = SpannableStringBuilder()

            val boldStyle = StyleSpan(Typeface.BOLD)
            val foregroundSpan = ForegroundColorSpan(context.getColor(R.color.black))
            fullStringBuilder.append(noticeBoldStr)
            // The range runs from length minus the bold text's length to length; the builder
            // starts empty, so a 6-character phrase covers 0 to 6.
            fullStringBuilder.setSpan(
                    foregroundSpan,
                    fullStringBuilder.length - noticeBoldStr.length,
                    fullStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Bold is a separate span over the same range, so color and weight apply together.
            fullStringBuilder.setSpan(
                    boldStyle,
                    fullStringBuilder.length - noticeBoldStr.length,
                    fullStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Appended after the spans are set, and because they are end-exclusive, the space and
            // description stay in normal style and color.
            fullStringBuilder.append(" $nottice_description")
            // Copies the builder's text and spans into a SpannableString for display.
            emptyClippingFootnoteTextView.text = SpannableString.valueOf(fullStringBuilder)


            // Rebuilds the same strings as plain text, joined by commas so screen readers pause
            // between the steps.
            val accessibilityTextBuilder = StringBuilder(context.getString(R.string.activation_clipped_header_empty_state_step1))
            accessibilityTextBuilder.append(", ").append(context.getString(R.string.activation_clipped_header_empty_state_step2))
            accessibilityTextBuilder.append(", ").append(context.getString(R.string.activation_clipped_header_empty_state_step3))
            accessibilityTextBuilder.append(", ").append(context.getString(R.string.activation_clipped_header_empty_state_nottice_bold))
            // A space, not a comma, joins the footnote's two parts, matching the visible text.
            accessibilityTextBuilder.append(" ").append(context.getString(R.string.activation_clipped_header_empty_state_nottice_description))
            contentDescription = accessibilityTextBuilder.toString()
        }
    }

}

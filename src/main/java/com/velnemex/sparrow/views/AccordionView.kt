/*
 * Collapsible row with a title, an arrow, a thumbnail, and optional description and hyperlink that
 * appear only when open. configure fills the content and then assigns isOpen. The isOpen setter is
 * the one place that updates the arrow rotation, child visibility and the arrow's accessibility
 * label. User taps on the title or arrow flip isOpen and then report the new state through the
 * optional callback.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ItemAccordionViewBinding
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource

class AccordionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the inflated children directly to this layout.
     */
    private val binding = ItemAccordionViewBinding.inflate(LayoutInflater.from(context), this)

    private var onStateChangeAction: ((isOpen: Boolean) -> Unit)? = null

    /**
     * The setter runs its side effects on every assignment, even when the value is unchanged, and
     * never calls onStateChangeAction itself.
     */
    var isOpen: Boolean = false
        set(value) {
            field = value
            refreshArrow()
            // For TextView receivers, the private extension below takes precedence over the
            // imported androidx isVisible, so empty text stays GONE even when open.
            binding.accordionDescription.isVisible = isOpen && binding.accordionDescription.text.isNotEmpty()
            binding.accordionHyperLink.isVisible = isOpen && binding.accordionHyperLink.text.isNotEmpty()
            binding.accordionThumbnail.configureVisibility(isOpen)
            updateButtonAction(isOpen)
        }

    init {
        // Full width and wrapped height with md spacing on both sides; a parent that adds this
        // view with its own params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.spacing_md)
            marginStart = resources.getDimensionPixelSize(R.dimen.spacing_md)
        }

        binding.accordionTitle.setOnClickListener {
            isOpen = !isOpen
            // Runs after the flip, so the callback receives the new state; setting isOpen from
            // code does not trigger it.
            onStateChangeAction?.invoke(isOpen)
        }

        binding.accordionArrow.setOnClickListener {
            // Routes arrow taps through the title's handler so both share one toggle and callback
            // path.
            binding.accordionTitle.performClick()
        }
    }

    private fun refreshArrow() {
        binding.accordionArrow.clearAnimation()
        // Rotates to an absolute angle from whatever the current angle is, so toggling
        // mid-animation reverses smoothly, for example from 90 back to 0.
        val newRotation = if (isOpen) 180f else 0f
        binding.accordionArrow.animate()
            .rotation(newRotation)
            .setDuration(300)
            .start()
    }

    fun configure(
        title: String,
        eitherData: ImageVideoView.Either,
        description: String?,
        hyperlink: Pair<String, (() -> Unit)>? = null,
        isOpen: Boolean = false,
    ): AccordionView {
        binding.accordionTitle.text = title
        binding.accordionThumbnail.configure(eitherData)
        // A null description keeps the previous text, and a null hyperlink keeps the previous text
        // and listener, when a view is reconfigured.
        description?.let { binding.accordionDescription.text = it }
        hyperlink?.let {
            binding.accordionHyperLink.text = it.first
            binding.accordionHyperLink.setOnClickListener { _ ->
                it.second.invoke()
            }
        }

        // Must follow the text assignments, because the setter decides visibility from the text
        // currently set.
        this.isOpen = isOpen
        return this
    }

    fun setOnStateChangeAction(onStateChangeAction: ((isOpen: Boolean) -> Unit)?) {
        this.onStateChangeAction = onStateChangeAction
    }

    fun getOnStateChangeAction(): ((isOpen: Boolean) -> Unit)? = onStateChangeAction

    fun showDivider(visible: Boolean = true) {
        binding.bottomDivider.isVisible = visible
    }

    // A text view is only shown when it has text to display
    private var TextView.isVisible: Boolean
        get() = visibility == View.VISIBLE
        set(value) {
            visibility = if (value && this.text.isNotEmpty()) View.VISIBLE else View.GONE
        }

    /**
     * The label names the action a tap would perform: hide details when open, show details when
     * closed.
     */
    private fun updateButtonAction(isOpen: Boolean) {
        val action = if (isOpen) {
            R.string.accordion_view_hide_details_accessibility
        } else {
            R.string.accordion_view_show_details_accessibility
        }
        binding.accordionArrow.setContentDescription(
            ContentDescription(Label.Text(StringSource.Res(action))),
        )
    }
}

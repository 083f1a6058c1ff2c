/*
 * A full-width header button that shows an icon and a label from a ButtonHeaderUIItem. configure
 * binds the content and the tap handler and stores the active colour. setButtonActive then tints
 * the icon and label with that colour, or with contentTertiary when inactive.
 */
package com.velnemex.sparrow.actions.buttonHeader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewButtonHeaderBinding
import com.velnemex.sparrow.utils.apply
import com.velnemex.sparrow.utils.applyStringSource

class ButtonHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewButtonHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Colour resource used when active. It stays accent until configure replaces it, so call
     * configure before setButtonActive.
     */
    @ColorRes
    private var activeColor = R.color.accent

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
    }

    fun configure(uiItem: ButtonHeaderUIItem) {
        with(binding) {
            label.applyStringSource(uiItem.label)
            icon.apply(uiItem.icon)
            buttonContainer.setOnClickListener { uiItem.onTap() }
            activeColor = uiItem.activeColor
        }
    }

    fun setButtonActive(isActive: Boolean) {
        // The colour is resolved on each call, so a later configure changes the colour used at the
        // next activation.
        val color = if (isActive) context.getColor(activeColor) else context.getColor(R.color.contentTertiary)
        with(binding) {
            icon.setColorFilter(color)
            label.setTextColor(color)
        }
    }
}

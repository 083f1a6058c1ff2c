/*
 * Compact header bar showing a title, with a back button hidden until a click handler is supplied.
 * Construction inflates the layout, hides the button, sets a bottom-border background, then reads
 * the title from XML attributes; later text assignments update the title view directly.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.SmallHeaderViewBinding

class SmallHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SmallHeaderViewBinding = SmallHeaderViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    // Declared before init so the value read from XML attributes is not reset afterwards
    var text: String = ""
        set(value) {
            field = value
            binding.title.text = field
        }

    init {
        binding.backButton.isVisible = false
        setBackgroundResource(R.drawable.background_default_border_bottom)
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.SmallHeaderView, 0, 0
        )

        typedArray.apply {
            try {
                // A missing attribute yields null, so text keeps its empty default.
                getString(R.styleable.SmallHeaderView_text)?.also { text = it }
            } finally {
                // Recycling in finally returns the TypedArray even when reading throws.
                recycle()
            }
        }
    }

    fun setOnBackClickListener(onClickAction: () -> Unit) {
        // Only this call shows the back button; calling again replaces the previous listener.
        binding.backButton.isVisible = true
        binding.backButton.setOnClickListener { onClickAction() }
    }
}

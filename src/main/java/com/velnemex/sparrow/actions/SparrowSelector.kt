/*
 * Clickable selector row showing a title, a tinted icon and a value text over a rounded background
 * with a ripple. The constructor reads styled attributes into private properties whose setters
 * push each value straight into the bound views. The background tint and the error flag both
 * rebuild the background drawable through updateBackground. A click anywhere on the row calls
 * onSelectListener if one is set.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.CornerRadiusDrawable
import com.velnemex.sparrow.databinding.ViewSparrowSelectorBinding
import com.velnemex.sparrow.extensions.fromDpToPx

class SparrowSelector(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var binding: ViewSparrowSelectorBinding = ViewSparrowSelectorBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Read at click time, so it can be assigned or replaced after construction; while it is null,
     * clicks do nothing.
     */
    var onSelectListener: (() -> Unit)? = null

    private var title: String? = null
        set(value) {
            field = value
            binding.selectorTitle.text = value
        }

    private var iconColor: Int? = null
        set(value) {
            field = value
            // A null color removes the filter so the icon keeps its own colors; otherwise SRC_IN
            // paints it in the given color.
            value?.let {
                binding.selectorIcon.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            } ?: binding.selectorIcon.clearColorFilter()
        }

    /**
     * The getter reads the text view, not the backing field, so it returns what is shown, an empty
     * string before any value is set. Setting a value also makes the view visible.
     */
    var selectorValue: String? = null
        get() {
            return binding.selectorTextView.text.toString()
        }

        set(value) {
            field = value
            binding.selectorTextView.apply {
                visibility = View.VISIBLE
                text = value
            }
        }

    /**
     * Holds a color int once initAttributes has run; every assignment rebuilds the background.
     */
    private var backgroundTint: Int = R.color.white
        set(value) {
            field = value
            updateBackground()
        }

    /**
     * True gives the background a 1dp errorPrimary stroke; false keeps the stroke transparent.
     */
    var isOnError: Boolean = false
        set(value) {
            field = value
            updateBackground()
        }

    private var selectorTitleColor: Int = R.color.contentSecondary
        set(value) {
            field = value
            binding.selectorTitle.setTextColor(value)
        }

    private var selectorTextColor: Int = R.color.contentPrimary
        set(value) {
            field = value
            binding.selectorTextView.setTextColor(value)
        }

    /**
     * Runs after all property initializers, so binding exists when the setters touch it.
     */
    init {
        initAttributes(context, attrs)
        setOnClickListener { onSelectListener?.invoke() }
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val styledAttributes =
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.SparrowSelector,
                0,
                0
            )
        // recycle sits in finally so the TypedArray is released even if a read throws.
        styledAttributes.run {
            try {
                title = getString(R.styleable.SparrowSelector_android_title)
                iconColor = getColor(
                    R.styleable.SparrowSelector_iconTint,
                    context.getColor(R.color.contentTertiary)
                )

                selectorTitleColor = getColor(
                    R.styleable.SparrowSelector_selectorTitleColor,
                    context.getColor(R.color.contentSecondary)
                )

                selectorTextColor = getColor(
                    R.styleable.SparrowSelector_textFieldsColor,
                    context.getColor(R.color.contentPrimary)
                )

                backgroundTint = getColor(
                    R.styleable.SparrowSelector_android_backgroundTint,
                    context.getColor(R.color.bgTertiary)
                )
            } finally {
                recycle()
            }
        }
    }

    /**
     * Builds a new drawable on each call: a CornerRadiusDrawable with radius_sm corners, filled
     * with backgroundTint and stroked as isOnError says, wrapped in a RippleDrawable with a
     * bgTertiary ripple and no separate mask.
     */
    private fun updateBackground() {
        val rippleColor = ColorStateList.valueOf(context.getColor(R.color.bgTertiary))
        val shapeDrawable = CornerRadiusDrawable(
            radius = resources.getDimension(R.dimen.radius_sm)
        ).apply {
            color = ColorStateList.valueOf(backgroundTint)
            setStroke(
                BACKGROUND_STROKE_WIDTH.fromDpToPx(),
                if (isOnError) context.getColor(R.color.errorPrimary) else Color.TRANSPARENT
            )
        }

        binding.selectorBackground.background =
            RippleDrawable(rippleColor, shapeDrawable, null)
    }

    companion object {
        private const val BACKGROUND_STROKE_WIDTH = 1
    }
}

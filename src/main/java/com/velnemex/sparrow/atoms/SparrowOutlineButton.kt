/*
 * Builds an outlined button on SparrowButton. Init reads the outline, disabled-outline, fill and
 * disabled-fill colours from the layout. setBackgroundEnabledColor then turns them into a rounded,
 * stroked drawable inside a ripple. Until init sets outlineColor it is null, and
 * setBackgroundEnabledColor falls back to the superclass background.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toString

/**
 * A SparrowButton drawn as an outline: a coloured stroke around a fill that is transparent unless
 * backgroundFillColor says otherwise.
 */
class SparrowOutlineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SparrowButton(context, attrs) {

    /**
     * Null until init reads the attributes; setBackgroundEnabledColor treats null as not yet
     * configured.
     */
    private var outlineColor: Int? = null
    private var disabledOutlineColor: Int = Color.TRANSPARENT
    private var disabledBackgroundColor: Int = Color.TRANSPARENT

    init {
        var fillColor = Color.TRANSPARENT
        context.theme.obtainStyledAttributes(attrs, R.styleable.SparrowOutlineButton, 0, 0).apply {
            try {
                outlineColor = getColor(
                    R.styleable.SparrowOutlineButton_outlineColor,
                    ContextCompat.getColor(context, R.color.nisxp_bohemian_rhapsody)
                )
                disabledOutlineColor = getColor(
                    R.styleable.SparrowOutlineButton_disabledOutlineColor,
                    outlineColor!!.let { Color.argb(DISABLED_ALPHA, Color.red(it), Color.green(it), Color.blue(it)) }
                )
                fillColor = getColor(R.styleable.SparrowOutlineButton_backgroundFillColor, Color.TRANSPARENT)
                // Defaults to the enabled fill, so a disabled button changes only its outline
                // unless this attribute is set.
                disabledBackgroundColor = getColor(R.styleable.SparrowOutlineButton_disabledBackgroundColor, fillColor)
                // The text takes the outline colour only when the layout gives no
                // android:textColor.
                if (!hasValue(R.styleable.SparrowOutlineButton_android_textColor)) {
                    setTextEnabledColor(outlineColor!!)
                }
            } finally {
                recycle()
            }
        }
        // Runs after every colour field is set, so this stroked background replaces any plain one
        // set earlier.
        setBackgroundEnabledColor(fillColor)
    }

    fun setButtonText(text: StringSource) {
        this.text = text.toString(context)
    }

    /**
     * Sets the fill; the outline keeps its own colours. Called by SparrowButton while it is built,
     * before the outline colours are read: that first background is replaced once they are.
     */
    override fun setBackgroundEnabledColor(value: Int) {
        val strokeColor = outlineColor ?: return super.setBackgroundEnabledColor(value)
        val drawable = CornerRadiusDrawable(resources.getDimension(R.dimen.sparrow_button_radius)).apply {
            setColor(stateList(disabledBackgroundColor, value))
            // One dp is converted with the screen density; for example, 1 × 2.75 rounds to 3 px.
            setStroke(STROKE_WIDTH_DP.fromDpToPx(), stateList(disabledOutlineColor, strokeColor))
        }
        val rippleColor = ContextCompat.getColor(context, R.color.black_20P)
        background = RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null)
    }

    /**
     * Entries are matched in order: the not-enabled state comes first, and the empty set matches
     * every other state.
     */
    private fun stateList(disabled: Int, enabled: Int) = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(disabled, enabled)
    )

    companion object {
        private const val STROKE_WIDTH_DP = 1
        private const val DISABLED_ALPHA = 102
    }
}

/*
 * Styles a text view as a title bar: one bold, centred line with equal padding on every side and
 * colours taken from resources.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.velnemex.sparrow.R

/**
 * A full-width title bar: one line of bold text, centred, on the body background.
 */
class TopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Init runs after the superclass applies the XML attributes, so these settings override any
     * given there.
     */
    init {
        gravity = Gravity.CENTER
        maxLines = 1
        // Passing the current typeface keeps its family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
        val padding = resources.getDimensionPixelSize(R.dimen.sparrow_spacing_l)
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(context.getColor(R.color.bgBody))
        setTextColor(context.getColor(R.color.contentLighted))
    }
}

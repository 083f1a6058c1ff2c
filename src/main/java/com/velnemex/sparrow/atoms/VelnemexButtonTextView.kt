/*
 * Limits a text view to one centred line. Init sets this after the XML attributes are applied, so
 * layout values for maxLines or gravity are overridden.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The label of a VelnemexButton: one centred line.
 */
class VelnemexButtonTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        maxLines = 1
        gravity = android.view.Gravity.CENTER
    }
}

/*
 * Builds a centered divider from the view_section_divider layout, which holds a text view and an
 * icon. The XML constructors read a string id and a drawable id from the SectionDividerView
 * styleable into textRes and iconRes, and only then call init. init inflates the layout and
 * applies whichever ids are nonzero. Code can later change either one through setText and setIcon.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.R

class SectionDividerView : LinearLayout {

    @StringRes
    private var textRes: Int = 0

    @DrawableRes
    private var iconRes: Int = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // initAttributes has to run before init, because init reads textRes and iconRes. With the
        // one-argument constructor both stay 0, so nothing is applied.
        initAttributes(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
        init()
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.SectionDividerView,
            0,
            0
        )
        try {
            with(typedArray) {
                // A missing attribute yields the default 0, which init treats as unset and skips.
                textRes = getResourceId(1, 0)
                iconRes = getResourceId(0, 0)
            }
        } finally {
            typedArray.recycle()
        }
    }

    private fun init() {
        View.inflate(context, R.layout.view_section_divider, this)
        gravity = Gravity.CENTER

        if (textRes != 0) setText(textRes)
        if (iconRes != 0) setIcon(iconRes)
    }

    fun setText(@StringRes textRes: Int) {
        findViewById<TextView>(R.id.sectionDividerTextView).setText(textRes)
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        findViewById<ImageView>(R.id.sectionDividerIcon).setImageResource(iconRes)
    }

}

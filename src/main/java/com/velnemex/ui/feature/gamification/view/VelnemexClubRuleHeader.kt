/*
 * Title text for a rule section. The constructor applies full-width layout params with a bottom
 * gap, a text color, a text appearance and vertical centering, so an instance created in code
 * looks the same as one placed in XML.
 */
package com.velnemex.ui.feature.gamification.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.velnemex.sdk.R

class VelnemexClubRuleHeader @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            val bottomMargin = resources.getDimensionPixelSize(R.dimen.spacing_md)
            // Only the bottom margin changes; the other three are passed back unchanged from the
            // freshly built params.
            setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        }
        this.layoutParams = layoutParams
        setTextColor(context.getColor(R.color.color_on_background))
        // This runs after `setTextColor`, so a text color defined in the style would replace the
        // one set just above.
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Velnemex_TitleTwo)

        gravity = Gravity.CENTER_VERTICAL
    }
}

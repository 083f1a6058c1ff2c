/*
 * Inflates a rule section header into a vertical LinearLayout that spans its parent's width,
 * centres its content vertically and leaves a sparrow_spacing_l gap below itself. setTitle only
 * replaces the header text.
 */
package com.velnemex.features.gamification.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velnemex.R

class VelnemexClubRuleHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_velnemex_club_progress_header, this)
        // Fresh LayoutParams start with zero margins. Reusing them in setMargins keeps left, top
        // and right at zero and adds only the bottom gap.
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val marginBottom = resources.getDimensionPixelSize(R.dimen.sparrow_spacing_l)
        layoutParams.setMargins(
            layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
            marginBottom
        )
        this.layoutParams = layoutParams

        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setTitle(text: String) {
        findViewById<TextView>(R.id.velnemexClubProgressHeaderTitle).text = text
    }
}

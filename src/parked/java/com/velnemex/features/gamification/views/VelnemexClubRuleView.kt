/*
 * Lays out one rule row horizontally: a text that takes the width left over, beside a
 * VelnemexClubRuleIconLayout that shows the rule's status. setText fills the text.
 * setProgressImage picks the icon using the same max and progress thresholds as
 * ProgressNotificationView, but it keeps the circular bar's default colours.
 */
package com.velnemex.features.gamification.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velnemex.R

class VelnemexClubRuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_velnemex_club_rule, this)
        // Fills the parent's width and adds a sparrow_spacing_m gap below each row, so stacked
        // rows are evenly spaced.
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val marginBottom = resources.getDimensionPixelSize(R.dimen.sparrow_spacing_m)
        layoutParams.setMargins(
            layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
            marginBottom
        )
        this.layoutParams = layoutParams

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Weight 1 gives the text the width left after the other children are measured.
        findViewById<TextView>(R.id.velnemexClubRuleText).layoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            )
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.velnemexClubRuleText).text = text
    }

    /**
     * For example, max 1 with progress 0 gives a cross, max 1 with progress 1 a check, max 4 with
     * progress 2 a half-filled ring, and max 4 with progress 4 or more a check. Unlike
     * ProgressNotificationView, this method never changes the icon's visibility.
     */
    fun setProgressImage(max: Int, progress: Int) {
        if (max <= 1) {
            if (progress == 0) {
                findViewById<VelnemexClubRuleIconLayout>(R.id.velnemexClubRuleIcon).setCrossIcon(R.color.nisxp_text_secondary)
            } else {
                findViewById<VelnemexClubRuleIconLayout>(R.id.velnemexClubRuleIcon).setCheckIcon(R.color.nisxp_purple)
            }
        } else {
            if (progress < max) {
                findViewById<VelnemexClubRuleIconLayout>(R.id.velnemexClubRuleIcon).setCircularProgressBar(
                    max = max.toFloat(), progress = progress.toFloat()
                )
            } else {
                findViewById<VelnemexClubRuleIconLayout>(R.id.velnemexClubRuleIcon).setCheckIcon(R.color.nisxp_purple)
            }
        }
    }
}

/*
 * Shows one rule status icon, either a tinted static image (a cross or a check) or a circular
 * progress bar. Each setter makes one of the two visible and sets the other to GONE, so the last
 * setter called decides which one appears. setUpNotificationStyle only recolours the circular bar.
 * ProgressNotificationView calls it just before setCircularProgressBar.
 */
package com.velnemex.features.gamification.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.features.commons.views.CircularProgressBar

class VelnemexClubRuleIconLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_velnemex_club_rule_icon, this)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * colorRes is a colour resource id, resolved through ContextCompat, not a colour value. SRC_IN
     * paints that colour over every opaque pixel of the cross drawable.
     */
    fun setCrossIcon(colorRes: Int, alpha: Float = 1f) {
        findViewById<ImageView>(R.id.velnemexClubIconImage).visibility = View.VISIBLE
        findViewById<CircularProgressBar>(R.id.velnemexClubIconCircular).visibility = View.GONE
        findViewById<ImageView>(R.id.velnemexClubIconImage).setImageResource(R.drawable.ic_club_cross)
        findViewById<ImageView>(R.id.velnemexClubIconImage).setColorFilter(
            ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Same as setCrossIcon but with the check drawable. The cross and the check share one
     * ImageView, so switching between them only swaps the image resource and the tint.
     */
    fun setCheckIcon(colorRes: Int, alpha: Float = 1f) {
        findViewById<ImageView>(R.id.velnemexClubIconImage).visibility = View.VISIBLE
        findViewById<CircularProgressBar>(R.id.velnemexClubIconCircular).visibility = View.GONE
        findViewById<ImageView>(R.id.velnemexClubIconImage).setImageResource(R.drawable.ic_club_check)
        findViewById<ImageView>(R.id.velnemexClubIconImage).setColorFilter(
            ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Takes plain float values. For example, a rule with three steps and one done passes max 3f
     * and progress 1f, which gives a one-third ring.
     */
    fun setCircularProgressBar(max: Float, progress: Float) {
        findViewById<ImageView>(R.id.velnemexClubIconImage).visibility = View.GONE
        findViewById<CircularProgressBar>(R.id.velnemexClubIconCircular).visibility = View.VISIBLE
        findViewById<CircularProgressBar>(R.id.velnemexClubIconCircular).setMax(max = max)
        findViewById<CircularProgressBar>(R.id.velnemexClubIconCircular).setProgress(progress = progress)
    }

    /**
     * Changes only the colours, not the visibility or the values, so the change is seen once
     * setCircularProgressBar shows the bar.
     */
    fun setUpNotificationStyle() {
        findViewById<CircularProgressBar>(R.id.velnemexClubIconCircular).updateColors(
            progressColor = ContextCompat.getColor(context, R.color.nisxp_white),
            backgroundProgressColor = ContextCompat.getColor(context, R.color.third_30P)
        )
    }
}

/*
 * Shows a small status icon that is either a tinted cross, a tinted check or a circular progress
 * bar. Each constructor inflates the same child layout, so the setters can be called once
 * construction is done. Each setter first makes its own child visible and hides the other, then
 * sets up the visible child. A later call replaces the earlier state, so the view always shows
 * whichever mode was set last.
 */
package com.velnemex.features.gamification.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import com.velnemex.R
import android.widget.ImageView
import com.velnemex.ui.feature.profile.velnemexClub.home.view.CircularProgressBar

/**
 * Each access calls findViewById again, and nothing is cached. The lookup only finds the child
 * once init has inflated the layout into this view.
 */
private val View.gamificationNotificationProgressIconImage: ImageView get() = findViewById(R.id.gamificationNotificationProgressIconImage)
private val View.gamificationNotificationProgressIconCircle: CircularProgressBar get() = findViewById(R.id.gamificationNotificationProgressIconCircle)

class GamificationProgressIconLayout : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context,
                attrs: AttributeSet,
                defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    // Inflating with this as the root attaches the layout's views as direct children of this
    // FrameLayout. The view then sets its own size to wrap content in both directions.
    private fun init() {
        inflate(context, R.layout.view_gamification_notification_progress_icon, this)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // The color resource is resolved to a color through ContextCompat and applied as a color
    // filter over the cross drawable. The alpha is set on the image view, so 0.5 draws the whole
    // icon at half opacity.
    fun setCrossIcon(@ColorRes colorRes: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float = 1f) {
        gamificationNotificationProgressIconImage.visibility = View.VISIBLE
        gamificationNotificationProgressIconCircle.visibility = View.GONE
        gamificationNotificationProgressIconImage.setImageResource(R.drawable.ic_cross_rounded)
        gamificationNotificationProgressIconImage.alpha = alpha
        gamificationNotificationProgressIconImage.setColorFilter(ContextCompat.getColor(context, colorRes))
    }

    // This works the same way as setCrossIcon and differs only in using the check drawable.
    fun setCheckIcon(@ColorRes colorRes: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float = 1f) {
        gamificationNotificationProgressIconImage.visibility = View.VISIBLE
        gamificationNotificationProgressIconCircle.visibility = View.GONE
        gamificationNotificationProgressIconImage.setImageResource(R.drawable.ic_check)
        gamificationNotificationProgressIconImage.alpha = alpha
        gamificationNotificationProgressIconImage.setColorFilter(ContextCompat.getColor(context, colorRes))
    }

    // The maximum is set before the progress. For example, max 5 and progress 2 give the bar its
    // new range before the value two is applied.
    fun setCircularProgressBar(max: Float, progress: Float) {
        gamificationNotificationProgressIconImage.visibility = View.GONE
        gamificationNotificationProgressIconCircle.visibility = View.VISIBLE
        gamificationNotificationProgressIconCircle.setMax(max)
        gamificationNotificationProgressIconCircle.setProgress(progress)
    }
}

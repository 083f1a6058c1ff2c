/*
 * Renders a round, elevated image button whose icon and tints come from a ClipTypeUIItem and its
 * clipped flag. configure must run before the first tap, because the click handler reads the
 * lateinit item. setOnTap installs a debounced listener that plays a short zoom and then passes
 * the current item to the callback. Calling configure again redraws the button and changes which
 * item later taps report.
 */
package com.velnemex.sparrow.actions.clipButton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.setPadding
import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.sparrow.utils.setOnClickListenerWithDebounce

/**
 * A floating button to clip or favorite items.
 */
class ClipButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val SCALE_ANIMATION_DURATION = 100L
        const val SCALE_ZOOM_EFFECT = 1.3f
    }

    /**
     * Set only by configure; a tap before that throws UninitializedPropertyAccessException.
     */
    private lateinit var clipButtonUIItem: ClipButtonUIItem

    init {
        background = AppCompatResources.getDrawable(context, R.drawable.background_round)
        elevation = resources.getDimension(R.dimen.elevation_4)
        setPadding(resources.getDimensionPixelSize(R.dimen.spacing_xs))
    }

    fun configure(uiItem: ClipButtonUIItem) {
        clipButtonUIItem = uiItem

        setColorFilter(context.getColor(uiItem.clipTypeUIItem.iconTintColor))
        setImageResource(uiItem.clipTypeUIItem.icon(uiItem.isClipped))
        backgroundTintList = ColorStateList.valueOf(context.getColor(uiItem.clipTypeUIItem.backgroundTintColor(uiItem.isClipped)))
    }

    fun setOnTap(onTap: (ClipButtonUIItem) -> Unit) {
        setOnClickListenerWithDebounce {
            // The callback does not wait for the zoom to finish.
            scaleAnimation(this)
            onTap(clipButtonUIItem)
        }
    }

    private fun scaleAnimation(view: View) {
        view.animate()
                .setDuration(SCALE_ANIMATION_DURATION)
                .scaleX(SCALE_ZOOM_EFFECT)
                .scaleY(SCALE_ZOOM_EFFECT)
                .withSafeEndAction(view.context) {
                    // Snap back to normal size after the 100 ms grow to 1.3, so each tap ends
                    // unscaled.
                    view.scaleX = 1f
                    view.scaleY = 1f
                }.start()
    }
}

/*
 * Draws a round, raised heart button that shows whether one offer is a favorite and briefly zooms
 * when tapped. configure must run before any tap, because the tap handler reads the item it
 * stores, and an unset lateinit property throws when read. The heart icon is picked from
 * isFavorite only inside configure, so changing the flag on the item later does not redraw the
 * heart until configure is called again.
 */
package com.velnemex.sparrow.actions.favoriteButton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.sparrow.utils.setOnClickListenerWithDebounce

class FavoriteButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    companion object {
        /**
         * Peak size reached by the tap zoom, 1.3 times normal on both axes.
         */
        const val SCALE_ZOOM_EFFECT = 1.3f
        const val SCALE_ANIMATION_DURATION = 100L
    }

    /**
     * Set by configure and passed unchanged to the onTap callback, so the callback can read and
     * change isFavorite.
     */
    private lateinit var favoriteButtonUIItem: FavoriteButtonUIItem

    init {
        background = AppCompatResources.getDrawable(context, R.drawable.background_round_bg_elevated)
        elevation = resources.getDimension(R.dimen.elevation_4)
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        setPadding(padding, padding, padding, padding)
    }

    fun configure(uiItem: FavoriteButtonUIItem) {
        favoriteButtonUIItem = uiItem
        setColorFilter(context.getColor(R.color.accent))
        // true gives ic_heart_filled and false gives the outline ic_heart.
        setImageResource(icon(uiItem.isFavorite))
        backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.bgElevated))
    }

    fun setOnTap(onTap: (FavoriteButtonUIItem) -> Unit) {
        // Each tap starts the zoom first, then passes the item from the latest configure call to
        // onTap.
        setOnClickListenerWithDebounce {
            scaleAnimation(this)
            onTap(favoriteButtonUIItem)
        }
    }

    @DrawableRes
    private fun icon(isFavorite: Boolean) =
        if (isFavorite) {
            R.drawable.ic_heart_filled
        } else {
            R.drawable.ic_heart
        }

    // Briefly zooms the view, then restores its original scale
    private fun scaleAnimation(view: View) {
        // Grows to 1.3x over 100 ms; the end block then sets both axes straight back to 1, so
        // shrinking back is a jump, not a second animation.
        view.animate()
            .setDuration(SCALE_ANIMATION_DURATION)
            .scaleX(SCALE_ZOOM_EFFECT)
            .scaleY(SCALE_ZOOM_EFFECT)
            .withSafeEndAction(view.context) {
                view.scaleX = 1f
                view.scaleY = 1f
            }
            .start()
    }
}

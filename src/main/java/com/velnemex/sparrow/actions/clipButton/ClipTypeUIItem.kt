/*
 * Maps each clip type and clipped state to the color and drawable resource ids that ClipButtonView
 * applies.
 */
package com.velnemex.sparrow.actions.clipButton

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velnemex.sparrow.R

enum class ClipTypeUIItem {
    FAVORITE,
    ACTIVATION;

    @get:ColorRes
    val iconTintColor: Int
        get() = when (this) {
            FAVORITE -> R.color.accent
            ACTIVATION -> R.color.contentLighted
        }

    @ColorRes
    fun backgroundTintColor(isClipped: Boolean) = when (this) {
        // FAVORITE keeps one background whatever isClipped is; only its heart icon changes.
        FAVORITE -> R.color.bgElevated
        // For example, a clipped ACTIVATION gets a successPrimary background with ic_check, and an
        // unclipped one gets accent with ic_plus.
        ACTIVATION -> if (isClipped) R.color.successPrimary else R.color.accent
    }

    @DrawableRes
    fun icon(isClipped: Boolean) = when (this) {
        FAVORITE -> if (isClipped) R.drawable.ic_heart_filled else R.drawable.ic_heart
        ACTIVATION -> if (isClipped) R.drawable.ic_check else R.drawable.ic_plus
    }
}

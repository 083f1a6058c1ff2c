/*
 * An immutable pair of a clip type and a clipped flag, with ClipType turning that pair into colour
 * and drawable resource ids for ClipButton.
 */
package com.velnemex.sparrow.actions.clipButton

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velnemex.sparrow.R

data class ClipButtonData(
    val clipType: ClipType,
    val isClipped: Boolean,
) {
    enum class ClipType {
        SELECTION,
        ACTIVATION;

        @ColorRes
        fun backgroundTintColor(isClipped: Boolean): Int = when (this) {
                SELECTION -> R.color.bgElevated
                ACTIVATION -> if (isClipped) R.color.successPrimary else R.color.accent
            }

        @get:ColorRes
        val iconTintColor: Int
            get() = when (this) {
                SELECTION -> R.color.accent
                ACTIVATION -> R.color.contentLighted
            }

        @DrawableRes
        fun icon(isClipped: Boolean): Int = when (this) {
                SELECTION -> if (isClipped) R.drawable.ic_heart_filled_2 else R.drawable.ic_heart_2
                ACTIVATION -> if (isClipped) R.drawable.ic_check_3 else R.drawable.ic_plus_4
            }
    }
}

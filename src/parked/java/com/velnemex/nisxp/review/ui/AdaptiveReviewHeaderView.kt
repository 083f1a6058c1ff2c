/*
 * MotionLayout that runs its transition to the end state at construction when the screen is at
 * most 320 dp wide, comparing the pixel width against the constant converted to pixels.
 */
package com.velnemex.nisxp.review.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.velnemex.helpers.MetricsHelper
import com.velnemex.sparrow.extensions.fromDpToPx

class AdaptiveReviewHeaderView @JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : MotionLayout(context, attrs, defStyle) {

    init {
        // Checked once in init, so a later rotation or resize does not run it again.
        if(MetricsHelper.getScreenWidth() <= DEFAULT_MINIMUM_SCREEN_WIDTH_DP.fromDpToPx()) { transitionToEnd()}
    }

    private companion object {
        @kotlin.Deprecated("This value based on Sparrow rules")
        const val DEFAULT_MINIMUM_SCREEN_WIDTH_DP = 320
    }

}

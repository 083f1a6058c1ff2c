/*
 * A MotionLayout header that jumps to its transition's end state at construction when the screen
 * is narrow.
 */
package com.velnemex.ui.feature.review.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.velnemex.helper.ScreenHelper
import com.velnemex.sparrow.extensions.fromDpToPx

class AdaptiveReviewHeaderView

@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    init {
        // At density 2, 320 dp gives 640 px, so widths up to and including 640 count as narrow.
        if (ScreenHelper.screenWidth <= DEFAULT_MINIMUM_SCREEN_WIDTH_DP.fromDpToPx()) {
            transitionToEnd()
        }
    }

    private companion object {
        const val DEFAULT_MINIMUM_SCREEN_WIDTH_DP = 320
    }
}

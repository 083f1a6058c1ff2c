/*
 * Maps each DataRefreshingState to a visual state of an InAppStateBarView, then animates the top
 * padding of a separate view. FRESH animates the padding to 0; every other state animates it to
 * the bar's reachableHeight.
 */
package com.velnemex.features.commons.views

import android.animation.ValueAnimator
import android.view.View
import com.velnemex.core.models.validation.DataRefreshingState

class InAppStateBarAnimator(private val inAppStateBarView: InAppStateBarView, private val animatedView: View) :
    IInAppStateBarAnimator {

    private var animator: ValueAnimator? = null

    override fun update(state: DataRefreshingState) {
        when (state) {
            DataRefreshingState.FRESH -> inAppStateBarView.removeBackgroundColor()
            DataRefreshingState.STALE -> inAppStateBarView.showWarningState()
            DataRefreshingState.ROTTEN -> inAppStateBarView.showErrorState()
            DataRefreshingState.REFRESHING -> inAppStateBarView.showLoadingState()
            DataRefreshingState.RECENTLY_FRESH -> inAppStateBarView.showSuccessState()
            DataRefreshingState.RECENTLY_FAILED -> inAppStateBarView.showFailState()
        }

        val endTopPadding = when (state) {
            DataRefreshingState.FRESH -> 0
            else -> inAppStateBarView.reachableHeight
        }

        // Cancelling first stops an older animation from writing padding alongside the new one
        // when states change quickly.
        animator?.cancel()
        // Starts from the current paddingTop, so an interrupted animation continues from where it
        // stopped; no duration is set, so the ValueAnimator default applies.
        animator = ValueAnimator.ofInt(animatedView.paddingTop, endTopPadding).apply {

            addUpdateListener { valueAnimator ->
                val newValue = valueAnimator.animatedValue as Int
                // Left, right and bottom padding are set to 0 on every frame.
                animatedView.setPadding(0, newValue, 0, 0)
            }
        }
        animator?.start()
    }

    override fun cancel() {
        animator?.cancel()
    }
}

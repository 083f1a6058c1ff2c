/*
 * Runs an endless, linear 0 to 360 degree rotation on the view. The rotation is started and
 * stopped from the attach, detach and visibility callbacks, so it runs only while the view is
 * attached and shown.
 */
package com.velnemex.sdk.features.commons.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * Loader image that turns on itself for as long as it is shown.
 */
class SpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val rotation: ObjectAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
        // SPIN_DURATION is 1000 ms, giving one full turn per second.
        duration = SPIN_DURATION
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateSpinning()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateSpinning()
    }

    override fun onDetachedFromWindow() {
        rotation.cancel()
        super.onDetachedFromWindow()
    }

    private fun updateSpinning() {
        // isShown also checks every ancestor, so hiding a parent stops the spin. The isStarted
        // test keeps a running rotation from being restarted from 0 degrees.
        if (isAttachedToWindow && isShown) {
            if (!rotation.isStarted) rotation.start()
        } else {
            rotation.cancel()
        }
    }

    private companion object {
        const val SPIN_DURATION = 1000L
    }
}

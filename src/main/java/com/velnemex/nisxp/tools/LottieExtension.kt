/*
 * Animates a Lottie view's progress between two values with a ValueAnimator, writing each frame's
 * value to progress.
 */
package com.velnemex.nisxp.tools

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.animateProgress(from: Float, to: Float, duration: Long = 250L) {
    ValueAnimator.ofFloat(from, to)
        .also { it.duration = duration }
        .also { it.addUpdateListener { progress = it.animatedValue as Float } }
        .also { it.start() }
}

fun LottieAnimationView.animateProgressTo(to: Float, duration: Long = 250L) {
    // Starts from the view's current progress.
    animateProgress(progress, to, duration)
}

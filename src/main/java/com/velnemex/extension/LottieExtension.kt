/*
 * Plays a list of Lottie JSON animations in an endless cycle and animates a view's progress value
 * smoothly from one point to another.
 */
package com.velnemex.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView
import com.velnemex.ui.shared.model.LottieJson

fun LottieAnimationView.playAnimations(animationsList: List<LottieJson>) {
    // An empty list would break first() and the modulo below, so it fails early.
    if (animationsList.isEmpty()) {
        throw RuntimeException("animationsList should not be empty")
    }

    var loopCount = 0

    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // With three animations loopCount goes 1, 2, 0, 1, so the first plays again after the
            // last.
            loopCount = (++loopCount) % animationsList.size
            this@playAnimations.setAnimationFromJson(animationsList[loopCount].json, animationsList[loopCount].cacheKey)
            // Progress is reset so the newly loaded animation starts from its beginning.
            this@playAnimations.progress = 0.0f
            this@playAnimations.playAnimation()
        }
    }

    setAnimationFromJson(animationsList.first().json, animationsList.first().cacheKey)
    addAnimatorListener(listener)
    playAnimation()
}

/**
 * Drives progress from from to to over duration milliseconds with a ValueAnimator.
 */
fun LottieAnimationView.animateProgress(from: Float, to: Float, duration: Long = 250L) {
    val animation = ValueAnimator.ofFloat(from, to)
    animation.duration = duration
    animation.addUpdateListener {
        progress = it.animatedValue as Float
    }
    animation.start()
}

/**
 * Starts from the view's current progress.
 */
fun LottieAnimationView.animateProgressTo(to: Float, duration: Long = 250L) =
    animateProgress(progress, to, duration)

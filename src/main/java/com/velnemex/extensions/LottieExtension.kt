/*
 * Plays a list of Lottie animations one after another on the same view, wrapping back to the first
 * one after the last.
 */
package com.velnemex.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.airbnb.lottie.LottieAnimationView
import com.velnemex.core.models.entities.ui.LottieJson

/**
 * An empty list throws; each call adds one more listener to the view.
 */
fun LottieAnimationView.playAnimations(animationsList: List<LottieJson>) {
    if (animationsList.isNotEmpty()) {
        // The listener captures this index and updates it across plays; it starts at 0 to match
        // the first animation set below.
        var cursor = 0
        // Each time an animation ends, the next one of the list is played, looping back to the first
        val animationListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // With three animations the index runs 0, 1, 2, then back to 0.
                cursor = (cursor + 1) % animationsList.size
                setAnimationFromJson(
                    animationsList[cursor].json,
                    animationsList[cursor].cacheKey
                )
                // Rewinding makes the newly set composition start from its first frame.
                progress = 0f
                playAnimation()
            }
        }
        setAnimationFromJson(animationsList.first().json, animationsList.first().cacheKey)
        addAnimatorListener(animationListener)
        playAnimation()
    } else {
        throw RuntimeException("animationsList should not be empty")
    }
}

/*
 * Full-size loader that hosts a Lottie animation from its inflated layout. play loops the
 * animation without end. stop returns a Completable that, once subscribed, lets the current loop
 * run on to the next of eight evenly spaced progress points and completes when the animation ends,
 * or completes at once if nothing is playing.
 */
package com.velnemex.features.commons.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import io.reactivex.Completable

class CustomLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Eight resting points in sevenths from 0 to 1, where stop lets the animation come to rest.
     */
    private val potentialStops: List<Float> = listOf(
        0.0f / 7,
        1.0f / 7,
        2.0f / 7,
        3.0f / 7,
        4.0f / 7,
        5.0f / 7,
        6.0f / 7,
        7.0f / 7)

    init {
        View.inflate(context, R.layout.custom_loader_layout, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.nisxp_white_binary))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun isAnimating(): Boolean {
        return findViewById<AppCompatLottieAnimationView>(R.id.customLoaderLayoutAnimationView).isAnimating
    }

    fun play() {
        val loaderView = findViewById<AppCompatLottieAnimationView>(R.id.customLoaderLayoutAnimationView)
        loaderView.repeatCount = android.animation.ValueAnimator.INFINITE
        // Resets the cap that stop may have lowered, so the next play runs the whole animation.
        loaderView.maxProgress = 1f
        loaderView.playAnimation()
    }

    fun stop(): Completable {
        return Completable.create { emitter ->
            val loaderView = findViewById<AppCompatLottieAnimationView>(R.id.customLoaderLayoutAnimationView)
            if(loaderView.isAnimating) {
                loaderView.run {
                    // With no repeats left, the animation ends when it reaches maxProgress; e.g.
                    // at progress 0.3 the cap becomes 3/7 (about 0.43), since 2/7 (about 0.29) is
                    // already passed.
                    repeatCount = 0
                    maxProgress = nextStop(progress)
                    addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            emitter.onComplete()
                        }
                    })
                }
            }
            else {
                emitter.onComplete()
            }
        }
    }

    private fun nextStop(currentProgress: Float): Float {
        potentialStops.forEach { potentialStop ->
            if (potentialStop >= currentProgress) {
                return potentialStop
            }
        }
        // Reached only when currentProgress is above every stop, i.e. above 1.
        return 1f
    }
}

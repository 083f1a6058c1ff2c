/*
 * Shows a full-size translucent grey overlay that runs a looping Lottie animation and can wind it
 * down smoothly instead of cutting it off. play() starts an endless loop over the full progress
 * range. stop() returns a lazy Completable: once subscribed, it lets the current loop run on to
 * the next fixed stop point and completes when the animation ends. play() resets the max progress
 * that stop() caps, so the two can alternate.
 */
package com.velnemex.ui.shared.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieDrawable
import com.velnemex.R
import com.velnemex.databinding.CustomLoaderLayoutBinding
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import io.reactivex.Completable

class CustomLoader : FrameLayout {

    /**
     * This is initialised before the init block runs, because Kotlin runs property initialisers
     * and init blocks in declaration order.
     */
    private val binding: CustomLoaderLayoutBinding =
        CustomLoaderLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(context.getColor(R.color.grey28alpha))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun isAnimating(): Boolean =
        binding.customLoaderLayoutAnimationView.isAnimating

    fun play(): AppCompatLottieAnimationView {
        return binding.customLoaderLayoutAnimationView.apply {
            repeatCount = LottieDrawable.INFINITE
            setMaxProgress(1F)
            playAnimation()
        }
    }

    fun stop(): Completable {
        return Completable.create { emitter ->
            if (binding.customLoaderLayoutAnimationView.isAnimating) {
                with(binding.customLoaderLayoutAnimationView) {
                    repeatCount = 0
                    // Ending at the first stop at or above the current progress means the
                    // animation never jumps back. For example, progress 0.3 gives a max progress
                    // of 0.42857143.
                    setMaxProgress(nextStop(progress))
                    addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animator: Animator) {
                            emitter.onComplete()
                        }
                    })
                }
            } else {
                // When the view is not animating, no end callback would ever arrive, so the
                // Completable completes at once.
                emitter.onComplete()
            }
        }
    }

    private val potentialStops = listOf(
        0F, 0.14285715F, 0.2857143F, 0.42857143F,
        0.5714286F, 0.71428573F, 0.85714287F, 1F
    )

    private fun nextStop(current: Float): Float = potentialStops.find { it >= current } ?: 1F
}

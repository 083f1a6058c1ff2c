/*
 * A full-width, fixed-height card that shows a price animation between two side Lottie animations,
 * inflated from a layout in init. Attaching the card to a window runs play, which uses
 * toBeAnimated to choose between playing everything from the start and jumping everything to its
 * last frame. Detaching runs stop, which cancels all animations and rewinds them to progress 0.
 * setValue and setAnimatorListener pass straight through to the price view. replay restarts the
 * animations only after the price has finished.
 */
package com.velnemex.core.models.entities.totalgain

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.velnemex.R
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView

class TotalGainCellView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(
        context,
        attrs
    ) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Read only in play, so it must be set before the view is attached to a window; a later change
     * has no effect until the next attach.
     */
    var toBeAnimated = false

    /**
     * Called from every constructor. It inflates the layout into this view, then replaces the
     * layout params with match-parent width, a fixed height and one outside margin on all four
     * sides.
     */
    fun init(context: Context) {
        inflate(
            context,
            R.layout.view_total_gain_cell,
            this
        )

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.total_gain_cell_view_size)
        ).apply {
            context.resources.getDimensionPixelSize(R.dimen.total_gain_cell_view_outside_margin)
                .run {
                    setMargins(
                        this,
                        this,
                        this,
                        this
                    )
                }
        }

        setBackgroundResource(R.drawable.total_gain_background)
    }

    /**
     * Rebuilds the price view's glyphs but starts nothing, so the new value only animates on the
     * next attach or replay.
     */
    fun setValue(text: String) {
        findViewById<TotalGainPriceAnimationView>(R.id.totalGainBannerPriceAnimationView)
            .setValue(text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        play()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * With toBeAnimated, each side is given the full 0..1 range, rewound to 0 and played, and the
     * price runs glyph by glyph. Otherwise the range is pinned to 1..1, so playAnimation only
     * shows the final frame, and the price jumps to its end state.
     */
    private fun play() {
        if (toBeAnimated) {
            findViewById<AppCompatLottieAnimationView>(R.id.totalGainAnimationLeft).run {
                setMinAndMaxProgress(
                    0F,
                    1F
                )

                progress = 0f
                playAnimation()
            }

            findViewById<AppCompatLottieAnimationView>(R.id.totalGainAnimationRight).run {
                setMinAndMaxProgress(
                    0F,
                    1F
                )

                progress = 0f
                playAnimation()
            }

            findViewById<TotalGainPriceAnimationView>(R.id.totalGainBannerPriceAnimationView)
                .playWithAnimation()
        } else {
            findViewById<AppCompatLottieAnimationView>(R.id.totalGainAnimationLeft).run {
                setMinAndMaxProgress(
                    1F,
                    1F
                )

                progress = 1f
                playAnimation()
            }

            findViewById<AppCompatLottieAnimationView>(R.id.totalGainAnimationRight).run {
                setMinAndMaxProgress(
                    1F,
                    1F
                )

                progress = 1f
                playAnimation()
            }

            findViewById<TotalGainPriceAnimationView>(R.id.totalGainBannerPriceAnimationView)
                .playWithoutAnimation()
        }
    }

    /**
     * The price view's stopAnimation also removes the listeners on its last glyph, so a listener
     * set through setAnimatorListener is gone after a detach and must be set again.
     */
    private fun stop() {
        findViewById<TotalGainPriceAnimationView>(R.id.totalGainBannerPriceAnimationView)
            .stopAnimation()

        findViewById<AppCompatLottieAnimationView>(R.id.totalGainAnimationLeft).run {
            cancelAnimation()
            progress = 0f
        }

        findViewById<AppCompatLottieAnimationView>(R.id.totalGainAnimationRight).run {
            cancelAnimation()
            progress = 0f
        }
    }

    /**
     * The listener lands on the price view's last glyph at the time of the call, so call this
     * after setValue, which replaces the glyph views.
     */
    fun setAnimatorListener(animatorListener: Animator.AnimatorListener) {
        findViewById<TotalGainPriceAnimationView>(R.id.totalGainBannerPriceAnimationView)
            .setAnimatorListener(animatorListener)
    }

    /**
     * Does nothing while the price is still running. Unlike play, it ignores toBeAnimated and
     * always animates the price from the start.
     */
    fun replay() {
        if (findViewById<TotalGainPriceAnimationView>(R.id.totalGainBannerPriceAnimationView)
                .isFinished
        ) {
            findViewById<TotalGainPriceAnimationView>(R.id.totalGainBannerPriceAnimationView)
                .playWithAnimation()

            // Replay the side animations only once both have reached their last frame
            val leftPartLottie =
                findViewById<AppCompatLottieAnimationView>(R.id.totalGainAnimationLeft)
            val rightPartLottie =
                findViewById<AppCompatLottieAnimationView>(R.id.totalGainAnimationRight)
            // frame is an Int and maxFrame a Float, so the check needs each side to sit exactly on
            // its end frame; if either side is still mid-play, neither side restarts.
            if (leftPartLottie.frame.toFloat() == leftPartLottie.maxFrame && rightPartLottie.frame.toFloat() == rightPartLottie.maxFrame) {
                leftPartLottie.setMinAndMaxProgress(
                    0F,
                    1F
                )
                leftPartLottie.playAnimation()

                rightPartLottie.setMinAndMaxProgress(
                    0F,
                    1F
                )
                rightPartLottie.playAnimation()
            }
        }
    }
}

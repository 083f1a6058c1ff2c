/*
 * Shows the total gain value in a card with two side animations and an animated price view.
 * Playback follows the view's window lifecycle: attaching calls `play`, and detaching calls
 * `stop`, which resets everything. The `toBeAnimated` flag chooses between a full run and a jump
 * to the end state. `replay` lets a caller restart the sequence once the price animation has
 * finished.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.databinding.ViewTotalGainCellBinding
import com.velnemex.sparrow.R

@Deprecated("Remove after offersList v2")
class TotalGainCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with this view as its parent, so its children go straight into this
     * ConstraintLayout.
     */
    private val binding = ViewTotalGainCellBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This flag is read only in `play`, when the view is attached. It must therefore be set before
     * attachment to change what the next attach shows.
     */
    var toBeAnimated = false

    init {
        // The height is fixed by total_gain_cell_view_size rather than wrapping the content, and
        // spacing_md margins are added on all four sides.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.total_gain_cell_view_size)
        ).apply {
            val standardMargin = context.resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md)
            setMargins(standardMargin, standardMargin, standardMargin, standardMargin)
        }
        setBackgroundResource(com.velnemex.R.drawable.bg_node_list_item)
    }

    fun setValue(text: String) {
        binding.totalGainBannerPriceAnimationView.setValue(text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        play()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    private fun play() {
        // When animating, both side animations start at progress 0 and run the full 0 to 1 range,
        // alongside the animated price.
        if (toBeAnimated) {
            binding.totalGainAnimationLeft.setMinAndMaxProgress(0f, 1f)
            binding.totalGainAnimationLeft.progress = 0f
            binding.totalGainAnimationLeft.playAnimation()
            binding.totalGainAnimationRight.setMinAndMaxProgress(0f, 1f)
            binding.totalGainAnimationRight.progress = 0f
            binding.totalGainAnimationRight.playAnimation()
            binding.totalGainBannerPriceAnimationView.playWithAnimation()
        } else {
            // The min and max progress are both pinned to 1, so `playAnimation` only shows the
            // final frame, with no visible motion.
            binding.totalGainAnimationLeft.setMinAndMaxProgress(1f, 1f)
            binding.totalGainAnimationLeft.progress = 1f
            binding.totalGainAnimationLeft.playAnimation()
            binding.totalGainAnimationRight.setMinAndMaxProgress(1f, 1f)
            binding.totalGainAnimationRight.progress = 1f
            binding.totalGainAnimationRight.playAnimation()
            binding.totalGainBannerPriceAnimationView.playWithoutAnimation()
        }
    }

    /**
     * Progress is reset to 0 and the price view is stopped, so the next attach begins from a clean
     * state through `play`.
     */
    private fun stop() {
        binding.totalGainBannerPriceAnimationView.stopAnimation()
        binding.totalGainAnimationLeft.cancelAnimation()
        binding.totalGainAnimationLeft.progress = 0f
        binding.totalGainAnimationRight.cancelAnimation()
        binding.totalGainAnimationRight.progress = 0f
    }

    fun setAnimatorListener(animatorListener: Animator.AnimatorListener) {
        binding.totalGainBannerPriceAnimationView.setAnimatorListener(animatorListener)
    }

    /**
     * Nothing happens until the price animation has finished. After that, the side animations
     * restart only if both sit on their last frame. Resetting the range to 0 to 1 undoes the
     * earlier pin at 1.
     */
    fun replay() {
        if (binding.totalGainBannerPriceAnimationView.isFinished()) {
            binding.totalGainBannerPriceAnimationView.playWithAnimation()
            if (binding.totalGainAnimationLeft.frame.toFloat() == binding.totalGainAnimationLeft.maxFrame && binding.totalGainAnimationRight.frame.toFloat() == binding.totalGainAnimationRight.maxFrame) {
                binding.totalGainAnimationLeft.setMinAndMaxProgress(0f, 1f)
                binding.totalGainAnimationLeft.playAnimation()
                binding.totalGainAnimationRight.setMinAndMaxProgress(0f, 1f)
                binding.totalGainAnimationRight.playAnimation()
            }
        }
    }
}

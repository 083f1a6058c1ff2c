/*
 * Shows either a static image or a video thumbnail with a play icon, loaded through Glide into one
 * thumbnail view. Calling configure assigns eitherData, whose private setter loads the picture and
 * installs the click listener for that case. Both cases share lastClickTime, so clicks are
 * throttled across content changes. configureVisibility branches on the current eitherData, so it
 * should be called after configure.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velnemex.sparrow.databinding.ItemImageVideoViewBinding
import com.velnemex.sparrow.extensions.withSafeEndAction

class ImageVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private companion object {

        /**
         * Minimum gap in milliseconds between two handled clicks, for both images and videos.
         */
        const val CLICK_THROTTLE_MS = 2000
    }

    /**
     * Starts at 0, so the first click always passes the throttle check.
     */
    private var lastClickTime = 0L

    sealed class Either {
        data class Image(val imageUrl: String, val imageClickAction: (() -> Unit)? = null) : Either()
        data class Video(val thumbnailUrl: String, val videoClickAction: () -> Unit) : Either()
        object Nothing: Either()
    }

    private val binding = ItemImageVideoViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Each assignment reloads the thumbnail and replaces the click listener, while Nothing changes
     * neither.
     */
    var eitherData: Either = Either.Nothing
        private set(value) {
            field = value
            when (value) {
                is Either.Image -> {
                    Glide.with(this).load(value.imageUrl).into(binding.thumbnail)
                    binding.thumbnail.setOnClickListener {
                        // For example, with the last handled click at t=5000, a tap at t=6500 is
                        // ignored because 1500 < 2000.
                        if (System.currentTimeMillis() - lastClickTime < CLICK_THROTTLE_MS) return@setOnClickListener
                        lastClickTime = System.currentTimeMillis()
                        value.imageClickAction?.invoke()
                    }
                }

                is Either.Video -> {
                    Glide.with(this).load(value.thumbnailUrl).into(binding.thumbnail)
                    binding.thumbnail.setOnClickListener {
                        scaleAnimation(binding.thumbnailPlay) {
                            // The throttle is checked after the animation ends, so even an ignored
                            // tap still pulses the play icon.
                            if (System.currentTimeMillis() - lastClickTime < CLICK_THROTTLE_MS) return@scaleAnimation
                            lastClickTime = System.currentTimeMillis()
                            value.videoClickAction()
                        }
                    }
                }

                is Either.Nothing -> {}
            }
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Taps on the play icon are forwarded so both views share the thumbnail's listener.
        binding.thumbnailPlay.setOnClickListener { binding.thumbnail.performClick() }
    }

    fun configure(eitherData: Either): ImageVideoView {
        this.eitherData = eitherData
        return this
    }

    fun configureVisibility(visible: Boolean) {
        when (eitherData) {
            is Either.Image -> {
                binding.thumbnail.isVisible = visible
                // Images never show the play icon, whatever visible is.
                binding.thumbnailPlay.isVisible = false
                this.isVisible = visible
            }
            is Either.Video -> {
                binding.thumbnail.isVisible = visible
                binding.thumbnailPlay.isVisible = visible
                this.isVisible = visible
            }
            is Either.Nothing -> {
                binding.thumbnail.isGone = true
                binding.thumbnailPlay.isGone = true
                isGone = true
            }
        }
    }

    /**
     * Scales the view to 1.3 over 150 ms, then resets it to 1.0 and runs endAction.
     */
    private fun scaleAnimation(view: View, endAction: (() -> Unit)? = null) {
        val scaleUp = 1.3f
        val duration = 150L
        view.animate()
            .setDuration(duration)
            .scaleX(scaleUp)
            .scaleY(scaleUp)
            .withSafeEndAction(view.context) {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
                endAction?.invoke()
            }.start()
    }
}

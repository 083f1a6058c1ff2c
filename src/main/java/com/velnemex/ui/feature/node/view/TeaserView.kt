/*
 * Shows a teaser made of layers: an image, an optional video with a mute button, an optional HTML
 * page, and a bottom sheet with a discover button. Callers set the public properties, and each
 * setter ignores a repeat value and drives its own layer. When the video is prepared or the page
 * finishes loading, the teaser image fades out. When the video completes, the image fades back in.
 * The mute button and changeAudioSound share the isMuted flag.
 */
package com.velnemex.ui.feature.node.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velnemex.databinding.ViewTeaserBinding
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.sdk.features.commons.transformation.TopCropTransformation
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.ui.feature.node.mapper.TeaserTransformation
import com.velnemex.ui.feature.node.model.TeaserData
import com.velnemex.ui.feature.webview.view.VelnemexWebView

class TeaserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * changeAudioSound flips this flag on each call, and the prepared listener calls it once at
     * start, so the video begins muted.
     */
    private var isMuted = false
    internal val binding = ViewTeaserBinding.inflate(LayoutInflater.from(context), this, true)

    var onClick: (() -> Unit)? = null
        set(value) {
            // A null assignment is ignored, so the previous handler and the button action stay in
            // place.
            if (null != value) {
                field = value
                // The discover button stops video playback before it runs the caller's action.
                binding.teaserBottomSheet.discoverButtonOnClick = {
                    stopVideo()
                    value.invoke()
                }
            }
        }

    var teaserHtmlData: String? = ""
        set(value) {
            if (field != value) {
                field = value

                // With no usable HTML, no page will ever send "showButton", so the sheet is shown
                // at once.
                if (null != value && value.isNotBlank()) {
                    binding.teaserWeb.loadContent(value)
                } else {
                    showTeaserBottomSheet()
                }
            }
        }

    var teaserImageInfo: Pair<String?, Boolean>? = null
        set(value) {
            if (field != value) {
                field = value
                value?.run {
                    // A null path skips loading and leaves whatever image was already shown;
                    // second picks TeaserTransformation(0) when true, otherwise a top crop.
                    first?.let { imagePath ->
                        Glide.with(this@TeaserView)
                            .load(imagePath)
                            .apply(
                                if (second) {
                                    RequestOptions().transform(TeaserTransformation(0))
                                } else {
                                    RequestOptions().transform(TopCropTransformation())
                                }
                            )
                            .into(binding.teaserImage)
                    }
                }
            }
        }

    var teaserVideoUrl: String? = null
        set(value) {
            if (field != value) {
                field = value
                // A null URL leaves the video and mute button at their current visibility.
                value?.run {
                    binding.teaserVideo.visibility = View.VISIBLE
                    binding.muteButton.visibility = View.VISIBLE

                    binding.teaserVideo.setVideoURI(Uri.parse(value))
                }
            }
        }

    var teaserBottomSheetData: TeaserData? = null
        set(value) {
            if (field != value) {
                field = value
                value?.run {
                    binding.teaserBottomSheet.configure(
                        offerName,
                        discoverButtonLabel,
                        rating = rating
                    )
                }
            }
        }

    init {
        binding.teaserVideo.let{
            // A null controller keeps the default playback controls off the video.
            it.setMediaController(null)
            // The image fades out first, with a 1s delay and a 1s fade. Only then does playback
            // start, audio get muted, and the mute button get its click handler, which keeps this
            // prepared mediaPlayer.
            it.setOnPreparedListener { mediaPlayer ->
                hideTeaserImage(
                    endTask = {
                        binding.teaserVideo.start()
                        changeAudioSound(mediaPlayer)

                        binding.muteButton.setOnClickListener {
                            // The button pulses to 1.3x for 100ms and snaps back, then toggles the
                            // audio.
                            scaleAnimation(it) {
                                changeAudioSound(mediaPlayer)
                            }
                        }
                    }
                )
            }
            it.setOnCompletionListener {
                // When playback ends, the image fades back over the last video frame.
                showTeaserImage()
            }
        }

        binding.teaserWeb.run {
            setCacheMode(WebSettings.LOAD_NO_CACHE)
            loaderMode = VelnemexWebView.LoaderMode.NONE
            setListener(object : VelnemexWebView.Listener {
                override fun onPageFinished() {
                    // The web layer stays hidden until the page has loaded, so a half-rendered
                    // page is never shown over the image.
                    binding.teaserWeb.visibility = View.VISIBLE
                    hideTeaserImage()
                }

                // "back" and "open" events in both spellings are consumed with no action, and
                // "showButton" reveals the sheet. Any other event returns false so the web view
                // handles it.
                override fun handleEvent(eventName: String, args: String) = when (eventName) {
                    "back", "htmlTeaser:back" -> {
                        true
                    }
                    "open", "htmlTeaser:open" -> {
                        true
                    }
                    "showButton" -> {
                        showTeaserBottomSheet()
                        true
                    }
                    else -> {
                        false
                    }
                }

                // Deeplinks are never consumed here.
                override fun handleDeeplink(deeplink: Deeplink): Boolean = false
            })
        }
    }

    fun showTeaserBottomSheet() {
        binding.teaserBottomSheet.showBottomSheet(animationDelay = 0L)
    }

    private fun stopVideo() {
        binding.teaserVideo.stopPlayback()
    }

    @Suppress("DEPRECATION")
    internal fun changeAudioSound(mediaPlayer: MediaPlayer) {
        // If setImageResource or setVolume throws, isMuted is not flipped, although the icon may
        // already have changed.
        try {
            if (isMuted) {
                binding.muteButton.setImageResource(com.velnemex.sparrow.R.drawable.ic_sound_on)
                mediaPlayer.setVolume(1.0f, 1.0f)
            } else {
                binding.muteButton.setImageResource(com.velnemex.sparrow.R.drawable.ic_sound_off)
                mediaPlayer.setVolume(0f, 0f)
            }
            isMuted = !isMuted
        } catch (e: Exception) {
        }
    }

    /**
     * shouldReset snaps the view back to scale 1 after the grow animation rather than animating it
     * down.
     */
    private fun scaleAnimation(view: View, scaleTo: Float = 1.3f, shouldReset: Boolean = true, endAction: (() -> Unit)? = null) {
        view.animate().setDuration(100).scaleX(scaleTo).scaleY(scaleTo)
            .withSafeEndAction(context) {
                if (shouldReset) {
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
                endAction?.invoke()
            }.start()
    }

    /**
     * With the defaults, endTask runs about 2s after the call: 1s of delay plus a 1s fade to
     * transparent.
     */
    private fun hideTeaserImage(duration: Long = 1_000, delay: Long = 1_000, endTask: (() -> Unit)? = null) {
        binding.teaserImage.animate()
            .alpha(0f)
            .setDuration(duration)
            .setStartDelay(delay)
            .withSafeEndAction(context) {
                endTask?.invoke()
            }.start()
    }

    /**
     * This mirrors hideTeaserImage, fading back to full opacity with the same 1s delay and 1s
     * duration.
     */
    private fun showTeaserImage(duration: Long = 1_000, delay: Long = 1_000, endTask: (() -> Unit)? = null) {
        binding.teaserImage.animate()
            .alpha(1f)
            .setDuration(duration)
            .setStartDelay(delay)
            .withSafeEndAction(context) {
                endTask?.invoke()
            }.start()
    }
}

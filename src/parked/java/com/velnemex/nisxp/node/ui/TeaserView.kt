/*
 * Shows a teaser as layers: an image underneath, a video or an HTML page that can play over it,
 * and a bottom sheet with a discover button. Each data setter pushes its value into the inflated
 * binding only when it differs from the stored one. When the video is prepared, the image fades
 * out before playback starts, and it fades back in when playback completes. When the HTML page
 * finishes loading, the web view is revealed and the image fades out. A blank HTML value, or a
 * "showButton" event from the page, brings up the bottom sheet, and the discover button stops the
 * video before running the click callback.
 */
package com.velnemex.nisxp.node.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.databinding.ViewTeaserBinding
import com.velnemex.features.commons.TeaserTransformation
import com.velnemex.features.commons.views.VelnemexWebView
import com.velnemex.nisxp.node.data.TeaserData
import com.velnemex.sdk.features.commons.transformation.TopCropTransformation

class TeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val binding: ViewTeaserBinding =
        ViewTeaserBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null assignment is ignored, so the previous handler stays attached; a non-null one
     * replaces the discover button's listener with one that stops the video before invoking the
     * callback.
     */
    var onClick: (() -> Unit)? = null
        set(value) {
            value?.let {
                field = it
                binding.teaserBottomSheet.setDiscoverButtonOnClick {
                    stopVideo()
                    it.invoke()
                }
            }
        }

    /**
     * Equal data is skipped, and null is stored but leaves the bottom sheet showing its last
     * configured content.
     */
    var teaserBottomSheetData: TeaserData? = null
        set(value) {
            if (value != field) {
                field = value
                value?.let {
                    binding.teaserBottomSheet.configure(it.offerName, it.discoverButtonLabel, rating = it.rating)
                }
            }
        }

    /**
     * first is the image URL and second picks the transformation: true uses
     * TeaserTransformation(0), false uses TopCropTransformation. A null URL stores the pair but
     * loads nothing, so the previous image stays.
     */
    var teaserImageInfo: Pair<String?, Boolean>? = null
        set(value) {
            if (value != field) {
                field = value
                value?.let {
                    it.first?.also { imageUrl ->
                        Glide.with(this)
                            .load(imageUrl)
                            .apply(
                                if (it.second) {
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

    /**
     * Only a non-null URL makes the video view visible and sets its source; playback waits for the
     * prepared listener set in init, and setting null hides nothing.
     */
    var teaserVideoUrl: String? = null
        set(value) {
            if (value != field) {
                field = value
                value?.let {
                    binding.teaserVideo.visibility = View.VISIBLE
                    binding.teaserVideo.setVideoURI(Uri.parse(it))
                }
            }
        }

    /**
     * Because the field starts as an empty string, assigning an empty string first counts as
     * unchanged and does not open the bottom sheet. A differing null or blank value, for example
     * going from some HTML to "   ", shows the bottom sheet instead of loading a page.
     */
    var teaserHtmlData: String? = ""
        set(value) {
            if (value != field) {
                field = value
                value?.takeIf(String::isNotBlank)?.also { html -> binding.teaserWeb.loadContent(html) }
                    ?: run { showTeaserBottomSheet() }
            }
        }

    init {
        // Video
        binding.teaserVideo.apply {
            // Passing null removes any playback controls from the video view.
            setMediaController(null)
            // Playback is started only from the fade-out end action, so with the defaults the
            // video begins about 2000 ms after preparation: a 1000 ms delay plus a 1000 ms fade.
            setOnPreparedListener { hideTeaserImage(endTask = { binding.teaserVideo.start() }) }
            setOnCompletionListener { showTeaserImage() }
        }

        // Web
        binding.teaserWeb.apply {
            setCacheMode(WebSettings.LOAD_NO_CACHE)
            setLoaderMode(VelnemexWebView.LoaderMode.NONE)
            setListener(object : VelnemexWebView.Listener {
                override fun onPageFinished() {
                    binding.teaserWeb.visibility = View.VISIBLE
                    hideTeaserImage()
                }

                // Returning true marks an event as handled: the open and back variants are
                // consumed with no action, "showButton" shows the bottom sheet, and any other name
                // is reported as unhandled.
                override fun handleEvent(eventName: String?, args: String?): Boolean =
                    when (eventName) {
                        "open", "htmlTeaser:open", "back", "htmlTeaser:back" -> true
                        "showButton" -> {
                            showTeaserBottomSheet()
                            true
                        }
                        else -> false
                    }

                // Deeplinks are never handled by this view.
                override fun handleDeeplink(deeplink: Deeplink?): Boolean = false
            })
        }
    }

    fun showTeaserBottomSheet() {
        // Called directly, by the HTML setter for blank values and by the "showButton" page event.
        binding.teaserBottomSheet.showBottomSheet(delay = 0L)
    }

    private fun stopVideo() {
        binding.teaserVideo.stopPlayback()
    }

    /**
     * Fades the image to fully transparent; with the defaults the fade waits 1000 ms, lasts 1000
     * ms, and then runs endTask.
     */
    private fun hideTeaserImage(duration: Long = 1_000, delay: Long = 1_000, endTask: (() -> Unit)? = null) {
        binding.teaserImage
            .animate()
            .alpha(0f)
            .setDuration(duration)
            .setStartDelay(delay)
            .withEndAction { endTask?.invoke() }
            .start()
    }

    /**
     * Mirror of hideTeaserImage, fading the image back to full opacity with the same timing.
     */
    private fun showTeaserImage(duration: Long = 1_000, delay: Long = 1_000, endTask: (() -> Unit)? = null) {
        binding.teaserImage
            .animate()
            .alpha(1f)
            .setDuration(duration)
            .setStartDelay(delay)
            .withEndAction { endTask?.invoke() }
            .start()
    }
}

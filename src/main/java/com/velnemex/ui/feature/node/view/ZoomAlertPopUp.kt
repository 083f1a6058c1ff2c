/*
 * Shows a full-screen dialog with one enlarged image above a row of thumbnails. Tapping a
 * thumbnail loads that image into the large view, logs a tracking event, and enlarges the tapped
 * thumbnail while resetting the others. Callers must use display, which stores the URL list and
 * starting index before showing, because onViewCreated reads both to load the first image and
 * build the thumbnails. Glide loads every image, and one shared scale animation drives both the
 * back button and the selection highlight. The dialog dismisses itself whenever it pauses.
 */
package com.velnemex.ui.feature.node.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.ZoomImageAlertPopUpBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.ScreenHelper
import com.velnemex.sparrow.databinding.ItemOfferCarouselIndicatorBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.ui.shared.base.BaseDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.velnemex.sdk.R as DS

class ZoomAlertPopUp :
    BaseDialogFragment(R.layout.zoom_image_alert_pop_up),
    KoinComponent {
    companion object {
        fun create() = ZoomAlertPopUp()
    }

    private val trackingHelper: TrackingHelperContract by inject()
    private val binding: ZoomImageAlertPopUpBinding by viewBinding(ZoomImageAlertPopUpBinding::bind)
    private val glide: RequestManager by lazy { Glide.with(this) }

    /**
     * Filled by display; onViewCreated indexes it with currentIndex, so the index must lie within
     * 0 until its size.
     */
    private var otherImageUrls: List<String> = listOf()
    private var currentIndex: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Gives the window a semi-opaque black backdrop; the !! requires the dialog to already
        // have a window at this point.
        dialog.window!!.setBackgroundDrawableResource(R.color.black_semi_opac)
        return dialog
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the root to the whole screen so that its cancel listener catches taps across the
        // screen.
        binding.root.layoutParams.height = ScreenHelper.screenHeight
        binding.root.layoutParams.width = ScreenHelper.screenWidth
        binding.root.setOnClickListener { dialog?.cancel() }
        binding.back.setOnClickListener {
            // The back button grows to 1.3 over 100 ms, snaps back to 1, and only then cancels the
            // dialog.
            scaleAnimation(it, endAction = { dialog?.cancel() })
        }
        binding.alertImage.setClipToOutline(true)
        glide.load(otherImageUrls[currentIndex]).into(binding.alertImage)
        initSliders()
    }

    private fun initSliders() {
        // Clears earlier thumbnails so that a repeated call does not add duplicates.
        binding.slidersContainer.removeAllViews()
        val margin = resources.getDimension(DS.dimen.spacing_2xs).toInt()
        val size = fromDpToPx(50)
        otherImageUrls.forEachIndexed { i, image ->
            val item = ItemOfferCarouselIndicatorBinding.inflate(layoutInflater)
            item.root.layoutParams =
                ViewGroup.MarginLayoutParams(size, size).apply {
                    leftMargin = margin
                    rightMargin = margin
                    topMargin = margin
                    bottomMargin = margin
                }
            // Only the thumbnail at currentIndex starts enlarged, to 1.2, and it keeps that scale
            // because shouldReset is false.
            if (i == currentIndex) {
                scaleAnimation(item.root, scaleTo = 1.2f, shouldReset = false)
            }
            glide.load(image).into(item.ivIndicator)
            item.root.setOnClickListener { view ->
                // View tracking
                trackingHelper.logEvent(TrackingEventType.Screen.OfferInStore.SwipeOnProductZoom)
                glide.load(image).into(binding.alertImage)
                // Once the tapped thumbnail reaches 1.2, every other child is set back to 1, so
                // exactly one stays highlighted; currentIndex is not changed.
                scaleAnimation(view, scaleTo = 1.2f, shouldReset = false) {
                    binding.slidersContainer.children.forEach {
                        if (view != it) {
                            it.scaleX = 1f
                            it.scaleY = 1f
                        }
                    }
                }
            }
            binding.slidersContainer.addView(item.root)
        }
    }

    fun display(
        fragmentManager: FragmentManager,
        index: Int,
        otherImageUrls: List<String>,
    ) {
        this.otherImageUrls = otherImageUrls
        currentIndex = index
        super.show(fragmentManager, "zoooooom_alert_pop_up")
    }

    /**
     * Scales the view to scaleTo over 100 ms. If shouldReset is true, the scale returns to 1 at
     * the end, and endAction runs after that. With the defaults, the view grows to 1.3 and then
     * snaps back.
     */
    private fun scaleAnimation(
        view: View,
        scaleTo: Float = 1.3f,
        shouldReset: Boolean = true,
        endAction: (() -> Unit)? = null,
    ) {
        view.animate()
            .setDuration(100)
            .scaleX(scaleTo)
            .scaleY(scaleTo)
            .withSafeEndAction(view.context) {
                if (shouldReset) {
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
                endAction?.invoke()
            }.start()
    }

    override fun onPause() {
        // Closes the pop-up whenever its screen leaves the foreground, rather than keeping it
        // open.
        dismiss()
        super.onPause()
    }
}

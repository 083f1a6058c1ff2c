/*
 * Shows a caller-supplied view in a card over a full-screen overlay. The card slides and fades in
 * when the view is created, and slides and fades out again before the dialog closes. display
 * builds and shows the fragment, and onViewCreated sizes the card, adds the child view, starts the
 * entry animation and logs the optional screen event. Every call to this class's dismiss,
 * including a tap on the overlay, plays the exit animation first.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.shared.view

import android.os.Bundle
import org.koin.core.annotation.KoinInternalApi
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.BottomAlertDialogBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.ui.shared.base.BaseDialogFragment
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope

/**
 * All arguments default to null so the fragment can be rebuilt without arguments; they are held
 * only in memory and never saved in a bundle.
 */
class BottomAlertDialogFragment(
    private val childView: View? = null,
    private val height: Int? = null,
    private val trackingEventPage: TrackingEventType.Screen? = null,
    private val onDismissAction: (() -> Unit)? = null
) : BaseDialogFragment(R.layout.bottom_alert_dialog) {

    private val binding: BottomAlertDialogBinding by viewBinding { BottomAlertDialogBinding.bind(it) }

    // region injects
    private val trackingHelper: TrackingHelperContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoinScope().get() }
    // endregion

    override fun onResume() {
        // Applied on every resume: the overlay color fills the window background and the window
        // takes the whole screen, giving the card room to be placed in it.
        dialog!!.window!!.setBackgroundDrawableResource(com.velnemex.sparrow.R.color.overlayPrimary)
        dialog!!.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the system recreates has no child view or callback, so it closes at once.
        if (childView == null) return super.dismiss()

        val params = binding.cardParent.layoutParams as ConstraintLayout.LayoutParams
        // A null height lets the card wrap its content, while a value such as 600 becomes a height
        // in pixels. The params are assigned back so the change takes effect.
        params.height = height ?: WRAP_CONTENT
        binding.cardParent.layoutParams = params

        // A view can have only one parent, so childView must not already be attached elsewhere.
        binding.container.addView(childView)

        binding.cardParent.animate()
            .setDuration(SHOW_ANIMATION_DURATION)
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        binding.root.setOnClickListener { dismiss() }

        trackingEventPage?.let { trackingHelper.logEvent(it) }
    }

    override fun dismiss() {
        // Slides the card down by its own height while it fades out. Only when the animation ends
        // does the callback run, and it runs before the base dismissal.
        binding.cardParent.animate()
            .setDuration(HIDE_ANIMATION_DURATION)
            .alpha(0f)
            .translationY(binding.cardParent.height.toFloat())
            .setInterpolator(AccelerateInterpolator())
            .withSafeEndAction(context) {
                onDismissAction?.invoke()
                super.dismiss()
            }
            .start()
    }

    companion object {
        /**
         * The caller keeps the returned fragment so it can dismiss it later.
         */
        fun display(
            fragmentManager: FragmentManager,
            childView: View,
            height: Int? = null,
            trackingEventPage: TrackingEventType.Screen? = null,
            onDismissAction: (() -> Unit)? = null
        ): BottomAlertDialogFragment {

            val bottomAlertDialogFragment = BottomAlertDialogFragment(
                childView = childView,
                height = height,
                trackingEventPage = trackingEventPage,
                onDismissAction
            )
            bottomAlertDialogFragment.show(fragmentManager, "BottomAlertDialogFragment")
            return bottomAlertDialogFragment
        }

        private const val SHOW_ANIMATION_DURATION = 500L
        private const val HIDE_ANIMATION_DURATION = 150L
    }
}

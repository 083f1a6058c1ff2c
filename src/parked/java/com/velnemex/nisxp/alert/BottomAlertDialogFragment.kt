/*
 * Shows a caller-supplied view inside a full-screen, transparent dialog, sliding a card in on open
 * and out on close. `display` builds and shows the fragment. `onCreateView` inflates the binding,
 * and `onResume` sizes the window. `onViewCreated` attaches the child view, starts the show
 * animation, makes a tap on the root dismiss the dialog and logs the optional screen event. The
 * overridden `dismiss` plays the hide animation first, and only when it ends does it run the
 * callback and the real dismissal.
 */
package com.velnemex.nisxp.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.databinding.BottomAlertDialogBinding
import org.koin.android.ext.android.inject

class BottomAlertDialogFragment(
    private val childView: View? = null,
    private val trackingEventPage: Event.Screen? = null,
    private val onDismissAction: (() -> Unit)? = null
) : DialogFragment() {

    /**
     * Set in `onCreateView`; `dismiss` reads it, so the view must have been created before
     * `dismiss` is called.
     */
    private lateinit var binding: BottomAlertDialogBinding
    /**
     * Koin resolves this on first access, which happens only when a screen event was given.
     */
    private val trackingHelper: AnalyticInterface by inject()

    companion object {
        private const val SHOW_ANIMATION_DURATION = 500L
        private const val HIDE_ANIMATION_DURATION = 150L

        fun display(fragmentManager: FragmentManager,
                    childView: View,
                    trackingEventPage: Event.Screen? = null,
                    onDismissAction: (() -> Unit)? = null): BottomAlertDialogFragment {
            val dialog = BottomAlertDialogFragment(childView, trackingEventPage, onDismissAction)
            // `show` commits the fragment transaction; the view callbacks run later, not within
            // this call.
            dialog.show(fragmentManager, "BottomAlertDialogFragment")
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomAlertDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onResume() {
        // Runs before `super.onResume` so the window is transparent and full-screen by the time
        // the dialog appears.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the system recreates has no child view or callback, so it closes at once.
        if (childView == null) return super.dismiss()

        binding.container.addView(childView)

        // Animates the card to full opacity and no vertical offset over 500 ms, from whatever
        // alpha and offset the layout gives it.
        binding.cardParent.animate()
            .setDuration(SHOW_ANIMATION_DURATION)
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        binding.root.setOnClickListener {
            dismiss()
        }

        trackingEventPage?.let { trackingHelper.logEvent(it) }
    }

    override fun dismiss() {
        // Slides the card down by its own height while fading it out; a 400 px tall card moves 400
        // px in 150 ms.
        binding.cardParent.animate()
            .setDuration(HIDE_ANIMATION_DURATION)
            .alpha(0f)
            .translationY(binding.cardParent.height.toFloat())
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // The callback runs before the fragment is really dismissed, once the hide
                // animation has finished.
                onDismissAction?.invoke()
                super.dismiss()
            }
            .start()
    }
}

/*
 * A sliding panel that shows a text about which status is required, with an action button and a
 * cancel cross. The `init` block inflates the layout and builds two animator sets that animate
 * this view's alpha and translationY. Each set cancels the other when it starts, so a show and a
 * hide never run at once. `display()` places the view below its resting spot and makes it
 * transparent before the show animation runs. `hide()` fades and slides it down, and sets it to
 * GONE only if the hide was not cancelled. `configure` and the two click methods can be called at
 * any time because they only touch child views.
 */
package com.velnemex.features.gamification.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.velnemex.R
import com.velnemex.sdk.features.commons.span.BoldSpan
import com.velnemex.sparrow.atoms.VelnemexButton
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.setSpansForString

class VelnemexClubUsabilityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Fades in and slides to translationY 0; built once and reused by every `display()` call.
     */
    private val showAnimatorSet: AnimatorSet
    /**
     * Fades out and slides down; built once and reused by every `hide()` call.
     */
    private val hideAnimatorSet: AnimatorSet

    init {
        inflate(context, R.layout.view_velnemex_club_usability, this)

        // Both animators wait 500 ms and then run for 750 ms, so the panel is fully shown about
        // 1250 ms after `start()`.
        showAnimatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    this@VelnemexClubUsabilityView,
                    "alpha",
                    1f
                ).setDuration(ANIMATION_DURATION_IN_MS).apply { startDelay = ANIMATION_DELAY_IN_MS },
                ObjectAnimator.ofFloat(
                    this@VelnemexClubUsabilityView,
                    "translationY",
                    0f
                ).setDuration(ANIMATION_DURATION_IN_MS).apply { startDelay = ANIMATION_DELAY_IN_MS }
            )
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                    // Stops a hide that is still running, so its end listener cannot set GONE on a
                    // panel that is now being shown.
                    hideAnimatorSet.cancel()
                }

            })
        }

        // Runs for 750 / 5 = 150 ms with no delay, so it is much quicker than showing, and it ends
        // 400 px below the resting position.
        hideAnimatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    this@VelnemexClubUsabilityView,
                    "alpha",
                    0f
                ).setDuration(ANIMATION_DURATION_IN_MS / 5),
                ObjectAnimator.ofFloat(
                    this@VelnemexClubUsabilityView,
                    "translationY",
                    400f
                ).setDuration(ANIMATION_DURATION_IN_MS / 5)
            )
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                    showAnimatorSet.cancel()
                }
            })
            // An AnimatorSet still calls onAnimationEnd after onAnimationCancel, so this flag
            // tells a hide that was cut short by `display()` apart from one that finished.
            addListener(object : Animator.AnimatorListener {
                private var cancelled = false

                override fun onAnimationEnd(animator: Animator) {
                    if (!cancelled) {
                        visibility = GONE
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                    cancelled = true
                }

                override fun onAnimationStart(animator: Animator) {
                    // Cleared on every start, so a cancel in an earlier run cannot block GONE in a
                    // later run.
                    cancelled = false
                }
            })
        }
    }

    fun configure(
        statusRequiredName: String,
        @ColorInt statusRequiredColor: Int
    ) {
        // The status name is put into the label string first, and then the label is put into the
        // longer details string.
        val velnemexClubStatusRequiredLabel = context.getString(
            R.string.offer_detail_velnemex_club_popup_status_label,
            statusRequiredName
        )

        val spannableString = SpannableStringBuilder()

        // The label is passed both inside the full text and as the part to style, so it gets the
        // given colour and bold weight.
        spannableString.setSpansForString(
            resources.getString(
                R.string.offer_detail_velnemex_club_popup_details_label,
                velnemexClubStatusRequiredLabel
            ),
            velnemexClubStatusRequiredLabel,
            listOf(
                ForegroundColorSpan(statusRequiredColor),
                BoldSpan()
            ),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        findViewById<TextView>(R.id.velnemexClubUsabilityDescription).text = spannableString
    }

    /**
     * Each call replaces the earlier click listener, so only the latest function runs.
     */
    fun onActionButtonClicked(function: () -> Unit) {
        findViewById<VelnemexButton>(R.id.velnemexClubUsabilityActionButton).setOnClickListener {
            function.invoke()
        }
    }

    fun onCancelButtonClicked(function: () -> Unit) {
        findViewById<ImageView>(R.id.velnemexClubUsabilityCancelCross).setOnClickListener {
            function.invoke()
        }
    }

    fun display() {
        // Sets the absolute position, so the show animation to translationY 0 moves the view up
        // from there to where the layout placed it.
        y = fromDpToPx(400).toFloat()
        alpha = 0f
        visibility = View.VISIBLE
        showAnimatorSet.start()
    }

    /**
     * Does not check visibility, so calling it on a panel that is already hidden runs the
     * animation again.
     */
    fun hide() {
        hideAnimatorSet.start()
    }

    companion object {
        private const val ANIMATION_DELAY_IN_MS = 500L
        private const val ANIMATION_DURATION_IN_MS = 750L
    }
}

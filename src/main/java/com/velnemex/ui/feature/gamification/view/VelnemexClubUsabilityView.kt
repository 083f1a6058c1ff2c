/*
 * A popup that shows a club status requirement with an action button and a close cross. configure
 * builds the description with the status label coloured and bold, and the two click methods
 * forward taps to caller lambdas. display and hide run two animator sets on this view's alpha and
 * translationY. Each set cancels the other when it starts, and the hide set sets visibility to
 * GONE when it ends.
 */
package com.velnemex.ui.feature.gamification.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R
import com.velnemex.databinding.ViewVelnemexClubUsabilityBinding
import com.velnemex.sdk.features.commons.span.BoldSpan
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.setSpansForString

class VelnemexClubUsabilityView : ConstraintLayout {
    private lateinit var binding: ViewVelnemexClubUsabilityBinding

    /**
     * Fades to full opacity and moves translationY back to 0 over 750 ms, after a 500 ms delay, so
     * the popup starts appearing half a second after display.
     */
    private val showAnimatorSet: AnimatorSet = AnimatorSet().apply {
        val alpha = ObjectAnimator.ofFloat(this@VelnemexClubUsabilityView, "alpha", 1f).setDuration(750)
        alpha.startDelay = 500
        val translationY = ObjectAnimator.ofFloat(this@VelnemexClubUsabilityView, "translationY", 0f).setDuration(750)
        translationY.startDelay = 500
        playTogether(alpha, translationY)
        interpolator = DecelerateInterpolator()
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {
                // This runs only when the set starts, after construction, so hideAnimatorSet is
                // already initialized even though it is declared below.
                hideAnimatorSet.cancel()
            }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
    }
    /**
     * Fades out and moves down to translationY 400 in 150 ms, five times faster than the show
     * animation.
     */
    private val hideAnimatorSet: AnimatorSet = AnimatorSet().apply {
        playTogether(ObjectAnimator.ofFloat(this@VelnemexClubUsabilityView, "alpha", 0f).setDuration(150),
                     ObjectAnimator.ofFloat(this@VelnemexClubUsabilityView, "translationY", 400f).setDuration(150))
        interpolator = DecelerateInterpolator()
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                // Stop a running show animation so both don't fight
                showAnimatorSet.cancel()
            }
            override fun onAnimationEnd(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
        // A separate listener: on Android a cancelled set also reports its end, so a hide cut
        // short by display still sets GONE.
        addListener(object: Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                this@VelnemexClubUsabilityView.visibility = View.GONE
            }
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
                                                                                   attrs,
                                                                                   defStyleAttr) {
        // Inflates with this view as parent, so the bound children sit inside this
        // ConstraintLayout.
        binding = ViewVelnemexClubUsabilityBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * The name goes into the status label, and the label goes into the details text; the label is
     * also passed as the part that gets the colour and bold spans.
     */
    fun configure(statusRequiredName: String, statusRequiredColor: Int) {
        val statusRequiredLabel = context.getString(R.string.offer_detail_velnemex_club_popup_status_label, statusRequiredName)
        val builder = SpannableStringBuilder()
        builder.setSpansForString(resources.getString(R.string.offer_detail_velnemex_club_popup_details_label, statusRequiredLabel),
                                  statusRequiredLabel,
                                  listOf(ForegroundColorSpan(statusRequiredColor),
                                         BoldSpan()),
                                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.velnemexClubUsabilityDescription.text = builder
    }

    /**
     * setOnClickListener replaces any earlier listener, so only the latest lambda runs on a tap.
     */
    fun onActionButtonClicked(function: () -> Unit) {
        binding.velnemexClubUsabilityActionButton.setOnClickListener {
            function()
        }
    }

    fun onCancelButtonClicked(function: () -> Unit) {
        binding.velnemexClubUsabilityCancelCross.setOnClickListener {
            function()
        }
    }

    fun display() {
        // Because y is top plus translationY, the show set animates translationY from y minus top
        // down to 0; with top at 100 px and y at 800 px it starts at 700.
        y = fromDpToPx(400).toFloat()
        alpha = 0f
        // Shown after the start: it cancels a running hide, whose end would set GONE again.
        showAnimatorSet.start()
        visibility = View.VISIBLE
    }

    /**
     * Starting this during display's animation cancels it, and the view ends GONE after 150 ms.
     */
    fun hide() {
        hideAnimatorSet.start()
    }
}

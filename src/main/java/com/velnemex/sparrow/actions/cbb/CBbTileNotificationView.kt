/*
 * A card that slides down into place showing a progress bar and a description, stays briefly, then
 * slides back up. configure fills the content and, unless told the card is already showing, leaves
 * it transparent and shifted up by its height. showNotification animates it in and, when that
 * ends, calls hideNotification with a delay. The private isShowing field is set when the show
 * animation starts and cleared when the hide animation ends, so repeated calls do not restart
 * either animation.
 */
package com.velnemex.sparrow.actions.cbb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewCbbTileNotificationBinding
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.sparrow.extensions.withSafeStartAction
import com.velnemex.sparrow.utils.ColorHelper
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toString
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateType

class CBbTileNotificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding =
        ViewCbbTileNotificationBinding.inflate(LayoutInflater.from(context), this, true)

    private var isShowing: Boolean = false

    init {
        cardElevation = resources.getDimension(R.dimen.elevation_6)
        preventCornerOverlap = true
        clipToPadding = true
        radius = resources.getDimension(R.dimen.radius_lg)
    }

    fun configure(
        imageUrl: String,
        description: StringSource,
        backgroundColor: Int,
        isShowing: Boolean = false,
        cashbackBoostProgress: CashbackBoostStateType.CashbackBoostProgress
    ) = this.apply {
        binding.cbbNotificationDescription.text = description.toString(context)
        // The progress track and its stroke both use this shade of the card colour, while the
        // filled part and its stroke use accent.
        val progressBackgroundColor = ColorHelper().darken(backgroundColor, 0.10f)

        binding.cbbNotificationProgress.updateColors(
            backgroundBarColor = progressBackgroundColor,
            backgroundStrokeColor = progressBackgroundColor,
            progressBarColor = context.getColor(R.color.accent),
            progressBarStrokeColor = context.getColor(R.color.accent)
        )
        binding.cbbNotificationProgress.configure(cashbackBoostProgress.numberOfSteps)
        binding.cbbNotificationProgress.setCurrentStep(cashbackBoostProgress.currentSteps, true)

        setCardBackgroundColor(backgroundColor)
        Glide.with(this)
            .load(imageUrl)
            .into(binding.cbbNotificationImage)
        // Hidden: transparent and moved up by its own height until shown
        if (!isShowing) {
            // The isShowing parameter shadows the field, and configure leaves the field unchanged.
            // Before the first layout, height is 0, so only the zero alpha hides the card.
            alpha = 0f
            translationY = -1f * height
        }
    }

    fun showNotification() {
        if (!isShowing) {
            // With the constants below, a full cycle is about 2500 ms sliding in, 1000 ms held,
            // then 2500 ms sliding out, roughly 6000 ms in all.
            animate()
                .setDuration(ANIMATION_DURATION)
                .translationY(0f)
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator())
                .withSafeStartAction(context) { isShowing = true }
                .withSafeEndAction(context) { hideNotification(NOTIFICATION_DURATION) }
                .start()
        }
    }

    /**
     * startDelay defaults to 0 for an immediate hide. The call does nothing while the field says
     * the card is hidden.
     */
    fun hideNotification(startDelay: Long = 0) {
        if (isShowing) {
            animate()
                .setDuration(ANIMATION_DURATION)
                .translationY(-1f * height)
                .alpha(0f)
                .setInterpolator(AccelerateInterpolator())
                .withSafeEndAction(context) { isShowing = false }
                .setStartDelay(startDelay)
                .start()
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 2500L
        private const val NOTIFICATION_DURATION = 1000L
    }
}

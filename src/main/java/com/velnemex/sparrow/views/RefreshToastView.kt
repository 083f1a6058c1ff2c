/*
 * View that holds three hidden cards, success, warning and alert, and briefly fades one of them in
 * and out. Icons and texts come from XML attributes at creation and can be replaced with configure
 * or the three-argument switchTo. switchTo records which card to use in currentRefreshToastCard
 * and show reads that field, so switchTo must run before show or nothing appears. configure, both
 * switchTo overloads and show return the view, so calls chain.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewRefreshToastBinding
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.sparrow.utils.applyStringSource

class RefreshToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Durations in milliseconds used by show: fade in 500, hold 2000, fade out 500, about three
     * seconds in all.
     */
    private companion object {
        @Deprecated("will be handled by remote config")
        const val ANIMATION_DURATION: Long = 500

        @Deprecated("will be handled by remote config")
        const val DISPLAY_DURATION: Long = 2000
    }

    private val binding: ViewRefreshToastBinding =
        ViewRefreshToastBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until the first switchTo; show does nothing while it is null.
     */
    private var currentRefreshToastCard: RefreshToastCard? = null

    enum class RefreshToastCard {
        SUCCESS,
        WARNING,
        ALERT
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.RefreshToastView,
        )

        // Attributes left unset read as null, so the layout's own icon or text stays; apply
        // returns the TypedArray, so recycle runs once all six reads are done.
        typedArray.apply {
            getDrawable(R.styleable.RefreshToastView_successIconRes)?.let {
                binding.ivSuccess.setImageDrawable(it)
            }
            getString(R.styleable.RefreshToastView_successTextRes)?.let {
                binding.tvSuccess.text = it
            }
            getDrawable(R.styleable.RefreshToastView_warningIconRes)?.let {
                binding.ivWarning.setImageDrawable(it)
            }
            getString(R.styleable.RefreshToastView_warningTextRes)?.let {
                binding.tvWarning.text = it
            }
            getDrawable(R.styleable.RefreshToastView_alertIconRes)?.let {
                binding.ivAlert.setImageDrawable(it)
            }
            getString(R.styleable.RefreshToastView_alertTextRes)?.let {
                binding.tvAlert.text = it
            }
        }.recycle()

        // All three cards start hidden; only show makes one visible.
        binding.successCard.visibility = View.GONE
        binding.warningCard.visibility = View.GONE
        binding.alertCard.visibility = View.GONE

        setBackgroundResource(R.color.transparent)
    }

    /**
     * A null icon keeps the current image, while every text is always overwritten.
     */
    fun configure(
        successIconRes: Int? = null,
        @StringSourceData successText: StringSource,
        warningIconRes: Int? = null,
        @StringSourceData warningText: StringSource,
        alertIconRes: Int? = null,
        @StringSourceData alertText: StringSource
    ) = apply {
        successIconRes?.let { binding.ivSuccess.setImageResource(it) }
        binding.tvSuccess.applyStringSource(successText)

        warningIconRes?.let { binding.ivWarning.setImageResource(it) }
        binding.tvWarning.applyStringSource(warningText)

        alertIconRes?.let { binding.ivAlert.setImageResource(it) }
        binding.tvAlert.applyStringSource(alertText)
    }

    /**
     * Only selects the card; nothing is drawn until show.
     */
    fun switchTo(
        refreshToastCard: RefreshToastCard,
    ) = apply {
        currentRefreshToastCard = refreshToastCard
    }

    fun switchTo(
        refreshToastCard: RefreshToastCard,
        text: StringSource,
        iconRes: Int? = null
    ) = apply {
        currentRefreshToastCard = refreshToastCard
        // Only the chosen card's icon and text change; the other two keep theirs.
        when (refreshToastCard) {
            RefreshToastCard.SUCCESS -> {
                iconRes?.let { binding.ivSuccess.setImageResource(iconRes) }
                binding.tvSuccess.applyStringSource(text)
            }
            RefreshToastCard.WARNING -> {
                iconRes?.let { binding.ivWarning.setImageResource(iconRes) }
                binding.tvWarning.applyStringSource(text)
            }
            RefreshToastCard.ALERT -> {
                iconRes?.let { binding.ivAlert.setImageResource(iconRes) }
                binding.tvAlert.applyStringSource(text)
            }
        }
    }

    fun show(): RefreshToastView {
        currentRefreshToastCard?.let {
            val view = when (it) {
                RefreshToastCard.SUCCESS -> binding.successCard
                RefreshToastCard.WARNING -> binding.warningCard
                RefreshToastCard.ALERT -> binding.alertCard
            }
            // Fades the selected card in, then its end action queues a second animation that waits
            // DISPLAY_DURATION, fades it out and sets it GONE; that animator starts on its own
            // without start().
            view.animate()
                .setInterpolator(DecelerateInterpolator())
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(0)
                .alpha(1f)
                .withStartAction {
                    // A card that has never faded out still has alpha 1, so without this reset the
                    // first show would appear at once with no fade-in.
                    view.alpha = 0f
                    view.visibility = View.VISIBLE
                }
                .withEndAction {
                    view.animate().setDuration(ANIMATION_DURATION)
                        .alpha(0f)
                        .setStartDelay(DISPLAY_DURATION)
                        .withEndAction {
                            view.visibility = View.GONE
                        }
                }
                .start()
        }
        return this
    }
}

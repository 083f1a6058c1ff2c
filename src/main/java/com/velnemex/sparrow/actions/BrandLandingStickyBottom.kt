/*
 * A bottom card that slides up from below the screen edge by changing its translationY: it is
 * hidden at hideTranslationY and shown at 0. Callers set its state through configure, which also
 * fills the button and promo texts. They can also drive it from scrolling with showStickyBottom,
 * and forceShowStickyButton jumps straight to shown. Every size change recomputes the hidden
 * offset from the measured height and reapplies the isShowing state, which can undo a
 * scroll-driven or forced position.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.StickyBrandLandingButtonBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.setOnClickListenerWithDebounce

class BrandLandingStickyBottom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding: StickyBrandLandingButtonBinding =
        StickyBrandLandingButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Changing this moves the card at once to 0 or to the hidden offset, with no animation.
     */
    private var isShowing: Boolean = false
        set(value) {
            field = value
            refreshTranslationY()
        }

    /**
     * How far below its resting place the card sits when hidden. It is 500 dp until the first size
     * change, then the measured height plus 20 dp.
     */
    private var hideTranslationY: Float = 0f

    /**
     * A null assignment is ignored, so the earlier callback and its debounced listener stay in
     * place.
     */
    var stickyButtonOnClick: (() -> Unit)? = null
        set(value) {
            if (value != null) {
                field = value
                binding.stickyButton.setOnClickListenerWithDebounce {
                    stickyButtonOnClick!!.invoke()
                }
            }
        }

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        hideTranslationY = 500.fromDpToPx().toFloat()
        setCardBackgroundColor(context.getColor(R.color.bgSecondary))
        cardElevation = context.resources.getDimension(R.dimen.elevation_6)
        shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopRightCorner(0, resources.getDimension(R.dimen.spacing_lg))
            .setTopLeftCorner(0, resources.getDimension(R.dimen.spacing_lg))
            .build()
        translationY = hideTranslationY
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a 120 px tall card with 20 dp equal to 40 px hides at 160 px, fully clear of
        // its resting spot.
        hideTranslationY = (h + 20.fromDpToPx()).toFloat()
        refreshTranslationY()
    }

    fun configure(
        buttonText: String,
        promoMainText: String?,
        promoSubText: String?,
        isShowing: Boolean = false,
        buttonClickAction: (() -> Unit)? = null
    ): BrandLandingStickyBottom {

        binding.stickyButton.setButtonText(StringSource.String(buttonText))
        promoMainText?.let {
            binding.promoMainText.text = it
            binding.promoMainText.isVisible = true
        }
        promoSubText?.let {
            binding.promoSubText.text = it
            binding.promoSubText.isVisible = true
        }

        this.isShowing = isShowing
        this.stickyButtonOnClick = buttonClickAction

        return this
    }

    fun forceShowStickyButton() {
        translationY = 0f
    }

    fun showStickyBottom(scrollY: Int): Boolean? {
        // The target rises by one full hideTranslationY for every 500 px scrolled past 300. With
        // hideTranslationY 200 and scrollY 550, the offset is 250 × 0.002 × 200 = 100, giving a
        // target of 100. At scrollY 800 the target reaches 0, and below 300 it lies further down
        // than the hidden position.
        val offsetMultiplier = (scrollY - 300) * 0.002f * hideTranslationY
        val newTranslationTarget = hideTranslationY - offsetMultiplier

        return setNewTranslationY(newTranslationY = newTranslationTarget)
    }

    // Returns null when already fully shown, true when the bar has just reached its shown position
    private fun setNewTranslationY(newTranslationY: Float): Boolean? {
        // Once the bar is fully shown, scrolling back up never hides it again through this path.
        if (translationY == 0f) return null

        return if (newTranslationY < 0f) {
            translationY = 0f
            true
        } else {
            translationY = newTranslationY
            false
        }
    }

    private fun refreshTranslationY() {
        val newTranslationY = if (isShowing) 0f else hideTranslationY
        translationY = newTranslationY
    }
}

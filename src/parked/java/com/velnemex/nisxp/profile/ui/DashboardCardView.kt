/*
 * A Material card that inflates its own layout as children, applies a flat, rounded default look
 * in init, and is then filled in by callers through configure. configure sets icon, texts and
 * colours on the bound child views, and its optional colour arguments leave the current colour in
 * place when null, so repeated calls can change only some of them.
 */
package com.velnemex.nisxp.profile.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.material.card.MaterialCardView
import com.velnemex.R
import com.velnemex.databinding.ProfileDashboardCardBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.getColorCompat

class DashboardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become children of this card, and the binding
     * keeps references to them for configure.
     */
    private val binding = ProfileDashboardCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCardBackgroundColor(context.getColorCompat(R.color.nisxp_text_inverted_quaternary))
        cardElevation = 0f
        radius = 24.fromDpToPx().toFloat()
    }

    fun configure(
        @DrawableRes cardIcon: Int,
        @ColorInt cardIconTint: Int,
        cardMainText: String,
        @ColorInt cardMainTextTint: Int,
        cardSecondaryText: String,
        @ColorInt cardSecondaryTextTint: Int? = null,
        @ColorInt cardBackgroundColor: Int? = null
    ) {
        cardBackgroundColor?.let {
            setCardBackgroundColor(it)
        }
        binding.cardIcon.setImageResource(cardIcon)
        // SRC_IN paints the icon's opaque pixels in the one tint colour and keeps its
        // transparency.
        binding.cardIcon.setColorFilter(cardIconTint, PorterDuff.Mode.SRC_IN)
        binding.cardMainText.text = cardMainText
        binding.cardMainText.setTextColor(cardMainTextTint)
        binding.cardSecondaryText.text = cardSecondaryText
        // A null tint keeps whatever colour the text already has, from the layout or from an
        // earlier configure call.
        cardSecondaryTextTint?.run { binding.cardSecondaryText.setTextColor(this) }
    }
}

/*
 * Draws one loyalty card as a colored card showing either a Glide-loaded logo or a text name, plus
 * an optional number badge. The badge color is picked by contrast against the current cardColor,
 * so set cardColor before calling setBadge; changing the color later does not recolor a badge that
 * is already shown.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.velnemex.databinding.ViewLoyaltyCardBinding
import com.velnemex.extension.contrastWith

class LoyaltyCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLoyaltyCardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These two candidate colors are what setBadge chooses between; cardColor also starts as the
     * first one.
     */
    private val badgeColors = arrayOf(context.getColor(com.velnemex.sparrow.R.color.contentLighted), context.getColor(com.velnemex.sparrow.R.color.contentSecondary))
    var cardColor = badgeColors[0]
        set(value) {
            field = value
            binding.loyaltyCardView.setCardBackgroundColor(cardColor)
        }

    /**
     * setLogo and setName exclude each other: each one hides the view the other one shows.
     */
    fun setLogo(logoUrl: String) = with(binding) {
        loyaltyCardViewTextView.visibility = View.GONE
        loyaltyCardViewImageView.visibility = View.VISIBLE
        Glide.with(context)
                .load(logoUrl)
                .into(loyaltyCardViewImageView)
    }

    fun setName(name: String) = with(binding) {
        loyaltyCardViewImageView.visibility = View.GONE
        loyaltyCardViewTextView.apply {
            text = name
            visibility = View.VISIBLE
        }
    }

    fun setBadge(index: Int?) = with(binding) {
        if (index != null) {
            // Pick the badge color with the highest contrast against the card background
            val badgeColor = badgeColors.maxByOrNull { it.contrastWith(cardColor) }!!
            loyaltyCardBadge.apply {
                visibility = View.VISIBLE
                text = index.toString()
                setTextColor(badgeColor)
                DrawableCompat.setTint(DrawableCompat.wrap(background), badgeColor)
            }
        } else {
            loyaltyCardBadge.visibility = View.GONE
        }
    }

}

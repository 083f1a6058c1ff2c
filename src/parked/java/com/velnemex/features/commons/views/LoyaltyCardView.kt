/*
 * Card that shows either a logo image loaded by Glide or a plain name, plus an optional numbered
 * badge. setLogo and setName each make one of the two views visible and hide the other, so the
 * last call wins. The badge takes whichever of two colors, white or the second color, contrasts
 * most with cardColor. For that reason, cardColor should be assigned before setBadge if the badge
 * is to match the card background.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.extensions.contrastWith

class LoyaltyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val badgeColors: Array<Int> = arrayOf(
        ContextCompat.getColor(context, android.R.color.white),
        ContextCompat.getColor(context, R.color.second)
    )

    init {
        View.inflate(context, R.layout.view_loyalty_card, this)
    }

    fun setLogo(logoUrl: String) {
        findViewById<TextView>(R.id.loyaltyCardViewTextView).visibility = View.GONE
        findViewById<ImageView>(R.id.loyaltyCardViewImageView).visibility = View.VISIBLE

        Glide.with(this)
            .load(logoUrl)
            .into(findViewById<ImageView>(R.id.loyaltyCardViewImageView))
    }

    fun setName(name: String) {
        findViewById<ImageView>(R.id.loyaltyCardViewImageView).visibility = View.GONE
        with(findViewById<TextView>(R.id.loyaltyCardViewTextView)) {
            text = name
            visibility = View.VISIBLE
        }
    }

    fun setBadge(index: Int?) {
        when (index) {
            // A null index only hides the badge and leaves its old text and tint in place.
            null -> findViewById<TextView>(R.id.loyaltyCardBadge).visibility = View.GONE
            else -> {
                // Pick the badge color that contrasts most with the card background
                val badgeColor = badgeColors.maxByOrNull { it.contrastWith(cardColor) }!!
                // badgeColors always holds two entries, so the maxByOrNull above cannot return
                // null. On equal contrast the first entry, white, wins. The chosen color is used
                // for both the number and the tinted background.
                findViewById<TextView>(R.id.loyaltyCardBadge).apply {
                    visibility = View.VISIBLE
                    text = index.toString()
                    setTextColor(badgeColor)
                    DrawableCompat.setTint(DrawableCompat.wrap(background), badgeColor)
                }
            }
        }
    }

    /**
     * The initializer writes the backing field without running the setter. The CardView background
     * is therefore left unchanged until cardColor is assigned, and white is only the value that
     * contrast is measured against.
     */
    var cardColor: Int = badgeColors[0]
        set(value) {
            field = value
            findViewById<CardView>(R.id.loyaltyCardView).setCardBackgroundColor(value)
        }
}

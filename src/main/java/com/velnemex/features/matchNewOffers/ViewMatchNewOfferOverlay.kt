/*
 * A layout that inflates its own content and, once configured, tints itself and its text view with
 * one color and shows a string resource.
 */
package com.velnemex.features.matchNewOffers

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velnemex.R
import android.widget.TextView

/**
 * Looks the text view up by id on every access.
 */
private val View.matchNewOfferOverlayTextView: TextView get() = findViewById(R.id.match_new_offer_overlay_text_view)

class ViewMatchNewOfferOverlay constructor(
    context: Context,
    attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init { View.inflate(context, R.layout.view_match_new_offers_overlay, this) }

    fun configure(colorId: Int, textId: Int) {

        val color = ContextCompat.getColor(context, colorId)

        // setBackgroundColor installs a color drawable, and alpha 75 out of 255 makes it about 29%
        // opaque.
        setBackgroundColor(color); background.alpha = 75
        // SRC_ATOP paints the tint over the text view's background using the same color as the
        // overlay.
        matchNewOfferOverlayTextView.backgroundTintMode = PorterDuff.Mode.SRC_ATOP
        matchNewOfferOverlayTextView.backgroundTintList = android.content.res.ColorStateList.valueOf(color)
        matchNewOfferOverlayTextView.setTextColor(color)
        matchNewOfferOverlayTextView.text = resources.getText(textId)
    }
}

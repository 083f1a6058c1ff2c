/*
 * Shows a rounded, flat material card with a tinted icon, a main text and a secondary text taken
 * from a DashboardCard model. The init block sets full width, wrap-content height, a default
 * background, zero elevation and a radius from 24.fromDpToPx(). configure applies a model over
 * those defaults and calls setupAccessibility last, so the whole card reads as one focusable
 * element.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.velnemex.R
import com.velnemex.databinding.DashboardCardBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.accessibility.AccessibleView
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.sparrow.utils.applyStringSource

@Deprecated("To remove after wallet 2.0")
class DashboardCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr), AccessibleView<StringSource> {

    /**
     * Passing attachToRoot true puts the inflated views directly inside this card, so the
     * binding's children are the card's content.
     */
    private val binding = DashboardCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setCardBackgroundColor(context.getColor(R.color.base_100))
        cardElevation = 0f
        radius = 24.fromDpToPx().toFloat()
    }

    fun configure(data: DashboardCard) {
        with(binding) {
            // Apply card background color
            data.cardBackgroundColor?.let { setCardBackgroundColor(it) }

            cardIcon.setImageResource(data.cardIcon)
            // SRC_IN keeps the icon's shape but replaces its colors with the tint, so the
            // drawable's own colors never show.
            cardIcon.setColorFilter(context.getColor(data.cardIconTint), PorterDuff.Mode.SRC_IN)

            cardMainText.applyStringSource(data.cardMainText)
            cardMainText.setTextColor(context.getColor(data.cardMainTextTint))

            cardSecondaryText.applyStringSource(data.cardSecondaryText)
            // With no secondary tint, the text keeps whatever color it already had.
            data.cardSecondaryTextTint?.let { cardSecondaryText.setTextColor(context.getColor(it)) }

            // Show the info button; a click anywhere on the card triggers the info action
            infoButton.isVisible = data.infoAction != null
            data.infoAction?.let { action -> setOnClickListener { action() } }

            setupAccessibility(data.accessibilityText)
        }
    }

    override fun setupAccessibility(model: StringSource) {
        // The int-valued focusable setter and FOCUSABLE exist only from API 26; on older versions
        // the card's focus setting is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusable = FOCUSABLE
        }
        setContentDescription(ContentDescription(Label.Text(model)))
    }

    /**
     * The icon and text tint fields are color resource ids resolved through context.getColor,
     * while cardBackgroundColor is an already resolved color int; accessibilityText defaults to a
     * Concat of the main and secondary text.
     */
    data class DashboardCard(
        @DrawableRes val cardIcon: Int,
        @ColorRes val cardIconTint: Int,
        @StringSourceData val cardMainText: StringSource,
        @ColorRes val cardMainTextTint: Int,
        @StringSourceData val cardSecondaryText: StringSource,
        @ColorRes val cardSecondaryTextTint: Int? = null,
        @ColorInt val cardBackgroundColor: Int? = null,
        val infoAction: (() -> Unit)? = null,
        val accessibilityText: StringSource = StringSource.Concat(listOf(cardMainText, cardSecondaryText))
    )
}

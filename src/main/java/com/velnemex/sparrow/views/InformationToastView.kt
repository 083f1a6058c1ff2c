/*
 * Renders a rounded, elevated card that shows an icon and text tinted by one color, and gives it a
 * spoken description that adds a fixed alert phrase after the text. init sets the card's shape,
 * elevation, size and touch behaviour once, at construction. configure then applies the color to
 * the background, icon and text, sets the description, and fills in the text and icon. The
 * companion invoke builds and configures the view in one call.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewInformationToastBinding
import com.velnemex.sparrow.extensions.accessibility.AccessibleView
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.sparrow.utils.apply
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.applyTextColor
import com.velnemex.sparrow.utils.toColor

class InformationToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr), AccessibleView<StringSource> {

    private val binding = ViewInformationToastBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Full parent width and content height, expressed as FrameLayout params; these apply
        // unless the parent is given other params when the view is added.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        radius = resources.getDimension(R.dimen.spacing_md)
        cardElevation = resources.getDimension(R.dimen.elevation_6)
        setClipToPadding(true)
        isClickable = true
        isFocusable = true
    }

    /**
     * If no color is given, it defaults to the bgSecondary color resource.
     */
    data class Information(
        @StringSourceData val text: StringSource,
        val icon: ImageSource,
        val color: ColorSource = ColorSource.Res(R.color.bgSecondary)
    )

    fun configure(information: Information): InformationToastView {
        binding.apply {
            val color = information.color
            // One color drives the background, the icon tint and the text color, so all three
            // always match.
            toastBackground.setBackgroundColor(color.toColor(context))
            informationIcon.setColorFilter(color.toColor(context))
            informationText.applyTextColor(color)

            // Only toastBackground is faded, to 10% opacity, which leaves a light wash of the
            // color behind an icon and text drawn at full strength.
            toastBackground.alpha = 0.1f

            val contentDescriptionText = information.text
            setupAccessibility(contentDescriptionText)

            informationText.applyStringSource(contentDescriptionText)
            informationIcon.apply(information.icon)
        }

        return this
    }

    override fun setupAccessibility(model: StringSource) {
        // The pieces are joined with a single space, so the spoken text is the toast's text, a
        // space, then the alert_pop_up_accessibility string.
        val contentDescSrc = StringSource.Concat(
            listOf(model, StringSource.Res(R.string.alert_pop_up_accessibility)),
            " "
        )

        setContentDescription(ContentDescription(Label.Text(contentDescSrc)))
    }

    companion object {
        /**
         * Lets callers write InformationToastView(context, information); no constructor has that
         * signature, so the call resolves here and returns an already configured view.
         */
        operator fun invoke(context: Context, information: Information): InformationToastView =
            InformationToastView(context).configure(information)
    }
}

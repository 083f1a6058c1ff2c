/*
 * Describes one offer tag: optional title and accessibility text, a color resource, an icon given
 * as a URL or as a drawable, and a priority that OfferTagsList sorts on.
 */
package com.velnemex.sparrow.actions.tag

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.StringSource

data class OfferTagUIItem(
    val accessibilityLabel: StringSource?,
    val color: ColorType,
    val displayPriority: Int,
    val icon: IconType,
    val title: StringSource?,
) {
    sealed class IconType {
        data class UrlIcon(val url: String) : IconType()
        data class ResourceIcon(@DrawableRes val resId: Int) : IconType()
    }

    /**
     * Every variant exposes a color resource id through rawValue, and the two default variants
     * fall back to the warning or information color.
     */
    sealed class ColorType(open val rawValue: Int) {
        data class Custom(@ColorRes override val rawValue: Int) : ColorType(rawValue)
        data class AlternativeColor(@ColorRes override val rawValue: Int = R.color.warningPrimary) :
            ColorType(rawValue)

        data class DefaultColor(@ColorRes override val rawValue: Int = R.color.informationPrimary) :
            ColorType(rawValue)
    }
}

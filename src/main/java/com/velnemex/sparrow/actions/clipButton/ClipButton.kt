/*
 * A round, elevated image button whose icon, tints and accessibility text all come from a
 * ClipButtonData value. The init block applies the fixed background, elevation and padding once.
 * configure can be called again whenever the state changes. It passes the clip type and clipped
 * flag through ClipType's resource lookups and then picks a matching content description.
 */
package com.velnemex.sparrow.actions.clipButton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource

class ClipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // The round background is tinted per state in configure, so this drawable only supplies
        // the shape.
        background = AppCompatResources.getDrawable(context, R.drawable.background_round)
        elevation = resources.getDimension(R.dimen.elevation_4)

        // The same pixel padding goes on all four sides, keeping the icon centred inside the round
        // background.
        val padding = resources.getDimensionPixelSize(R.dimen.sparrow_spacing_xs)
        setPadding(padding, padding, padding, padding)
    }

    fun configure(data: ClipButtonData) {
        setColorFilter(context.getColor(data.clipType.iconTintColor))
        setImageResource(data.clipType.icon(data.isClipped))
        // The background tint depends on both the type and the flag, while the icon tint above
        // depends on the type alone.
        backgroundTintList = ColorStateList.valueOf(context.getColor(data.clipType.backgroundTintColor(data.isClipped)))

        // There are three outcomes: unclipped ACTIVATION asks to activate, and SELECTION asks to
        // add or remove. Clipped ACTIVATION falls through to null.
        val contentDescriptionStringSource = when {
            data.clipType == ClipButtonData.ClipType.ACTIVATION && !data.isClipped -> {
                StringSource.Res(R.string.offer_activate_on_tile_accessibility)
            }
            data.clipType == ClipButtonData.ClipType.SELECTION -> {
                if (data.isClipped) {
                    StringSource.Res(R.string.offer_remove_from_selection_accessibility)
                } else {
                    StringSource.Res(R.string.offer_add_to_selection_accessibility)
                }
            }
            else -> null
        }
        // On null the description is left as it was, so a clipped ACTIVATION button keeps the text
        // from its previous configure call.
        if (contentDescriptionStringSource != null) {
            setContentDescription(ContentDescription(Label.Text(contentDescriptionStringSource)))
        }
    }
}

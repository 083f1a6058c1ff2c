/*
 * Maps each menu item look, NORMAL or SHINY, to icon, text and stroke colors, a background
 * drawable, and the id of the layer inside that drawable that gets recolored. applyBackgroundStyle
 * combines these: it sets the background, restores the padding, then tints the chosen layer.
 */
package com.velnemex.core.models.entities.ui

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.extensions.getPaddingArray
import com.velnemex.extensions.setPaddingArray

enum class MenuItemStyle {
    NORMAL,
    SHINY;

    @ColorRes
    fun getIconColorRes(): Int {
        return when(this) {
            NORMAL -> R.color.nisxp_text_secondary
            SHINY -> R.color.nisxp_purple
        }
    }

    @ColorRes
    fun getTextColorRes(): Int {
        return when(this) {
            NORMAL -> R.color.nisxp_text_secondary
            SHINY -> R.color.nisxp_purple
        }
    }

    @ColorRes
    fun getStrokeColorRes(): Int {
        return when(this) {
            NORMAL -> R.color.nisxp_text_quaternary
            SHINY -> R.color.nisxp_purple_quaternary
        }
    }

    @DrawableRes
    fun getBackgroundRes(): Int {
        return when(this) {
            NORMAL -> R.drawable.background_default_border_bottom
            SHINY -> R.drawable.background_stars_button
        }
    }

    @IdRes
    fun getColorBackgroundModifiable(): Int {
        return when(this) {
            NORMAL -> R.id.background_border_bottom_stroke
            SHINY -> R.id.background_border_bottom_purple_stroke
        }
    }

    fun applyBackgroundStyle(view: View) {
        // Setting a background resource can replace the view's padding with the drawable's own, so
        // the padding is saved first and put back afterwards.
        val currentPadding = view.getPaddingArray()
        view.setBackgroundResource(getBackgroundRes())
        view.setPaddingArray(currentPadding)

        // The casts assume the background is a LayerDrawable holding a GradientDrawable under this
        // style's layer id; otherwise they throw.
        val backgroundDrawable = view.background as LayerDrawable
        val backgroundModifiableShape = backgroundDrawable.findDrawableByLayerId(getColorBackgroundModifiable()) as GradientDrawable
        backgroundModifiableShape.setColor(ContextCompat.getColor(view.context, getStrokeColorRes()))
    }
}

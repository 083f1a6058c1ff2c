/*
 * Builds an alert pop-up from optional parts: a drawable or URL icon, a title, a subtitle and one
 * or two buttons. The layout's views are created once, when the view is constructed. configure
 * fills them and returns the same view, so a caller can create and configure it in one expression.
 * A part passed as null leaves its view as the layout or an earlier call set it, because the code
 * only ever makes views visible.
 */
package com.velnemex.ui.shared.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velnemex.databinding.ViewAlertPopUpBinding
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.ui.shared.model.AlertButton

class AlertPopUpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with this view as parent, so the layout's views sit directly inside this
     * ConstraintLayout.
     */
    private val binding = ViewAlertPopUpBinding.inflate(LayoutInflater.from(context), this)

    fun configure(
        alertIcon: AlertIcon?,
        @ColorRes alertIconColor: Int? = null,
        alertTitle: StringSource? = null,
        alertSubtitle: StringSource? = null,
        alertMainButton: AlertButton,
        alertSecondaryButton: AlertButton? = null
    ): AlertPopUpView {

        binding.run {
            when (alertIcon) {
                is AlertIcon.DrawableIcon -> {
                    ivAlertIcon.setImageResource(alertIcon.drawableRes)
                    // SRC_IN keeps the drawable's shape and paints it in the given color; the tint
                    // applies only to drawable icons, never to URL icons.
                    alertIconColor?.let { ivAlertIcon.setColorFilter(context.getColor(it), PorterDuff.Mode.SRC_IN) }
                    ivAlertIcon.isVisible = true
                }
                is AlertIcon.UrlIcon -> {
                    ivAlertIcon.isVisible = true
                    // Glide loads the image asynchronously and ties the request to the root view,
                    // so the icon view is already visible before the picture arrives.
                    Glide.with(root)
                        .load(alertIcon.url)
                        .into(ivAlertIcon)
                }
                else -> Unit
            }
            if (alertTitle != null) {
                tvAlertTitle.applyStringSource(alertTitle)
                tvAlertTitle.isVisible = true
            }
            if (alertSubtitle != null) {
                tvAlertSubtitle.applyStringSource(alertSubtitle)
                tvAlertSubtitle.isVisible = true
            }
            alertMainButton.configureButton(btMain)
            alertSecondaryButton?.configureButton(btSecondary)
        }

        return this
    }

    sealed class AlertIcon {
        data class UrlIcon(val url: String) : AlertIcon()
        data class DrawableIcon(@DrawableRes val drawableRes: Int) : AlertIcon()
    }
}

/*
 * A ConstraintLayout that inflates an alert layout into itself and fills it through one configure
 * call. The caller passes an optional icon, optional title and subtitle texts, a required main
 * button and an optional secondary button. Each part that is given is shown. Parts passed as null
 * are left as the layout set them. configure returns the same view, so the call can be chained.
 */
package com.velnemex.nisxp.alert.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.velnemex.databinding.ViewAlertPopUpBinding
import com.velnemex.nisxp.alert.utils.AlertButton
import androidx.constraintlayout.widget.ConstraintLayout

class AlertPopUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * An icon comes either from a drawable resource or from a URL that Glide loads.
     */
    sealed class AlertIcon {
        data class DrawableIcon(@DrawableRes val drawableRes: Int) : AlertIcon()
        data class UrlIcon(val url: String) : AlertIcon()
    }

    /**
     * Passing this view as the parent attaches the inflated layout's views directly to it.
     */
    private val binding = ViewAlertPopUpBinding.inflate(LayoutInflater.from(context), this)

    fun configure(
        alertIcon: AlertIcon?,
        alertTitle: String? = null,
        alertSubtitle: String? = null,
        alertMainButton: AlertButton,
        alertSecondaryButton: AlertButton? = null,
    ): AlertPopUpView {
        with(binding) {
            // A null icon matches the else branch, so the image view keeps its layout visibility.
            when (alertIcon) {
                is AlertIcon.DrawableIcon -> {
                    ivAlertIcon.setImageResource(alertIcon.drawableRes)
                    ivAlertIcon.visibility = View.VISIBLE
                }

                is AlertIcon.UrlIcon -> {
                    ivAlertIcon.visibility = View.VISIBLE
                    // Glide ties the load to the root view, and the image appears once it has
                    // loaded.
                    Glide.with(root)
                        .load(alertIcon.url)
                        .into(ivAlertIcon)
                }

                else -> Unit
            }

            alertTitle?.let {
                tvAlertTitle.text = it
                tvAlertTitle.visibility = View.VISIBLE
            }

            alertSubtitle?.let {
                tvAlertSubtitle.text = it
                tvAlertSubtitle.visibility = View.VISIBLE
            }

            alertMainButton.configureButton(btMain)
            alertSecondaryButton?.configureButton(btSecondary)
        }

        return this
    }
}

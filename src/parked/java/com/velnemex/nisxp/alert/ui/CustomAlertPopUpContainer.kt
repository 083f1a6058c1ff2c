/*
 * A ConstraintLayout that shows a view supplied by the caller above alert buttons. configure puts
 * that view in the container, sets up the main button and, if given, the secondary button, and
 * returns itself for chaining.
 */
package com.velnemex.nisxp.alert.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.databinding.CustomAlertPopUpBinding
import com.velnemex.nisxp.alert.utils.AlertButton

class CustomAlertPopUpContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CustomAlertPopUpBinding.inflate(LayoutInflater.from(context), this)

    fun configure(
        customView: View,
        alertMainButton: AlertButton,
        alertSecondaryButton: AlertButton? = null,
    ): CustomAlertPopUpContainer {
        with(binding) {
            // Clearing first means a second configure call replaces the earlier view instead of
            // adding it next to it.
            container.removeAllViews()
            container.addView(customView)
            alertMainButton.configureButton(btMain)
            alertSecondaryButton?.configureButton(btSecondary)
        }

        return this
    }
}

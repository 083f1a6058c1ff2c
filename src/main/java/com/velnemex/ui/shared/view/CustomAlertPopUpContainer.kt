/*
 * Hosts a caller-supplied view above one or two alert buttons, and configure returns the container
 * itself so setup can be chained.
 */
package com.velnemex.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.databinding.CustomAlertPopUpBinding
import com.velnemex.ui.shared.model.AlertButton

class CustomAlertPopUpContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val binding = CustomAlertPopUpBinding.inflate(LayoutInflater.from(context), this)

    fun configure(
        customView: View,
        alertMainButton: AlertButton,
        alertSecondaryButton: AlertButton? = null
    ): CustomAlertPopUpContainer {

        binding.run {

            // Clearing first means a second configure call replaces the earlier custom view rather
            // than stacking both; customView must not have another parent.
            container.removeAllViews()
            container.addView(customView)

            alertMainButton.configureButton(btMain)
            alertSecondaryButton?.configureButton(btSecondary)
        }

        return this
    }
}

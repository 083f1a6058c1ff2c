/*
 * A bottom navigation bar for a web view: it inflates its back and forward buttons into itself,
 * pads its top and bottom by a spacing dimension, and draws a tertiary background with a one-dp
 * top border. Button taps go through a throttled click listener to the inherited
 * navigationListener, if one is set. The host drives each button's enabled state through
 * setBackEnabled and setForwardEnabled, and setUrl is ignored.
 */
package com.velnemex.ui.feature.webview.view

import com.velnemex.features.commons.views.webview.bar.WebViewBar
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.velnemex.R
import com.velnemex.databinding.WebViewNavBarBinding
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sparrow.atoms.BorderDrawable

class WebViewNavBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : WebViewBar(context, attributeSet) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to the bar.
     */
    private val binding = WebViewNavBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Only the vertical padding is replaced; the left and right padding keep their current
        // values.
        resources.getDimensionPixelSize(R.dimen.spacingSm)
            .let { setPadding(paddingLeft, it, paddingRight, it) }
        background = BorderDrawable(
            borderColor = Color.TRANSPARENT,
            backgroundColor = context.getColor(R.color.backgroundBodyTertiary),
            borderSize = 1.fromDpToPx(),
            borderStyle = *arrayOf(BorderDrawable.BorderStyle.TOP)
        )

        binding.webViewNavBarBackImageView.setOnClickListenerWithThrottle { navigationListener?.onBackClicked() }
        binding.webViewNavBarForwardImageView.setOnClickListenerWithThrottle { navigationListener?.onForwardClicked() }
    }

    override fun setUrl(url: String) {}

    override fun setBackEnabled(isEnabled: Boolean) {
        binding.webViewNavBarBackImageView.isEnabled = isEnabled
    }

    override fun setForwardEnabled(isEnabled: Boolean) {
        binding.webViewNavBarForwardImageView.isEnabled = isEnabled
    }
}

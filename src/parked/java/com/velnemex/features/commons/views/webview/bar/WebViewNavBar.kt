/*
 * A web-view bar with back and forward buttons. The init block inflates the layout, sets vertical
 * padding and a top-border background, and wires both button clicks to navigationListener.
 * setBackEnabled and setForwardEnabled switch each button's enabled state, and setUrl does
 * nothing.
 */
package com.velnemex.features.commons.views.webview.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sparrow.atoms.BorderDrawable

class WebViewNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebViewBar(context, attrs) {

    init {
        inflate(context, R.layout.web_view_nav_bar, this)
        // The existing left and right padding are kept, and top and bottom are set to
        // spacing_small.
        val paddingVertical = resources.getDimensionPixelSize(R.dimen.spacing_small)
        setPadding(
            paddingLeft,
            paddingVertical,
            paddingRight,
            resources.getDimensionPixelSize(R.dimen.spacing_small)
        )
        background = BorderDrawable(
            0,
            ContextCompat.getColor(context,
                R.color.second_light
            ),
            1.fromDpToPx(),
            BorderDrawable.BorderStyle.TOP
        )

        // The listener is read at click time, so it may be assigned after the bar is built.
        findViewById<ImageView>(R.id.webViewNavBarBackImageView).setOnClickListenerWithThrottle { navigationListener?.onBackClicked() }
        findViewById<ImageView>(R.id.webViewNavBarForwardImageView).setOnClickListenerWithThrottle { navigationListener?.onForwardClicked() }
    }

    /**
     * This bar does not display the URL, so calls have no effect.
     */
    override fun setUrl(url: String) {

    }

    override fun setBackEnabled(enabled : Boolean) {
        findViewById<ImageView>(R.id.webViewNavBarBackImageView).isEnabled = enabled
    }

    override fun setForwardEnabled(enabled : Boolean) {
        findViewById<ImageView>(R.id.webViewNavBarForwardImageView).isEnabled = enabled
    }

}

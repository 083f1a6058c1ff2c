/*
 * Base view for a bar that subclasses fill in through the URL, back and forward setters. Clicks go
 * out through navigationListener, which stays null until a caller assigns it.
 */
package com.velnemex.features.commons.views.webview.bar

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class WebViewBar : ConstraintLayout {

    abstract fun setUrl(url: String)

    abstract fun setBackEnabled(enabled : Boolean)

    abstract fun setForwardEnabled(enabled: Boolean)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var navigationListener: Listener? = null

    interface Listener {
        fun onBackClicked()

        fun onForwardClicked()

        fun onRefreshClicked()
    }
}

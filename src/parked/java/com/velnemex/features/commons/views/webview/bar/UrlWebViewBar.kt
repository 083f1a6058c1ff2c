/*
 * A web-view bar that shows only the host of the current URL, an optional lock icon and a refresh
 * button that reports to navigationListener. Each of the three constructors repeats the same
 * steps: inflate the layout, set 44dp horizontal and 10dp vertical padding, set a bottom-border
 * background and wire the refresh click. A change to that setup has to be made in all three. Back
 * and forward state are accepted but have no effect.
 */
package com.velnemex.features.commons.views.webview.bar

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sparrow.atoms.BorderDrawable

class UrlWebViewBar : WebViewBar {
    constructor(context: Context) : super(context) {
        // Inflating into this view comes first so that the findViewById calls below and in the
        // setters can find the layout's children.
        inflate(context, R.layout.view_url_web_bar, this)
        val paddingHorizontal = 44.fromDpToPx()
        val paddingVertical = 10.fromDpToPx()
        setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
        // The background is a BorderDrawable built with the second_light color, 1dp and the BOTTOM
        // style.
        background = BorderDrawable(
            0,
            ContextCompat.getColor(
                context,
                R.color.second_light
            ),
            1.fromDpToPx(),
            BorderDrawable.BorderStyle.BOTTOM
        )

        // The listener is looked up when the click happens, so it can be assigned after
        // construction.
        findViewById<ImageView>(R.id.urlWebViewBarRefreshImageView).setOnClickListener { navigationListener?.onRefreshClicked() }
    }

    /**
     * This is the same setup as the one-argument constructor, reached when the view is created
     * with XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_url_web_bar, this)
        val paddingHorizontal = 44.fromDpToPx()
        val paddingVertical = 10.fromDpToPx()
        setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
        background = BorderDrawable(
            0,
            ContextCompat.getColor(
                context,
                R.color.second_light
            ),
            1.fromDpToPx(),
            BorderDrawable.BorderStyle.BOTTOM
        )

        findViewById<ImageView>(R.id.urlWebViewBarRefreshImageView).setOnClickListener { navigationListener?.onRefreshClicked() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_url_web_bar, this)
        val paddingHorizontal = 44.fromDpToPx()
        val paddingVertical = 10.fromDpToPx()
        setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
        background = BorderDrawable(
            0,
            ContextCompat.getColor(
                context,
                R.color.second_light
            ),
            1.fromDpToPx(),
            BorderDrawable.BorderStyle.BOTTOM
        )

        findViewById<ImageView>(R.id.urlWebViewBarRefreshImageView).setOnClickListener { navigationListener?.onRefreshClicked() }
    }

    fun showLock(lockVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's layout space when the lock is hidden.
        findViewById<ImageView>(R.id.urlWebViewBarSecureImageView).visibility =
            if (lockVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun setUrl(url: String) {
        // Only the host is shown, without scheme, path or query. A string with no host yields
        // null, which the TextView displays as empty text.
        findViewById<TextView>(R.id.urlWebViewBarTextView).text = Uri.parse(url).host

        // The group becomes visible once any URL is set, and nothing in this class hides it again.
        findViewById<Group>(R.id.urlWebViewBarGroup).visibility = View.VISIBLE
    }

    /**
     * Back and forward state are ignored, since this bar wires only the refresh control.
     */
    override fun setBackEnabled(enabled: Boolean) {}

    override fun setForwardEnabled(enabled: Boolean) {}

}

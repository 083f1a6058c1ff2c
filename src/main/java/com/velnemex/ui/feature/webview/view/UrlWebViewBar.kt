/*
 * Shows the current page's host with a lock icon and a refresh button as a WebViewBar, ignoring
 * back and forward updates. BaseWebView calls setUrl on loads and showLock after each page
 * finishes.
 */
package com.velnemex.ui.feature.webview.view

import com.velnemex.features.commons.views.webview.bar.WebViewBar
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.velnemex.R
import com.velnemex.databinding.ViewUrlWebBarBinding
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sparrow.atoms.BorderDrawable

class UrlWebViewBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebViewBar(context, attrs, defStyleAttr) {

    private val binding = ViewUrlWebBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Uses 44dp horizontal and 10dp vertical padding, with a 1dp bottom border in
        // background_secondary drawn by BorderDrawable.
        val horizontalPadding = 44.fromDpToPx()
        val verticalPadding = 10.fromDpToPx()
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        background = BorderDrawable(
            0,
            context.getColor(R.color.background_secondary),
            1.fromDpToPx(),
            BorderDrawable.BorderStyle.BOTTOM
        )

        // Refresh goes to navigationListener, which BaseWebView.addWebViewBar sets; before that,
        // clicks do nothing.
        binding.urlWebViewBarRefreshImageView.setOnClickListener {
            navigationListener?.onRefreshClicked()
        }
    }

    fun showLock(lockVisible: Boolean) {
        // isInvisible keeps the icon's space, so the host text does not shift when the lock
        // toggles.
        binding.urlWebViewBarSecureImageView.isInvisible = !lockVisible
    }

    override fun setBackEnabled(enabled: Boolean) = Unit
    override fun setForwardEnabled(enabled: Boolean) = Unit
    override fun setUrl(url: String) {
        // Only the host is shown, without scheme, path or query; the group stays hidden until the
        // first URL arrives.
        binding.urlWebViewBarTextView.text = Uri.parse(url).host
        binding.urlWebViewBarGroup.isVisible = true
    }

}

package com.velnemex.ui.feature.webview.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of view_webview, inside a WebViewSwipeRefreshLayout: the layout pulls to refresh only
 * while this view cannot scroll up (WebView.canScrollVertically).
 */
class SwipeCompatWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)

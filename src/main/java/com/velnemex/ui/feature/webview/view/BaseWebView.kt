/*
 * Wraps an Android WebView in a layout with circular or horizontal loaders, error views and
 * attachable navigation bars. The init block inflates the binding, turns on JavaScript and DOM
 * storage, exposes the injected JavaScript handler to pages, and routes WebViewClient and
 * WebChromeClient callbacks into the protected methods below. Page start shows the chosen loader
 * and notifies the weakly held Listener. Progress updates animate the horizontal bar, and page
 * finish hides the loaders. Both page start and page finish refresh every registered WebViewBar's
 * back, forward and URL state. Market and intent URLs are handed off or redirected in
 * shouldOverrideUrlLoading, and file chooser requests leave through the Observable from
 * getFilePathRequest.
 */
package com.velnemex.ui.feature.webview.view

import com.velnemex.features.commons.views.webview.bar.WebViewBar
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.velnemex.databinding.ViewBaseWebBinding
import com.velnemex.helper.ActivityHelper
import com.velnemex.helper.JavascriptWebViewHandler
import com.velnemex.ui.feature.application.SharedActivityContext

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.lang.ref.WeakReference
import java.net.URISyntaxException

import kotlin.math.max
import kotlin.math.min

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), WebViewBar.Listener, KoinComponent {

    /**
     * Page lifecycle callbacks; setListener also gives the same object to the JavaScript handler
     * as its ExternalHandler.
     */
    interface Listener : JavascriptWebViewHandler.ExternalHandler {
        fun onPageStarted()
        fun onPageFinished()
    }

    /**
     * Picks which progress bar onPageStarted shows; only HORIZONTAL gets animated progress
     * updates.
     */
    enum class LoaderType {
        HORIZONTAL,
        CIRCULAR
    }

    /**
     * Set when the Observable from getFilePathRequest is subscribed; each new subscription
     * replaces it, so only the latest subscriber receives file chooser callbacks.
     */
    private var filePathCallBackObservableEmitter:
            ObservableEmitter<ValueCallback<Array<Uri>>>? = null
    /**
     * Kept so each progress update can cancel the running animation before starting the next one.
     */
    private var progressAnimator: ObjectAnimator? = null
    private val javascriptWebViewHandler by inject<JavascriptWebViewHandler>()
    protected lateinit var binding: ViewBaseWebBinding
    /**
     * Held weakly so this view does not keep the listener alive; page callbacks are skipped once
     * it has been collected.
     */
    private var externalHandler: WeakReference<Listener?>? = null
    var loaderType: LoaderType = LoaderType.CIRCULAR

    init {
        // Must run first, because binding is lateinit and the WebView setup below reads it.
        initViewBinding()

        // Setup WebView
        binding.baseWebView.run {
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // Page JavaScript reaches the injected handler through the global object named Native,
            // which works only because javaScriptEnabled is set above.
            addJavascriptInterface(javascriptWebViewHandler, "Native")
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    super.onPageStarted(view, url, favicon)
                    onPageStarted()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    onPageFinished()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    this@BaseWebView.onReceivedError(request, error)
                }

                // Both overloads delegate to the single-argument open method, so subclasses
                // override one place; returning true stops the WebView from loading the URL
                // itself.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    return shouldOverrideUrlLoading(request.url.toString())
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    return shouldOverrideUrlLoading(url)
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // Returning true tells the WebView the app handles the chooser; whoever
                    // receives the callback is expected to call onReceiveValue, passing null to
                    // cancel.
                    filePathCallBackObservableEmitter?.onNext(filePathCallback)
                    return true
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    onLoadingProgressChanged(newProgress)
                }
            }
        }
    }

    private fun initViewBinding() {
        binding = ViewBaseWebBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Forwarded to the inner WebView so touches on the web content also reach the listener.
     */
    override fun setOnTouchListener(l: View.OnTouchListener?) {
        super.setOnTouchListener(l)
        binding.baseWebView.setOnTouchListener(l)
    }

    protected fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) = Unit

    /**
     * Shows only the loader matching loaderType and clears any error views, then syncs each bar's
     * back and forward state and URL with the WebView.
     */
    protected fun onPageStarted() {
        binding.baseWebViewCircularProgressBar.isVisible = loaderType == LoaderType.CIRCULAR
        binding.baseWebViewHorizontalProgressBar.isVisible = loaderType == LoaderType.HORIZONTAL
        binding.baseWebView.isVisible = true
        binding.baseWebViewErrorImageView.isVisible = false
        binding.baseWebViewErrorTextView.isVisible = false
        externalHandler?.get()?.onPageStarted()
        webViewBarList.forEach { webViewBar ->
            webViewBar.setBackEnabled(binding.baseWebView.canGoBack())
            webViewBar.setForwardEnabled(binding.baseWebView.canGoForward())
            binding.baseWebView.url?.let { webViewBar.setUrl(it) }
        }
    }

    /**
     * Each bar is synced again here because history and URL may have changed during the load; the
     * lock icon shows only when the URL is https.
     */
    protected fun onPageFinished() {
        binding.baseWebViewCircularProgressBar.isVisible = false
        binding.baseWebViewHorizontalProgressBar.isVisible = false
        webViewBarList.forEach { webViewBar ->
            webViewBar.setBackEnabled(binding.baseWebView.canGoBack())
            webViewBar.setForwardEnabled(binding.baseWebView.canGoForward())
            binding.baseWebView.url?.let { webViewBar.setUrl(it) }
            if (webViewBar is UrlWebViewBar) {
                webViewBar.showLock(URLUtil.isHttpsUrl(binding.baseWebView.url))
            }
        }
    }

    /** Handles market and intent links itself; returns true when the load was taken over here **/
    protected open fun shouldOverrideUrlLoading(url: String): Boolean {
        val parsedUri = Uri.parse(url)
        // Chosen by scheme: market tries an external app and finishes the current activity, intent
        // follows its browser_fallback_url extra, and anything else just updates the bars' URL and
        // loads normally.
        when (parsedUri.scheme) {
            "market" -> {
                try {
                    ActivityHelper.launchActionView(url)
                    SharedActivityContext.currentActivity!!.finish()
                } catch (e: ActivityNotFoundException) {
                    binding.baseWebView.loadUrl(
                        "http://play.google.com/store/apps/${parsedUri.host}?${parsedUri.query}"
                    )
                    return false
                }
                return true
            }
            "intent" -> {
                try {
                    // A missing fallback extra or a malformed URI returns false and leaves the URL
                    // to the WebView.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    return if (fallbackUrl == null) {
                        false
                    } else {
                        binding.baseWebView.loadUrl(fallbackUrl)
                        true
                    }
                } catch (e: URISyntaxException) {
                    return false
                }
            }
            else -> {
                webViewBarList.forEach { webViewBar -> webViewBar.setUrl(url) }
            }
        }
        return false
    }

    private val webViewBarList = mutableListOf<WebViewBar>()

    protected fun onLoadingProgressChanged(progress: Int) {
        if (loaderType == LoaderType.HORIZONTAL) {
            progressAnimator?.cancel()
            // The target is clamped to 10..90: progress 0 gives 10, 50 gives 50 and 100 gives 90,
            // so the bar never starts empty nor reads full; the animation runs from the bar's
            // current value.
            progressAnimator = ObjectAnimator.ofInt(
                binding.baseWebViewHorizontalProgressBar,
                "progress",
                binding.baseWebViewHorizontalProgressBar.progress, min(90, max(progress, 10))
            ).apply {
                start()
            }
        }
    }

    /**
     * Registers the bar for state updates and makes this view its navigationListener, so its
     * refresh, back and forward clicks act on the WebView; removeWebViewBar undoes both.
     */
    fun addWebViewBar(webViewBar: WebViewBar) {
        webViewBarList.add(webViewBar)
        webViewBar.navigationListener = this
    }

    fun removeWebViewBar(webViewBar: WebViewBar) {
        webViewBarList.remove(webViewBar)
        webViewBar.navigationListener = null
    }

    fun loadUrl(url: String) {
        binding.baseWebView.loadUrl(url)
    }

    fun loadContent(content: String) {
        // Renders an HTML string as UTF-8 text/html instead of fetching a URL.
        binding.baseWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "")
    }

    fun setListener(listener: Listener?) {
        // Page callbacks go through the weak reference, while the JavaScript handler is given the
        // listener directly.
        externalHandler = WeakReference(listener)
        javascriptWebViewHandler.externalHandler = listener
    }

    fun setCacheMode(mode: Int) {
        binding.baseWebView.settings.cacheMode = mode
    }

    fun getFilePathRequest(): Observable<ValueCallback<Array<Uri>>> {
        // Each subscription stores its emitter for onShowFileChooser to push callbacks into;
        // nothing is emitted until the page opens a file chooser.
        return Observable.create<ValueCallback<Array<Uri>>> { emitter ->
            filePathCallBackObservableEmitter = emitter
        }
    }

    override fun onRefreshClicked() {
        binding.baseWebView.reload()
    }

    override fun onBackClicked() {
        if (binding.baseWebView.canGoBack()) {
            binding.baseWebView.goBack()
        }
    }

    override fun onForwardClicked() {
        if (binding.baseWebView.canGoForward()) {
            binding.baseWebView.goForward()
        }
    }

    fun canGoBack() = binding.baseWebView.canGoBack()

    /**
     * Unlike onBackClicked this does not check history, so callers should test canGoBack first.
     */
    fun goBack() {
        binding.baseWebView.goBack()
    }
}

/*
 * Wraps a WebView in a ConstraintLayout together with an optional back/forward/reload/browser
 * toolbar, pull-to-refresh, two loader styles and an error view. Callers start a load with
 * loadUrl, which records the URL and headers and shows the loader. From there the WebView client
 * callbacks drive what is visible: page start shows the web view, page finish hides the loader,
 * writes the queued localStorage entries and notifies the listener, and some main-frame errors
 * swap in the error view. The reload button, the toolbar and pull-to-refresh all reload the
 * current page, or repeat the last recorded load if the WebView has no URL yet. File chooser
 * requests reach callers only through the Observable from getFilePathRequest.
 */
package com.velnemex.ui.feature.webview.view

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velnemex.R
import com.velnemex.databinding.ViewWebviewBinding
import com.velnemex.extension.TAG
import com.velnemex.helper.ActivityHelper
import com.velnemex.helper.JavascriptWebViewHandler
import com.velnemex.sparrow.extensions.fadeOut
import com.velnemex.ui.feature.application.SharedActivityContext
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

class VelnemexWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), SwipeRefreshLayout.OnRefreshListener, KoinComponent {

    companion object {
        // Error codes that make the error view appear
        val ERROR_CODE_LIST = intArrayOf(
            WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_PROXY_AUTHENTICATION,
            WebViewClient.ERROR_TIMEOUT
        )
        /**
         * Fade-out length in milliseconds, used by hideLoading once the circular loader's stop
         * completes.
         */
        const val LOADER_FADE_OUT_DURATION = 100L
    }

    /**
     * setListener hands the same object to the JavaScript handler, so page scripts and page-finish
     * events reach one receiver.
     */
    interface Listener : JavascriptWebViewHandler.ExternalHandler {
        fun onPageFinished()
    }

    /**
     * showLoading, hideLoading and setProgress each branch on the mode as it is when they run.
     */
    enum class LoaderMode {
        NONE, PROGRESS, INDETERMINATE
    }

    /**
     * Holds the URL and headers so reload can repeat the last load when the WebView reports no
     * URL.
     */
    private data class LastUrl (val url: String, val additionalHttpHeaders: Map<String, String>?)

    /**
     * Injected through Koin and exposed to page scripts under the name "Native" in init.
     */
    private val javascriptHandler: JavascriptWebViewHandler by inject()

    private var lastUrlToLoad: LastUrl? = null
    /**
     * Null until someone subscribes to getFilePathRequest, and each later subscription replaces
     * it.
     */
    private var filePathCallBackObservableEmitter: ObservableEmitter<ValueCallback<Array<Uri>>>? = null
    private var navigationModeEnabled = false
    /**
     * Entries are written into the page's localStorage after every finished page, so they are
     * applied again on each navigation.
     */
    private val localStorageMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Weakly held, so get() may return null and the page-finish callback is then skipped.
     */
    private var externalHandler: WeakReference<Listener>? = null
    private lateinit var binding: ViewWebviewBinding
    var loaderMode = LoaderMode.INDETERMINATE
    /**
     * Makes the circular loader start only once. It is set back to true only on a main-frame error
     * with a listed code, so after a successful load, later INDETERMINATE loads do not show it
     * again.
     */
    private var playLoader = true
    /**
     * Kept so each new progress animation can cancel the previous one before starting.
     */
    private var progressAnimator: ObjectAnimator? = null

    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Updates the toolbar arrows for the history as it stands at page start.
            if (navigationModeEnabled) {
                enableButton(binding.webViewToolbarBackImageView, binding.webView.canGoBack())
                enableButton(binding.webViewToolbarForwardImageView, binding.webView.canGoForward())
            }

            // Clears any earlier error view whenever a new page begins.
            showWebView()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideLoading()

            // JSONObject.quote turns key and value into JavaScript string literals, so a key such
            // as a"b is written as "a\"b" and cannot break the script.
            localStorageMap.forEach { entry ->
                binding.webView.evaluateJavascript("localStorage.setItem(${JSONObject.quote(entry.key)},${JSONObject.quote(entry.value)});", null)
            }

            if (navigationModeEnabled) {
                enableButton(binding.webViewToolbarBackImageView, binding.webView.canGoBack())
                enableButton(binding.webViewToolbarForwardImageView, binding.webView.canGoForward())
            }
            externalHandler?.get()?.onPageFinished()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures with one of the listed codes show the error view, and other
            // failures are only logged. Resetting playLoader lets the next load play the circular
            // loader again.
            if(request?.isForMainFrame == true && error.errorCode in ERROR_CODE_LIST){
                showErrorView()
                playLoader = true
            }
            Log.d(TAG, "onReceivedError: ${error.description}")
        }

        override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
            val uri = requestUrl.toUri()
            if (uri.scheme == "market") {
                try {
                    ActivityHelper.launchActionView(requestUrl)
                    SharedActivityContext.currentActivity!!.finish()
                    return true
                } catch (e: ActivityNotFoundException) {
                    view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery())
                }

            }
            // Returning false lets the WebView load every other URL itself.
            return false
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        // Always reports the chooser as handled. The callback only reaches a subscriber of
        // getFilePathRequest, and with no subscriber it is dropped.
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            if (filePathCallBackObservableEmitter != null) {
                filePathCallBackObservableEmitter!!.onNext(filePathCallback)
            }
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The WebView reports progress from 0 to 100, and setProgress ignores it unless the
            // mode is PROGRESS.
            setProgress(newProgress)
        }
    }

    init {
        // The binding must exist before anything below, since every member reads it.
        binding = ViewWebviewBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.color.Background)
        // Applies the initial false value, which hides the toolbar until navigation is enabled.
        setNavigationModeEnabled(navigationModeEnabled)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            addJavascriptInterface(javascriptHandler, "Native")
            webViewClient = this@VelnemexWebView.webViewClient
            webChromeClient = this@VelnemexWebView.webChromeClient
        }

        binding.swipeRefreshLayout.apply {
            // Pull-to-refresh stays off until setPullToRefreshEnabled turns it on.
            isEnabled = false
            // Color resources of the refresh indicator
            setColorSchemeResources(
                R.color.PrimaryContent,
                com.velnemex.sparrow.R.color.contentSecondary,
                com.velnemex.sparrow.R.color.contentPrimary
            )
            setOnRefreshListener {
                onRefresh()
            }
        }

        binding.webViewReloadButton.setOnClickListener {
            reload()
        }
    }

    /**
     * Runs each time navigation is enabled, reassigning the click listeners and refreshing the
     * enabled state from the current history.
     */
    private fun initNavigation() {
        binding.webViewToolbarReloadImageView.setOnClickListener {
            reload()
        }
        enableButton(binding.webViewToolbarReloadImageView, true)
        binding.webViewToolbarBackImageView.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        }
        enableButton(binding.webViewToolbarBackImageView, binding.webView.canGoBack())
        binding.webViewToolbarForwardImageView.setOnClickListener {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward()
            }
        }
        enableButton(binding.webViewToolbarForwardImageView, binding.webView.canGoForward())
        binding.webViewToolbarBrowserImageView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // With no current URL the intent carries no data.
            if (binding.webView.url != null) {
                val uri = binding.webView.url?.toUri()
                if (uri != null) {
                    intent.data = uri
                }

            }
            context.startActivity(intent)
        }
        enableButton(binding.webViewToolbarBrowserImageView, true)
    }

    private fun showLoading() {
        when (loaderMode) {
            LoaderMode.NONE -> {
                binding.webViewHorizontalProgressBar.isVisible = false
                binding.webViewCircularProgressBar.isVisible = false
            }
            LoaderMode.PROGRESS -> {
                binding.webViewHorizontalProgressBar.isVisible =true
                binding.webViewCircularProgressBar.isVisible = false
            }
            LoaderMode.INDETERMINATE -> {
                binding.webViewHorizontalProgressBar.isVisible =false
                // Only the first call after playLoader is set starts the animation, so repeated
                // loads do not restart it.
                if(playLoader){
                    binding.webViewCircularProgressBar.isVisible = true
                    binding.webViewCircularProgressBar.alpha = 1f
                    binding.webViewCircularProgressBar.play()
                    playLoader = false
                }
            }
        }
    }

    private fun hideLoading() {
        when (loaderMode) {
            LoaderMode.NONE -> {
                binding.webViewHorizontalProgressBar.isVisible = false
                binding.webViewCircularProgressBar.isVisible = false
            }
            LoaderMode.PROGRESS -> {
                binding.webViewHorizontalProgressBar.isVisible = false
                binding.webViewCircularProgressBar.isVisible = false
            }
            LoaderMode.INDETERMINATE -> {
                binding.webViewHorizontalProgressBar.isVisible = false
                with(binding.webViewCircularProgressBar){
                    // A running loader is stopped and then faded out over 100 ms before being
                    // hidden, and an idle one is hidden at once.
                    if (isAnimating()) {
                        stop().andThen(fadeOut(LOADER_FADE_OUT_DURATION))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { e -> e.printStackTrace() },
                                onComplete = {
                                    isVisible = false
                                }
                            )
                    }else{
                        isVisible = false
                    }
                }
            }
        }
    }

    fun showErrorView() {
        binding.webViewErrorGroup.isVisible = true
        binding.webView.isVisible = false
    }

    fun showWebView() {
        binding.webViewErrorGroup.isVisible = false
        binding.webView.isVisible = true
    }

    private fun enableButton(actionButton: ImageView, enable: Boolean) {
        // Enabled buttons are tinted Tertiary and disabled ones PrimaryContent, alongside the
        // isEnabled flag.
        actionButton.setColorFilter(context.getColor(if (enable) R.color.Tertiary else R.color.PrimaryContent))
        actionButton.isEnabled = enable
    }

    private fun setProgress(progress: Int) {
        if (loaderMode == LoaderMode.PROGRESS) {
            progressAnimator?.cancel()
            // Clamps the target to 10..90, so 3 becomes 10, 50 stays 50 and 100 becomes 90. The
            // bar is hidden by hideLoading on page finish instead of being animated to full.
            val to = Math.min(90, Math.max(progress, 10))
            // Animates from the bar's current value, so a cancelled animation continues from where
            // it stopped.
            val animation =  ObjectAnimator.ofInt(binding.webViewHorizontalProgressBar, "progress", binding.webViewHorizontalProgressBar.progress, to)
            animation.duration = 100
            animation.start()
            progressAnimator = animation
        }
    }

    fun setLoaderBackground(@DrawableRes backgroundColorRes: Int) {
        binding.webViewCircularProgressBar.setBackgroundResource(backgroundColorRes)
    }

    fun setNavigationModeEnabled(enable: Boolean) {
        navigationModeEnabled = enable
        if (navigationModeEnabled) {
            initNavigation()
        }
        // The toolbar is hidden whenever navigation is disabled, but its listeners stay assigned.
        binding.webViewToolbarGroup.isVisible = navigationModeEnabled
    }

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>? = null): Unit? {
        lastUrlToLoad = LastUrl(url, additionalHttpHeaders)
        showLoading()
        // lastUrlToLoad was just set, so the let block always runs and the result is never null.
        // Null headers are passed as an empty map.
        return lastUrlToLoad?.url?.let {
            binding.webView.loadUrl(it, lastUrlToLoad?.additionalHttpHeaders ?: emptyMap())
        }
    }

    fun addToLocalStorage(key: String, value: String): String? {
        // Returns the value previously stored under the key, or null. The new value reaches the
        // page only at the next page finish.
        return localStorageMap.put(key, value)
    }

    fun loadContent(content: String) {
        // Loads the HTML with an empty base URL and an empty history URL.
        binding.webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "")
    }

    fun setListener(listener: Listener?) {
        // A null listener is still wrapped, which clears both the page-finish receiver and the
        // JavaScript receiver.
        externalHandler = WeakReference<Listener>(listener)
        javascriptHandler.externalHandler = listener
    }

    fun getUrl(): String? {
        return binding.webView.url
    }

    fun setCacheMode(mode: Int) {
        binding.webView.settings.cacheMode = mode
    }

    fun getFilePathRequest(): Observable<ValueCallback<Array<Uri>>> {
        // The emitter is stored only when subscribed, and disposal does not clear it.
        return Observable.create {
            filePathCallBackObservableEmitter = it
        }
    }

    private fun reload() {
        // If the WebView has a URL, that page is reloaded. Otherwise the last loadUrl call is
        // repeated, and nothing happens if loadUrl was never called.
        if (binding.webView.url != null) {
            binding.webView.reload()
        } else {
            lastUrlToLoad?.let { loadUrl(it.url, it.additionalHttpHeaders) }
        }
    }

    override fun onRefresh() {
        reload()
        // The refresh spinner is cleared at once instead of waiting for the page to finish.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    fun setPullToRefreshEnabled(isPullToRefreshEnabled: Boolean) {
        binding.swipeRefreshLayout.isEnabled = isPullToRefreshEnabled
    }

    fun goBack() {
        // Does not check history first, so callers can use canGoBack to decide.
        binding.webView.goBack()
    }

    fun canGoBack(): Boolean{
        return binding.webView.canGoBack()
    }
}

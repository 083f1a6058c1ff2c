/*
 * Wraps a WebView in a compound view that adds a loader, an error panel with a reload button, an
 * optional back/forward/reload/open-in-browser toolbar and pull-to-refresh. loadUrl remembers the
 * request, optionally appends a jwt query parameter, shows the loader and starts loading. The
 * WebViewClient then switches between page and error panel, hides the loader, writes queued
 * localStorage entries and notifies the listener, while the WebChromeClient forwards progress and
 * file-chooser callbacks. The playLoader flag is shared across these paths and decides whether the
 * circular loader replays. Listeners, storage entries and a getFilePathRequest subscription must
 * be in place before the page that needs them loads.
 */
package com.velnemex.features.commons.views

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velnemex.R
import com.velnemex.SharedActivityContext
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.getTAG
import com.velnemex.features.commons.handlers.JavascriptWebViewHandler
import com.velnemex.helper.ActivityHelper
import com.velnemex.sparrow.extensions.fadeOut
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.view_webview.view.*
import org.json.JSONObject
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

class VelnemexWebView : ConstraintLayout, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Emitter of the latest getFilePathRequest subscriber. While it is null, file-chooser requests
     * are not forwarded anywhere.
     */
    private var filePathCallBackObservableEmitter: ObservableEmitter<ValueCallback<Array<Uri>>>? = null
    /**
     * When true and the user is logged in, loadUrl fetches a jwt before loading.
     */
    var isAuthorizationNeeded: Boolean = false
    /**
     * Remembered so reload can repeat the request when the WebView has no current url.
     */
    private var lastUrlToLoad: LastUrl? = null
    private var navigationModeEnabled: Boolean = false
    private var progressAnimator: ObjectAnimator? = null
    var loaderMode: LoaderMode = LoaderMode.INDETERMINATE
    /**
     * Entries are written into the page's localStorage after every finished page, and they stay
     * for later pages.
     */
    private val localStorageMap: MutableMap<String, String> = mutableMapOf()
    /**
     * One-shot gate for the circular loader. showLoading clears it after starting the animation,
     * and an error sets it again, so a later reload replays the loader.
     */
    private var playLoader: Boolean = true


    /**
     * Exposed to page scripts as "Native". init assigns a fresh instance before registering it.
     */
    private var javascriptHandler: JavascriptWebViewHandler = JavascriptWebViewHandler()
    /**
     * Weak, so this view does not keep the listener alive. get() can return null.
     */
    private var externalHandler: WeakReference<Listener>? = null


    private val webViewClient = object : WebViewClient() {
        // Runs on each navigation. showWebView hides any error panel left over from a previous
        // failure.
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            if (navigationModeEnabled) {
                webViewToolbarBackImageView.enableButton(webView.canGoBack())
                webViewToolbarForwardImageView.enableButton(webView.canGoForward())
            }

            showWebView()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            hideLoading()

            //Check the localStorageMap for local storage initialisation
            localStorageMap.forEach {
                webView.evaluateJavascript("localStorage.setItem(${JSONObject.quote(it.key)},${JSONObject.quote(it.value)});", null)
            }

            if (navigationModeEnabled) {
                webViewToolbarBackImageView.enableButton(webView.canGoBack())
                webViewToolbarForwardImageView.enableButton(webView.canGoForward())
            }

            // Notified last, after the storage scripts have been queued.
            this@VelnemexWebView.externalHandler?.get()?.onPageFinished()

        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)

            // On M and later, only the connectivity codes in ERROR_CODE_LIST replace the page with
            // the error panel. Other errors are only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (error.errorCode in ERROR_CODE_LIST) {
                    showErrorView()
                    // Lets the next showLoading play the circular loader again.
                    playLoader = true
                }

                Log.d(this.getTAG(), "onReceivedError: " + error.description)
            } else {
                showErrorView()
                playLoader = true
            }
        }

        // Only the market scheme is intercepted. Returning true stops the WebView from loading the
        // url itself, and false lets it load normally.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val parsedUri = Uri.parse(url)
            var result = false
            if (parsedUri.scheme == "market") {
                try {
                    ActivityHelper.launchActionView(url)
                    // The current activity is closed once the store app has been launched.
                    SharedActivityContext.currentActivity!!.finish()
                    result = true
                } catch (exception: ActivityNotFoundException) {
                    // Use web instead
                    view.loadUrl("http://play.google.com/store/apps/" + parsedUri.host + "?" + parsedUri.query)
                }

            }
            return result
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        // Returning true tells the WebView the app owns the request. The subscriber is then
        // responsible for answering filePathCallback.
        override fun onShowFileChooser(webView: WebView,
                                       filePathCallback: ValueCallback<Array<Uri>>,
                                       fileChooserParams: WebChromeClient.FileChooserParams): Boolean {

            filePathCallBackObservableEmitter?.onNext(filePathCallback)

            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            setProgress(newProgress)
        }
    }

    /**
     * Runs after the superclass constructor for every constructor below. Navigation starts
     * disabled, so the toolbar is hidden.
     */
    init {
        View.inflate(context, R.layout.view_webview, this)

        setBackgroundResource(android.R.color.white)

        setNavigationModeEnabled(navigationModeEnabled)

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        javascriptHandler = JavascriptWebViewHandler()
        webView.addJavascriptInterface(javascriptHandler, "Native")
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient

        // Off until setPullToRefreshEnabled turns it on.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))

        swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        webViewReloadButton.setOnClickListener { reload() }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Called each time navigation is enabled. Setting the listeners again replaces the earlier
     * ones.
     */
    private fun initNavigation() {

        webViewToolbarReloadImageView.setOnClickListener { reload() }
        webViewToolbarReloadImageView.enableButton(true)

        webViewToolbarBackImageView.setOnClickListener {
            if (webView.canGoBack()) {
                webView.goBack()
            }
        }
        webViewToolbarBackImageView.enableButton(webView.canGoBack())

        webViewToolbarForwardImageView.setOnClickListener {
            if (webView.canGoForward()) {
                webView.goForward()
            }
        }
        webViewToolbarForwardImageView.enableButton(webView.canGoForward())


        webViewToolbarBrowserImageView.setOnClickListener {
            // If the WebView has no url yet, the intent is started without data.
            val intent = Intent(Intent.ACTION_VIEW)

            val url = webView.url

            if (url != null) {
                val uri = Uri.parse(url)
                intent.data = uri
            }

            context.startActivity(intent)
        }
        webViewToolbarBrowserImageView.enableButton(true)
    }

    /**
     * The loader shown depends on loaderMode. In INDETERMINATE mode nothing happens while
     * playLoader is false.
     */
    internal fun showLoading() {
        when (loaderMode) {
            LoaderMode.NONE -> {
                webViewHorizontalProgressBar.visibility = View.GONE
                webViewCircularProgressBar.visibility = View.GONE
            }
            LoaderMode.PROGRESS -> {
                webViewHorizontalProgressBar.visibility = View.VISIBLE
                webViewCircularProgressBar.visibility = View.GONE
            }
            LoaderMode.INDETERMINATE -> {
                webViewHorizontalProgressBar.visibility = View.GONE
                if (playLoader) {
                    webViewCircularProgressBar.visibility = View.VISIBLE
                    webViewCircularProgressBar.alpha = 1f
                    webViewCircularProgressBar.play()
                    playLoader = false
                }
            }
        }
    }

    /**
     * In INDETERMINATE mode a running loader is stopped and then faded out over 400 ms before
     * being set to GONE. A loader that is not animating is hidden at once.
     */
    private fun hideLoading() {
        when (loaderMode) {
            LoaderMode.NONE, LoaderMode.PROGRESS -> {
                webViewHorizontalProgressBar.visibility = View.GONE
                webViewCircularProgressBar.visibility = View.GONE
            }
            LoaderMode.INDETERMINATE -> {
                webViewHorizontalProgressBar.visibility = View.GONE
                if (webViewCircularProgressBar.isAnimating) {
                    webViewCircularProgressBar.stop()
                            .andThen(webViewCircularProgressBar.fadeOut(400))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { it.printStackTrace() },
                                onComplete = { webViewCircularProgressBar.visibility = View.GONE }
                            )
                } else {
                    webViewCircularProgressBar.visibility = View.GONE
                }
            }
        }

    }

    fun showErrorView() {
        webViewErrorGroup.visibility = View.VISIBLE
        webView.visibility = View.GONE
    }

    fun showWebView() {
        webViewErrorGroup.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }

    /**
     * Tints the icon with main when enabled and second when disabled, and sets the enabled flag to
     * match.
     */
    private fun ImageView.enableButton(enable: Boolean) {
        val colorRes = if (enable) R.color.main else R.color.second
        setColorFilter(ContextCompat.getColor(context, colorRes))
        isEnabled = enable
    }

    /**
     * Only acts in PROGRESS mode. The previous animator is cancelled so two animations never drive
     * the bar at once. The target is kept within 10..90: 5 becomes 10, 50 stays 50, 100 becomes
     * 90, and hideLoading hides the bar when the page finishes.
     */
    private fun setProgress(progress: Int) {
        if (loaderMode == LoaderMode.PROGRESS) {
            progressAnimator?.cancel()

            val currentProgress = webViewHorizontalProgressBar.progress
            val buggedFinalProgress = max(progress, 10)
            val clampedProgress = min(90, buggedFinalProgress)

            progressAnimator = ObjectAnimator.ofInt(webViewHorizontalProgressBar, "progress", currentProgress, clampedProgress).apply {
                duration = 100
            }?.also { it.start() }
        }
    }

    fun setLoaderBackground(backgroundColorRes: Int) {
        webViewCircularProgressBar.setBackgroundResource(backgroundColorRes)
    }

    /**
     * Disabling only hides the toolbar. The click listeners set by initNavigation stay attached.
     */
    fun setNavigationModeEnabled(enable: Boolean) {
        navigationModeEnabled = enable

        if (navigationModeEnabled) {
            initNavigation()
        }

        webViewToolbarGroup.visibility = if (navigationModeEnabled) View.VISIBLE else View.GONE
    }

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>? = null) {
        lastUrlToLoad = LastUrl(url, additionalHttpHeaders)

        if (isAuthorizationNeeded && ApplicationStore.getInstance().dataStore.isUserLoggedIn()) {
            ApplicationManager.getInstance().userManager.jwt
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                it.printStackTrace()
                                showErrorView()
                            },
                            onSuccess = { jwt ->
                                val uri = Uri.parse(url)
                                val urlWithJwt = uri
                                        .buildUpon()
                                        .appendQueryParameter("jwt", jwt)
                                        .build()
                                        .toString()
                                showLoading()
                                webView.loadUrl(urlWithJwt, additionalHttpHeaders ?: emptyMap())
                            }
                    )
        } else {
            showLoading()
            lastUrlToLoad?.let { webView.loadUrl(it.url, it.additionalHttpHeaders ?: emptyMap()) }
        }
    }

    /**
     * Returns the previous value for the key, or null. The entry takes effect at the next page
     * finish, not on the page already loaded.
     */
    fun addToLocalStorage(key: String, value: String): String? =
        localStorageMap.put(key, value)


    fun loadContent(content: String) {
        // Loads raw HTML with an empty base url and an empty history url, and does not update
        // lastUrlToLoad.
        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "")
    }

    /**
     * The same listener receives page-finished events and is handed to the JavaScript handler. A
     * null listener leaves an empty reference.
     */
    fun setListener(listener: Listener?) {
        externalHandler = WeakReference(listener)
        javascriptHandler.setExternalHandler(listener)
    }

    fun setCacheMode(mode: Int) {
        webView.settings.cacheMode = mode
    }

    /**
     * Each subscription overwrites the stored emitter, so only the most recent subscriber receives
     * file-chooser callbacks.
     */
    fun getFilePathRequest(): Observable<ValueCallback<Array<Uri>>> {
        return Observable.create { emitter -> filePathCallBackObservableEmitter = emitter }
    }

    /**
     * Reloads the current page if there is one. Otherwise it repeats the last loadUrl, which
     * includes a fresh jwt fetch. If neither exists, nothing happens.
     */
    private fun reload() {
        if (webView.url != null) {
            webView.reload()
        } else {
            lastUrlToLoad?.let { loadUrl(it.url, it.additionalHttpHeaders) }
        }
    }

    /**
     * The refresh spinner is cleared at once instead of waiting for the page to finish.
     */
    override fun onRefresh() {
        reload()
        swipeRefreshLayout.isRefreshing = false
    }

    fun setPullToRefreshEnabled(isPullToRefreshEnabled: Boolean) {
        swipeRefreshLayout.isEnabled = isPullToRefreshEnabled
    }

    fun goBack() {
        webView.goBack()
    }

    fun canGoBack() : Boolean =
        webView.canGoBack()

    fun getUrl(): String? {
        return webView?.url
    }

    /**
     * Url and headers from the latest loadUrl call, without the jwt.
     */
    private data class LastUrl(val url: String, val additionalHttpHeaders: Map<String, String>?)

    /**
     * The listener you can set to listen the webview event.
     */
    interface Listener : JavascriptWebViewHandler.ExternalHandler {
        fun onPageFinished()

    }

    companion object {

        /**
         * Error codes treated as connectivity failures that show the error panel on M and later.
         */
        val ERROR_CODE_LIST = intArrayOf(WebViewClient.ERROR_CONNECT,
                WebViewClient.ERROR_HOST_LOOKUP,
                WebViewClient.ERROR_PROXY_AUTHENTICATION,
                WebViewClient.ERROR_TIMEOUT)
    }

    /**
     * NONE shows no loader, PROGRESS shows the horizontal bar driven by setProgress, and
     * INDETERMINATE shows the circular animation gated by playLoader.
     */
    enum class LoaderMode {
        NONE, PROGRESS, INDETERMINATE
    }
}

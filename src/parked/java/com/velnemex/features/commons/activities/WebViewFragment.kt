/*
 * Fragment that shows a VelnemexWebView configured by the WebViewConfiguration stored in its
 * arguments. For five configurations the URL and header come from the arguments. For all the
 * others the URL is built from the market zone and the header from the configuration's string
 * resource. init sets the toolbar and loader mode, shows either a header or a back button, and
 * loads the URL. It then subscribes to the web view's file-chooser requests: each request opens a
 * pick-file intent through RxActivityResult and sends the chosen URIs back to the web view's
 * callback. The subscription is added to compositeDisposable.
 */
package com.velnemex.features.commons.activities

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.velnemex.R
import com.velnemex.core.errors.WebviewException
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.extensions.toast
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.VelnemexWebView
import com.velnemex.helpers.IntentHelper
import com.velnemex.nisxp.header.HeaderView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult

class WebViewFragment : BaseFragment() {

    override val trackingScreenViewEvent: Event.Screen?
        get() {
            var screenViewEvent: Event.Screen? = null
            (arguments?.get(CONFIG) as? WebViewConfiguration)?.let {
                screenViewEvent = it.trackingEventScreen
            }
            return screenViewEvent
        }

    override val layout = R.layout.fragment_webview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no arguments; newInstance always stores
        // CONFIG.
        val config = requireArguments()[CONFIG] as WebViewConfiguration

        when (config) {
            // These configurations take their URL and header from the values passed to
            // newInstance.
            WebViewConfiguration.ESHOP,
            WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR,
            WebViewConfiguration.ESHOP_WEBSTORE,
            WebViewConfiguration.EXTERNAL,
            WebViewConfiguration.SPECIFIC_CONDITIONS -> init(arguments?.getString(URL), arguments?.getString(HEADER), config.hasToolbar)
            else -> ApplicationManager.instance.logInManager.market.zone?.let {
                // When the market zone is null, init is not called, so no URL is loaded and no
                // file-chooser subscription is made.
                init(config.url(it), getString(config.headerRes), config.hasToolbar)
            }
        }

        // The back press happens only after the 100 ms scale animation has finished.
        requireView().findViewById<ImageView>(R.id.webViewBack).setOnClickListener {
            scaleAnimation(it) {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Scales the view up to 1.5 times over 100 ms, then sets it straight back to 1 and runs
     * endAction.
     */
    private fun scaleAnimation(view: View, endAction: (() -> Unit)? = null) {
        view.animate().setDuration(100).scaleX(1.5f).scaleY(1.5f).withEndAction {
            view.scaleX = 1f
            view.scaleY = 1f
            endAction?.invoke()
        }.start()
    }

    private fun init(url: String?, heading: String?, hasToolbar: Boolean) {
        requireView().findViewById<VelnemexWebView>(R.id.webviewActivityWebview).apply {
            // With a toolbar the web view gets navigation mode and a PROGRESS loader. Without one
            // it gets an INDETERMINATE loader.
            navigationModeEnabled = hasToolbar
            loaderMode = if (hasToolbar) VelnemexWebView.LoaderMode.PROGRESS else VelnemexWebView.LoaderMode.INDETERMINATE
        }

        // Shows either the header with the title or, when there is no heading, the standalone back
        // button.
        if (heading != null) {
            requireView().findViewById<HeaderView>(R.id.webViewHeaderView).apply {
                title = heading
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<View>(R.id.webViewBack).visibility = View.VISIBLE
        }

        if (url != null) {
            requireView().findViewById<VelnemexWebView>(R.id.webviewActivityWebview).apply {
                loadUrl(url)

            }
        }

        // Answers the web view's file chooser requests with the file picked by the user
        requireView().findViewById<VelnemexWebView>(R.id.webviewActivityWebview)
            .filePathRequest
            .observeOn(Schedulers.io())
            .flatMap { filePathCallback ->
                Observable.just(IntentHelper.getPickFileIntent(context))
                    .observeOn(Schedulers.io())
                    .flatMap { intent ->
                        val imageUri: String? = arguments?.get("image_picked_data") as? String
                        // Launches the picker from this fragment and pairs its result with the
                        // "image_picked_data" argument read just above.
                        RxActivityResult.on(this)
                            .startIntent(intent)
                            .map { result: Result<WebViewFragment?> -> Pair(imageUri, result) }
                    }.observeOn(Schedulers.io())
                    .flatMap { (imageUri, result: Result<WebViewFragment?>) ->
                        val intent = result.data()
                        val resultCode = result.resultCode()
                        val results: Array<Uri>?
                        if (resultCode != Activity.RESULT_OK) {
                            results = null
                        } else {
                            val data = intent?.data
                            // When the result intent has no data URI, the URI is parsed from the
                            // "image_picked_data" argument instead.
                            results = if (data != null) arrayOf(data) else arrayOf(Uri.parse(imageUri!!))
                        }
                        // The array is wrapped in Optional because RxJava 2 does not allow null
                        // values in an Observable.
                        Observable.just(Optional(results))
                    }.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { uriOptional -> filePathCallback.onReceiveValue(uriOptional.get()) }
            }.subscribeBy(
                onError = {
                    if (it is WebviewException) {
                        // Only a WebviewException is shown to the user as a toast; other errors
                        // are just printed. Either way the subscription ends, so later
                        // file-chooser requests are no longer answered.
                        activity?.toast(it.message!!)
                    } else {
                        it.printStackTrace()
                    }
                }
            ).addTo(compositeDisposable)
    }


    companion object {
        private const val CONFIG = "config"
        private const val HEADER = "header"
        private const val URL = "url"

        /**
         * url and header default to null. The configurations handled by the else branch of
         * onViewCreated ignore them.
         */
        fun newInstance(config: WebViewConfiguration, url: String? = null, header: String? = null): WebViewFragment {
            return WebViewFragment().apply {
                arguments = currentArguments.also {
                    it.putSerializable(CONFIG, config)
                    it.putString(URL, url)
                    it.putString(HEADER, header)
                }
            }
        }
    }
}

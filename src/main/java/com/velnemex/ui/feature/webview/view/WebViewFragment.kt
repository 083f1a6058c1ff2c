/*
 * Shows a web page inside a custom web view whose settings come from a serialized
 * WebViewConfiguration plus an optional url and header, all stored in the arguments by
 * newInstance. onViewCreated chooses the url and header for the configuration and passes them to
 * init. init sets the toolbar and loader mode, shows either the header or a back button, loads the
 * url, and subscribes to the web view's file-chooser requests. Each request asks for the camera
 * permission, creates an empty MediaStore image entry, opens a chooser for documents or the
 * camera, and hands the chosen uris back to the request's callback. The subscription is added to
 * the base class's compositeDisposable.
 */
package com.velnemex.ui.feature.webview.view

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.databinding.FragmentWebviewBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.ui.shared.base.BaseFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import rx_activity_result2.RxActivityResult

class WebViewFragment : BaseFragment(R.layout.fragment_webview) {

    override val trackingScreenViewEvent: TrackingEventType.Screen? =
        (arguments?.get(CONFIG) as? WebViewConfiguration)?.getTrackingEventScreen()

    private val binding by viewBinding { FragmentWebviewBinding.bind(it) }
    private val marketHandler: MarketRepositoryContract by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no arguments were set, and the cast fails if the CONFIG entry
        // is missing or is not a WebViewConfiguration.
        val config = requireArguments().get(CONFIG) as WebViewConfiguration
        when (config) {
            // For these configurations the url and header both come from the arguments, so either
            // may be null.
            WebViewConfiguration.ESHOP,
            WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR,
            WebViewConfiguration.ESHOP_WEBSTORE,
            WebViewConfiguration.EXTERNAL,
            WebViewConfiguration.SPECIFIC_CONDITIONS -> {
                init(
                    url = arguments?.getString(URL),
                    header = arguments?.getString(HEADER),
                    hasToolbar = config.hasToolbar
                )
            }
            // The url comes from the arguments, but the title comes from the configuration's
            // string resource.
            WebViewConfiguration.ONE_TRUST_DELETE_ACCOUNT -> {
                init(
                    url = arguments?.getString(URL),
                    header = getString(config.getHeaderRes()),
                    hasToolbar = config.hasToolbar
                )
            }
            else -> {
                // The url is built by the configuration from the current market's zone.
                init(
                    url = config.url(marketHandler.getMarket().zone),
                    header = getString(config.getHeaderRes()),
                    hasToolbar = config.hasToolbar
                )
            }
        }

        // The back button is visible only when no header was given (see init). A tap plays the
        // scale animation and presses back once it ends.
        binding.webViewBack.setOnClickListener {
            scaleAnimation(it) {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Grows the view to 1.5 times its size over 100 ms, then resets the scale to 1 and runs
     * endAction. The end action is registered through withSafeEndAction with the view's context.
     */
    private fun scaleAnimation(view: View, endAction: (() -> Unit)? = null) {
        view
            .animate()
            .setDuration(100L)
            .scaleX(1.5f)
            .scaleY(1.5f)
            .withSafeEndAction(view.context) {
                view.scaleX = 1f
                view.scaleY = 1f
                endAction?.invoke()
            }
            .start()
    }

    private fun init(url: String?, header: String?, hasToolbar: Boolean) {
        with(binding.webviewActivityWebview) {
            setNavigationModeEnabled(hasToolbar)
            // With a toolbar the loader shows progress; without one it is indeterminate.
            loaderMode = (if (hasToolbar) VelnemexWebView.LoaderMode.PROGRESS else VelnemexWebView.LoaderMode.INDETERMINATE)
        }

        // A non-null header becomes the visible title. A null header leaves the title hidden and
        // shows the back button instead.
        header?.let {
            binding.webViewHeaderView.setTitle(it)
            binding.webViewHeaderView.visibility = View.VISIBLE
        } ?: run {
            binding.webViewBack.visibility = View.VISIBLE
        }

        // A null url loads nothing.
        url?.let { binding.webviewActivityWebview.loadUrl(it) }

        // File chooser requests from the web view: ask for the camera permission, then let the user
        // pick a document or take a picture, and hand the selected uris back to the web view
        binding.webviewActivityWebview.getFilePathRequest()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { valueCallback ->
                RxPermissions(this)
                    .request(Manifest.permission.CAMERA)
                    .map { valueCallback }
            }
            .observeOn(Schedulers.io())
            .flatMap { valueCallback ->
                val imageUri = requireActivity()
                    .contentResolver
                    .insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ContentValues()
                    )
                // The image entry is created before the chooser opens so the camera has a target
                // uri. If insert returns null, the !! throws and the error reaches onError. The
                // permission result is not checked here; getRequestIntent checks the permission
                // again.
                RxActivityResult
                    .on(this)
                    .startIntent(getRequestIntent(imageUri!!))
                    .map { result ->
                        result.data()?.data?.let {
                            // A picked document's uri gets a persistable read grant so the page
                            // can still read it later.
                            requireActivity().contentResolver.takePersistableUriPermission(
                                it,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }
                        // The pre-created image uri travels with the result so the next step can
                        // keep it or delete it.
                        imageUri to result
                    }
                    .observeOn(Schedulers.io())
                    .flatMap { (takePicturePathUri, result) ->
                        if (result.resultCode() == Activity.RESULT_OK) {
                            val data = result.data()
                            // No data (typical of a camera capture) gives [imageUri]. Data holding
                            // a uri (a picked document) deletes the unused image entry and gives
                            // [pickedUri]. Data without a uri gives [imageUri].
                            val results = when {
                                data == null -> arrayOf(takePicturePathUri)
                                data.data != null -> {
                                    requireActivity().contentResolver.delete(takePicturePathUri, null, null)
                                    arrayOf(data.data!!)
                                }
                                else -> arrayOf(takePicturePathUri)
                            }
                            // Wrapped in Optional because RxJava 2 streams cannot emit null.
                            Observable.just(Optional(results))
                        } else {
                            // On cancel or any other result code, the empty image entry is removed
                            // and an empty Optional is delivered to the callback.
                            requireActivity().contentResolver.delete(takePicturePathUri, null, null)
                            Observable.just(Optional(null))
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { optional ->
                        valueCallback.onReceiveValue(optional.get())
                    }
            }
            .subscribeBy(onError = { throwable -> throwable.printStackTrace() })
            .addTo(compositeDisposable)
    }

    /**
     * Builds a chooser for any openable document. A camera capture that writes into imageUri is
     * offered only when a camera app resolves and the CAMERA permission is not denied.
     */
    private fun getRequestIntent(imageUri: Uri): Intent {
        val intentFile = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            type = "*/*"
        }

        val intentCam = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }

        val chooserIntent = Intent.createChooser(intentFile, "")

        if (intentCam.resolveActivity(requireContext().packageManager) != null) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_DENIED
            ) {
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intentCam))
            }
        }
        return chooserIntent
    }

    companion object {
        /**
         * Argument keys shared by newInstance and the readers in this fragment.
         */
        private const val CONFIG = "config"
        private const val URL = "url"
        private const val HEADER = "header"

        /**
         * Stores config as Serializable, plus the url and header, which may be null, in the bundle
         * from currentArguments.
         */
        fun newInstance(config: WebViewConfiguration, url: String? = null, header: String? = null) =
            WebViewFragment().apply {
                arguments = currentArguments.apply {
                    putSerializable(CONFIG, config)
                    putString(URL, url)
                    putString(HEADER, header)
                }
            }
    }
}

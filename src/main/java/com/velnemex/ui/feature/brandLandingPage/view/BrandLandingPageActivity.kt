/*
 * Shows a brand landing page whose data and click handling live in BrandLandingPageViewModel,
 * bound to the layout through data binding. onCreate reads a page id and tracking source from the
 * launching Intent, starts the load, and wires scroll reactions for the header logo and the sticky
 * bottom bar. The view model sends Action events through EventObserver, and initViewModelActions
 * maps each to navigation, an alert, a loading or error state, or video playback. An inline video
 * overlay loops on completion and hides itself on error, while the no-connection view serves as
 * both loading and error screen, its Rx animations being added to compositeDisposable.
 */
package com.velnemex.ui.feature.brandLandingPage.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.model.api.AgeRestriction
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.databinding.ActivityBrandLandingPageBinding
import com.velnemex.helper.ActivityHelper
import com.velnemex.helper.DeeplinkHandler
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageViewModel
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.share.view.ShareActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.view.EmptyViewConfig
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import com.velnemex.nisxp.node.utils.EventObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandLandingPageActivity : BaseLocalizedActivity() {

    companion object {

        private const val PAGE_ID = "brand_landing_page_id"
        private const val KEY_TRACKING_SOURCE = "keyIdentifier_trackingSource"

        /**
         * The tracking source travels as its eventSource string and is turned back with
         * TrackingSource.fromEventSource in onCreate, so both sides must use the same keys.
         */
        fun createActivity(context: Context, pageID: Int, trackingSource: TrackingSource): Intent = Intent(context, BrandLandingPageActivity::class.java).apply {
            putExtra(PAGE_ID, pageID)
            putExtra(KEY_TRACKING_SOURCE, trackingSource.eventSource)
        }
    }

    private lateinit var binding: ActivityBrandLandingPageBinding

    private val viewModel: BrandLandingPageViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is set up first because every later step, including the no-connection view
        // and the listeners, reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_brand_landing_page)
        binding.viewmodel = viewModel
        binding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle callbacks on its own.
        lifecycle.addObserver(viewModel)

        initializeNoConnectionView()
        // With no extras at all, neither the load nor the error state is started here.
        intent.extras?.let { bundle ->
            val brandLandingPageId = bundle.getInt(PAGE_ID, -1)
            val trackingSource = TrackingSource.fromEventSource(bundle.getString(KEY_TRACKING_SOURCE))
            // A missing id falls back to -1 and fails this check, while an id of 0 is still
            // loaded.
            if (brandLandingPageId >= 0) {
                showLoading()
                viewModel.initializeData(brandLandingPageId, trackingSource)
                viewModel.observeClipEvents()
            } else {
                showError()
            }
        }

        // Place the title right below the banner once the banner has been measured
        binding.topBannerImage.post {
            (binding.topBannerTitleText.layoutParams as ConstraintLayout.LayoutParams).apply {
                // post defers this until the banner is laid out, so its height is real, e.g. a 600
                // px banner puts the title 600 px plus 24 dp in pixels from the top.
                setMargins(leftMargin, binding.topBannerImage.height + 24.fromDpToPx(), rightMargin, bottomMargin)
                binding.topBannerTitleText.layoutParams = this
            }
        }

        // Captured by the scroll lambda, this flag makes the animations run only on a change of
        // state: scrolling down from 480 to 520 hides the logo, scrolling back to 510 does
        // nothing, and 490 shows it again; exactly 500 never toggles it.
        var logoIsShowing = true
        binding.scrollViewContainer.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (logoIsShowing && scrollY > 500 && scrollY > oldScrollY) {
                logoIsShowing = false
                binding.brandLandingPageHeader.hideLogoWithAnimation()
            } else if (!logoIsShowing && scrollY < 500 && scrollY < oldScrollY) {
                logoIsShowing = true
                binding.brandLandingPageHeader.showLogoWithAnimation()
            }

            // showStickyBottom returns a nullable Boolean, so only an explicit true refreshes the
            // sticky button timeout.
            if (binding.stickyBottom.showStickyBottom(scrollY) == true) {
                viewModel.updateStickyButtonTimeout()
            }
        }

        initViewModelActions()

        initVideoPlayer()
    }

    private fun initializeNoConnectionView() {
        // The button in this error view logs and closes the page rather than retrying the load.
        binding.blpNoConnectionView.config = (
            EmptyViewConfig.CustomConfig(
                messageTextRes = R.string.page_inaccessible_error_label,
                jokeTextRes = R.string.page_inaccessible_error_subtitle,
                buttonTextRes = R.string.common_error_alert_back_button
            ) {
                viewModel.log("setOnClickListenerRetry")

                finish()
            }
        )
    }

    private fun initVideoPlayer() {
        // A single controller is shared by the video view and the background tap toggle, so
        // isShowing reflects the same controls.
        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding.videoBackground)

        binding.videoContainer.setMediaController(mediaController)
        binding.videoClose.setOnClickListener {
            binding.videoContainer.stopPlayback()
            binding.videoGroup.visibility = View.GONE
        }
        binding.videoBackground.setOnClickListener {
            if (mediaController.isShowing) {
                mediaController.hide()
            } else {
                // The controls stay visible for 5000 ms before hiding on their own.
                mediaController.show(5000)
            }
        }

        // Fires after manageVideoUri has set a URI; it clears the loader shown there and starts
        // playback.
        binding.videoContainer.setOnPreparedListener {
            hideLoader()
            binding.videoContainer.start()
        }
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls the completion listener.
        binding.videoContainer.setOnErrorListener { _, _, _ ->
            binding.videoGroup.visibility = View.GONE
            hideLoader()
            true
        }
        // Loop the video
        binding.videoContainer.setOnCompletionListener {
            // Restarting on completion makes playback loop until the close button stops it.
            binding.videoContainer.start()
        }
    }

    private fun initViewModelActions() {
        viewModel.actionBrandLandingPage.observe(
            this,
            EventObserver {
                // Actions not listed fall through to else and are ignored.
                when (it) {
                    is BrandLandingPageViewModel.Action.ActivationFailAlert -> showActivationFailAlert(it.offerName)
                    BrandLandingPageViewModel.Action.BackClick -> finish()
                    is BrandLandingPageViewModel.Action.ShareClick -> openShare(it.share)
                    is BrandLandingPageViewModel.Action.OpenDeeplinkUrl -> manageDeeplink(it.deepLinkUrl)
                    is BrandLandingPageViewModel.Action.OpenVideo -> manageVideoUri(it.videoUri)
                    is BrandLandingPageViewModel.Action.OpenWebView -> openWebView(it.url)
                    is BrandLandingPageViewModel.Action.OpenNode -> openNode(it.nodeId)
                    is BrandLandingPageViewModel.Action.ShowMustUpdateApp -> showMustUpdateApp()
                    is BrandLandingPageViewModel.Action.ShowAgeRestriction -> showAgeRestriction(it.minAge, it.brandLandingPageId, it.type)
                    is BrandLandingPageViewModel.Action.ShowLoading -> showLoading()
                    is BrandLandingPageViewModel.Action.ShowError -> showError()
                    is BrandLandingPageViewModel.Action.HideLoading,
                    is BrandLandingPageViewModel.Action.HideError -> hideLoadingError()
                    is BrandLandingPageViewModel.Action.ShowErrorAlert -> showErrorAlert(it.exception)
                    else -> Unit
                }
            }
        )
    }

    private fun showLoading() {
        binding.blpNoConnectionView.showLoadingState()
    }

    private fun showError() {
        // The state change is an Rx stream; errors are only printed, and adding it to
        // compositeDisposable ties the subscription to the activity's disposal.
        binding.blpNoConnectionView.showMessageState()
            .subscribeBy(onError = { it.printStackTrace() })
            .addTo(compositeDisposable)
    }

    private fun hideLoadingError() {
        binding.blpNoConnectionView.hide()
            .subscribeBy(onError = { it.printStackTrace() })
            .addTo(compositeDisposable)
    }

    private fun openNode(nodeId: Long) {
        // Nodes opened from here are always tagged ORGANIC with remote set to false, whatever
        // tracking source this page received.
        startActivity(NodeActivity.newIntent(this, nodeId, TrackingSource.ORGANIC, remote = false))
    }

    private fun openWebView(url: String) {
        startActivity(
            WebViewActivity.newIntent(
                this,
                WebViewConfiguration.EXTERNAL,
                url
            )
        )
    }

    private fun manageVideoUri(videoUri: Uri) {
        try {
            // Loader and overlay are shown before the URI is set so they are visible while
            // preparing; only exceptions thrown synchronously land in the catch, later playback
            // errors go to the error listener.
            showLoader()
            binding.videoGroup.visibility = View.VISIBLE
            binding.videoContainer.setVideoURI(videoUri)
        } catch (e: Exception) {
            binding.videoGroup.visibility = View.GONE
            hideLoader()
        }
    }

    private fun manageDeeplink(deeplinkUrl: String) {
        // DeeplinkHandler is called from lifecycleScope, so the coroutine is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            DeeplinkHandler.manageDeeplinkUrl(this@BrandLandingPageActivity, deeplinkUrl)
        }
    }

    private fun openShare(share: Share) {
        ActivityHelper.startActivityWithAnimation(
            this,
            ShareActivity.newIntent(this, share),
            R.anim.slide_in_bottom, 0
        )
    }

    private fun showMustUpdateApp() {
        lifecycleScope.launch {
            DefaultAlert.showMustUpdateApp(this@BrandLandingPageActivity)
        }
    }

    private fun showAgeRestriction(minAge: Int, brandLandingPageId: Int, type: AgeRestriction.Type?) {
        lifecycleScope.launch {
            // The coroutine waits for the user's answer; a confirmed age stores the selection date
            // for this page id, any other answer closes the page.
            val isAgeValidated = DefaultAlert.showAgeRestriction(
                this@BrandLandingPageActivity,
                minAge,
                type,
                R.style.Theme_Velnemex_AgeRestriction
            )
            if (isAgeValidated) {
                viewModel.updateLastAgeRestrictionSelectionDate(brandLandingPageId)
            } else {
                finish()
            }
        }
    }

    private fun showErrorAlert(exception: Exception) {
        lifecycleScope.launch {
            // The alert is launched in lifecycleScope like the other DefaultAlert calls.
            DefaultAlert.showError(this@BrandLandingPageActivity, exception)
        }
    }

    private fun showActivationFailAlert(offerName: String) {
        // The offer name fills the single argument of the error string, shown as a snackbar
        // anchored to the root view.
        InformationAlertView(
            this,
            InformationAlertView.Information(
                StringSource.Res(
                    R.string.offer_clipped_error_toast,
                    listOf(offerName)
                ),
                ImageSource.Drawable(R.drawable.ic_roundstate_information),
                ColorSource.Res(R.color.error)
            )
        ).showAsInformationSnackBar(binding.root)
    }

}

/*
 * Shows a brand landing page chosen by an integer page ID that arrives in the launch Intent along
 * with a tracking source. onCreate binds the layout to a Koin-provided view model and registers
 * that view model as a lifecycle observer. It starts loading only for a non-negative ID. The view
 * model then emits Action values through EventObserver, and initViewModelActions turns each one
 * into navigation, an alert, the video overlay or a state of the no-connection view. Scroll and
 * touch listeners hide and show the header logo, reveal the sticky bottom bar and log a single
 * offer-scroll event.
 */
package com.velnemex.nisxp.brand_page

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.MediaController
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velnemex.R
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.share.Share
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.databinding.ActivityBrandLandingPageBinding
import com.velnemex.features.commons.activities.BaseLocalizedActivity
import com.velnemex.features.commons.activities.ShareActivity
import com.velnemex.features.commons.views.EmptyViewConfig
import com.velnemex.features.home.activities.WebViewActivity
import com.velnemex.helper.ActivityHelper
import com.velnemex.nisxp.alert.DefaultAlert
import com.velnemex.nisxp.node.NodeActivity
import com.velnemex.nisxp.node.utils.EventObserver
import com.velnemex.sparrow.extensions.fromDpToPx
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandLandingPageActivity : BaseLocalizedActivity() {

    companion object {
        private const val PAGE_ID = "brand_landing_page_id"
        private const val KEY_TRACKING_SOURCE = "keyIdentifier_trackingSource"

        /**
         * The tracking source travels as its eventSource string and onCreate rebuilds it with
         * TrackingSource.fromEventSource, so both sides must keep using PAGE_ID and
         * KEY_TRACKING_SOURCE.
         */
        fun createActivity(context: Context, pageID: Int, trackingSource: TrackingSource) =
            Intent(context, BrandLandingPageActivity::class.java).apply {
                putExtra(PAGE_ID, pageID)
                putExtra(KEY_TRACKING_SOURCE, trackingSource.eventSource)
            }
    }

    private lateinit var binding: ActivityBrandLandingPageBinding
    private val viewModel by viewModel<BrandLandingPageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_brand_landing_page)
        binding.viewmodel = viewModel
        binding.lifecycleOwner = this
        lifecycle.addObserver(viewModel)

        initializeNoConnectionView()
        // getInt falls back to -1 when the page extra is absent, which leads to the error state.
        // id is null only when the Intent has no extras at all, and then neither loading nor the
        // error state is shown.
        val id = intent.extras?.getInt(PAGE_ID, -1)

        id?.let {
            val trackingSource = TrackingSource.fromEventSource(intent.extras?.getString(KEY_TRACKING_SOURCE))
            if (it >= 0) {
                showLoading()
                viewModel.initializeData(it, trackingSource)
            } else {
                showError()
            }
        }
        // post runs after layout, when topBannerImage.height has been measured. The title's top
        // margin becomes that height plus 24 dp converted to pixels, so the title sits just below
        // the banner. Its other margins are kept unchanged.
        binding.topBannerImage.post {
            val textParams = binding.topBannerTitleText.layoutParams as ConstraintLayout.LayoutParams
            val margin = binding.topBannerImage.height + 24.fromDpToPx()
            textParams.setMargins(textParams.leftMargin, margin, textParams.rightMargin, textParams.bottomMargin)
            binding.topBannerTitleText.layoutParams = textParams
        }
        // The listener lambda captures this flag so the logo animations run only on a change of
        // state. For example, scrolling down from 550 to 600 hides the logo, and scrolling up from
        // 480 to 450 shows it again. A scrollY of exactly 500 changes nothing.
        var logoIsShowing = true
        // Header logo hides when scrolling down past 500px and shows again when scrolling back up above it
        binding.scrollViewContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, lastY ->
            if (logoIsShowing && scrollY > 500 && scrollY > lastY) {
                logoIsShowing = false
                binding.brandLandingPageHeader.hideLogoWithAnimation()
            } else if (!logoIsShowing && scrollY < 500 && scrollY < lastY) {
                logoIsShowing = true
                binding.brandLandingPageHeader.showLogoWithAnimation()
            }

            // showStickyBottom returns a nullable Boolean, and only a true result refreshes the
            // sticky button timeout in the view model.
            if (binding.stickyBottom.showStickyBottom(scrollY) == true) {
                viewModel.updateStickyButtonTimeout()
            }
        })

        initViewModelActions()
        initVideoPlayer()
        initOfferScrollEvents()
    }

    /**
     * The error view's only button logs the tap and finishes the activity, so from this state the
     * user leaves the screen.
     */
    private fun initializeNoConnectionView() {
        binding.blpNoConnectionView.setConfig(
            EmptyViewConfig.CustomConfig(
                titleText = R.string.page_inaccessible_error_label,
                descriptionText = R.string.page_inaccessible_error_subtitle,
                primaryButtonText = R.string.common_error_alert_back_button,
                primaryButtonListener = View.OnClickListener {
                    viewModel.log("setOnClickListenerRetry")
                    finish()
                }
            )
        )
    }

    /**
     * The first finger lift logs ScrollOnOffers and sets alreadyLogged. The next lift removes the
     * listener, so the event is logged at most once per screen. The listener returns false so the
     * scroll container still gets the touch and keeps scrolling.
     */
    private fun initOfferScrollEvents() {
        var alreadyLogged = false
        binding.horizontalScrollContainer.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (alreadyLogged) {
                    binding.horizontalScrollContainer.setOnTouchListener(null)
                } else {
                    viewModel.logEvent(Event.Action.BrandLandingPage.ScrollOnOffers)
                    alreadyLogged = true
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * The controller is anchored to the background view, and tapping that background toggles it.
     * When shown, it stays visible for 5000 ms.
     */
    private fun initVideoPlayer() {
        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding.videoBackground)
        binding.videoContainer.setMediaController(mediaController)

        binding.videoClose.setOnClickListener {
            binding.videoContainer.stopPlayback()
            binding.videoGroup.visibility = View.GONE
        }

        binding.videoBackground.setOnClickListener {
            if (mediaController.isShowing)
                mediaController.hide()
            else
                mediaController.show(5000)
        }

        // Playback starts only after the video is prepared, and that is also the point where the
        // loading state is cleared.
        binding.videoContainer.setOnPreparedListener {
            hideLoadingState()
            binding.videoContainer.start()
        }

        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog or call the completion listener. Instead the overlay is hidden.
        binding.videoContainer.setOnErrorListener { _, _, _ ->
            binding.videoGroup.visibility = View.GONE
            hideLoadingState()
            true
        }
        // Restarting on completion loops the video until the close button stops it.
        binding.videoContainer.setOnCompletionListener {
            binding.videoContainer.start()
        }
    }

    /**
     * Each Action maps to one screen reaction. HideLoading and HideError share a branch because
     * both simply hide the no-connection view.
     */
    private fun initViewModelActions() {
        viewModel.actionBrandLandingPage.observe(this, EventObserver { action ->
            when (action) {
                BrandLandingPageViewModel.Action.BackClick -> {
                    finish()
                }
                is BrandLandingPageViewModel.Action.ShareClick -> {
                    openShare(action.share)
                }
                is BrandLandingPageViewModel.Action.OpenDeeplink -> {
                    manageDeeplink(action.deepLink)
                }
                is BrandLandingPageViewModel.Action.OpenVideo -> {
                    manageVideoUri(action.videoUri)
                }
                is BrandLandingPageViewModel.Action.OpenWebView -> {
                    openWebView(action.url)
                }
                is BrandLandingPageViewModel.Action.OpenNode -> {
                    openNode(action.nodeId)
                }
                is BrandLandingPageViewModel.Action.ShowLoggingAlert -> {
                    showLoggingAlert()
                }
                is BrandLandingPageViewModel.Action.ShowMustUpdateApp -> {
                    showMustUpdateApp()
                }
                is BrandLandingPageViewModel.Action.ShowLoading -> {
                    showLoading()
                }
                is BrandLandingPageViewModel.Action.ShowError -> {
                    showError()
                }
                is BrandLandingPageViewModel.Action.HideLoading,
                is BrandLandingPageViewModel.Action.HideError -> {
                    hideLoadingError()
                }
                is BrandLandingPageViewModel.Action.ShowErrorAlert -> {
                    showErrorAlert(action.exception)
                }
            }
        })
    }

    private fun showLoading() {
        binding.blpNoConnectionView.showLoadingState()
    }

    private fun showError() {
        binding.blpNoConnectionView.showMessageState()
    }

    private fun hideLoadingError() {
        binding.blpNoConnectionView.hide()
    }

    private fun openNode(nodeId: Long) {
        // Nodes opened from this page are always tracked as ORGANIC, whatever tracking source this
        // page was started with. Both Boolean flags are passed as false.
        val intent = NodeActivity.newIntent(this, nodeId, TrackingSource.ORGANIC, false, false)
        startActivity(intent)
    }

    private fun openWebView(url: String) {
        startActivity(WebViewActivity.newIntent(this, WebViewConfiguration.EXTERNAL, url))
    }

    /**
     * The overlay is shown before the URI is set. If setVideoURI throws, the overlay is hidden
     * again right away. Errors during preparation arrive later through the error listener set in
     * initVideoPlayer.
     */
    private fun manageVideoUri(videoUri: Uri) {
        try {
            showLoadingState()
            binding.videoGroup.visibility = View.VISIBLE
            binding.videoContainer.setVideoURI(videoUri)
        } catch (e: Exception) {
            binding.videoGroup.visibility = View.GONE
            hideLoadingState()
        }
    }

    /**
     * The deeplink is not opened here. It is sent as a local broadcast whose action and extra key
     * are both "action_deeplink", for any receiver registered on that action through
     * LocalBroadcastManager.
     */
    private fun manageDeeplink(deepLink: Deeplink) {
        val intent = Intent("action_deeplink")
        intent.putExtra("action_deeplink", deepLink)
        LocalBroadcastManager.getInstance(this@BrandLandingPageActivity).sendBroadcast(intent)
    }

    /**
     * ShareActivity gets "brand_landing_page" as its source label. It slides in from the bottom,
     * and 0 means no exit animation for this screen.
     */
    private fun openShare(share: Share) {
        ActivityHelper.startActivityWithAnimation(
            this@BrandLandingPageActivity,
            ShareActivity.newIntent(
                this@BrandLandingPageActivity,
                share,
                "brand_landing_page"
            ),
            R.anim.slide_in_bottom,
            0
        )
    }

    /**
     * The alert calls run in lifecycleScope, so they are cancelled if the activity is destroyed
     * before they finish. The same applies to the update and error alerts below.
     */
    private fun showLoggingAlert() {
        lifecycleScope.launch {
            DefaultAlert.showMustLogIn(this@BrandLandingPageActivity)
        }
    }

    private fun showMustUpdateApp() {
        lifecycleScope.launch {
            DefaultAlert.showMustUpdateApp(this@BrandLandingPageActivity)
        }
    }

    private fun showErrorAlert(exception: Exception) {
        lifecycleScope.launch {
            DefaultAlert.showError(this@BrandLandingPageActivity, exception)
        }
    }
}

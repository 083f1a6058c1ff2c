/*
 * Shows one offer node as a ViewPager2 of pages whose content comes from NodeViewModel. onCreate
 * binds the layout to the view model and reads the extras that newIntent wrote. It then passes the
 * node id and flags to the view model and registers two listeners. The first maps each action the
 * view model emits to a page change, a new screen, a local broadcast or an alert. The second asks
 * the view model to check location whenever an offer detail page is selected; that can come back
 * as ASK_LOCATION and lead to the location pre-opt-in popup and permission request.
 */
package com.velnemex.nisxp.node

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.velnemex.R
import com.velnemex.core.errors.NoNetworkException
import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.validation.PermissionStatus
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.databinding.ActivityNodeBinding
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.activities.BaseLocalizedActivity
import com.velnemex.features.commons.activities.ShareActivity
import com.velnemex.features.home.activities.WebViewActivity
import com.velnemex.helper.ActivityHelper
import com.velnemex.helpers.DeepLinkHelper
import com.velnemex.helpers.PermissionsHelper
import com.velnemex.helpers.PropertiesFactoryHelper
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.nisxp.alert.AlertPopUp
import com.velnemex.nisxp.alert.DefaultAlert
import com.velnemex.nisxp.alert.ui.AlertPopUpView
import com.velnemex.nisxp.alert.utils.AlertPopUpResult
import com.velnemex.nisxp.map.MapActivity
import com.velnemex.nisxp.node.adapter.NodeViewPagerAdapter
import com.velnemex.nisxp.node.data.OfferDetail
import com.velnemex.nisxp.node.data.OfferExtra
import com.velnemex.nisxp.node.utils.EventObserver
import com.velnemex.nisxp.review.OfferReviewsActivity
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class NodeActivity : BaseLocalizedActivity() {
    /**
     * Koin resolves the view model lazily on first access, so it is shared by the binding, the
     * lifecycle observer and every action handler below.
     */
    private val nodeViewModel: NodeViewModel by viewModel()

    private lateinit var binding: ActivityNodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup databinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_node)
        // The layout expressions read the view model, and setting the lifecycle owner lets
        // LiveData bound in the layout refresh while the activity is active.
        binding.viewmodel = nodeViewModel
        binding.lifecycleOwner = this

        nodeViewModel.lifecycleOwner = this

        // Registers the view model for this activity's lifecycle callbacks. This happens before
        // initializeData, so the observer is in place when data loading starts.
        lifecycle.addObserver(nodeViewModel)

        val bundle = intent.extras
        if (bundle != null) {
            // A missing id reads as -1, and the check below then skips initializeData. For
            // example, an intent without KEY_NODE_ID leaves the view model uninitialized, although
            // the action and page listeners are still set up.
            val offerSlotNodeId = bundle.getLong(KEY_NODE_ID, -1)
            val nodeSource =
                TrackingSource.fromEventSource(bundle.getString(KEY_TRACKING_SOURCE))
            // Missing booleans read as false here, while newIntent defaults showTeaserIfExist to
            // true, so only intents built by newIntent get the teaser by default.
            val isRemoteNotification = bundle.getBoolean(KEY_REMOTE)
            val showTeaserIfExist = bundle.getBoolean(KEY_SHOW_TEASER_IF_EXIST)
            if (offerSlotNodeId >= 0) {
                nodeViewModel.initializeData(
                    offerSlotNodeId,
                    nodeSource,
                    isRemoteNotification,
                    showTeaserIfExist
                )
            }
        }
        initActionObservable()
        initVelnemexClubAlertAnimation()
    }

    private fun initVelnemexClubAlertAnimation() {
        // Fires on every page selection, including the first one. The adapter cast assumes the
        // pager already holds a NodeViewPagerAdapter; only pages it reports as offer detail
        // trigger the location check.
        binding.viewPagerNodeWrapper.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val adapter = binding.viewPagerNodeWrapper.adapter as NodeViewPagerAdapter
                if (adapter.isOfferDetail(position)) {
                    nodeViewModel.askLocationIfNeeded()
                }
            }
        })
    }

    private fun initActionObservable() {
        // Each action value emitted on actionOffer goes through EventObserver to exactly one
        // branch of this when.
        nodeViewModel.actionOffer.observe(this, EventObserver { action ->
            when (action) {
                NodeViewModel.Action.BACK -> handleBackClick()
                NodeViewModel.Action.CORNER -> {
                    // Despite its name, itemCount holds the current page index. CORNER and
                    // OFFER_DETAIL both scroll smoothly one page forward, e.g. from index 0 to 1.
                    val itemCount = binding.viewPagerNodeWrapper.currentItem
                    binding.viewPagerNodeWrapper.setCurrentItem(itemCount + 1, true)
                }
                NodeViewModel.Action.OFFER_DETAIL -> binding.viewPagerNodeWrapper.setCurrentItem(
                    binding.viewPagerNodeWrapper.currentItem + 1,
                    true
                )
                NodeViewModel.Action.SHARE -> openShare()
                NodeViewModel.Action.ESHOP -> openEShop()
                NodeViewModel.Action.ELIGIBILITY -> checkEligibility()
                NodeViewModel.Action.WEB_STORE -> openWebStore()
                NodeViewModel.Action.CGU -> openCGU()
                NodeViewModel.Action.CONDITION_LINK -> openConditionLink()
                NodeViewModel.Action.MAP -> openMap()
                NodeViewModel.Action.GAMIFICATION_HOME -> {
                    // Broadcasts within the app only. The action name and the extra key are the
                    // same string, which any receiver must use to read the Deeplink.
                    val intent = Intent("action_deeplink")
                    intent.putExtra("action_deeplink", Deeplink.GamificationHome())
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
                NodeViewModel.Action.REVIEWS_FROM_OFFER_DETAILS -> openAllReviews(OfferReviewsActivity.Source.RATING)
                NodeViewModel.Action.REVIEWS_FROM_RATING -> openAllReviews(OfferReviewsActivity.Source.SEE_ALL_REVIEWS)
                // The alerts are launched in lifecycleScope, so the coroutine is tied to this
                // activity's lifecycle.
                NodeViewModel.Action.SHOW_MUST_LOGIN -> lifecycleScope.launch { DefaultAlert.showMustLogIn(this@NodeActivity, null) }
                NodeViewModel.Action.NO_NETWORK -> lifecycleScope.launch { DefaultAlert.showError(this@NodeActivity, NoNetworkException()) }
                NodeViewModel.Action.ASK_LOCATION -> showAskLocationPermission()
            }
        })
    }

    private fun handleBackClick() {
        // Back either leaves the screen or steps one page back. From page 0 it finishes.
        if (binding.viewPagerNodeWrapper.currentItem == 0){
            finish()
            return
        }

        val newIndex = binding.viewPagerNodeWrapper.currentItem - 1
        val adapter = binding.viewPagerNodeWrapper.adapter as NodeViewPagerAdapter
        // A teaser at index 0 is never returned to. With pages [teaser, detail] and the current
        // page at 1, newIndex is 0 and a teaser, so the activity finishes instead of scrolling.
        val isFirstPageTeaser =  adapter.isTeaser(newIndex) && newIndex == 0

        if (isFirstPageTeaser) {
            finish()
        } else {
            binding.viewPagerNodeWrapper.setCurrentItem(newIndex, true)
        }
    }

    private fun showAskLocationPermission() {
        // The popup appears only for NOT_DETERMINED; every other status returns without showing
        // anything.
        val locationStatus = PermissionsHelper.checkLocationPermission(this)
        if (locationStatus == PermissionStatus.NOT_DETERMINED) {
            lifecycleScope.launch {
                val alertIcon = AlertPopUpView.AlertIcon.DrawableIcon(R.drawable.img_pre_optin_geoloc_nisxp)
                val alertText = appContext.getString(R.string.pre_opt_in_geolocation_info_label)
                val yesButton = appContext.getString(R.string.pre_opt_in_geolocation_authorize_button)
                val noButton = appContext.getString(R.string.pre_opt_in_geolocation_dismiss_button)
                // YES moves on to the permission flow. Any other result stores today's date as the
                // dismissal date of the pre-opt-in.
                when (AlertPopUp.display(this@NodeActivity.supportFragmentManager, alertIcon, null, alertText, yesButton, noButton)) {
                    AlertPopUpResult.YES -> authorizedButtonClicked()
                    else -> ApplicationStore.getInstance().dataStore.locationPreOptInDismissedDate.set(Optional(PropertiesFactoryHelper.getCurrentDate()))
                }

            }
        }
    }

    private fun authorizedButtonClicked() {
        // REVOKED sends the user to this package's system settings page, because a new request
        // cannot be made in-app. DISMISSED and NOT_DETERMINED request coarse location through
        // RxPermissions.
        when (PermissionsHelper.checkLocationPermission(this)) {
            PermissionStatus.REVOKED -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.velnemex"))
                startActivity(intent)
            }
            PermissionStatus.DISMISSED, PermissionStatus.NOT_DETERMINED -> {
                val rxPermissionsManager = RxPermissions(this)
                // RxPermissions emits the grant result as a Boolean, so the undefined flag is
                // cleared whether the user grants or denies. Errors are swallowed by the empty
                // handler.
                rxPermissionsManager.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe({ ApplicationStore.getInstance().dataStore.locationPermissionUndefined.set(false) }, { })
            }
            else -> Unit
        }
    }

    private fun openShare() {
        TrackingHelper.logEvent(Event.Action.OfferInStore.ClickOnShareOffer)
        // The nullable cast makes sharing a no-op when no OfferDetail is loaded or it has no share
        // options.
        val offerDetail = nodeViewModel.offerDetail.value as OfferDetail?
        offerDetail?.shareOptions?.let { shareOptions ->
            ActivityHelper.startActivityWithAnimation(this,
                    ShareActivity.newIntent(this, shareOptions.toShare(), "offer"),
                    R.anim.slide_in_bottom, 0)
        }
    }

    private fun openMap() {
        // Unlike openShare, this cast is non-null and throws if offerDetail holds no OfferDetail.
        val offerDetail = nodeViewModel.offerDetail.value as OfferDetail
        startActivity(MapActivity.newIntent(this, offerDetail.id, offerDetail.offerTitle))
    }

    private fun openCGU() {
        startActivity(WebViewActivity.newIntent(this, WebViewConfiguration.CGU))
    }

    private fun openConditionLink() {
        startActivity(WebViewActivity.newIntent(this, WebViewConfiguration.SPECIFIC_CONDITIONS, nodeViewModel.conditionLinkUrl))
    }

    private fun openWebStore(){
        startActivity(WebViewActivity.newIntent(this, WebViewConfiguration.ESHOP_WEBSTORE, nodeViewModel.webStoreUrl))
    }

    private fun checkEligibility() {
        val intent = Intent("action_check_bar_code")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun openEShop() {
        // The triple carries the URL checked for deeplink or app-link form first, then the URL for
        // the web view, then whether to close this screen afterwards.
        val urlTriple = nodeViewModel.getEShopLinkUrl()
        val isDeeplinkOrWebLink = DeepLinkHelper.isDeeplinkOrAppLink(urlTriple.first)
        if (isDeeplinkOrWebLink) {
            val intent = Intent("action_deeplink")
            // Deep and app links are handed to the app-wide deeplink receiver rather than opened
            // in a web view.
            val deeplink = DeepLinkHelper.deepLinkFromUrl(urlTriple.first!!)
            intent.putExtra("action_deeplink", deeplink)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } else {
            // Calls getEShopLinkUrl a second time and uses its second element as the web view
            // address.
            startActivity(WebViewActivity.newIntent(this, WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR, nodeViewModel.getEShopLinkUrl().second))
        }
        // Runs after either branch, so a true third element closes the node screen once the link
        // has been launched.
        if (urlTriple.third!!) {
            finish()
        }
    }

    private fun openAllReviews(source: OfferReviewsActivity.Source) {
        // Both casts and the !! require the extra and the detail to be loaded. The header URL pair
        // becomes a two-element ArrayList for the intent.
        val headerImageUrls = (nodeViewModel.offerExtra.value as OfferExtra).headerImageUrls!!.let {
            arrayListOf(
                it.first,
                it.second
            )
        }

        val offerId = (nodeViewModel.offerDetail.value as OfferDetail).id

        startActivity(OfferReviewsActivity.newIntent(this, offerId, headerImageUrls, source))
    }

    companion object {
        /**
         * These keys are shared by newIntent, which writes the extras, and onCreate, which reads
         * them back.
         */
        private const val KEY_NODE_ID = "keyIdentifier_nodeID"
        private const val KEY_TRACKING_SOURCE = "keyIdentifier_trackingSource"
        private const val KEY_REMOTE = "keyIdentifier_remote"
        private const val KEY_SHOW_TEASER_IF_EXIST = "keyIdentifier_showTeaserIfExist"

        /**
         * The tracking source is stored as its eventSource string and rebuilt in onCreate with
         * TrackingSource.fromEventSource.
         */
        fun newIntent(
            context: Context,
            nodeId: Long,
            trackingSource: TrackingSource,
            remote: Boolean = false,
            showTeaserIfExist: Boolean = true
        ): Intent {
            val intent = Intent(context, NodeActivity::class.java).apply {
                putExtra(KEY_NODE_ID, nodeId)
                putExtra(KEY_TRACKING_SOURCE, trackingSource.eventSource)
                putExtra(KEY_REMOTE, remote)
                putExtra(KEY_SHOW_TEASER_IF_EXIST, showTeaserIfExist)
            }
            return intent
        }
    }
}

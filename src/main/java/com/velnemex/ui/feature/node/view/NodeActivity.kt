/*
 * Shows one node as a ViewPager2 of pages driven by NodeViewModel and carries out the actions the
 * view model emits: page moves, popups, web views, deeplinks, the barcode check and the submission
 * flow. The node id, tracking source and flags come from the extras set by newIntent. onCreate
 * hands them to initializeData, then subscribes to actionOffer and the page-change callback. The
 * submission listener and the activity-result launchers report results back through the view
 * model. While the privacy web view is open, submissionTmp holds the pending submission.
 */
package com.velnemex.ui.feature.node.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.DebugHelperContract
import com.velnemex.data.manager.LocationManager
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.data.model.exception.NodeNotFoundException
import com.velnemex.databinding.ActivityNodeBinding
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.di.ApplicationStore
import com.velnemex.extension.isSpokenFeedbackEnabled
import com.velnemex.helper.ActivityHelper
import com.velnemex.helper.DeepLinkHelper
import com.velnemex.helper.DeeplinkHandler
import com.velnemex.helper.DefaultAlert
import com.velnemex.helper.HelpshiftCustomerSupportContract
import com.velnemex.helper.HelpshiftCustomerSupportQuestionType
import com.velnemex.helper.VelnemexSDKHelper
import com.velnemex.sdk.core.errors.exceptions.ShmHttpErrorBodyException
import com.velnemex.sdk.core.errors.exceptions.ShmHttpException
import com.velnemex.sdk.core.model.IShmSdkListener
import com.velnemex.sdk.core.model.sharedentities.ShmActivityResult
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.map.view.MapActivity
import com.velnemex.ui.feature.node.datasource.NodeViewPagerAdapter
import com.velnemex.ui.feature.node.presenter.NodeViewModel
import com.velnemex.ui.feature.profile.SettingsActivity
import com.velnemex.ui.feature.review.view.OfferReviewsActivity
import com.velnemex.ui.feature.share.view.ShareActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.ui.shared.view.AlertPopUpView
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import com.velnemex.nisxp.node.utils.EventObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import org.apache.commons.lang3.exception.ExceptionUtils
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NodeActivity : BaseLocalizedActivity() {

    /////////////////////////////////////////////////////////////////////////////////
    // CONST /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    companion object {

        /**
         * The extra keys are private, so newIntent is the only supported way to build a launch
         * intent that onCreate can read back.
         */
        private const val KEY_NODE_ID = "keyIdentifier_nodeID"
        private const val KEY_TRACKING_SOURCE = "keyIdentifier_trackingSource"
        private const val KEY_REMOTE = "keyIdentifier_remote"
        private const val KEY_SHOW_TEASER_IF_EXIST = "keyIdentifier_showTeaserIfExist"

        /**
         * remote defaults to false and showTeaserIfExist to true; the tracking source travels as
         * its eventSource string, and onCreate turns it back with TrackingSource.fromEventSource.
         */
        fun newIntent(
            context: Context,
            nodeId: Long,
            trackingSource: TrackingSource, remote: Boolean = false,
            showTeaserIfExist: Boolean = true
        ) = Intent(context, NodeActivity::class.java).also {
            it.putExtra(KEY_NODE_ID, nodeId)
            it.putExtra(KEY_TRACKING_SOURCE, trackingSource.eventSource)
            it.putExtra(KEY_REMOTE, remote)
            it.putExtra(KEY_SHOW_TEASER_IF_EXIST, showTeaserIfExist)
        }

    }

    /////////////////////////////////////////////////////////////////////////////////
    // ATTRIBUTES ////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private val debugHelper: DebugHelperContract by inject()
    /**
     * The SDK helper starts both the barcode check and the submission process; the listener and
     * launcher defined below receive their results.
     */
    private val velnemexSdkHelper: VelnemexSDKHelper by inject()
    private lateinit var binding: ActivityNodeBinding
    private val nodeViewModel: NodeViewModel by viewModel()

    /**
     * Holds a submission only while the privacy-policy web view is open, between
     * onSubmitCompletedWithPrivacyPolicyDemand and that launcher's callback; it is null at all
     * other times.
     */
    private var submissionTmp: ShmSubmission? = null

    /////////////////////////////////////////////////////////////////////////////////
    // LAUNCHER //////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private val verifyScanActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The Activity Result API requires launchers to be registered before the activity
            // starts, which is why they are created as fields during construction. Any result code
            // other than these two is ignored.
            when (it.resultCode) {
                // Open the offer matching the scanned barcode
                ShmActivityResult.RESULT_OFFER -> {
                    // A missing offer_id extra reads as 0, and 0 means nothing is opened; for
                    // example, a RESULT_OFFER without data does nothing.
                    val offerId = it.data?.getIntExtra("offer_id", 0) ?: 0
                    if (offerId != 0) {
                        // The lookup expects the store to know the offer and its node to have an
                        // id; the !! throws otherwise.
                        val nodeId =
                            ApplicationStore.offerStore.getNodeForOfferId(offerId.toLong()).id!!
                        val offerDeeplink = Deeplink.Offer(nodeId, TrackingSource.ORGANIC.eventKey)
                        // Deeplink handling runs in lifecycleScope, so it is cancelled if the
                        // activity is destroyed first.
                        lifecycleScope.launch {
                            DeeplinkHandler.manageDeeplink(this@NodeActivity, offerDeeplink)
                        }
                    }
                }
                // Show the barcode support FAQ
                ShmActivityResult.RESULT_HELP -> {
                    // The FAQ contract is resolved from Koin at the moment of use, not injected as
                    // a field.
                    get<HelpshiftCustomerSupportContract>().showFAQ(
                        this,
                        HelpshiftCustomerSupportQuestionType.INVALID_OFFER_BARCODE_SUPPORT
                    )
                }
            }
        }

    /**
     * The result code is not checked: however the privacy web view closes, the stored submission
     * is reported as a success and then cleared.
     */
    private val webViewSubmitCompletedWithPrivacyPolicyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            submissionTmp?.also {
                nodeViewModel.submissionSuccess(it)
                submissionTmp = null
            }
        }

    /**
     * Passed to startSubmissionProcess in requestCashback; each callback maps one outcome of the
     * submission flow onto this screen.
     */
    private val requestCashbackListener = object : IShmSdkListener.ShmSubmitListener {
        override fun onShowOfferList() {
            // The screen closes first, then the first tab is opened through a tab deeplink built
            // with the app scheme.
            finish()
            manageDeeplink(Deeplink.Tab(0, TrackingSource.LINK.eventKey).toUrl(AppConfig.scheme))
        }

        override fun onSubmitCompleted(submission: ShmSubmission) {
            nodeViewModel.submissionSuccess(submission)
        }

        override fun onSubmitCompletedWithPrivacyPolicyDemand(submission: ShmSubmission) {
            // The submission is stored before the web view launches, because the launcher callback
            // reads it back from submissionTmp.
            submissionTmp = submission
            webViewSubmitCompletedWithPrivacyPolicyLauncher.launch(
                WebViewActivity.newIntent(
                    this@NodeActivity,
                    WebViewConfiguration.PRIVACY
                )
            )
        }

        override fun onSubmitError(throwable: Throwable?) {
            // A null throwable is ignored. Every non-null error prints its stack trace, including
            // a user cancellation.
            throwable?.let {
                val crashlytics = FirebaseCrashlytics.getInstance()
                it.printStackTrace()
                // A user cancellation is not reported. For the two HTTP exception types, the
                // status code and error body are logged before the exception is recorded, so they
                // show up alongside it in Crashlytics.
                if (it !is ShmUserCancelledException) {
                    if (it is ShmHttpErrorBodyException) {
                        crashlytics.log(it.statusCode.toString())
                        crashlytics.log(it.errorBody)
                    } else if (it is ShmHttpException) {
                        crashlytics.log(it.statusCode.toString())
                        crashlytics.log(it.errorBody)
                    }

                    crashlytics.recordException(it)
                    // Every recorded error also goes to the debug helper as a full stack-trace
                    // string.
                    debugHelper.addIssue(ExceptionUtils.getStackTrace(it))
                }
            }
        }
    }

    /**
     * The permission result is ignored on purpose. showAskLocationPermission checks
     * hasLocationPermission again each time, so the outcome is picked up on the next request.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ -> }

    /////////////////////////////////////////////////////////////////////////////////
    // ANDROID ///////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding gets the view model and this activity as its lifecycle owner so that
        // LiveData in the layout updates. The view model also observes the activity lifecycle.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_node)
        binding.viewmodel = nodeViewModel
        binding.lifecycleOwner = this
        nodeViewModel.lifecycleOwner = this
        lifecycle.addObserver(nodeViewModel)
        intent.extras?.let {
            // A missing node id reads as -1, which falls into the error branch below.
            val nodeID = it.getLong(KEY_NODE_ID, -1)
            val tracking = it.getString(KEY_TRACKING_SOURCE)
            val remote = it.getBoolean(KEY_REMOTE)
            // Defaults to false when absent, and is forced to false whenever
            // isSpokenFeedbackEnabled() returns true.
            val showTeaserIfExist =
                it.getBoolean(KEY_SHOW_TEASER_IF_EXIST) && !isSpokenFeedbackEnabled()

            // Any negative id shows a NodeNotFoundException alert, and finish runs only after
            // showError returns. If the intent has no extras at all, neither branch runs.
            if (nodeID >= 0) {
                nodeViewModel.initializeData(
                    nodeID,
                    TrackingSource.fromEventSource(tracking),
                    remote,
                    showTeaserIfExist
                )
            } else {
                lifecycleScope.launch {
                    DefaultAlert.showError(this@NodeActivity, NodeNotFoundException(nodeID))
                    this@NodeActivity.finish()
                }
            }
        }
        // Both observers are set up after initializeData is called, whether or not there were
        // extras.
        initActionObservable()
        initVelnemexClubAlertAnimation()
    }

    /////////////////////////////////////////////////////////////////////////////////
    // BINDING //////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun initVelnemexClubAlertAnimation() {
        // Assumes the pager adapter is a NodeViewPagerAdapter, and the cast throws otherwise. Each
        // time a page is selected, the adapter says which kind of page sits at that position.
        binding.viewPagerNodeWrapper.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val adapter = binding.viewPagerNodeWrapper.adapter as NodeViewPagerAdapter
                when {
                    // Landing on the offer detail page may ask for location and tracks the
                    // display. Landing on the corner page only tracks it. Other pages do nothing.
                    adapter.isOfferDetailViewPage(position) -> {
                        nodeViewModel.askLocationIfNeeded()
                        nodeViewModel.trackOfferDisplayed()
                    }
                    adapter.isCornerViewPage(position) -> {
                        nodeViewModel.trackCornerDisplayed()
                    }
                }
            }
        })
    }

    private fun initActionObservable() {
        // Each emitted action is mapped to one UI effect, and some actions also report back to the
        // view model.
        nodeViewModel.actionOffer.observe(this, EventObserver {
            when (it) {
                NodeViewModel.Action.Back -> handleBackClick()
                is NodeViewModel.Action.ActivationFailAlert -> showActivationFailAlert(it.offerName)
                // Corner and OfferDetail both scroll one page forward with animation. For example,
                // from page 0 the pager moves to page 1.
                NodeViewModel.Action.Corner -> binding.viewPagerNodeWrapper.setCurrentItem(
                    binding.viewPagerNodeWrapper.currentItem + 1,
                    true
                )
                NodeViewModel.Action.OfferDetail -> binding.viewPagerNodeWrapper.setCurrentItem(
                    binding.viewPagerNodeWrapper.currentItem + 1,
                    true
                )
                is NodeViewModel.Action.Eshop -> openEShop(it.heading, it.url, it.hideToolbar, it.needCloseActivity)
                // The barcode result comes back through verifyScanActivityLauncher.
                NodeViewModel.Action.Eligibility -> velnemexSdkHelper.checkBarcode(this, verifyScanActivityLauncher)
                NodeViewModel.Action.CGU -> openCGU()
                NodeViewModel.Action.GamificationHome -> manageDeeplink(Deeplink.GamificationHome(TrackingSource.LINK.eventKey).toUrl(AppConfig.scheme))
                // finish runs only after showMustUpdateApp returns.
                NodeViewModel.Action.ShowMustUpdateApp -> lifecycleScope.launch {
                    DefaultAlert.showMustUpdateApp(this@NodeActivity)
                    finish()
                }
                NodeViewModel.Action.ShowPreviewMessage -> showOfferPreviewMessage()
                is NodeViewModel.Action.ShowAgeRestriction -> showAgeRestriction(it.node, it.showTeaserIfExist)
                NodeViewModel.Action.AskLocation -> showAskLocationPermission()
                is NodeViewModel.Action.ZoomOnProductImage -> openZoomAlert(it.index, it.otherImageUrls)
                is NodeViewModel.Action.WebStore -> openWebStore(it.webStoreUrl)
                is NodeViewModel.Action.ConditionLink -> openConditionLink(it.conditionLinkUrl)
                is NodeViewModel.Action.ShareClick -> openShare(it.share)
                is NodeViewModel.Action.Map -> openMap(it.offerId, it.heading)
                is NodeViewModel.Action.Reviews -> {
                    // Only these two sources open the reviews screen, each with its own Source
                    // value. A Reviews action from any other origin does nothing.
                    if (it.from.isFromOfferDetails()) {
                        openAllReviews(
                            it.offerId,
                            it.headerImageUrls,
                            OfferReviewsActivity.Source.SEE_ALL_REVIEWS
                        )
                    } else if (it.from.isFromRating()) {
                        openAllReviews(
                            it.offerId, it.headerImageUrls,
                            OfferReviewsActivity.Source.RATING
                        )
                    }
                }

                is NodeViewModel.Action.ShowError -> lifecycleScope.launch {
                    // finish runs after showError returns, so every ShowError closes the screen.
                    DefaultAlert.showError(this@NodeActivity, it.error)
                    this@NodeActivity.finish()
                }

                is NodeViewModel.Action.ShowSubmission -> {
                    // The submission flow is started first, then the overlay is hidden. Its
                    // results come back through requestCashbackListener.
                    requestCashback()
                    nodeViewModel.hideSubmissionOverlay()
                }
                is NodeViewModel.Action.ShowEligibility -> {
                    // Same barcode check as Eligibility, and it also hides the submission overlay.
                    velnemexSdkHelper.checkBarcode(this, verifyScanActivityLauncher)
                    nodeViewModel.hideSubmissionOverlay()
                }
                is NodeViewModel.Action.FirstSubmission -> {
                    onFirstSubmission(it.profileIsCompleted, it.hasPaymentMode)
                }
                is NodeViewModel.Action.ShowLoading -> showLoading()
                is NodeViewModel.Action.HideLoading -> hideLoading()
            }
        })
    }

    /////////////////////////////////////////////////////////////////////////////////
    // REQUEST CASHBACK //////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun requestCashback() {
        // The submission runs in camera/file-chooser mode.
        velnemexSdkHelper.startSubmissionProcess(this, ShmSubmitMode.CAMERA_FILE_CHOOSER, requestCashbackListener)
    }

    /////////////////////////////////////////////////////////////////////////////////
    // ON FIRST SUBMISSION ///////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun onFirstSubmission(profileIsCompleted: Boolean, hasPaymentMode: Boolean) {
        // The popup is shown only when the profile is incomplete or no payment mode exists. When
        // both are present, nothing happens.
        if (!profileIsCompleted || !hasPaymentMode) {
            lifecycleScope.launch {
                val iconResId = AlertPopUpView.AlertIcon.DrawableIcon(com.velnemex.sparrow.R.drawable.img_first_submission)
                val title = StringSource.Res(R.string.first_submission_alert_title_label)
                val message = StringSource.Res(R.string.first_submission_alert_instructions_label)
                val okButton = StringSource.Res(R.string.first_submission_alert_button)
                when (AlertPopUp.displayDeprecated(supportFragmentManager, iconResId, title, message, okButton)) {
                    AlertPopUpResult.YES -> {
                        // Personal information comes first, and the flag tells that screen whether
                        // payment is also missing. For example, completed=false and
                        // hasPayment=false open personal information with true, while
                        // completed=true and hasPayment=false open the payment screen.
                        if (!profileIsCompleted) {
                            startActivity(
                                SettingsActivity.createForPersonalInformation(this@NodeActivity, !hasPaymentMode)
                            )
                        } else if (!hasPaymentMode) {
                            startActivity(SettingsActivity.createForPayment(this@NodeActivity))
                        }
                    }
                    else -> {}
                }

            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // OFFER PREVIEW MESSAGE /////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun showOfferPreviewMessage() {
        lifecycleScope.launch {
            val title = StringSource.Res(R.string.offer_list_teasing_popup_title_label)
            val message = StringSource.Res(R.string.offer_list_teasing_popup_text_label)
            val okButton = StringSource.Res(R.string.common_ok_button)
            // Whatever the user answers, the screen closes once the popup returns.
            AlertPopUp.displayDeprecated(supportFragmentManager, null, title, message, okButton)
            finish()
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // AGE RESTRICTION POPUP /////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun showAgeRestriction(node: Node, showTeaserIfExist: Boolean) {
        lifecycleScope.launch {
            // Expects the node to carry an age restriction with a minAge, because both !! throw
            // otherwise.
            val ageRestriction = node.ageRestriction!!
            // If the user accepts, the selection date is stored through the view model and the
            // screen stays open. A refusal closes it.
            if (DefaultAlert.showAgeRestriction(this@NodeActivity, ageRestriction.minAge!!, ageRestriction.type)) {
                nodeViewModel.updateLastAgeRestrictionSelectionDate(node, showTeaserIfExist)
            } else {
                finish()
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // DEEPLINK /////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun manageDeeplink(deeplinkUrl: String) {
        // Used for deeplinks that are already strings, such as those built with
        // toUrl(AppConfig.scheme).
        lifecycleScope.launch {
            DeeplinkHandler.manageDeeplinkUrl(this@NodeActivity, deeplinkUrl)
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // ACTIVATION ALERT /////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun showActivationFailAlert(offerName: String) {
        // The offer name is passed as the format argument of the error string. The snackbar is
        // attached to the binding root.
        InformationAlertView(
            this, InformationAlertView.Information(
                message = StringSource.Res(R.string.offer_clipped_error_toast, listOf(offerName)),
                backgroundColor = ColorSource.Res(R.color.error_alert_background),
                icon = ImageSource.Drawable(R.drawable.icon_error_toast_alert_view),
            )
        ).showAsInformationSnackBar(binding.root)
    }

    /////////////////////////////////////////////////////////////////////////////////
    // ZOOM ON PRODUCT IMAGE //////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun openZoomAlert(index: Int, otherImageUrls: List<String>) {
        // A new popup is created on each request and opens at the given index among the image
        // urls.
        val dialog = ZoomAlertPopUp.create()
        dialog.display(supportFragmentManager, index, otherImageUrls)
    }

    /////////////////////////////////////////////////////////////////////////////////
    // BACK CLICK ////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun handleBackClick() {
        // On the first page, back closes the screen
        if (binding.viewPagerNodeWrapper.currentItem == 0) {
            // Pages go from 0 upward, so on page 0 there is nothing to go back to.
            finish()
        } else {
            // When going back to the first page and it is the teaser page, close instead
            val previousPageNumber = binding.viewPagerNodeWrapper.currentItem - 1
            // Uses the same NodeViewPagerAdapter cast as the page-change callback.
            val isTeaserPage =
                (binding.viewPagerNodeWrapper.adapter as NodeViewPagerAdapter).isTeaserViewPage(
                    previousPageNumber
                )
            // Trace: on page 2 the pager moves to page 1. On page 1, it moves to page 0 unless
            // page 0 is the teaser, in which case the screen closes.
            if (previousPageNumber != 0 || !isTeaserPage) {
                binding.viewPagerNodeWrapper.setCurrentItem(previousPageNumber, true)
            } else {
                finish()
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // LOCATION //////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun showAskLocationPermission() {
        // With permission already granted, nothing is shown and no dismissal date is stored.
        if (!LocationManager.hasLocationPermission(this)) {
            lifecycleScope.launch {
                val icon = AlertPopUpView.AlertIcon.DrawableIcon(com.velnemex.sparrow.R.drawable.img_location)
                val message = StringSource.Res(R.string.pre_opt_in_geolocation_info_label)
                val okButton = StringSource.Res(R.string.pre_opt_in_geolocation_authorize_button)
                val cancelButton =
                    StringSource.Res(R.string.pre_opt_in_geolocation_dismiss_button)

                when (AlertPopUp.displayDeprecated(supportFragmentManager, icon, null, message,
                                                   okButton, cancelButton
                )) {
                    // Only YES goes on to the authorization step. Any other result records the
                    // dismissal date through the view model.
                    AlertPopUpResult.YES -> authorizedButtonClicked()
                    else -> nodeViewModel.setLocationPreOptInDismissedDate()
                }
            }

        }
    }

    /**
     * The first authorization goes through the runtime permission request and sets the view model
     * flag. Once the flag is set, later authorizations open the app settings screen instead.
     */
    private fun authorizedButtonClicked() {
        if (nodeViewModel.getShouldOpenSettings()) {
            ActivityHelper.launchAppSettingsActivity(this)
        } else {
            nodeViewModel.setShouldOpenSettings(true)
            requestPermissionLauncher.launch(LocationManager.locationPermissionList)
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // SHARE /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun openShare(share: Share?) {
        // A null share does nothing. Otherwise the share screen slides in from the bottom and the
        // current screen gets no exit animation (0).
        share?.let {
            ActivityHelper.startActivityWithAnimation(
                this,
                ShareActivity.newIntent(this, it),
                R.anim.slide_in_bottom, 0
            )
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // MAP ///////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun openMap(offerId: Long, heading: String) {
        // Opens the map for this offer id, with the heading passed along.
        startActivity(MapActivity.newIntent(this, offerId, heading))
    }

    /////////////////////////////////////////////////////////////////////////////////
    // CGU ///////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun openCGU() {
        // Opens the CGU page in a web view.
        startActivity(
            WebViewActivity.newIntent(
                this,
                WebViewConfiguration.CGU
            )
        )
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Condition link ///////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun openConditionLink(conditionLinkUrl: String?) {
        // The url may be null and is passed to the web view as is.
        startActivity(
            WebViewActivity.newIntent(
                this,
                WebViewConfiguration.SPECIFIC_CONDITIONS,
                conditionLinkUrl
            )
        )
    }

    /////////////////////////////////////////////////////////////////////////////////
    // WEB STORE ////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun openWebStore(webStoreUrl: String?) {
        // The url may be null and is passed to the web view as is, like the condition link.
        startActivity(
            WebViewActivity.newIntent(
                this,
                WebViewConfiguration.ESHOP_WEBSTORE,
                webStoreUrl
            ),
        )
    }

    /////////////////////////////////////////////////////////////////////////////////
    // OPEN EXTERNAL URL  //////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun openEShop(heading: String?, url: String?, hideToolbar: Boolean, closeActivity: Boolean) {
        // heading, not url, is tested as the deeplink. When it is an in-app deeplink or app link
        // and not an external one, it is routed inside the app and url is not used.
        if (!DeepLinkHelper.isExternalDeeplink(heading) && DeepLinkHelper.isDeeplinkOrAppLink(heading)) {
            manageDeeplink(heading!!)
        } else {
            // hideToolbar only decides between the two e-shop web view configurations.
            val webViewType = if (hideToolbar) {
                WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR
            } else {
                WebViewConfiguration.ESHOP
            }
            startActivity(
                WebViewActivity.newIntent(
                    this,
                    webViewType,
                    url
                ),
            )
        }
        // Runs after either branch, so the screen closes after the deeplink is dispatched or the
        // web view is started.
        if (closeActivity) finish()
    }

    /////////////////////////////////////////////////////////////////////////////////
    // ALL REVIEWS //////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun openAllReviews(
        offerId: Long,
        headerImageUrls: Pair<String?, String?>,
        source: OfferReviewsActivity.Source
    ) {
        // The pair becomes a two-item list in first, second order. Null entries are kept, so the
        // list always has two items.
        val headerImageUrlsArray =
            arrayListOf<String?>(headerImageUrls.first, headerImageUrls.second)

        this.startActivity(
            OfferReviewsActivity.newIntent(
                this, offerId, headerImageUrlsArray,
                source
            )
        )
    }


    /////////////////////////////////////////////////////////////////////////////////
    // LOADER ///////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    private fun showLoading() {
        // Shows the loading state of the node loading view.
        binding.nodeLoadingView.showLoadingState()
    }

    private fun hideLoading() {
        // Errors from hiding are swallowed. The subscription is added to the inherited
        // compositeDisposable rather than dropped.
        binding.nodeLoadingView.hide()
            .subscribeBy(onError = { })
            .addTo(compositeDisposable)
    }

}

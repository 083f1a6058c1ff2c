package com.velnemex.ui.feature.node.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl
import com.velnemex.extension.announce
import com.velnemex.helper.AnnouncementType
import com.velnemex.helper.TaskState
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sparrow.R as SparrowR
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.ui.feature.node.model.CornerData
import com.velnemex.ui.feature.node.model.OfferDetail
import com.velnemex.ui.feature.node.model.TeaserData
import com.velnemex.nisxp.node.utils.LifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

// View model of the node screen: offer activation, the offer action bars,
// the corner and offer display tracking, and the user access checks.
class NodeViewModel(
    application: Application
) : AndroidViewModel(application), LifecycleObserver, KoinComponent {

    //region Variables
    private val trackingHelper: TrackingHelperContract = get()
    private val userFlagHelper: UserFlagHelperContract = get()

    private lateinit var currentTrackingSource: TrackingSource

    private val _actionOffer: MutableLiveData<LifecycleEvent<Action>> =
        MutableLiveData<LifecycleEvent<Action>>()

    private val cornerData: LiveData<CornerData> =
        MutableLiveData<CornerData>()

    private val _offerDetail: MutableLiveData<OfferDetail> =
        MutableLiveData<OfferDetail>()
    val offerDetail: LiveData<OfferDetail> = _offerDetail

    private val _actionBarConfig: MutableLiveData<OfferActionBarView.OfferActionBarData> =
        MutableLiveData<OfferActionBarView.OfferActionBarData>()

    private val teaserData: LiveData<TeaserData> =
        MutableLiveData<TeaserData>()
    //endregion

    private fun updatePrimaryAction(node: Node, state: TaskState) {
        when (state) {
            is TaskState.Complete -> {
                // Complete assumes the offer detail is already loaded; the id is read once here so
                // the refresh and the background tracking below use the same offer.
                val offerId = offerDetail.value!!.id
                // This changes the held object in place, so observers of offerDetail are not
                // notified by this line alone.
                _offerDetail.value!!.favorite = true
                announce(AnnouncementType.Text(StringSource.Res(R.string.activation_clipped_accessibility_announcement), false))
                _actionBarConfig.value = createOfferActionBarData(node) // re-build to remove actions loading
                refreshCorners(offerId, true)
                // Track the offer activation in the background
                viewModelScope.async(block = {
                    trackOfferActivation(
                        node.id!!,
                        offerId,
                        offerDetail.value!!.offerTitle,
                        TrackingEventType.Action.OfferInStore.OfferActivated.Type.OfferDetail
                    )
                })
            }
            is TaskState.Executing -> {
                // Executing assumes an action bar config already exists; copy keeps every other
                // action and only swaps the primary one to its loading state.
                val config = _actionBarConfig.value!!
                val primaryAction = OfferActionBarView.PrimaryAction.ActivationAction.Loading(
                    StringSource.Res(R.string.activation_clipped_offer_detail_button)
                )
                _actionBarConfig.value = config.copy(
                    primaryAction = primaryAction
                )
            }
            is TaskState.Error -> {
                // A missing heading is sent as an empty string. The rebuild on the next line drops
                // the loading state set while executing.
                _actionOffer.value = LifecycleEvent(Action.ActivationFailAlert(node.heading ?: ""))
                _actionBarConfig.value = createOfferActionBarData(node)
            }
        }
    }

    /**
     * The event is logged on the IO dispatcher, and the returned store is built on the Default
     * dispatcher.
     */
    private suspend fun trackOfferActivation(nodeId: Long, offerId: Long, offerTitle: String, trackingOrigin: TrackingEventType.Action.OfferInStore.OfferActivated.Type): SubjectBindingStoreImpl =
        withContext(Dispatchers.IO) {
            trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.OfferActivated(nodeId, trackingOrigin, offerId, offerTitle))

            withContext(Dispatchers.Default) { SubjectBindingStoreImpl(offerId) }
        }

    private fun createOfferActionBarData(node: Node): OfferActionBarView.OfferActionBarData = OfferActionBarView.OfferActionBarData.Builder().apply {
        withClipConfiguration(previewClipUnclipClick)
        // The shops map takes precedence over web stores only when the map flag is on and the
        // offer detail has a map.
        if (userFlagHelper.isMapEnabled() && node.offer?.presentation?.detail?.hasMap == true) {
            // Shops map
            withStoreConfiguration(DrawableSource.Res(SparrowR.drawable.ic_pin)) {
                logTrackingEvent(TrackingEventType.Action.OfferInStore.ClickAccessShops(TrackingEventType.Action.OfferInStore.ClickAccessShops.Mode.Map))

                _actionOffer.value = LifecycleEvent(Action.Map(node.offerId!!, node.heading ?: ""))
            }
        } else {
            // With no web stores list at all, no store button is configured.
            val webStoresCount = node.offer?.webstores?.size
            if (webStoresCount != null) {
                // A list with more than one web store scrolls to the list. Any other count opens
                // the first entry, with an empty string for a missing link.
                if (webStoresCount > 1) {
                    // Several web stores: scroll down to the list
                    withStoreConfiguration(DrawableSource.Res(SparrowR.drawable.ic_drive)) {
                        logTrackingEvent(TrackingEventType.Action.OfferInStore.ClickAccessShops(TrackingEventType.Action.OfferInStore.ClickAccessShops.Mode.Drive))

                        nodeViewPagerAdapter.scrollToWebStores()
                    }
                } else {
                    // Single web store: open it
                    withStoreConfiguration(DrawableSource.Res(SparrowR.drawable.ic_earth)) {
                        logTrackingEvent(TrackingEventType.Action.OfferInStore.ClickAccessShops(TrackingEventType.Action.OfferInStore.ClickAccessShops.Mode.Store))

                        _actionOffer.value = LifecycleEvent(Action.WebStore(node.offer!!.webstores!![0].urlLink ?: ""))
                    }
                }
            }
        }
        // The buttons depend on the primary action. Without one, the submission and
        // ShowEligibility buttons are shown. With one and no eShop, the Eligibility button is
        // shown. With one and an eShop, there is no eligibility button.
        val primaryAction = createPrimaryAction(node)
        primaryAction?.let { withPrimaryActionConfiguration(it) }
        if (primaryAction == null) {
            withSubmissionConfiguration { // Request Submission Action
                trackingHelper.logEvent(TrackingEventType.Action.Submission.ClickOnRequestMyCashback)

                _actionOffer.value = LifecycleEvent(Action.ShowSubmission)
            }
            withEligibilityConfiguration {
                trackingHelper.logEvent(TrackingEventType.Action.Verify.ClickOnCheckEligibility("Offer Detail"))

                _actionOffer.value = LifecycleEvent(Action.ShowEligibility)
            }
        } else if (node.offer?.eShop == null) {
            withEligibilityConfiguration {
                logTrackingEvent(TrackingEventType.Action.OfferDetail.CheckEligibility)

                _actionOffer.value = LifecycleEvent(Action.Eligibility)
            }
        }
    }.build()

    private fun createCornerActionBarData(): OfferActionBarView.CornerActionBarData = OfferActionBarView.CornerActionBarData.Builder().apply {
        withSubmissionConfiguration { // Request Submission Action
            trackingHelper.logEvent(TrackingEventType.Action.Submission.ClickOnRequestMyCashback)

            _actionOffer.value = LifecycleEvent(Action.ShowSubmission)
        }
        withEligibilityConfiguration {
            trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.CornerClickCheckEligibility)

            _actionOffer.value = LifecycleEvent(Action.ShowEligibility)
        }
    }.build()

    fun onDiscoverClicked() {
        teaserData.value?.let {
            val eshopUrl = it.skipDetailToUrl // nullable
            // Branch order matters: a corner teaser always wins, and skipDetail only opens the
            // eShop when a URL is present. Otherwise the offer detail is shown. Nothing happens
            // without teaser data.
            when {
                it.isCorner ->
                    _actionOffer.value = LifecycleEvent(Action.Corner)
                it.skipDetail && (eshopUrl != null) ->
                    showEshop(heading = null, url = eshopUrl, hideToolbar = true, needCloseActivity = true)
                else ->
                    _actionOffer.value = LifecycleEvent(Action.OfferDetail)
            }
        }
    }

    fun trackCornerDisplayed() {
        // Corner display is logged only when no offer detail is loaded. trackOfferDisplayed uses
        // the mirror check, so one screen logs at most one of the two events. Both need
        // initializeData to run first, or the lateinit tracking source throws.
        if (offerDetail.value == null) {
            trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.CornerDisplayed(currentNodeId, currentTrackingSource.eventSource))
        }
    }

    fun trackOfferDisplayed() {
        if (cornerData.value == null) {
            trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.OfferDisplayed(currentNodeId, currentTrackingSource.eventSource))
        }
    }

    fun initializeData(nodeId: Long, trackingSource: TrackingSource, remote: Boolean, showTeaserIfExist: Boolean = true) {
        // The ids are stored before the load starts, so tracking calls made while loading already
        // see them.
        currentNodeId = nodeId
        currentTrackingSource = trackingSource

        viewModelScope.launch { loadNode(remote, nodeId, showTeaserIfExist) }
    }

    private fun checkUserAccess(node: Node, showTeaserIfExist: Boolean) {
        // Only the first matching check fires: the version check comes before preview, and preview
        // before age restriction. A missing app version is checked as an empty string.
        when {
            // version not supported
            !node.isAccessibleForVersion(applicationHelper.getSimpleAppVersion() ?: "") ->
                _actionOffer.value = LifecycleEvent(Action.ShowMustUpdateApp)
            // can't access the node for preview mode for current user
            node.isPreview ->
                _actionOffer.value = LifecycleEvent(Action.ShowPreviewMessage)
            // age restriction required and current user is under aged
            node.isAgeRestrictionNeeded ->
                _actionOffer.value = LifecycleEvent(Action.ShowAgeRestriction(node, showTeaserIfExist))
        }
    }
}

/*
 * Drives a screen that shows one node as a teaser, a corner of offer tiles or an offer detail
 * page, and turns user clicks into one-shot navigation actions. initializeData records the node id
 * and tracking source and then starts loading. configureData marks the node visited and may open
 * the eShop directly. Otherwise it appends page types to pageItems and fills the corner,
 * offer-detail, teaser and extra LiveData models, partly through concurrent coroutines. Every
 * navigation request goes out through actionOffer wrapped in a LifecycleEvent. Clip and unclip
 * calls run as fire-and-forget coroutines, while refreshCorners keeps the corner tile adapter in
 * step. The first-submission check in submissionSuccess is an Rx chain held in compositeDisposable
 * and disposed in onCleared.
 */
package com.velnemex.ui.feature.node.presenter

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.TrackingEventType.Action.OfferInStore.OfferClipped
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.api.GamificationGoalFamily
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.api.ShareTrackingEvent
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.model.exception.NoNetworkException
import com.velnemex.data.model.exception.NodeNotFoundException
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.data.repository.cashbackboost.succeeded
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.GamificationStore
import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.di.ApplicationStore
import com.velnemex.extension.TAG
import com.velnemex.extension.announce
import com.velnemex.extension.formatted
import com.velnemex.extension.id
import com.velnemex.extension.observeOnMain
import com.velnemex.extension.subscribeOnBackground
import com.velnemex.features.optin.activity.GeolocationPreOptInActivity
import com.velnemex.helper.AnnouncementType
import com.velnemex.helper.ApplicationHelperContract
import com.velnemex.helper.BrazeHelper
import com.velnemex.helper.DeviceHelperContract
import com.velnemex.helper.PropertiesFactoryHelper
import com.velnemex.helper.TaskState
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.helper.isNetworkAvailable
import com.velnemex.nisxp.node.utils.LifecycleEvent
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sparrow.R as SparrowR
import com.velnemex.sparrow.molecules.WarningView
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.MoreLessTextView
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.WebStoreRecyclerView
import com.velnemex.ui.feature.gamification.getGamificationGoalsBuilder
import com.velnemex.ui.feature.node.datasource.CornerTilesAdapter
import com.velnemex.ui.feature.node.datasource.CornerTilesData
import com.velnemex.ui.feature.node.datasource.NodeViewPagerAdapter
import com.velnemex.ui.feature.node.model.CornerData
import com.velnemex.ui.feature.node.model.CornerOfferTile
import com.velnemex.ui.feature.node.model.FeaturingState
import com.velnemex.ui.feature.node.model.OfferDetail
import com.velnemex.ui.feature.node.model.OfferExtra
import com.velnemex.ui.feature.node.model.OfferProgress
import com.velnemex.ui.feature.node.model.Rebate
import com.velnemex.ui.feature.node.model.TeaserData
import com.velnemex.ui.feature.node.model.VelnemexClubAlert
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The constructor parameters are the required dependencies; deviceHelper, applicationHelper and
 * submissionRepository come lazily from Koin through inject(), and gamificationStore and locale
 * resolve on first use.
 */
class NodeViewModel(
    application: Application,
    private val trackingHelper: TrackingHelperContract,
    internal val offersManager: OffersManagerContract,
    private val stringProvider: StringProviderContract,
    private val cashbackBoostRepository: CashbackBoostRepositoryContract,
    private val dataStore: DataStore,
    private val userStore: UserStoreContract,
    private val userFlagHelper: UserFlagHelperContract,
    private val gamificationManager: GamificationManager,
    private val userRepository: UserRepositoryContract,
    private val offerTagsBuilder: OfferTagsBuilderContract,
) : AndroidViewModel(application), LifecycleObserver, KoinComponent {
    /**
     * configureData appends these in the order TEASER, CORNER, OFFER_DETAIL, so the pager's page
     * order follows the enum order whenever several are present.
     */
    enum class PageType(val id: Int) {
        TEASER(0),
        CORNER(1),
        OFFER_DETAIL(2)
    }
    /**
     * Written by initializeCashbackBoost; it stays null when retrieval throws or the repository
     * result is not a success.
     */
    private var cashbackBoost: CashbackBoost? = null
    var lifecycleOwner: LifecycleOwner? = null
    // region DI
    private val deviceHelper: DeviceHelperContract by inject()
    private val applicationHelper: ApplicationHelperContract by inject()
    private val submissionRepository: SubmissionRepositoryContract by inject()
    /**
     * Read from the application-wide store on first access; createVelnemexClubData takes its goal
     * list from here.
     */
    private val gamificationStore: GamificationStore by lazy { ApplicationStore.gamificationStore }
    /**
     * The market locale is looked up once, on first use, and then reused to format the rating in
     * createOfferDetailData.
     */
    private val locale : Locale by lazy { userRepository.getMarket().locale }
    // end region DI
    private val compositeDisposable = CompositeDisposable()
    /**
     * Uses the application context rather than an activity one, so string lookups and the network
     * check do not depend on a screen still being alive.
     */
    private val appContext: Context
        get() = getApplication<Application>().applicationContext
    /**
     * configureData assigns pageItems itself as the value, so _pages and pageItems refer to the
     * same list object.
     */
    private val _pages = MutableLiveData<List<PageType>>()
    val pages: LiveData<List<PageType>> = _pages
    /**
     * configureData only appends to this list; it is never cleared here, so each completed
     * configuration adds its page types after any already present.
     */
    val pageItems: MutableList<PageType> = ArrayList()
    //region actionOffer
    internal val _actionOffer = MutableLiveData<LifecycleEvent<Action>>()
    /**
     * Each navigation request is wrapped in a LifecycleEvent; main-thread callers use value, while
     * askLocationIfNeeded posts from an IO coroutine.
     */
    val actionOffer: LiveData<LifecycleEvent<Action>> = _actionOffer
    //endregion
    //region boolean pipe
    private val _brandLogoIsVisible = MutableLiveData<Boolean>().apply { value = true }
    val brandLogoIsVisible: LiveData<Boolean> = _brandLogoIsVisible
    /**
     * Starts hidden; in this class only hideSubmissionOverlay writes it.
     */
    private val _submissionOverlayIsVisible = MutableLiveData<Boolean>().apply { value = false }
    val submissionOverlayIsVisible: LiveData<Boolean> = _submissionOverlayIsVisible
    /**
     * Stays hidden until the view calls submissionButtonVisibility.
     */
    private val _submissionButtonIsVisible = MutableLiveData<Boolean>().apply { value = false }
    val submissionButtonIsVisible: LiveData<Boolean> = _submissionButtonIsVisible
    //endregion
    //region corners
    private var currentNodeId: Long by Delegates.notNull()
    //endregion
    //region model
    private val _cornerData = MutableLiveData<CornerData>()
    val cornerData: LiveData<CornerData> = _cornerData
    private val _offerDetail = MutableLiveData<OfferDetail?>()
    /**
     * Stays null until createOfferDetailData publishes a detail; trackCornerDisplayed treats null
     * as meaning no offer detail was built.
     */
    val offerDetail: LiveData<OfferDetail?> = _offerDetail
    private val _actionBarConfig = MutableLiveData<OfferActionBarView.OfferActionBarData>()
    /**
     * Built by createOfferActionBarData; the Executing branch of updatePrimaryAction copies the
     * current value, so it must already be set by then.
     */
    val actionBarConfig: LiveData<OfferActionBarView.OfferActionBarData> = _actionBarConfig
    private val _cornerActionBarConfig = MutableLiveData<OfferActionBarView.CornerActionBarData>()
    val cornerActionBarConfig: LiveData<OfferActionBarView.CornerActionBarData> = _cornerActionBarConfig
    private val _teaserData = MutableLiveData<TeaserData>()
    val teaserData: LiveData<TeaserData> = _teaserData
    internal val _offerExtra = MutableLiveData<OfferExtra>()
    /**
     * openAllReviews and openAllReviewsFromRating read headerImageUrls from this value with !!, so
     * it must hold non-null image urls before either is called.
     */
    val offerExtra: LiveData<OfferExtra> = _offerExtra
    //endregion
    //region kas
    val nodeViewPagerAdapter: NodeViewPagerAdapter = NodeViewPagerAdapter(this)
    val cornerTilesAdapter: CornerTilesAdapter = CornerTilesAdapter(this)
    val cornerGreyedOutTilesAdapter: CornerTilesAdapter = CornerTilesAdapter(this)
    //endregion kas
    // Toggles the clip state of the displayed offer and refreshes the corners accordingly
    private val previewClipUnclipClick: (Boolean) -> Unit
        get() = { previousClipState ->
            if (previousClipState) {
                // The async jobs are not awaited, so the favorite flag and the corner tile flip at
                // once, before the request finishes. The getter builds a new lambda on every read.
                viewModelScope.async {
                    previewRemoveFromFavorite()
                }
            } else {
                viewModelScope.async {
                    previewAddToFavorite()
                }
            }
            _offerDetail.value!!.isFavorite = !previousClipState
            refreshCorners(offerDetail.value!!.id, clipped = !previousClipState)
        }
    //region click
    val onWebStoreClick: (WebStoreRecyclerView.WebStore) -> Unit = {
        _actionOffer.value = LifecycleEvent(Action.WebStore(it.url))
    }
    /**
     * The view reports whether the submission button should show, and the value is stored as is.
     */
    val submissionButtonVisibility: (Boolean) -> Unit = {
        _submissionButtonIsVisible.value = it
    }
    /**
     * Logs the eligibility click with no screen label, unlike the offer-detail bar, which passes
     * "Offer Detail".
     */
    val firstButtonClick = View.OnClickListener {
        trackingHelper.logEvent(TrackingEventType.Action.Verify.ClickOnCheckEligibility())
        _actionOffer.value = LifecycleEvent(Action.ShowEligibility)
    }
    val secondButtonClick = View.OnClickListener {
        trackingHelper.logEvent(TrackingEventType.Action.Submission.ClickOnRequestMyCashback)
        _actionOffer.value = LifecycleEvent(Action.ShowSubmission)
    }
    /**
     * A tap anywhere on the overlay just hides it.
     */
    val submissionOverlayClick = View.OnClickListener {
        hideSubmissionOverlay()
    }
    //endregion click
    //region tracking
    private var currentTrackingSource: TrackingSource?= null
    //endregion
    fun hideSubmissionOverlay() {
        _submissionOverlayIsVisible.value = false
    }

    /**
     * Updates the UI optimistically. The favorite request runs in an unawaited coroutine, while
     * the tile state and adapter refresh happen immediately with the new clip state.
     */
    fun cornerClipAction(
        cornerOfferTile: CornerOfferTile,
        isAlreadyClipped: Boolean
    ) {
        if (isAlreadyClipped) {
            viewModelScope.async {
                removeOfferFromFavorite(cornerOfferTile.offerId)
            }
            refreshCorners(cornerOfferTile.offerId, false)
        } else {
            viewModelScope.async {
                addOfferToFavorite(
                    cornerOfferTile.offerId,
                    TrackingEventType.Action.OfferInStore.OfferClipped.Type.Corner
                )
            }
            refreshCorners(cornerOfferTile.offerId, true)
        }
        // find returns the first tile in the non-greyed list with this offer id; tiles in the
        // greyed-out list are not searched.
        _cornerData.value?.cornerOfferTiles?.find { it.offerId == cornerOfferTile.offerId }?.isFavorite = isAlreadyClipped.not()
    }

    /**
     * Disposing stops the submissionSuccess Rx chain; viewModelScope coroutines are cancelled by
     * the ViewModel machinery once it is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun onBackClicked() {
        _actionOffer.value = LifecycleEvent(
            Action.Back
        )
    }

    /**
     * The share payload is null when no offer detail has been built, and the event is still
     * emitted with null.
     */
    fun onShareClicked() {
        trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.ClickOnShareOffer)
        _actionOffer.value = LifecycleEvent(
            Action.ShareClick(offerDetail.value?.share)
        )
    }

    /**
     * Needs a published offerDetail and an offerExtra with non-null headerImageUrls; otherwise the
     * !! operators throw NullPointerException.
     */
    fun openAllReviews() {
        _actionOffer.value = LifecycleEvent(
            Action.Reviews(
                offerDetail.value!!.id,
                offerExtra.value!!.headerImageUrls!!,
                Action.Reviews.FromScreen.FROM_OFFER_DETAILS
            )
        )
    }

    fun setShouldOpenSettings(value: Boolean) {
        // Persists the flag in dataStore, where getShouldOpenSettings reads it back.
        dataStore.locationPermissionUndefined.set(value)
    }

    fun getShouldOpenSettings(): Boolean =

        dataStore.locationPermissionUndefined.get()

    fun setLocationPreOptInDismissedDate() {
        // Stores the current date wrapped in Optional as the moment the location pre-opt-in was
        // dismissed.
        dataStore.locationPreOptInDismissedDate.set(
            Optional(PropertiesFactoryHelper.getCurrentDate())
        )
    }

    /**
     * Builds the same Reviews action as openAllReviews, with FROM_RATING as the origin, and has
     * the same non-null preconditions.
     */
    fun openAllReviewsFromRating() {
        _actionOffer.value = LifecycleEvent(
            Action.Reviews(
                offerDetail.value!!.id,
                offerExtra.value!!.headerImageUrls!!,
                Action.Reviews.FromScreen.FROM_RATING
            )
        )
    }

    // Counts viewed offers and asks for the location once the third one is reached
    fun askLocationIfNeeded() {
        // Runs on IO because it reads and writes the counter in dataStore; that is also why the
        // event goes out with postValue rather than value.
        viewModelScope.launch(Dispatchers.IO) {
            if (userFlagHelper.isMapEnabled()) {
                // The counter grows on every call while the map flag is on, even when Play
                // Services are missing and no prompt can be shown.
                val nbOffersViewed = (dataStore.nbOffersViewed.get() + 1).also {
                    dataStore.nbOffersViewed.set(it)
                }
                if (deviceHelper.isGooglePlayServicesAvailable()) {
                    // Uses equality, not >=, so only the view that lands exactly on the threshold
                    // asks; later views pass it and never trigger the prompt again.
                    if (nbOffersViewed == GeolocationPreOptInActivity.MIN_OFFER_VIEWED_TO_DISPLAY_PREOPTIN) {
                        _actionOffer.postValue(
                            LifecycleEvent(
                                Action.AskLocation
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads the tapped tile's node from the local store; on a FetchError the safe cast yields null
     * and nothing happens, not even tracking.
     */
    fun onItemCornerTileClick(cornerOfferTile: CornerOfferTile) {
        viewModelScope.launch {
            (getNodeFromNodeId(cornerOfferTile.nodeId) as? FetchResult.FetchSuccess)?.let {
                it.node.offer.let { offer ->
                    if ((offer?.skipDetail == true) && (offer.eShop?.url != null)) {
                        showEshop(null, offer.eShop!!.url!!, true, true)
                    } else {
                        createOfferDetailData(it.node)
                        _actionOffer.value = LifecycleEvent(
                            Action.OfferDetail
                        )
                    }
                }
                // Logged only after a successful fetch, and always with the ORGANIC source,
                // whatever source opened the screen.
                trackingHelper.logEvent(
                    TrackingEventType.Action.OfferInStore.OfferDisplayed(
                        nodeId = cornerOfferTile.nodeId,
                        source = TrackingSource.ORGANIC.eventSource
                    )
                )
            }
        }
    }

    fun openGamificationHome() {
        _actionOffer.value = LifecycleEvent(
            Action.GamificationHome
        )
    }

    /**
     * Returns a PromoCode action only when the node is neither closed nor used and its offer has
     * an eShop. A null result makes createOfferActionBarData add submission and eligibility
     * buttons instead.
     */
    private fun createPrimaryAction(node: Node): OfferActionBarView.PrimaryAction? {
        if (node.isClosed.not()) {
            if (node.isUsed.not()) {
                node.offer?.eShop?.let {
                    return OfferActionBarView.PrimaryAction.PromoCode(
                        StringSource.String(
                            value = node.offer?.presentation?.detail?.actionButton?.label ?: ""
                        )
                    ) {
                        // The click handler reads the eShop fields again when tapped; a missing
                        // url becomes an empty string, a missing navbarHidden defaults to hiding
                        // the toolbar, and the activity is kept open.
                        showEshop(
                            node.offer?.eShop?.heading,
                            node.offer?.eShop?.url ?: "",
                            node.offer?.eShop?.navbarHidden ?: true,
                            false
                        )
                    }
                }
            }
        }
        return null
    }

    private fun showEshop(heading: String?, url: String, hideToolbar: Boolean, needCloseActivity: Boolean) {
        // The connectivity check comes first, so offline users get ShowError carrying
        // NoNetworkException instead of an eShop navigation.
        if (!isNetworkAvailable(appContext)) {
            _actionOffer.value = LifecycleEvent(
                Action.ShowError(NoNetworkException())
            )
        } else {
            _actionOffer.value = LifecycleEvent(
                Action.Eshop(heading, url, hideToolbar, needCloseActivity)
            )
        }
    }

    //endregion
    private fun updatePrimaryAction(node: Node, state: TaskState) {
        // Maps the activation task's state onto the action bar. Complete marks the offer favorite
        // and rebuilds the bar, Executing swaps in a loading button, and Error alerts and
        // rebuilds.
        when (state) {
            is TaskState.Complete -> {
                // Reads the id before the favorite flag changes; offerDetail must already be
                // published or the !! throws.
                val offerId = offerDetail.value!!.id
                _offerDetail.value!!.isFavorite = true
                (AnnouncementType.Text(StringSource.Res(R.string.activation_clipped_accessibility_announcement), false)).announce()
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
                // Keeps every other setting of the current bar and replaces only the primary
                // action with the loading variant.
                val config = _actionBarConfig.value!!
                val primaryAction = OfferActionBarView.PrimaryAction.ActivationAction.Loading(
                    StringSource.Res(R.string.activation_clipped_offer_detail_button)
                )
                _actionBarConfig.value = config.copy(
                    primaryAction = primaryAction
                )
            }
            is TaskState.Error -> {
                // Alerts with the node heading, or an empty name, then rebuilds the bar so the
                // normal primary action replaces the loading one.
                _actionOffer.value = LifecycleEvent(Action.ActivationFailAlert(node.heading ?: ""))
                _actionBarConfig.value = createOfferActionBarData(node)
            }
        }
    }

    /**
     * Logs the activation on IO, then runs AddOfferToFavoriteEmitter for the offer on Default and
     * returns its result as the function's value.
     */
    private suspend fun trackOfferActivation(nodeId: Long, offerId: Long, offerTitle: String, trackingOrigin: TrackingEventType.Action.OfferInStore.OfferActivated.Type): SubjectBindingStoreImpl =
        withContext(Dispatchers.IO) {
            trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.OfferActivated(nodeId, trackingOrigin, offerId, offerTitle))

            withContext(Dispatchers.Default) { AddOfferToFavoriteEmitter(offerId)(this) }
        }

    /**
     * Builds the offer-detail bar. It always sets the clip toggle, may set a store button, and
     * then sets a primary action or the submission and eligibility buttons.
     */
    private fun createOfferActionBarData(node: Node): OfferActionBarView.OfferActionBarData = OfferActionBarView.OfferActionBarData.Builder().apply {
        withClipConfiguration(previewClipUnclipClick)
        // The map button wins when the map flag is on and the offer detail has hasMap; otherwise
        // the store button depends on the number of web stores.
        if (userFlagHelper.isMapEnabled() && node.offer?.presentation?.detail?.hasMap == true) {
            // Shops map
            withStoreConfiguration(DrawableSource.Res(SparrowR.drawable.ic_pin)) {
                logTrackingEvent(TrackingEventType.Action.OfferInStore.ClickAccessShops(TrackingEventType.Action.OfferInStore.ClickAccessShops.Mode.Map))

                _actionOffer.value = LifecycleEvent(Action.Map(node.offerId!!, node.heading ?: ""))
            }
        } else {
            // With no web store list there is no store button. With three stores the drive icon
            // scrolls to the list; with one, the earth icon opens that store's link.
            val webStoresCount = node.offer?.webstores?.size
            if (webStoresCount != null) {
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
        val primaryAction = createPrimaryAction(node)
        primaryAction?.let { withPrimaryActionConfiguration(it) }
        // A null primary action, meaning no promo code, gives both the submission button and the
        // eligibility check labelled "Offer Detail".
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

    /**
     * The corner bar always has both the submission and the eligibility buttons; only the
     * eligibility tracking event differs from the offer-detail bar.
     */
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

    /**
     * Does nothing until teaser data exists. The corner check comes first, so a corner teaser that
     * also skips detail still goes to the corner page; otherwise skipDetail with a url opens the
     * eShop and closes the activity.
     */
    fun onDiscoverClicked() {
        teaserData.value?.let {
            val eshopUrl = it.skipDetailToUrl // nullable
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
        // Logs the corner display only when no offer detail is showing. currentTrackingSource must
        // be set by initializeData or the !! throws, and reading currentNodeId before it is
        // assigned throws IllegalStateException.
        if (offerDetail.value == null) {
            trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.CornerDisplayed(currentNodeId, currentTrackingSource!!.eventSource))
        }
    }

    fun trackOfferDisplayed() {
        // The mirror of trackCornerDisplayed: it logs only while no corner data has been
        // published, with the same dependence on initializeData.
        if (cornerData.value == null) {
            trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.OfferDisplayed(currentNodeId, currentTrackingSource!!.eventSource))
        }
    }

    /**
     * Stores the id and source before the coroutine starts, so the tracking methods can read them
     * as soon as this returns.
     */
    fun initializeData(nodeId: Long, trackingSource: TrackingSource, remote: Boolean, showTeaserIfExist: Boolean = true) {
        currentNodeId = nodeId
        currentTrackingSource = trackingSource

        viewModelScope.launch { initializeData(remote, nodeId, showTeaserIfExist) }
    }

    internal fun checkUserAccess(node: Node, showTeaserIfExist: Boolean) {
        // Only the first matching rule emits, in the order version, preview, age restriction. A
        // preview node that is also age restricted yields only ShowPreviewMessage, and a node
        // passing all checks emits nothing.
        when {
            // version not supported
            !node.isAccessibleForVersion(applicationHelper.simpleAppVersion) ->
                _actionOffer.value = LifecycleEvent(Action.ShowMustUpdateApp)
            // can't access the node for preview mode for current user
            node.isPreview ->
                _actionOffer.value = LifecycleEvent(Action.ShowPreviewMessage)
            // age restriction required and current user is under aged
            node.isAgeRestrictionNeeded ->
                _actionOffer.value = LifecycleEvent(Action.ShowAgeRestriction(node, showTeaserIfExist))
        }
    }

    /**
     * Stamps the current time in milliseconds on the node and saves it on IO before deciding
     * whether to jump to the eShop.
     */
    suspend fun updateLastAgeRestrictionSelectionDate(node: Node, showTeaserIfExist: Boolean) {
        node.lastAgeRestrictionSelectionDate = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            offersManager.saveNode(node)
        }
        if (node.tile == NodeTile.OFFER) {
            when {
                // The eShop opens only for an offer tile that skips detail and has no teaser, or
                // whose teaser is not to be shown, and only if its eShop url is present.
                node.offer?.skipDetail == true && (node.teaser == null || !showTeaserIfExist) -> node.offer?.eShop?.url?.let {
                    showEshop(node.offer?.eShop?.heading, it, node.offer!!.eShop!!.navbarHidden, true)
                }
            }
        }
    }

    suspend fun configureData(node: Node, showTeaserIfExist: Boolean) {
        // Preview nodes stop here, so they are neither marked visited nor given any pages.
        if (node.isPreview) {
            return
        }
        offersManager.setNodeFeaturingState(node.id!!, FeaturingState.VISITED)
        // Pushes true on the shared refreshOffers subject after the node is marked visited.
        ApplicationStore.subjectBindingStore.refreshOffers.onNext(true)

        if (showTeaserIfExist && node.teaser != null) {
            pageItems.add(PageType.TEASER)
            createTeaserData(node)
        } else
            when {
                // Skip the detail page and open the eShop directly
                (node.offer?.skipDetail == true) -> {
                    // When skipDetail is set and an eShop url exists, the function returns here
                    // with no pages built. An age-restricted node returns too, without opening the
                    // eShop; without a url it falls through to normal page building.
                    node.offer?.eShop?.url?.let {
                        if (!node.isAgeRestrictionNeeded) {
                            showEshop(node.offer?.eShop?.heading, it, node.offer!!.eShop!!.navbarHidden, true)
                        }
                        return
                    }
                }
            }
        // Suspends until the cashback boost lookup finishes, so it completes before any page data
        // is built.
        initializeCashbackBoost()
        when {
            // tile must be non-null. For example, a corner node with a teaser ends with pageItems
            // [TEASER, CORNER, OFFER_DETAIL], while a plain offer node ends with [OFFER_DETAIL].
            node.tile!!.isCorner() -> {
                pageItems.add(PageType.CORNER)
                createCornerData(node)
            }
            node.tile!!.isOffer() -> createOfferDetailData(node)
            else -> {
                // An unknown tile type is recorded to Crashlytics and shown as an error, and the
                // function returns before any pages are published.
                val exception = NodeNotFoundException(node.id)
                FirebaseCrashlytics.getInstance().recordException(exception)
                _actionOffer.value = LifecycleEvent(Action.ShowError(exception))
                return
            }
        }

        createOfferExtra(node)

        pageItems.add(PageType.OFFER_DETAIL)
        // Publishes the list and then notifies the pager adapter, so the adapter reads the updated
        // page set.
        _pages.value = pageItems
        nodeViewPagerAdapter.notifyDataSetChanged()
    }

    private suspend fun initializeCashbackBoost() {
        // A thrown exception is logged and becomes null; a result that is not a success also
        // becomes null, so only a Success result's data is stored.
        cashbackBoost = try {
            cashbackBoostRepository.retrieveCashbackBoostCampaign()
        } catch (exception: Exception) {
            Log.d(TAG,"Cannot retrieve Cashback Boost Campaign", exception)
            null
        }.let { result ->
            if (result?.succeeded == true) (result as Result.Success<CashbackBoost>).data
            else null
        }
    }

    private fun createOfferExtra(node: Node) {
        // Runs OfferExtraLoader on IO with this node and this ViewModel, without waiting for it.
        viewModelScope.async(Dispatchers.IO, block = OfferExtraLoader(node, this))
    }

    /**
     * Reads the node on IO, and any exception becomes a FetchError carrying its message and the
     * exception.
     */
    suspend fun getNodeFromNodeId(nodeId: Long): FetchResult<Node> {
        val fetchResult: FetchResult<Node> = try {
            val node = withContext(Dispatchers.IO) {
                offersManager.getNode(nodeId).await()
            }
            FetchResult.FetchSuccess(node)
        } catch (exception: Exception) {
            FetchResult.FetchError(exception.message, exception)
        }
        // Resumes at once with the prepared result; if the coroutine has already been cancelled,
        // the caller gets a CancellationException instead.
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(fetchResult)
        }
    }

    /**
     * Only NodeNotFoundException becomes a FetchError here; any other exception from the remote
     * call reaches the caller.
     */
    suspend fun getNodeFromRemote(nodeId: Long): FetchResult<Node> {
        val fetchResult = try {
            val remoteNode = withContext(Dispatchers.IO) {
                offersManager.getRemoteNode(nodeId).await()
            }
            FetchResult.FetchSuccess(remoteNode)
        } catch (e: NodeNotFoundException) {
            FetchResult.FetchError(e.message, e)
        }
        // Hands the result back through a cancellable suspension point
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(fetchResult)
        }
    }

    /**
     * Tries the local store first. On a miss it shows loading, invalidates the offers and
     * refreshes from the server, then reads the local store again.
     */
    suspend fun getLocalNodeWithRefresh(nodeId: Long): FetchResult<Node> {
        val fetchResult = try {
            val localNode = offersManager.getLocalNodeOrNull(nodeId)
            if (localNode != null) {
                FetchResult.FetchSuccess(localNode)
            } else {
                _actionOffer.value = LifecycleEvent(Action.ShowLoading)
                // The refresh call is issued on IO, and the object it returns is awaited after
                // control returns to the caller's context.
                withContext(Dispatchers.IO) {
                    offersManager.invalidate()
                    offersManager.refreshOffersListFromServer(false)
                }.await()
                val refreshedNode = offersManager.getLocalNodeOrNull(nodeId)
                if (refreshedNode != null) {
                    FetchResult.FetchSuccess(refreshedNode)
                } else {
                    "No local node $nodeId".let { error ->
                        FetchResult.FetchError(error, Exception(error))
                    }
                }
            }
        } catch (e: Exception) {
            FetchResult.FetchError(e.message, e)
        } finally {
            // HideLoading is emitted in every case, including a cache hit where ShowLoading was
            // never sent.
            _actionOffer.value = LifecycleEvent(Action.HideLoading)
        }
        // Hands the result back through a cancellable suspension point
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(fetchResult)
        }
    }

    /**
     * Logs the clip first and then calls the manager on IO. A failure only prints its stack trace,
     * so the announcement is skipped while the emitter still runs and supplies the return value.
     */
    suspend fun addOfferToFavorite(
        offerId: Long,
        trackingOrigin: OfferClipped.Type
    ): SubjectBindingStoreImpl {
        return withContext(Dispatchers.IO) {
            trackingHelper.logEvent(
                OfferClipped(
                    nodeId = offerId,
                    originType = trackingOrigin
                )
            )
            try {
                offersManager.addOfferToFavorite(
                    offerId,
                    true
                ).await()
                AnnouncementType.Text(
                    StringSource.Res(R.string.selection_clipped_accessibility_announcement),
                    false
                ).announce()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Default) {
                AddOfferToFavoriteEmitter(offerId)(this)
            }
        }
    }

    fun logTrackingEvent(event: TrackingEventType) {
        trackingHelper.logEvent(event)
    }

    /**
     * No tracking event is logged here. A failed removal prints its stack trace, and
     * emitUnClipEvent on Default still runs and supplies the return value.
     */
    suspend fun removeOfferFromFavorite(offerId: Long): SubjectBindingStoreImpl {
        return withContext(Dispatchers.IO) {
            try {
                offersManager.removeOfferFromFavorite(
                    offerId,
                    true
                ).await()
                AnnouncementType.Text(
                    StringSource.Res(R.string.selection_unclipped_accessibility_announcement),
                    false
                ).announce()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Default) {
                emitUnClipEvent(offerId)
            }
        }
    }

    /**
     * Starts the four loaders at once on background dispatchers and awaits each of them while
     * building OfferDetail on the main scope. The action bar is built only afterwards, because its
     * clip handler reads the published offerDetail.
     */
    private fun createOfferDetailData(node: Node) {
        viewModelScope.launch {
            trackingHelper.logEvent(TrackingEventType.Screen.OfferInStore.OfferDetail(node.offerId!!, node.id!!, node.heading ?: ""))

            val offerVariationDeferred = async(Dispatchers.Default) {
                loadOfferVariation(node)
            }
            val velnemexClubAlertDeferred = async(Dispatchers.IO) {
                loadVelnemexClubAlert(node)
            }
            val rulesDataDeferred = async(Dispatchers.Default) {
                loadRefundDate(node)
            }

            val refundProgressDeferred = async(Dispatchers.Default) {
                loadRefundProgress(node)
            }

            // Offers without favorites settings count as not clippable.
            val canBeAddedToFavorite = node.offer?.favorites?.canBeAddedToFavorites ?: false

            // offerId must be non-null. The rating text, when ratings exist, is the average
            // formatted with the market locale and placed in parentheses.
            _offerDetail.value = OfferDetail(
                    id = node.offerId!!,
                    offerTagsListHeader = offerTagsBuilder.getTagsListForOfferDetailsHeader(node.id, node.offer),
                    offerTagsListContent = offerTagsBuilder.getTagsListForOfferDetailsContent(node.id, node.offer),
                    rebate = Rebate.fromPrice(node.offer?.presentation?.detail?.price),
                    offerVariations = offerVariationDeferred.await(),
                    offerTitle = node.heading ?: "",
                    offerRating = node.offer?.offerSocial?.ratings?.let { "(${it.averageRating.formatted("#.#", locale)})" },
                    clippable = canBeAddedToFavorite,
                    isFavorite = node.offer?.favorites?.isFavorite ?: false,
                    outline = node.offer?.presentation?.detail?.outline?.let {
                        MoreLessTextView.MoreLessData(it.heading ?: "", it.content ?: "")
                    },
                    date = rulesDataDeferred.await(),
                    condition = createConditionsData(node),
                    moreInformation = createReadMoreData(node),
                    warningAlert = createWarningDialogData(node),
                    velnemexClubAlert = velnemexClubAlertDeferred.await(),
                    webStores = node.offer?.webstores?.map {
                        WebStoreRecyclerView.WebStore(
                                icon = it.image ?: "",
                                title = it.name,
                                subtitle = it.urlDisplay ?: "",
                                url = it.urlLink ?: "")
                    },
                    tutorial = node.offer?.presentation?.tutorial,
                    ratings = node.offer?.offerSocial?.ratings,
                    reviews = node.offer?.offerSocial?.reviews,
                    disclaimer = null,
                    progress = refundProgressDeferred.await(),
                    progressSteps = createOfferProgress(node),
                    share = createShareOptions(node)
            )

            _actionBarConfig.value = createOfferActionBarData(node)
        }
    }

    /**
     * Changes the share object held by the node's offer by attaching its tracking event; when a
     * share exists, node.heading must be non-null.
     */
    private fun createShareOptions(node: Node): Share? =
            node.offer?.share?.apply {
                trackingEvent = ShareTrackingEvent(ShareTrackingEvent.TrackingScreenEventName.Offer, node.heading!!)
            }

    /**
     * Returns null when the offer has no conditions; otherwise heading and content default to
     * empty strings and each extra entry pairs a label with a click that emits a navigation
     * action.
     */
    private fun createConditionsData(node: Node) =
            node.offer?.presentation?.detail?.conditions
                    ?.let {
                        // The condition link is left out when the conditions have none; the
                        // terms button entry is always present.
                        MoreLessTextView.MoreLessData(
                                it.heading ?: "",
                                it.content ?: "",
                                extraAndClickActions = listOfNotNull(
                                        it.link?.let { link ->
                                            link.label to { _actionOffer.value = LifecycleEvent(Action.ConditionLink(link.url)) }
                                        },
                                        "${appContext.resources.getString(R.string.offer_detail_cgu_button)}" to { _actionOffer.value = LifecycleEvent(Action.CGU) }
                                )
                        )
                    }

    /**
     * Needs node.lifecycle to be non-null whenever date conditions exist. It returns null when no
     * current label applies or the heading is null or empty.
     */
    internal fun createDateConditionsData(node: Node): MoreLessTextView.MoreLessData? {
        node.offer?.presentation?.detail?.dateConditions?.let {
            val label = it.getCurrentDateConditionsLabel(node.lifecycle!!, node.offer!!.isEshop)
            if (label != null && it.heading?.isNotEmpty() == true) {
                return MoreLessTextView.MoreLessData(it.heading, label)
            }
        }
        return null
    }

    internal fun createRefundProgressData(node: Node): MoreLessTextView.MoreLessData? {
        // With both counts present, the progress label is appended to the content after a blank
        // line, for example 2 done of 5 gives the content followed by that label with 2 and 5.
        // Otherwise only the heading and content are returned, and null when there is no progress.
        node.offer?.progress?.let { progress ->
            progress.takeIf {
                it.doneIterations != null && it.maxIterations != null
            }?.let {
                val doneText = appContext.resources
                    .getString(
                        R.string.offer_detail_refund_progress_renewable_label,
                        it.doneIterations, it.maxIterations
                    )
                return MoreLessTextView.MoreLessData(it.heading, "${it.content.orEmpty()}  \n\n $doneText")
            } ?: return MoreLessTextView.MoreLessData(
                progress.heading,
                progress.content ?: ""
            )
        } ?: return null
    }

    private fun createOfferProgress(node: Node): OfferProgress? {
        node.offer?.progressConfiguration?.let {
            // Passes the configured total together with the number of steps converted to a Float.
            return OfferProgress(it.total, it.steps.size.toFloat())
        } ?: return null
    }

    /**
     * Takes the first emission of the current goals; if the user has no membership-status goal, no
     * alert is built.
     */
    internal suspend fun createVelnemexClubData(node: Node): VelnemexClubAlert? {
        val userMembershipStatus =
            gamificationManager.getCurrentGoals().awaitFirst().getUserGoalForFamily(
                GamificationGoalFamily.MEMBERSHIP_STATUS
            ).currentGoal ?: return null
        // For targets A and B when the user holds C, the alert shows A. If the user holds A or B,
        // or the node has no usability targets, the result is null.
        node.usabilityTargets?.let {
            val availableGoals =
                getGamificationGoalsBuilder(gamificationStore.goals.goals ?: emptyList())(it)

            // No alert when the user already holds one of the targeted membership statuses
            availableGoals?.filter {
                it.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS
            }?.takeIf { goals ->
                goals.none { it.key == userMembershipStatus.key }
            }?.firstOrNull()?.let {
                return VelnemexClubAlert(it.name, it.colorInt.value)
            }
        } ?: return null
        return null
    }

    private fun createWarningDialogData(node: Node): WarningView.WarningAlert? {
        // Maps the offer detail warning one to one and returns null when there is none.
        node.offer?.presentation?.detail?.warning?.let {
            return WarningView.WarningAlert(it.heading, it.image, it.content)
        } ?: return null
    }

    private fun createReadMoreData(node: Node): MoreLessTextView.MoreLessData? {
        // Uses the offer presentation's description for the read-more block, or null when it has
        // none.
        node.offer?.presentation?.description?.let {
            return MoreLessTextView.MoreLessData(it.heading, it.content)
        } ?: return null
    }

    /**
     * Partitions the tiles on Default: first holds the greyed-out tiles, which are sorted with
     * CornerOfferEndedOrder, and second holds the active ones. Awaiting the same deferred twice
     * returns the same pair.
     */
    private fun createCornerData(node: Node) {
        viewModelScope.launch {
            val offerTilesAsync =
                async(Dispatchers.Default) {
                    createCornerOfferTiles(node).partition { it.isGreyedOut }
                }

            _cornerData.value =
                CornerData(
                    node.customerBrands?.firstOrNull()?.offerDetailLogoImageUrl,
                    node.heading.orEmpty(),
                    node.corner?.backgroundImageUrl,
                    offerTilesAsync.await().second,
                    offerTilesAsync.await().first.sortedWith(Comparator(CornerOfferEndedOrder))
                )

            // Each adapter gets its list before it is notified, and the corner action bar is built
            // after both adapters are filled.
            cornerTilesAdapter.data = (
                CornerTilesData(
                    _cornerData.value?.cornerOfferTiles ?: listOf()
                )
            )
            cornerTilesAdapter.notifyDataSetChanged()
            cornerGreyedOutTilesAdapter.data = (
                CornerTilesData(
                    _cornerData.value
                        ?.cornerOfferGreyedTiles ?: listOf()
                )
            )
            cornerGreyedOutTilesAdapter.notifyDataSetChanged()

            _cornerActionBarConfig.value = createCornerActionBarData()
        }
    }

    /**
     * Needs the corner and its nodes to be non-null, with every child carrying an id and an
     * offerId, or the !! operators throw.
     */
    internal fun createCornerOfferTiles(node: Node): List<CornerOfferTile> = node.corner!!.nodes!!.map {
        CornerOfferTile(
            canBeAddedToFavorites = it.offer?.favorites?.canBeAddedToFavorites ?: false,
            nodeId = it.id!!,
            offerId = it.offerId!!,
            tagsList = offerTagsBuilder.getTagsListForCornerAndBrand(
                it.id,
                it.offer
            ),
            isLocked = it.offer?.highLights?.contains("locked") ?: false,
            promotionText = createPromotionText(it) ?: "",
            offerPictures = it.offer?.presentation?.slideshowImages?.map { im -> im.imageThumbnail }
                ?.toList()
                .orEmpty().take(5),
            offerTitle = it.name.orEmpty(),
            offerSubtitle = it.tagline.orEmpty(),
            isFavorite = it.offer?.favorites?.isFavorite ?: false,
            isGreyedOut = it.isGreyedOut,
            isEnded = it.isClosed
        )
    }

    /**
     * The used check comes first, so a node that is both used and closed shows the submitted
     * label; an open, unused node shows its rebate summary or null.
     */
    private fun createPromotionText(node: Node) = when {
        node.isUsed -> appContext.getString(R.string.offer_corner_submitted_label)
        node.isClosed -> appContext.getString(R.string.offer_corner_ended_label)
        else -> node.offer?.rebateSummaryBreakdown?.summary
    }

    /**
     * Navigation and UI requests delivered once each through actionOffer; the observer decides
     * what each one shows.
     */
    sealed interface Action {
        data object HideLoading: Action
        data class ConditionLink(val conditionLinkUrl: String): Action
        data object Corner: Action
        data object Eligibility: Action
        data object CGU: Action
        data object Back: Action
        data class Eshop(val heading: String?, val url: String, val hideToolbar: Boolean, val needCloseActivity: Boolean): Action
        data class FirstSubmission(val profileIsCompleted: Boolean,
                                   val hasPaymentMode: Boolean): Action
        data class ActivationFailAlert(val offerName: String): Action
        data object AskLocation: Action
        data object GamificationHome: Action
        data object ShowLoading : Action
        data class ShowError(val error: Exception) : Action
        data class ShowAgeRestriction(val node: Node, val showTeaserIfExist: Boolean) : Action
        data object ShowPreviewMessage : Action
        data object ShowEligibility : Action
        data object ShowSubmission : Action
        data class Map(val offerId: Long, val heading: String) : Action
        data class WebStore(val webStoreUrl: String) : Action
        data class ZoomOnProductImage(val index: Int, val otherImageUrls: List<String>) : Action
        data class ShareClick(val share: Share?) : Action
        /**
         * headerImageUrls comes from offerExtra, and from records whether the reviews were opened
         * from the offer details or the rating block.
         */
        data class Reviews(val offerId: Long, val headerImageUrls: Pair<String?, String?>, val from: FromScreen) : Action {
            enum class FromScreen {
                FROM_OFFER_DETAILS, FROM_RATING;

                fun isFromOfferDetails() = (this == FROM_OFFER_DETAILS)
                fun isFromRating() = (this == FROM_RATING)
            }
        }

        data object OfferDetail : Action
        data object ShowMustUpdateApp : Action
    }

    companion object {
        /**
         * Used with take in submissionSuccess, so only the first emission of the mapped
         * submissions is checked.
         */
        private const val MAX_SUBMISSION_TO_CHECK = 1L
    }

    private fun createTeaserData(node: Node) {
        // Needs name, teaser and tile to be non-null. The rating is truncated by toInt, so 4.8
        // shows as 4, and the static image counts as centered unless it says otherwise.
        _teaserData.value = TeaserData(offerName = node.name!!,
            discoverButtonLabel = getTeaserButtonText(node),
            rating = node.offer?.offerSocial?.ratings?.averageRating?.toInt(),
            imageInfo = Pair(node.teaser!!.staticTeaser?.url, node.teaser!!.staticTeaser?.isCentered() ?: true),
            videoUrl = node.teaser!!.videoTeaser?.url,
            htmlData = node.teaser!!.interactiveTeaser?.htmlContent,
            isCorner = node.tile!!.isCorner(),
            skipDetail = node.offer?.skipDetail == true,
            skipDetailToUrl = node.offer?.eShop?.url)
    }

    private fun getTeaserButtonText(node: Node): String {
        // A custom teaser button text wins; otherwise the default label depends on whether the
        // tile is a corner.
        return if (node.teaser?.teaserButton?.text != null) {
            node.teaser?.teaserButton?.text ?: ""
        } else {
            if (node.tile?.isCorner() == true) {
                stringProvider.getString(R.string.teaser_corner_button)
            } else {
                stringProvider.getString(R.string.teaser_offer_button)
            }
        }
    }

    private fun refreshCorners(offerId: Long, clipped: Boolean) {
        // Searches only the non-greyed tile list, and the index is -1 when there is no corner data
        // or no tile with this offer id, so nothing happens then.
        val findIndex = _cornerData.value?.cornerOfferTiles?.indexOfFirst { it.offerId == offerId } ?: -1

        if (findIndex >= 0) {
            val cornerOfferTile = _cornerData.value?.cornerOfferTiles?.get(findIndex)
            cornerOfferTile?.isFavorite = clipped
            cornerTilesAdapter.data = (
                CornerTilesData(
                    _cornerData.value?.cornerOfferTiles ?: emptyList()
                )
            )
            // Only the changed row is redrawn; for a tile at index 2, just item 2 is rebound after
            // the data wrapper is replaced.
            cornerTilesAdapter.notifyItemChanged(findIndex)
        }
    }

    fun hideBrandLogo() {
        _brandLogoIsVisible.value = false
    }

    fun showBrandLogo() {
        _brandLogoIsVisible.value = true
    }

    fun submissionSuccess(submission: ShmSubmission) {
        // The offer id is reported to BrazeHelper only when the first coupon exists and carries an
        // offer.
        if (submission.coupons.size > 0 && submission.coupons[0].offer != null) {
            BrazeHelper.submissionSent(submission.coupons[0].offer!!.id.toLong())
        }

        // The chain first marks the submission completed; on completion it invalidates the offers
        // and runs onSubmissionCompleted on IO. It then reads the submissions stream, keeps the
        // first mapped item if SingleSubmissionCheck passes, and emits FirstSubmission on the main
        // thread with the user's profile and payment state.
        submissionRepository
            .notifySubmissionCompleted(submission)
            .doOnComplete {
                offersManager.invalidate()
                viewModelScope.launch(Dispatchers.IO) {
                    onSubmissionCompleted()
                }
            }
            .andThen(submissionRepository.submissions)
            .flatMap { SubmissionsObservableMapper(it) }
            .take(MAX_SUBMISSION_TO_CHECK)
            .filter { SingleSubmissionCheck(it) }
            .subscribeOnBackground()
            .observeOnMain()
            .subscribeBy (
                onNext = {
                    Log.d(TAG, "submissionSuccess: first submission")

                    trackingHelper.logEvent(TrackingEventType.Action.Submission.FirstSubmission)
                    _actionOffer.value = LifecycleEvent(Action.FirstSubmission(userStore.user.isCompleted ?: false, userStore.user.hasPaymentMode))
                },
                onError = {
                    Log.e(TAG, "submissionSuccess: cannot check first submission", it)
                }
            ).addTo(compositeDisposable)
    }

    // region loaders
    private suspend fun CoroutineScope.loadOfferVariation(node: Node) = OfferVariationsLoader(node, this@NodeViewModel)(this)
    /**
     * These extension wrappers let the async blocks in createOfferDetailData pass their own
     * coroutine scope to each loader's invoke, along with this ViewModel and the node.
     */
    private suspend fun CoroutineScope.loadVelnemexClubAlert(node: Node) = VelnemexClubAlertLoader(this@NodeViewModel, node)(this)
    private suspend fun CoroutineScope.loadRefundDate(node: Node) = DateConditionsLoader(this@NodeViewModel, node)(this)
    private suspend fun CoroutineScope.loadRefundProgress(node: Node) = RefundProgressLoader(this@NodeViewModel, node)(this)
    private suspend fun CoroutineScope.onSubmissionCompleted() = refreshOffersOverrides(this)
    // endregion

}

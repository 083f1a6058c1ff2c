/*
 * Drives a brand landing page screen: initializeData loads the page from the repository, splits it
 * into header, banner, footer, accordion and offer-tile LiveData streams, and ends by emitting an
 * optional age-restriction prompt and HideLoading through a one-shot action stream. Offer tiles
 * are built on the IO dispatcher by fetching each offer, dropping closed offers or offers without
 * a node, and mapping the rest to CornerOfferTile. Heart clicks add or remove a favorite and then
 * emit a clip event on the shared subject binding store, which observeClipEvents listens to so it
 * can rebuild the shown tiles. The click handlers read pageBanner and pageFooter with !!, so they
 * rely on a successful initializeData having run first. The sticky footer button shows only when
 * at least ten minutes have passed since the stored timeout timestamp.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.AccordionSection
import com.velnemex.data.model.api.AgeRestriction
import com.velnemex.data.model.api.Banner
import com.velnemex.data.model.api.Offer
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.api.ShareTrackingEvent
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.repository.BrandLandingPageRepository
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl
import com.velnemex.data.service.remote.apiService.Result
import com.velnemex.di.ApplicationStore
import com.velnemex.extension.announce
import com.velnemex.helper.AnnouncementType
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.ImageVideoView
import com.velnemex.ui.feature.brandLandingPage.model.PageAccordion
import com.velnemex.ui.feature.brandLandingPage.model.PageBanner
import com.velnemex.ui.feature.brandLandingPage.model.PageFooter
import com.velnemex.ui.feature.brandLandingPage.model.PageHeader
import com.velnemex.ui.feature.node.model.CornerOfferTile
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import com.velnemex.nisxp.node.utils.LifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import com.velnemex.domain.offer.model.RefreshEvent

/**
 * Built with the application plus tracking, offer, repository, local store and tag-builder
 * dependencies; it is also a lifecycle observer and a Koin component.
 */
class BrandLandingPageViewModel(
    application: Application,
    private val trackingHelper: TrackingHelperContract,
    private val offersManager: OffersManagerContract,
    private val brandLandingPageRepository: BrandLandingPageRepository,
    private val dataStore: DataStore,
    private val offerTagsBuilder: OfferTagsBuilderContract,
) : AndroidViewModel(application), DefaultLifecycleObserver, KoinComponent {
    /**
     * Resolved from the application on each access, so no Activity context is held; used for the
     * string resources in createPromotionText.
     */
    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    companion object {
        /**
         * Milliseconds, compared against the gap between now and the stored timestamp, so 600000
         * ms is ten minutes.
         */
        private const val TIME_OUT_TO_SHOW_STICKY_BUTTON = 600000
    }

    /**
     * Every navigation or UI command goes through this stream wrapped in LifecycleEvent;
     * pushAction writes it with value, so it has to be called on the main thread.
     */
    private val _actionBrandLandingPage = MutableLiveData<LifecycleEvent<Action>>()
    val actionBrandLandingPage: LiveData<LifecycleEvent<Action>>
        get() = _actionBrandLandingPage

    private val _bannerBackgroundImage = MutableLiveData<String>()
    val bannerBackgroundImage: LiveData<String>
        get() = _bannerBackgroundImage

    private val _pageBanner = MutableLiveData<PageBanner>()
    val pageBanner: LiveData<PageBanner>
        get() = _pageBanner

    private val _pageHeader = MutableLiveData<PageHeader>()
    val pageHeader: LiveData<PageHeader>
        get() = _pageHeader

    /**
     * Internal rather than private so module code can write tiles directly; observeClipEvents
     * reads its current value to know which offers to refetch.
     */
    internal val _pageOffers = MutableLiveData<List<CornerOfferTile>>()
    val pageOffers: LiveData<List<CornerOfferTile>> = _pageOffers

    private val _pageAccordions = MutableLiveData<List<PageAccordion>>()
    val pageAccordions: LiveData<List<PageAccordion>>
        get() = _pageAccordions

    private val _pageFooter = MutableLiveData<PageFooter>()
    val pageFooter: LiveData<PageFooter>
        get() = _pageFooter

    /**
     * Filled only by a successful load; until then handleShareClick does nothing.
     */
    private var pageShareData: Share? = null

    // events --------------------------------------------

    val onOfferSwipeVariation = { offerTile: CornerOfferTile ->
        log("onOfferSwipeVariation = : $offerTile")

        logEvent(
            TrackingEventType.Action.OfferInStore.SwipeThroughVariations(
                headline = offerTile.offerTitle,
                origin = TrackingEventType.Action.OfferInStore.SwipeThroughVariations.Origin.BrandLandingPage,
            ),
        )
    }

    /**
     * The index is the tile position in the list and is sent with the page id and offer;
     * pageBanner.value!! throws if a tile is clicked before the banner has been set.
     */
    val onOfferClick = { offerTile: CornerOfferTile, index: Int ->
        log("click on = : $offerTile")
        pageBanner.value!!.pageId.let { pageId ->
            logEvent(event = TrackingEventType.Action.BrandLandingPage.OfferClick(pageId, index, offerTile.offerId, offerTile.offerTitle))
        }

        pushAction(Action.OpenNode(nodeId = offerTile.nodeId))
    }

    /**
     * Needs both pageBanner and pageFooter, which are set together only on the success path of
     * initializeData.
     */
    val onDiscoverClick = {
        log("click on = : onDiscoverClick")
        pageBanner.value!!.pageId.let { pageId ->
            logEvent(event = TrackingEventType.Action.BrandLandingPage.StickyCTAClick(pageId = pageId))
        }
        pageFooter.value!!.buttonDeeplink.let { deepLinkUrl ->
            pushAction(Action.OpenDeeplinkUrl(deepLinkUrl = deepLinkUrl))
        }
    }

    /**
     * Only tracked; the accordion keeps its own open state in the view.
     */
    val onStateChangeAction = { isOpen: Boolean ->
        log("action on = : onStateChangeAction isOpen = $isOpen")
        logEvent(event = TrackingEventType.Action.BrandLandingPage.AccordionClick(isOpen = isOpen))
    }

    /**
     * An already clipped offer is removed from favorites; otherwise it is added and then tracked.
     * Because addOfferToFavorite catches its own failures, the tracking and clip event still run
     * after a failed add.
     */
    val onOfferHeartClick: (CornerOfferTile, Boolean) -> Unit = { offerTile: CornerOfferTile, isAlreadyClipped: Boolean ->
        log("Heart click isAlreadyClipped -> $isAlreadyClipped")
        log("Heart click offerTile -> $offerTile")

        if (isAlreadyClipped) {
            viewModelScope.async { removeOfferFromFavorite(offerTile.offerId) }
        } else {
            viewModelScope.async {
                addOfferToFavorite(offerTile.offerId)
                trackOfferClipped(offerTile)
            }
        }
    }

    // events App Lifecycle --------------------------------------------
    fun initializeData(
        pageId: Int,
        fromEventSource: TrackingSource,
    ) {
        // One repository call per invocation; success fills every page stream, while an error
        // emits only ShowError.
        viewModelScope.launch {
            val brandLandingPageResult = brandLandingPageRepository.getBrandLandingPage(pageId = pageId)
            when (brandLandingPageResult) {
                is Result.Success -> {
                    log("initializeData Result.Success for $pageId")

                    val brandLandingPage = brandLandingPageResult.data
                    logEvent(
                        TrackingEventType.Screen.BrandLandingPage.Home(
                            pageTitle = brandLandingPage.presentation.headerBanner.tagline,
                            pageId = pageId.toLong(),
                            source = fromEventSource.eventSource,
                        ),
                    )

                    // Starts tile building concurrently so the header, footer and banner are
                    // published while offers are still being fetched; the result is awaited just
                    // before the loading indicator is hidden.
                    val pageOffers = async { createOfferTiles(brandLandingPageResult.data.offerIds) }

                    _bannerBackgroundImage.value = brandLandingPage.presentation.headerBanner.backgroundImageUrl

                    // Takes the logos of the first two customer brands; a missing brand leaves
                    // null in its slot, so a single brand gives (logo, null) and no brands give
                    // (null, null).
                    val brandImages =
                        Pair(
                            brandLandingPage.customerBrands?.getOrNull(0)?.logoImageUrl,
                            brandLandingPage.customerBrands?.getOrNull(1)?.logoImageUrl,
                        )

                    _pageHeader.value =
                        PageHeader(
                            headerLogo = brandImages,
                            isShareable = brandLandingPage.shareable,
                        )

                    // Reads the timestamp last written by updateStickyButtonTimeout.
                    val lastUpdate = with(Dispatchers.IO) { dataStore.brandLandingPageButtonTimeout.get() }
                    // With the last write five minutes ago, 300000 < 600000 and the button stays
                    // hidden; after eleven minutes, 660000 >= 600000 and it shows.
                    _pageFooter.value =
                        PageFooter(
                            buttonText = brandLandingPage.presentation.ctaLabel,
                            buttonDeeplink = brandLandingPage.presentation.ctaDeeplink,
                            promoText = brandLandingPage.presentation.footerRebate,
                            descriptionText = brandLandingPage.presentation.footerDescription,
                            isShowing = (System.currentTimeMillis() - lastUpdate) >= TIME_OUT_TO_SHOW_STICKY_BUTTON,
                        )

                    // Setting the banner here is what makes the offer, discover and share handlers
                    // usable, since they read pageId from it.
                    _pageBanner.value =
                        PageBanner(
                            pageId = pageId,
                            bannerTitle = brandLandingPage.presentation.headerBanner.tagline,
                            bannerSubtitle = brandLandingPage.presentation.headerBanner.description,
                            bannerImageVideo = createImageVideoForBanner(brandLandingPage.presentation.banner),
                        )
                    // Null sections yield a null list rather than an empty one.
                    _pageAccordions.value = toPageAccordion(brandLandingPage.presentation.accordionSections)
                    pageShareData = brandLandingPage.shareData
                    // Offers land last, after all the other page parts, and before any
                    // age-restriction prompt or HideLoading.
                    _pageOffers.value = pageOffers.await()
                    // The prompt needs both the page flag and a non-null minimum age; it is pushed
                    // before HideLoading, which follows in every success case.
                    if (brandLandingPage.isAgeRestrictionNeeded() && brandLandingPage.ageRestriction?.minAge != null) {
                        pushAction(Action.ShowAgeRestriction(brandLandingPage.ageRestriction!!.minAge!!, pageId, brandLandingPage.ageRestriction?.type))
                    }
                    pushAction(Action.HideLoading)
                }

                is Result.Error -> {
                    log("initializeData Result.Error for $pageId exception = ${brandLandingPageResult.exception}")
                    // On failure no page LiveData is set, so the screen keeps whatever it had
                    // before.
                    pushAction(Action.ShowError)
                }
            }
        }
    }

    fun observeClipEvents() {
        // Collects for the whole life of viewModelScope; calling this twice starts two collectors
        // and doubles the refetches.
        viewModelScope.launch(Dispatchers.Default) {
            // Any clip or unclip event on the shared store, from this page or elsewhere, refetches
            // every shown tile; postValue is used because this runs on the Default dispatcher.
            ApplicationStore.subjectBindingStore.getRefreshClipEvent().collect {
                // Rebuild the displayed tiles so their clip state is up to date
                _pageOffers.value?.let { tiles ->
                    _pageOffers.postValue(createOfferTiles(tiles.map { tile -> tile.offerId.toInt() }))
                }
            }
        }
    }

    fun onBackClicked() {
        pushAction(Action.BackClick)
    }

    fun handleShareClick() {
        // The tracking event is written onto the stored Share object itself before it is handed to
        // the view, tagging it with this page id.
        pageShareData?.let {
            logEvent(
                TrackingEventType.Action.BrandLandingPage.ShareClick(
                    pageTitle = pageBanner.value!!.bannerTitle,
                    nodeId = pageBanner.value!!.pageId.toLong(),
                ),
            )
            it.trackingEvent =
                ShareTrackingEvent(
                    name = ShareTrackingEvent.TrackingScreenEventName.BrandLandingPage,
                    value = pageBanner.value!!.pageId.toString(),
                )
            pushAction(Action.ShareClick(it))
        }
    }

    // Helpers
    internal fun pushAction(action: Action) {
        // Each action gets a fresh wrapper so the view consumes it once even after a configuration
        // change.
        _actionBrandLandingPage.value = LifecycleEvent(action)
    }

    fun log(message: String) {
    }

    /**
     * Prints the event through log and then forwards it unchanged to the tracking helper.
     */
    fun logEvent(event: TrackingEventType) {
        log(event.toString())
        trackingHelper.logEvent(event)
    }

    /**
     * Yields Nothing when the banner or its image is missing. With an image and a null or blank
     * video URL, tapping opens the banner deeplink if there is one; with a video URL, tapping
     * tracks the play and opens the parsed URI. For example, an image with a video URL of ""
     * becomes Image.
     */
    private fun createImageVideoForBanner(banner: Banner?): ImageVideoView.Either {
        if (banner == null) return ImageVideoView.Either.Nothing
        if (banner.imageUrl == null) return ImageVideoView.Either.Nothing
        val imageUrl = banner.imageUrl!!

        return if (banner.videoUrl.isNullOrBlank()) {
            ImageVideoView.Either.Image(imageUrl) {
                banner.deeplink?.let { pushAction(Action.OpenDeeplinkUrl(it)) }
            }
        } else {
            ImageVideoView.Either.Video(imageUrl) {
                logEvent(
                    event = TrackingEventType.Action.BrandLandingPage.BannerPlayVideo,
                )
                val videoUri = Uri.parse(banner.videoUrl)
                pushAction(Action.OpenVideo(videoUri))
            }
        }
    }

    /**
     * Same rules as the banner, but the deeplink defaults to null and toPageAccordion passes none,
     * so accordion images have no tap action.
     */
    private fun createImageVideoForAccordion(
        imageUrl: String?,
        videoUrl: String?,
        deeplink: String? = null,
    ): ImageVideoView.Either {
        if (imageUrl == null) return ImageVideoView.Either.Nothing

        return if (videoUrl.isNullOrBlank()) {
            ImageVideoView.Either.Image(imageUrl) {
                deeplink?.let { pushAction(Action.OpenDeeplinkUrl(it)) }
            }
        } else {
            ImageVideoView.Either.Video(imageUrl) {
                logEvent(
                    event = TrackingEventType.Action.BrandLandingPage.AccordionPlayVideo,
                )
                val videoUri = Uri.parse(videoUrl)
                pushAction(Action.OpenVideo(videoUri))
            }
        }
    }

    /**
     * Maps each section one to one, keeping the order of the sections.
     */
    private fun toPageAccordion(accordionSections: List<AccordionSection>?): List<PageAccordion>? {
        if (accordionSections == null) return null
        return accordionSections.map { accordionSection ->
            val title = accordionSection.title
            val imageVideo = createImageVideoForAccordion(accordionSection.imageUrl, accordionSection.videoUrl)
            val text = accordionSection.text
            val hyperlink =
                accordionSection.link?.let {
                    // A hyperlink exists only when the link and its URL are both present; a
                    // present URL with a null label throws on label!!.
                    it.url?.let { url ->
                        Pair(
                            first = it.label!!,
                            second = {
                                logEvent(
                                    event =
                                        TrackingEventType.Action.BrandLandingPage.AccordionHyperlinkClick,
                                )
                                pushAction(Action.OpenWebView(url))
                            },
                        )
                    }
                }
            // The initial expanded state comes straight from the API section.
            val opened = accordionSection.opened
            PageAccordion(title, imageVideo, text, hyperlink, opened)
        }
    }

    /**
     * Runs on IO: a null id list gives an empty result, and each offer whose fetch throws is
     * skipped rather than failing the whole list. Closed offers and offers without a node are
     * dropped, then a stable sort puts unused before used, so [A used, B, C] becomes [B, C, A].
     */
    internal suspend fun createOfferTiles(offerIds: List<Int>?): List<CornerOfferTile> {
        return withContext(Dispatchers.IO) {
            log("createOfferTiles $offerIds")
            if (offerIds == null) return@withContext emptyList()
            offerIds.mapNotNull {
                try {
                    offersManager.getOffer(it.toLong()).await()
                } catch (exception: Exception) {
                    log("createOfferTiles offerId = $it Exception $exception")
                    null
                }
            }
                .filter { offer -> !offer.isClosed && offer.nodeId != null }
                .sortedBy { offer -> offer.isUsed }
                .mapNotNull { offer ->
                    offer.nodeId?.let {
                        // Slideshow thumbnails are capped at five, and offer.name!! throws for an
                        // offer with no name. Greyed out covers both used and closed, while ended
                        // means closed only.
                        CornerOfferTile(
                            nodeId = it,
                            offerId = offer.id,
                            tagsList = offerTagsBuilder.getTagsListForCornerAndBrand(nodeId = it, offer = offer),
                            promotionText = createPromotionText(offer) ?: "",
                            offerPictures =
                                offer.presentation?.slideshowImages
                                    ?.map { image -> image.imageThumbnail }
                                    ?.take(5) ?: emptyList(),
                            offerTitle = offer.name!!,
                            offerSubtitle = "",
                            canBeAddedToFavorites = offer.favorites?.canBeAddedToFavorites ?: false,
                            isFavorite = offer.favorites?.isFavorite ?: false,
                            isGreyedOut = offer.isClosed || offer.isUsed,
                            isEnded = offer.isClosed,
                        )
                    }
                }
        }
    }

    /**
     * Used takes priority over closed, so an offer that is both shows the submitted label; only an
     * offer that is neither falls back to its rebate summary, which may be null.
     */
    private fun createPromotionText(offer: Offer): String? =
        when {
            offer.isUsed -> appContext.getString(R.string.offer_corner_submitted_label)
            offer.isClosed -> appContext.getString(R.string.offer_corner_ended_label)
            else -> offer.rebateSummaryBreakdown?.summary
        }

    /**
     * Stamping the current time hides the sticky button on every load during the next ten minutes.
     */
    fun updateStickyButtonTimeout() {
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.brandLandingPageButtonTimeout.set(System.currentTimeMillis())
        }
    }

    /**
     * The accessibility announcement is made only when removal succeeds, but the UnClipEvent is
     * emitted either way, so listeners refresh even after a failure.
     */
    internal suspend fun removeOfferFromFavorite(offerId: Long): SubjectBindingStoreImpl =
        withContext(Dispatchers.IO) {
            try {
                offersManager.removeOfferFromFavorite(offerId, immediate = true).await()

                (AnnouncementType.Text(
                        StringSource.Res(value = R.string.selection_unclipped_accessibility_announcement),
                        false,
                    )).announce()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            withContext(Dispatchers.Default) {
                ApplicationStore.subjectBindingStore.emitClipEvent(RefreshEvent.UnClipEvent(offerId))
            }
        }

    /**
     * Emits no clip event itself; the heart handler follows it with trackOfferClipped, which does.
     */
    internal suspend fun addOfferToFavorite(offerId: Long) {
        withContext(Dispatchers.IO) {
            try {
                offersManager.addOfferToFavorite(offerId, immediate = true).await()

                (AnnouncementType.Text(
                        StringSource.Res(value = R.string.selection_clipped_accessibility_announcement),
                        false,
                    )).announce()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Logs the clip with the offer id passed as nodeId, then emits a ClipEvent that makes
     * observeClipEvents rebuild the tiles.
     */
    internal suspend fun trackOfferClipped(cornerOfferTile: CornerOfferTile): SubjectBindingStoreImpl =
        withContext(Dispatchers.IO) {
            logEvent(
                TrackingEventType.Action.OfferInStore.OfferClipped(
                    nodeId = cornerOfferTile.offerId,
                    originType = TrackingEventType.Action.OfferInStore.OfferClipped.Type.BrandLandingPage,
                ),
            )

            withContext(Dispatchers.Default) {
                ApplicationStore.subjectBindingStore.emitClipEvent(RefreshEvent.ClipEvent(cornerOfferTile.offerId))
            }
        }

    /**
     * Commands for the view, each delivered once through actionBrandLandingPage.
     */
    sealed interface Action {
        object ShowMustUpdateApp : Action

        data class ShowErrorAlert(val exception: Exception) : Action

        object ShowError : Action

        object HideError : Action

        object ShowLoading : Action

        object HideLoading : Action

        data class OpenNode(val nodeId: Long) : Action

        data class OpenWebView(val url: String) : Action

        data class OpenDeeplinkUrl(val deepLinkUrl: String) : Action

        data class OpenVideo(val videoUri: Uri) : Action

        data class ShareClick(val share: Share) : Action

        object BackClick : Action

        data class ShowAgeRestriction(val minAge: Int, val brandLandingPageId: Int, val type: AgeRestriction.Type?) : Action

        data class ActivationFailAlert(val offerName: String) : Action
    }

    /**
     * Suspends until the repository has stored the age-restriction selection for this page.
     */
    suspend fun updateLastAgeRestrictionSelectionDate(brandLandingPageId: Int) {
        brandLandingPageRepository.updateLastAgeRestrictionSelectionDate(brandLandingPageId)
    }
}

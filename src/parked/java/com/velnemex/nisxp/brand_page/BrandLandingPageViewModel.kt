/*
 * Loads one brand landing page by id and splits the result into separate LiveData streams for the
 * background image, header, banner, accordions, footer and offer tiles. One-shot navigation and
 * status requests go out separately, as Action values on a single stream. initializeData starts
 * the load and fetches the offer tiles concurrently on the IO dispatcher; the tiles are assigned
 * last, just before loading is hidden. Click lambdas exposed as properties send analytics events,
 * then push actions or clip and unclip offers. handleShareClick and onDiscoverClick read state
 * stored by a successful load, so they rely on initializeData having succeeded first.
 */
package com.velnemex.nisxp.brand_page

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.R
import com.velnemex.core.managers.GamificationManager
import com.velnemex.core.managers.IOffersManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.offers.Offer
import com.velnemex.core.models.entities.offers.brand_landing.AccordionSection
import com.velnemex.core.models.entities.offers.brand_landing.Banner
import com.velnemex.core.models.entities.share.Share
import com.velnemex.data.model.api.ShareTrackingEvent
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.services.BrandLandingPageService
import com.velnemex.core.services.Result
import com.velnemex.core.stores.DataStore
import com.velnemex.helpers.DeepLinkHelper
import com.velnemex.nisxp.brand_page.data.PageAccordion
import com.velnemex.nisxp.brand_page.data.PageBanner
import com.velnemex.nisxp.brand_page.data.PageFooter
import com.velnemex.nisxp.brand_page.data.PageHeader
import com.velnemex.nisxp.node.data.CornerOfferTile
import com.velnemex.nisxp.node.utils.FamilyTag
import com.velnemex.nisxp.node.utils.LifecycleEvent
import com.velnemex.nisxp.node.utils.allTags
import com.velnemex.sparrow.views.ImageVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class BrandLandingPageViewModel(
    application: Application,
    private val trackingHelper: AnalyticInterface,
    private val offersManager: IOffersManager,
    private val brandLandingPageService: BrandLandingPageService,
    private val dataStore: DataStore
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * The body is empty, so every log call in this class produces no output; logEvent still
     * forwards events to the tracking helper.
     */
    fun log(message: String) {
        // Debug logging is disabled
    }

    companion object {
        /**
         * 10 * 60 * 1000 = 600,000 milliseconds, or ten minutes; initializeData compares it with
         * the time elapsed since the timestamp stored by updateStickyButtonTimeout.
         */
        private const val TIME_OUT_TO_SHOW_STICKY_BUTTON = 10 * 60 * 1000
    }

    /**
     * Requests for the screen to act on. pushAction wraps each one in a LifecycleEvent before
     * posting it on actionBrandLandingPage.
     */
    sealed class Action {
        object BackClick : Action()
        data class ShareClick(val share: Share) : Action()
        data class OpenDeeplink(val deepLink: Deeplink) : Action()
        data class OpenVideo(val videoUri: Uri) : Action()
        data class OpenWebView(val url: String) : Action()
        data class OpenNode(val nodeId: Long) : Action()
        data class ShowErrorAlert(val exception: java.lang.Exception) : Action()
        object ShowLoggingAlert : Action()
        object ShowMustUpdateApp : Action()
        object ShowLoading : Action()
        object HideLoading : Action()
        object ShowError : Action()
        object HideError : Action()
    }

    /**
     * Set only by a successful load; while it is null, handleShareClick does nothing.
     */
    private var pageShareData: Share? = null

    /**
     * All actions share this one stream and are assigned through value, so pushAction has to run
     * on the main thread.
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


    private val _pageOffers = MutableLiveData<List<CornerOfferTile>>()

    val pageOffers: LiveData<List<CornerOfferTile>>
        get() = _pageOffers


    private val _pageAccordions = MutableLiveData<List<PageAccordion>>()

    val pageAccordions: LiveData<List<PageAccordion>>
        get() = _pageAccordions


    private val _pageFooter = MutableLiveData<PageFooter>()

    val pageFooter: LiveData<PageFooter>
        get() = _pageFooter

    /**
     * Resolved from the Application on each access and used for string resources and tag building.
     */
    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    /**
     * Resolved on first use, which happens inside createOfferTiles.
     */
    private val gamificationManager by lazy { GamificationManager.getInstance() }

    /**
     * Launches on viewModelScope and calls the service once. Success fills every LiveData and ends
     * with HideLoading; Error pushes only ShowError.
     */
    fun initializeData(pageId: Int, fromEventSource: TrackingSource) {
        viewModelScope.launch {

            // Both branches of the Result are handled here; no other outcome reaches the screen.
            when (val result = brandLandingPageService.getBrandLandingPage(pageId)) {
                is Result.Success -> {
                    log("initializeData Result.Success for $pageId")


                    // The screen event is sent before any UI state is set, using the header
                    // tagline, the page id and the caller's event source.
                    val brandLandingPage = result.data
                    // LOGS
                    logEvent(
                        Event.Screen.BrandLandingPage.Home(
                            brandLandingPage.presentation.headerBanner.tagline,
                            pageId,
                            fromEventSource.eventSource
                        )
                    )
                    // OFFERS
                    val deferredOffers =
                        async { createOfferTiles(result.data.offerIds) }

                    // Header
                    _bannerBackgroundImage.value =
                        brandLandingPage.presentation.headerBanner.backgroundImageUrl

                    // Only the first two customer brands are used, and a missing entry gives null;
                    // for example, a single brand yields Pair(logo, null).
                    val brand1 = brandLandingPage.customerBrands?.firstOrNull()?.logoImageUrl
                    val brand2 = brandLandingPage.customerBrands?.getOrNull(1)?.logoImageUrl

                    _pageHeader.value = PageHeader(
                        Pair(brand1, brand2),
                        brandLandingPage.shareable
                    )

                    // FOOTER
                    val lastVisibleFooterTime = with(Dispatchers.IO) {
                        // Reads the timestamp last written by updateStickyButtonTimeout.
                        dataStore.brandLandingPageButtonTimeout.get()
                    }
                    // The last argument is true while less than ten minutes have passed: a
                    // timestamp 5 minutes old gives 300,000 < 600,000, so true; one 15 minutes old
                    // gives 900,000, so false.
                    _pageFooter.value = PageFooter(
                        brandLandingPage.presentation.ctaLabel,
                        brandLandingPage.presentation.ctaDeeplink,
                        brandLandingPage.presentation.footerRebate,
                        brandLandingPage.presentation.footerDescription,
                        System.currentTimeMillis() - lastVisibleFooterTime < TIME_OUT_TO_SHOW_STICKY_BUTTON
                    )

                    // BANNER
                    _pageBanner.value = PageBanner(
                        pageId = pageId,
                        bannerTitle = (brandLandingPage.presentation.headerBanner.tagline),
                        bannerDescription = (brandLandingPage.presentation.headerBanner.description),
                        either = createImageVideoForBanner(brandLandingPage.presentation.banner)
                    )

                    // Accordion
                    _pageAccordions.value =
                        brandLandingPage.presentation.accordionSections.toPageAccordion()

                    // Share Data
                    pageShareData = brandLandingPage.shareData

                    // Set Tiles
                    _pageOffers.value = deferredOffers.await()

                    // Show data
                    pushAction(Action.HideLoading)
                }
                is Result.Error -> {
                    // Only ShowError is pushed, and the other LiveData keep whatever values they
                    // already had.
                    log("initializeData Result.Error for $pageId exception = ${result.exception}")
                    pushAction(Action.ShowError)
                }
            }
        }
    }

    /**
     * Offers are fetched one at a time in id order. Failed or null results are dropped, so the
     * tile list can be shorter than offerIds while keeping their order.
     */
    private suspend fun createOfferTiles(offerIds: List<Int>?): List<CornerOfferTile> =
        withContext(Dispatchers.IO) {
            log("createOfferTiles $offerIds")
            // A null id list gives an empty tile list, not null.
            if (offerIds == null) return@withContext emptyList()

            // Offers that fail to load are skipped
            val offerList = mutableListOf<Offer>()
            offerIds.forEach {
                try {
                    // await suspends until the Rx source emits. The catch is per id, so for ids
                    // [1, 2, 3] with 2 failing, tiles are built for 1 and 3.
                    val offer = offersManager.getOffer(it).await()
                    if (offer != null) {
                        offerList.add(offer)
                    }
                } catch (ex: Exception) {
                    log("createOfferTiles offerId = ${it} Exception $ex")
                }
            }

            // Each tile gets at most the first three tags that allTags returns for the corner
            // details families.
            return@withContext offerList.map { offer ->
                val tags = allTags(
                    offer = offer,
                    context = appContext,
                    brandId = offer.nodeId,
                    gamificationManager = gamificationManager,
                    tagFamilies = FamilyTag.CornerDetailsTags,
                    displayClippedTag = false
                ).take(3)
                // Clip flags are false whenever the user is logged out or the offer has no wallet.
                // A closed offer counts as both used and sold out, while a used offer that is
                // still open is not sold out.
                CornerOfferTile(
                    brandId = offer.nodeId,
                    offerId = offer.id,
                    tags = tags,
                    mainText = createPromotionText(offer) ?: "",
                    offerImageUrl = offer.productImageUrl ?: "",
                    offerTitle = offer.name!!,
                    clippedDate = "",
                    canToClip = dataStore.isUserLoggedIn && (offer.wallet?.isClippable ?: false),
                    isClipped = dataStore.isUserLoggedIn && (offer.wallet?.isClipped
                        ?: false),
                    isUsed = offer.isClosed || offer.isUsed,
                    isSoldOut = offer.isClosed
                )
            }
        }

    /**
     * The order of checks decides the label: an offer that is both used and closed shows the
     * submitted label. Otherwise the rebate summary is used, and the caller turns a null summary
     * into an empty string.
     */
    private fun createPromotionText(offer: Offer): String? = when {
        offer.isUsed -> appContext.getString(R.string.offer_corner_submitted_label)
        offer.isClosed -> appContext.getString(R.string.offer_corner_ended_label)
        else -> offer.rebateSummaryBreakdown?.summary
    }

    /**
     * With no banner or no image URL, nothing is shown. A blank video URL gives an image whose
     * click only logs; otherwise the image becomes the video thumbnail.
     */
    private fun createImageVideoForBanner(banner: Banner?): ImageVideoView.Either {
        if (banner == null) return ImageVideoView.Either.Nothing
        val url = banner.imageUrl ?: return ImageVideoView.Either.Nothing
        return when {
            banner.videoUrl.isNullOrBlank() -> {
                ImageVideoView.Either.Image(
                    imageUrl = url,
                    imageOnClickListener = ({ log("banner image click $banner") })
                )
            }
            else -> {
                // The click sends the play-video event and then asks the screen to open the parsed
                // video URL.
                ImageVideoView.Either.Video(
                    videoImageUrl = url,
                    videoOnClickListener = {
                        logEvent(Event.Action.BrandLandingPage.BannerPlayVideo)
                        pushAction(Action.OpenVideo(Uri.parse(banner.videoUrl)))
                    }
                )
            }
        }
    }


    /**
     * Follows the same rules as the banner but takes raw strings. The deeplink appears only in the
     * image-click log message, and toPageAccordion leaves it null.
     */
    private fun createImageVideoForAccordion(
        imageUrl: String?,
        videoUrl: String?,
        deeplink: String? = null
    ): ImageVideoView.Either {
        if (imageUrl == null) return ImageVideoView.Either.Nothing

        return when {
            videoUrl.isNullOrBlank() -> {
                ImageVideoView.Either.Image(
                    imageUrl = imageUrl,
                    imageOnClickListener = ({
                        log("accordion image click $deeplink")
                    })
                )
            }
            else -> {
                ImageVideoView.Either.Video(
                    videoImageUrl = imageUrl,
                    videoOnClickListener = {
                        logEvent(Event.Action.BrandLandingPage.AccordionPlayVideo)
                        pushAction(Action.OpenVideo(Uri.parse(videoUrl)))
                    }
                )

            }
        }
    }

    /**
     * A null section list maps to null, and sections without a title are dropped. A hyperlink is
     * built only when both the link and its url are present.
     */
    private fun List<AccordionSection>?.toPageAccordion(): List<PageAccordion>? {
        return this?.filter { it.title != null }?.map { accordionSection ->
            PageAccordion(
                title = accordionSection.title!!,
                either = createImageVideoForAccordion(
                    accordionSection.imageUrl, accordionSection.videoUrl
                ),
                description = accordionSection.text,
                hyperLink = accordionSection.link?.let { link ->
                    link.url?.let { url ->
                        Pair(link.label!!) {
                            // The click is logged first, then the url is opened in a web view.
                            logEvent(Event.Action.BrandLandingPage.AccordionHyperlinkClick)
                            pushAction(Action.OpenWebView(url))
                        }
                    }
                },
                opened = accordionSection.opened
            )
        }
    }

    /**
     * The isAlreadyClipped flag chooses between unclip and clip. Each request runs in its own
     * coroutine on viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    val onOfferHeartClick: (offerTile: CornerOfferTile, isAlreadyClipped: Boolean) -> Unit =
        { offerTile, isAlreadyClipped ->

            log("heart click isAlreadyClipped = : $isAlreadyClipped")
            log("heart click offerTile = : $offerTile")
            if (isAlreadyClipped) {
                viewModelScope.async {
                    unclipOffer(offerTile.offerId)
                }
            } else {
                viewModelScope.async {
                    clipOffer(offerTile.offerId)
                }
            }
        }

    /**
     * The click event carries the list position, but navigation goes to the offer's node through
     * brandId, not to the offer itself.
     */
    val onOfferClick: (offerTile: CornerOfferTile, position: Int) -> Unit = { offerTile, position ->
        log("click on = : $offerTile")
        logEvent(
            Event.Action.BrandLandingPage.OfferClick(
                position = position,
                offerId = offerTile.offerId,
                offerName = offerTile.offerTitle
            )
        )
        viewModelScope.launch {
            pushAction(Action.OpenNode(offerTile.brandId))
        }
    }

    /**
     * The footer's deeplink string is turned into a Deeplink via DeepLinkHelper. pageFooter must
     * already have been set by a successful load.
     */
    val onDiscoverClick: () -> Unit = {
        log("click on = : onDiscoverClick")
        logEvent(Event.Action.BrandLandingPage.StickyCTAClick)
        val deeplink = DeepLinkHelper.deepLinkFromUrl(pageFooter.value!!.buttonDeeplink)
        pushAction(Action.OpenDeeplink(deeplink))
    }

    /**
     * Expanding or collapsing an accordion only sends an analytics event with the new state.
     */
    val onStateChangeAction: (Boolean) -> Unit = { isOpen ->
        log("action on = : onStateChangeAction isOpen = $isOpen")
        logEvent(Event.Action.BrandLandingPage.AccordionClick(isOpen))
    }

    /**
     * Stores the current time on the IO dispatcher. A load within the next ten minutes then marks
     * the footer flag true.
     */
    fun updateStickyButtonTimeout() {
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.brandLandingPageButtonTimeout.set(System.currentTimeMillis())
        }
    }

    /**
     * Failures of the server call are only printed, so unclipOfferBackground runs on the Default
     * dispatcher whether or not the call succeeded.
     */
    private suspend fun unclipOffer(offerId: Long) {
        withContext(Dispatchers.IO) {
            try {
                offersManager.unclipOffer(offerId, true).await()

            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
            withContext(Dispatchers.Default) {
                unclipOfferBackground(offerId)
            }
        }
    }

    /**
     * The clip event is sent before the request, so it is recorded even when the clip call throws.
     * clipOfferBackground then runs regardless of the outcome.
     */
    private suspend fun clipOffer(offerId: Long) {
        withContext(Dispatchers.IO) {
            logEvent(
                Event.Action.OfferInStore.OfferClipped(
                    offerId,
                    "Brand Landing Page"
                )
            )

            try {
                offersManager.clipOffer(offerId, true).await()

            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
            withContext(Dispatchers.Default) {
                clipOfferBackground(offerId)
            }

        }
    }

    /**
     * Back navigation is left to the screen through the action stream.
     */
    fun onBackClicked() {
        pushAction(Action.BackClick)
    }

    /**
     * Does nothing until share data exists. The banner title and page id come from pageBanner, and
     * the tracking event is set on the stored share object before it is pushed.
     */
    fun handleShareClick() {
        pageShareData?.let { share ->
            logEvent(Event.Action.BrandLandingPage.ShareClick(pageBanner.value!!.bannerTitle, pageBanner.value!!.pageId.toLong()))
            share.trackingEvent = ShareTrackingEvent("brandLandingPage", pageBanner.value!!.pageId.toString())
            pushAction(Action.ShareClick(share))
        }
    }

    /**
     * Every action, even a repeated one, gets a new LifecycleEvent.
     */
    private fun pushAction(action: Action) {
        _actionBrandLandingPage.value = LifecycleEvent(action)
    }

    /**
     * Public so that outside callers can also report events through the same tracking helper.
     */
    fun logEvent(event: Event) {
        log(event.toString())
        trackingHelper.logEvent(event)
    }

}

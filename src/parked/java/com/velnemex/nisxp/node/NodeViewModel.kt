/*
 * Backs an offer screen for one node: it loads the node, picks the pages to show (teaser,
 * multi-offer corner or single-offer detail), turns the node into display models published through
 * LiveData, and turns taps into one-shot Action events on actionOffer. initializeData must run
 * first, because it stores the node id and tracking source that later click handlers read, then
 * launches the fetch and builds each page's data. Clip and unclip requests go to the offers
 * manager in the background while the in-memory models are flipped at once. Analytics events are
 * logged when pages are displayed, on clicks and on clips.
 */
package com.velnemex.nisxp.node

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.R
import com.velnemex.core.errors.NodeNotFoundException
import com.velnemex.core.managers.GamificationManager
import com.velnemex.core.managers.IOffersManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.gamification.GamificationGoalFamily
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.offers.Badge
import com.velnemex.core.models.entities.offers.LocalBadge
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.models.entities.share.ShareOptions
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.DataStore
import com.velnemex.core.stores.GamificationStore
import com.velnemex.extensions.formatted
import com.velnemex.features.gamification.getGamificationGoalsBuilder
import com.velnemex.helpers.DeviceHelper
import com.velnemex.nisxp.node.adapter.NodeViewPagerAdapter
import com.velnemex.nisxp.node.data.CornerData
import com.velnemex.nisxp.node.data.CornerOfferTile
import com.velnemex.nisxp.node.data.OfferDetail
import com.velnemex.nisxp.node.data.OfferExtra
import com.velnemex.nisxp.node.data.OfferProgress
import com.velnemex.nisxp.node.data.Rebate
import com.velnemex.nisxp.node.data.VelnemexClubAlert
import com.velnemex.nisxp.node.data.TeaserData
import com.velnemex.nisxp.node.tile.CornerTilesAdapter
import com.velnemex.nisxp.node.utils.FamilyTag
import com.velnemex.nisxp.node.utils.LifecycleEvent
import com.velnemex.nisxp.node.utils.allTags
import com.velnemex.sparrow.molecules.WarningView
import com.velnemex.sparrow.views.MoreLessTextView
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferVariationWithIndicator
import com.velnemex.sparrow.views.WebStoreRecyclerView
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import org.koin.java.KoinJavaComponent

class NodeViewModel(
  application: Application,
  private val trackingHelper: AnalyticInterface,
  private val offersManager: IOffersManager,
  private val stringProvider: IStringProvider,
  private val dataStore: DataStore
) : AndroidViewModel(application),
  LifecycleObserver {

  /**
   * Public and nullable; nothing in this class reads it, so whoever sets it keeps it in step with
   * the screen.
   */
  var lifecycleOwner: LifecycleOwner? = null

  /**
   * Pages are appended here by initializeData and then published as a whole through _pages; no
   * code in this class clears the list.
   */
  val pageItems: MutableList<PageType> = mutableListOf()
  /**
   * Resolved once on first use and reused when formatting the rating average.
   */
  private val locale: Locale by lazy {
    Locale.getDefault()
  }
  /**
   * Both gamification dependencies are looked up through Koin only when first used, so the lookup
   * runs on whichever thread first needs them, Main in createOfferDetailData or Default in
   * createCornerOfferTiles.
   */
  private val gamificationManager: GamificationManager by lazy {
    KoinJavaComponent.get(GamificationManager::class.java)
  }
  private val gamificationStore: GamificationStore by lazy {
    KoinJavaComponent.get(GamificationStore::class.java)
  }

  /**
   * Every one-shot navigation or dialog request the view observes; each is wrapped in a
   * LifecycleEvent before it is posted to _actionOffer.
   */
  enum class Action {
    BACK,
    SHARE,
    CORNER,
    OFFER_DETAIL,
    ESHOP,
    ELIGIBILITY,
    WEB_STORE,
    CGU,
    CONDITION_LINK,
    MAP,
    GAMIFICATION_HOME,
    REVIEWS_FROM_OFFER_DETAILS,
    REVIEWS_FROM_RATING,
    SHOW_MUST_LOGIN,
    NO_NETWORK,
    ASK_LOCATION
  }

  /**
   * The kinds of page initializeData can add; a call adds at most one TEASER followed by exactly
   * one CORNER or OFFER_DETAIL.
   */
  enum class PageType(val id: Int) {
    TEASER(0),
    CORNER(1),
    OFFER_DETAIL(2)
  }

  private val _pages = MutableLiveData<List<PageType>>()
  val pages: LiveData<List<PageType>> = _pages

  private val _actionOffer = MutableLiveData<LifecycleEvent<Action>>()
  val actionOffer: LiveData<LifecycleEvent<Action>> = _actionOffer

  /**
   * Set only by initializeData; onDiscoverClicked reads it, and a read before that call throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var currentTrackingSource: TrackingSource

  /**
   * Delegates.notNull makes any read before initializeData throw IllegalStateException instead of
   * returning a default id.
   */
  private var currentNodeId: Long by Delegates.notNull()

  private val _cornerData = MutableLiveData<CornerData>()
  val cornerData: LiveData<CornerData> = _cornerData

  private val _offerDetail = MutableLiveData<OfferDetail>()
  val offerDetail: LiveData<OfferDetail> = _offerDetail

  private val _teaserData = MutableLiveData<TeaserData>()
  val teaserData: LiveData<TeaserData> = _teaserData

  private val _offerExtra = MutableLiveData<OfferExtra>()
  val offerExtra: LiveData<OfferExtra> = _offerExtra

  val nodeViewPagerAdapter = NodeViewPagerAdapter(this)
  val cornerTilesAdapter = CornerTilesAdapter(this)
  val cornerGreyedOutTilesAdapter = CornerTilesAdapter(this)

  /**
   * Read through the getter each time so the Application context is used rather than a
   * shorter-lived one.
   */
  private val appContext: Context
    get() = getApplication<Application>().applicationContext

  /**
   * Assigning the URL is the trigger: the setter always emits WEB_STORE afterwards, even if the
   * new value equals the old, so the observer reads webStoreUrl after receiving the event.
   */
  var webStoreUrl: String = ""
    private set(value) {
      field = value
      _actionOffer.value = LifecycleEvent(Action.WEB_STORE)
    }

  /**
   * Same pattern as webStoreUrl: storing the link emits CONDITION_LINK, and the link is assigned
   * only from the conditions action built in createConditionsData.
   */
  var conditionLinkUrl: String = ""
    private set(value) {
      field = value
      _actionOffer.value = LifecycleEvent(Action.CONDITION_LINK)
    }

  /**
   * The triple is stored before any check, so it holds the last requested link even when the
   * emitted event is not ESHOP. The login check wins over the network check: a logged-out user
   * without network gets SHOW_MUST_LOGIN.
   */
  var eShopLinkUrl: Triple<String, String, Boolean> = Triple("", "", false)
    private set(value) {
      field = value
      when {
        !dataStore.isUserLoggedIn -> {
          _actionOffer.value = LifecycleEvent(Action.SHOW_MUST_LOGIN)
        }
        !DeviceHelper.isNetworkAvailable() -> {
          _actionOffer.value = LifecycleEvent(Action.NO_NETWORK)
        }
        else -> {
          _actionOffer.value = LifecycleEvent(Action.ESHOP)
        }
      }
    }

  /**
   * Handed to the web store list; a tap just assigns the URL, which emits WEB_STORE through the
   * setter.
   */
  val onWebStoreClick: (WebStoreRecyclerView.WebStore) -> Unit = { webStore ->
    webStoreUrl = webStore.url
  }

  /**
   * Returns null when the user is logged out, so no clip toggle callback exists for them.
   */
  fun getPreviewClipUnclipClick(): ((Boolean) -> Unit)? {
    if (!dataStore.isUserLoggedIn) return null
    // The request runs in the background, and its result is not awaited before the local clipped
    // flag and the matching corner tile are flipped. Example: a clipped preview (true) starts an
    // unclip, sets clipped to false and calls refreshCorners(id, false).
    return { isPreviewClippedState ->
      if (isPreviewClippedState) {
        // Action unclip
        viewModelScope.async { unclipOffer(offerDetail.value!!.id) }
      } else {
        // Action clip
        viewModelScope.async { clipOffer(offerDetail.value!!.id, "OfferDetail") }
      }

      // Update VM datasource
      offerDetail.value!!.clipped = !isPreviewClippedState
      refreshCorners(offerDetail.value!!.id, !isPreviewClippedState)
    }
  }

  /**
   * The tile must be in cornerOfferTiles of the current cornerData, because first throws
   * NoSuchElementException when no tile has that offerId. The clipped flag is flipped right away,
   * without waiting for the request started above.
   */
  fun cornerClipAction(cornerOfferTile: CornerOfferTile, isAlreadyClipped: Boolean) {
    if (isAlreadyClipped) {
      // Action unclip
      viewModelScope.async { unclipOffer(cornerOfferTile.offerId) }
    } else {
      // Action clip
      viewModelScope.async { clipOffer(cornerOfferTile.offerId, "Corner") }
    }

    // Update VM datasource
    cornerData.value!!.cornerOfferTiles.first { it.offerId == cornerOfferTile.offerId }.clipped = !isAlreadyClipped
  }

  fun onBackClicked() {
    _actionOffer.value = LifecycleEvent(Action.BACK)
  }

  fun onShareClicked() {
    _actionOffer.value = LifecycleEvent(Action.SHARE)
  }

  fun openAllReviews() {
    _actionOffer.value = LifecycleEvent(Action.REVIEWS_FROM_OFFER_DETAILS)
  }

  fun openAllReviewsFromRating() {
    _actionOffer.value = LifecycleEvent(Action.REVIEWS_FROM_RATING)
  }

  /**
   * Counts offer views in dataStore on the IO dispatcher, so postValue is used. ASK_LOCATION is
   * emitted only when the incremented count equals exactly 3 and Play Services are present: the
   * first two views emit nothing, the third does, and from the fourth on nothing does.
   */
  fun askLocationIfNeeded() {
    viewModelScope.launch(Dispatchers.IO) {
      with((dataStore.nbOffersViewed.get() as Number).toInt() + 1) {
        dataStore.nbOffersViewed.set(this)
        if (DeviceHelper.isGooglePlayServicesAvailable() && this == 3) {
          _actionOffer.postValue(LifecycleEvent(Action.ASK_LOCATION))
        }
      }
    }
  }

  /**
   * Loads the child node through getNodeFromNodeId, builds its detail and switches to
   * OFFER_DETAIL. The tracking source is always ORGANIC and a missing id is logged as -1. A failed
   * fetch ends silently.
   */
  fun onItemCornerTileClick(cornerOfferTile: CornerOfferTile) {
    viewModelScope.launch {
      when (val response = getNodeFromNodeId(cornerOfferTile.nodeId)) {
        is FetchResult.FetchSuccess -> {
          val node = response.node
          createOfferDetailData(node)
          _actionOffer.value = LifecycleEvent(Action.OFFER_DETAIL)
          logTrackingEvent(
            Event.Action.OfferInStore.OfferDisplayed(
              node.id ?: -1L,
              TrackingSource.ORGANIC.eventSource
            )
          )
        }
        is FetchResult.FetchError -> {
        }
      }
    }
  }

  fun openGamificationHome() {
    _actionOffer.value = LifecycleEvent(Action.GAMIFICATION_HOME)
  }

  /**
   * Requires offerDetail to be loaded. Physical shops open the map. Otherwise, with more than one
   * web store the pager scrolls to the list; with exactly one, its URL is assigned and emits
   * WEB_STORE. When webStores is null nothing happens.
   */
  fun storeClick() {
    val offerDetail = offerDetail.value!!
    if (offerDetail.physicalShops) {
      logTrackingEvent(Event.Action.OfferInStore.ClickAccessShops("map"))
      _actionOffer.value = LifecycleEvent(Action.MAP)
    } else {
      offerDetail.webStores?.let {
        if (it.size > 1) {
          logTrackingEvent(Event.Action.OfferInStore.ClickAccessShops("drive"))
          nodeViewPagerAdapter.scrollToWebStores()
        } else {
          logTrackingEvent(Event.Action.OfferInStore.ClickAccessShops("e-store"))
          webStoreUrl = it[0].url
        }
      }
    }
  }

  fun onDiscoverClicked() {
    // Returns quietly while no teaser has been built, e.g. when the node has none or the fetch
    // failed.
    val teaserData = teaserData.value ?: return
    val isCornerCurrentNode = teaserData.isCorner
    val skipDetailToUrlCurrentNode = teaserData.skipDetailToUrl
    // Order matters: a corner node always opens the corner, even if skipDetail is set. Only a
    // non-corner node with skipDetail and an eShop URL skips the detail page, through the
    // eShopLinkUrl setter with the third value true.
    when {
      isCornerCurrentNode -> {
        _actionOffer.value = LifecycleEvent(Action.CORNER)
        trackingHelper.logEvent(
          Event.Action.OfferInStore.CornerDisplayed(
            currentNodeId,
            currentTrackingSource.eventSource
          )
        )
      }
      teaserData.skipDetail && skipDetailToUrlCurrentNode != null -> {
        eShopLinkUrl = Triple("", skipDetailToUrlCurrentNode, true)
      }
      else -> {
        _actionOffer.value = LifecycleEvent(Action.OFFER_DETAIL)
        trackingHelper.logEvent(
          Event.Action.OfferInStore.OfferDisplayed(
            currentNodeId,
            currentTrackingSource.eventSource
          )
        )
      }
    }
  }

  /**
   * The id and source are stored before the fetch so the click handlers can read them even while
   * loading. remote picks getNodeFromRemote over getNodeFromNodeId.
   */
  fun initializeData(
    nodeId: Long,
    trackingSource: TrackingSource,
    remote: Boolean,
    showTeaserIfExist: Boolean = true
  ) {
    currentNodeId = nodeId
    currentTrackingSource = trackingSource
    viewModelScope.launch {
      when (val response = if (remote) getNodeFromRemote(nodeId) else getNodeFromNodeId(nodeId)) {
        is FetchResult.FetchSuccess -> {
          val node = response.node
          // A node counts as a corner only when its tile says so and it has at least one child
          // node; a corner tile without children falls back to the single-offer detail page.
          val isCornerNode = node.tile?.isCorner == true && !node.corner?.nodes.isNullOrEmpty()
          // TEASER
          if (showTeaserIfExist && node.teaser != null) {
            pageItems.add(PageType.TEASER)
            createTeaserData(node)
          }
          // MULTI OFFER
          if (isCornerNode) {
            pageItems.add(PageType.CORNER)
            createCornerData(node)
          }
          // OFFER DETAIL
          else {
            pageItems.add(PageType.OFFER_DETAIL)
            createOfferDetailData(node)
          }
          // createCornerData and createOfferDetailData launch their own coroutines, so the page
          // list can reach observers before the matching page data. Example: a node with a teaser
          // and one offer publishes [TEASER, OFFER_DETAIL].
          _pages.value = pageItems
          createOfferExtra(node)

          // Without teaser, a single offer opens directly on its detail
          if (!showTeaserIfExist && !isCornerNode) {
            // When showTeaserIfExist is true but the node has no teaser, no OFFER_DETAIL event is
            // emitted here.
            _actionOffer.value = LifecycleEvent(Action.OFFER_DETAIL)
          }
        }
        is FetchResult.FetchError -> {
          // Do nothing.
        }
      }
    }
  }

  /**
   * Fetches the node again by id on the IO dispatcher. The second OfferExtra value comes from
   * hasAlreadyBeenSubmittedThisMonth on the fetched node's lifecycle, and is false on a fetch
   * error. The first value is the negation of shouldShowAppRating on the passed node. The result
   * is posted because this runs off the main thread.
   */
  private fun createOfferExtra(node: Node) {
    viewModelScope.async(Dispatchers.IO) {
      val shouldShowAppRating = when (val response = getNodeFromNodeId(node.id!!)) {
        is FetchResult.FetchSuccess -> {
          node.hasAlreadyBeenSubmittedThisMonth(response.node.lifecycle)
        }
        is FetchResult.FetchError -> false
      }
      val offerExtra = OfferExtra(!node.shouldShowAppRating(), shouldShowAppRating)
      _offerExtra.postValue(offerExtra)
    }
  }

  /**
   * Any exception from the manager, including one thrown by the await, becomes a FetchError
   * carrying its message, which may be null, so callers only need to branch on the result type.
   */
  private suspend fun getNodeFromNodeId(nodeId: Long): FetchResult<Node> {
    try {
      return withContext(Dispatchers.IO) {
        FetchResult.FetchSuccess(offersManager.getNode(nodeId).await())
      }
    } catch (ex: Exception) {
      return FetchResult.FetchError(ex.message)
    }
  }

  /**
   * Fetch node from remote
   */
  private suspend fun getNodeFromRemote(nodeId: Long): FetchResult<Node> {
    // Only NodeNotFoundException is turned into a FetchError here; other exceptions are not caught
    // in this method.
    try {
      return withContext(Dispatchers.IO) {
        FetchResult.FetchSuccess(offersManager.getRemoteNode(nodeId).await())
      }
    } catch (ex: NodeNotFoundException) {
      return FetchResult.FetchError(ex.message)
    }
  }

  /**
   * The clip event is logged before the request. A failed request is printed and swallowed, and
   * clipOfferUpdate then runs on the Default dispatcher whether or not the request succeeded.
   */
  private suspend fun clipOffer(
    offerId: Long,
    trackingOrigin: String
  ) {
    withContext(Dispatchers.IO) {
      logTrackingEvent(Event.Action.OfferInStore.OfferClipped(offerId, trackingOrigin))
      try {
        offersManager.clipOffer(offerId, true).await()
      } catch (e: Exception) {
        e.printStackTrace()
      }
      withContext(Dispatchers.Default) { clipOfferUpdate(offerId) }
    }
  }

  fun logTrackingEvent(event: Event) {
    trackingHelper.logEvent(event)
  }

  /**
   * Unclip an offer
   */
  private suspend fun unclipOffer(offerId: Long) {
    // Mirrors clipOffer without a tracking event: a failure is printed and swallowed, and
    // unclipOfferUpdate runs afterwards in every case.
    withContext(Dispatchers.IO) {
      try {
        offersManager.unclipOffer(offerId, true).await()
      } catch (e: Exception) {
        e.printStackTrace()
      }
      withContext(Dispatchers.Default) { unclipOfferUpdate(offerId) }
    }
  }

  /**
   * Requires non-null offerId and id on the node. Badges, the club alert, date conditions and
   * refund progress are computed concurrently off the main thread. The remaining parts run in this
   * coroutine, and all are awaited before _offerDetail is set once.
   */
  private fun createOfferDetailData(node: Node) {
    viewModelScope.launch {
      trackingHelper.logEvent(
        Event.Screen.OfferInStore.OfferDetail(node.offerId!!, node.id!!, node.heading ?: "")
      )
      val variationAsync = async(Dispatchers.Default) {
        node.offer?.presentation?.badges?.map { it.toPictogram() } ?: emptyList()
      }
      val velnemexClubAlertAsync = async(Dispatchers.IO) { createVelnemexClubData(node) }
      val dateConditionsAsync = async(Dispatchers.Default) { createDateConditionsData(node) }
      val refundProgressAsync = async(Dispatchers.Default) { createRefundProgressData(node) }
      // In the clippable and clipped arguments, the elvis binds tighter than the logical and, so
      // each reads as logged in and (flag or false): a logged-out user always gets false for both.
      _offerDetail.value = OfferDetail(
        node.offerId!!,
        node.offer.allTags(appContext, node.id!!, gamificationManager, FamilyTag.OfferDetailsTags, false),
        Rebate.fromPrice(node.offer?.presentation?.detail?.price),
        variationAsync.await(),
        node.heading ?: "",
        node.offer?.offerSocial?.ratings?.let { ratings ->
          "(" + ratings.averageRating.formatted("#.#", locale) + ")"
        },
        dataStore.isUserLoggedIn && node.offer?.wallet?.isClippable ?: false,
        dataStore.isUserLoggedIn && node.offer?.wallet?.isClipped ?: false,
        node.offer?.presentation?.detail?.outline?.let { outline ->
          MoreLessTextView.MoreLessData(outline.heading, outline.content)
        },
        dateConditionsAsync.await(),
        createConditionsData(node),
        createReadMoreData(node),
        createWarningDialogData(node),
        velnemexClubAlertAsync.await(),
        node.offer?.webstores?.map { store ->
          WebStoreRecyclerView.WebStore(
            store.image ?: "",
            store.name,
            store.urlDisplay ?: "",
            store.urlLink ?: ""
          )
        },
        node.offer?.presentation?.detail?.hasMap() ?: false,
        node.offer?.presentation?.tutorial,
        node.offer?.offerSocial?.reviews,
        refundProgressAsync.await(),
        createOfferProgress(node),
        createActionBarMainConfig(node),
        createShareOptions(node)
      )
    }
  }

  /**
   * Returns null when the offer has no share block. The node heading must not be null, because it
   * is used as the tracking label.
   */
  private fun createShareOptions(node: Node): ShareOptions? {
    val share = node.offer?.share ?: return null
    return ShareOptions(
      ShareOptions.Common(
        share.common.publicUrl,
        share.common.imageUrl
      ),
      ShareOptions.PrivateMessage(
        share.privateMessage.title,
        share.privateMessage.message
      ),
      ShareOptions.PublicMessage(share.publicMessage.message),
      share.title,
      share.outline,
      ShareOptions.TrackingEvent(
        "offer",
        node.heading!!
      )
    )
  }

  private fun createWarningDialogData(node: Node): WarningView.WarningAlert? {
    return node.offer?.presentation?.detail?.warning?.let {
      WarningView.WarningAlert(it.heading, it.image, it.content)
    }
  }

  /**
   * With an eShop, the button uses the detail action label, and a tap assigns eShopLinkUrl with
   * the third value false, which still goes through the login and network checks. Without one, a
   * tap logs CheckEligibility and emits ELIGIBILITY.
   */
  private fun createActionBarMainConfig(node: Node): OfferActionBarView.MainAction {
    return if (node.offer?.eShop != null) {
      OfferActionBarView.MainAction.PromoCode(node.offer!!.presentation!!.detail!!.actionButton.label) {
        eShopLinkUrl = Triple(
          node.offer!!.eShop.getHeading(),
          node.offer!!.eShop.url,
          false
        )
      }
    } else {
      OfferActionBarView.MainAction.CheckEligibility {
        logTrackingEvent(Event.Action.OfferDetail.CheckEligibility)
        _actionOffer.value = LifecycleEvent(Action.ELIGIBILITY)
      }
    }
  }

  /**
   * Null when the offer has no description, so the read-more block can be left out.
   */
  private fun createReadMoreData(node: Node): MoreLessTextView.MoreLessData? {
    val description = node.offer?.presentation?.description
    return if (description != null) {
      MoreLessTextView.MoreLessData(description.heading, description.content)
    } else {
      null
    }
  }

  /**
   * Requires node.corner and node.heading to be non-null. The fifth CornerData argument gets the
   * greyed-out half of the partition, and the sixth gets the active half after the sort. The
   * adapters are filled only after cornerData holds the new value.
   */
  private fun createCornerData(node: Node) {
    viewModelScope.launch {
      // Active tiles first, greyed-out tiles second
      val offerTilesAsync = async(Dispatchers.Default) {
        createCornerOfferTiles(node).partition { !it.isGreyedOut }
      }
      _cornerData.value = with(node) {
        CornerData(
          customerBrands?.firstOrNull()?.offerDetailLogoImageUrl,
          corner?.nodes?.firstOrNull()?.offer?.presentation?.badges?.firstOrNull()?.toPictogram(),
          heading!!,
          corner?.backgroundImageUrl,
          offerTilesAsync.await().second,
          offerTilesAsync.await()
            .first
            .sortedWith(Comparator { tile, _ -> if (tile.isEnded) -1 else 1 })
        )
      }
      cornerTilesAdapter.setCorners(_cornerData.value!!.cornerOfferTiles)
      cornerGreyedOutTilesAdapter.setCorners(_cornerData.value!!.cornerOfferGreyedTiles)
    }
  }

  /**
   * Only called for corner nodes, where corner is known to be non-null. Tags are built with the
   * parent node's id, not the child's, and at most three are kept per tile. Clip flags are false
   * for logged-out users.
   */
  private fun createCornerOfferTiles(node: Node): List<CornerOfferTile> {
    return node.corner!!.nodes.map { childNode ->
      CornerOfferTile(
        childNode.id!!,
        childNode.offerId!!,
        childNode.offer.allTags(appContext, node.id!!, gamificationManager, FamilyTag.CornerDetailsTags, false)
          .take(3),
        createPromotionText(childNode) ?: "",
        childNode.offer?.productImageUrl ?: "",
        childNode.name ?: "",
        childNode.tagline ?: "",
        dataStore.isUserLoggedIn && childNode.offer?.wallet?.isClippable ?: false,
        dataStore.isUserLoggedIn && childNode.offer?.wallet?.isClipped ?: false,
        childNode.isGreyedOut,
        childNode.isClosed
      )
    }
  }

  /**
   * The checks run in order: a node that is both used and closed shows the submitted label.
   * Otherwise the rebate summary is used, which may be null and then becomes an empty string in
   * the caller.
   */
  private fun createPromotionText(node: Node): String? {
    return when {
      node.isUsed -> appContext.getString(R.string.offer_corner_submitted_label)
      node.isClosed -> appContext.getString(R.string.offer_corner_ended_label)
      else -> node.offer?.rebateSummaryBreakdown?.summary
    }
  }

  /**
   * Null when there are no conditions. The first action is null when there is no condition link,
   * and the CGU action is always second, so the list always has two entries.
   */
  private fun createConditionsData(node: Node): MoreLessTextView.MoreLessData? {
    val conditions = node.offer?.presentation?.detail?.conditions ?: return null
    val actions = listOf(
      conditions.link?.let { link ->
        link.label to { conditionLinkUrl = link.url }
      },
      appContext.resources.getString(R.string.offer_detail_cgu_button) to {
        _actionOffer.value = LifecycleEvent(Action.CGU)
      }
    )
    return MoreLessTextView.MoreLessData(conditions.heading, conditions.content, actions)
  }

  private fun createTeaserData(node: Node) {
    // This local currentNodeId holds the node's name and shadows the field of the same name. The
    // node's name, teaser and tile must all be non-null here.
    val currentNodeId = node.name!!
    val currentTeaserCounter = node.teaser?.teaserButton?.text
      ?: stringProvider.getString(R.string.teaser_offer_button)
    val currentRating = node.offer?.offerSocial?.ratings?.averageRating?.toInt()

    // Static image
    val currentImageUrl = node.teaser!!.staticTeaser?.url
    // The centered flag defaults to true when there is no static teaser.
    val currentImageCentered = node.teaser!!.staticTeaser?.isCentered ?: true

    // Video teaser
    val videoTeaser = node.teaser!!.videoTeaser?.url
    val currentHtmlTeaser = node.teaser!!.interactiveTeaser?.htmlContent

    val isCornerNode = node.tile!!.isCorner
    val skipDetail = node.offer?.skipDetail ?: false
    // These two values feed onDiscoverClicked, which only skips the detail page when both are set.
    val skipDetailUrl = node.offer?.eShop?.url

    _teaserData.value =
      TeaserData(
        currentNodeId,
        currentTeaserCounter,
        currentRating,
        Pair(currentImageUrl, currentImageCentered),
        videoTeaser,
        currentHtmlTeaser,
        isCornerNode,
        skipDetail,
        skipDetailUrl
      )
  }

  /**
   * The current date-conditions label depends on the node lifecycle and on whether the offer is an
   * eShop one. It is shown only when the heading is non-empty; otherwise the result is null.
   */
  private fun createDateConditionsData(node: Node): MoreLessTextView.MoreLessData? {
    return node.offer?.presentation?.detail?.dateConditions?.getCurrentDateConditionsLabel(
        node.lifecycle,
        node.offer!!.isEshop
      )?.takeIf { node.offer!!.presentation!!.detail!!.dateConditions!!.dateConditionsHeading.isNotEmpty() }
      ?.let { label ->
        MoreLessTextView.MoreLessData(
          node.offer!!.presentation!!.detail!!.dateConditions!!.dateConditionsHeading,
          label
        )
      }
  }

  /**
   * With both iteration counts present, the content is followed by a blank-line separator and the
   * renewable label filled with done and max, e.g. 2 and 5. If either count is missing, the plain
   * content is used, or an empty string when there is none.
   */
  private fun createRefundProgressData(node: Node): MoreLessTextView.MoreLessData? {
    return node.offer?.progress?.let { progress ->
      if (progress.doneIterations != null && progress.maxIterations != null) {
        val content = progress.content +
          "  \n\n " +
          appContext.resources.getString(
            R.string.offer_detail_refund_progress_renewable_label,
            progress.doneIterations,
            progress.maxIterations
          )
        MoreLessTextView.MoreLessData(progress.heading, content)
      } else {
        MoreLessTextView.MoreLessData(progress.heading, progress.content ?: "")
      }
    }
  }

  /**
   * Pairs the configured total with the number of configured steps; null when the offer has no
   * progress configuration.
   */
  private fun createOfferProgress(node: Node): OfferProgress? {
    return node.offer?.progressConfiguration?.let { progressConfiguration ->
      OfferProgress(progressConfiguration.total, progressConfiguration.steps.size)
    }
  }

  /**
   * Null unless the user is logged in, has a current membership-status goal and the node has
   * usability targets. When any membership goal built from those targets shares the current goal's
   * key, the first goal in the filtered list supplies the name and color.
   */
  suspend fun createVelnemexClubData(node: Node): VelnemexClubAlert? {
    if (!dataStore.isUserLoggedIn) return null
    val goal = gamificationManager.getCurrentGoals().awaitFirst()
      .getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS)
      .currentGoal ?: return null
    return node.usabilityTargets?.let { usabilityTargets ->
      getGamificationGoalsBuilder(gamificationStore.getGoals().goals ?: emptyList()).invoke(usabilityTargets)
        ?.filter { it.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS }
        ?.takeIf { goals -> goals.any { it.key == goal.key } }?.firstOrNull()
        ?.let { gamificationGoal -> VelnemexClubAlert(gamificationGoal.getName(), gamificationGoal.getColorInt().value) }
    }
  }

  /**
   * Only the CUSTOM badge loads its image from imageUrl; every other known key maps to a bundled
   * resource.
   */
  fun Badge.toPictogram(): OfferVariationWithIndicator.Pictogram {
    return when (val localBadge = LocalBadge.fromKey(key)) {
      LocalBadge.CUSTOM -> OfferVariationWithIndicator.Pictogram.Online(imageUrl)
      else -> OfferVariationWithIndicator.Pictogram.Local(localBadge.resource)
    }
  }

  /**
   * Does nothing when no corner data is loaded or no active tile matches the offer. Otherwise the
   * matching tile is updated and pushed to the active adapter, followed by a full
   * notifyDataSetChanged.
   */
  private fun refreshCorners(offerId: Long, isClipped: Boolean) {
    val cornerData = cornerData.value ?: return
    val cornerOfferTiles = cornerData.cornerOfferTiles ?: return
    val offerTile = cornerOfferTiles.firstOrNull { it.offerId == offerId } ?: return
    offerTile.clipped = isClipped
    cornerTilesAdapter.setCorners(cornerOfferTiles)
    cornerTilesAdapter.notifyDataSetChanged()
  }
}

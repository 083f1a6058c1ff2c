/*
 * Drives the offer catalog home screen by turning the offers manager's tabs, carousel items and
 * nodes into display models published as LiveData, and by sending one-off UI actions through
 * actionOfferList. At construction it subscribes to the shared subject-binding streams, the offers
 * refresh state, clip events and deeplinks. A transaction end or failure rebuilds the carousel,
 * the offer tabs and the selection. Server refreshes come from onCreate, pullToRefresh and
 * forceRefresh, and each one invalidates the offers manager before fetching. Tab building sorts
 * every node into ongoing, teasing, expired or used categories grouped by section, and tile clicks
 * pass through version, preview, login and age checks before navigating.
 */
package com.velnemex.nisxp.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.GamificationManager
import com.velnemex.core.managers.IOffersManager
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.gamification.GamificationOnboardingContext
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.offers.Section
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.models.entities.offers.nodes.NodeTile
import com.velnemex.core.models.entities.offers.nodes.SelfPromo
import com.velnemex.data.model.api.Tab
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.validation.DataRefreshingState
import com.velnemex.core.stores.ApplicationAppearanceStore
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.MatchNewOffersRepository
import com.velnemex.core.stores.SubjectBindingStoreImpl
import com.velnemex.features.home.listeners.OnCarouselEventListener
import com.velnemex.features.home.presenters.INodeListView
import com.velnemex.features.node.views.NodeCategory
import com.velnemex.helpers.DateConditionsStatus
import com.velnemex.helpers.DateHelper
import com.velnemex.helpers.PropertiesFactoryHelper
import com.velnemex.nisxp.deeplink.DeeplinkDispatcher
import com.velnemex.nisxp.home.adapters.NewSelectionAdapter
import com.velnemex.nisxp.home.adapters.OfferListAdapter
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Age
import com.velnemex.nisxp.home.data.Carousel
import com.velnemex.nisxp.home.data.CarouselCard
import com.velnemex.nisxp.home.data.CornerTile
import com.velnemex.nisxp.home.data.OfferCategory
import com.velnemex.nisxp.home.data.OfferSection
import com.velnemex.nisxp.home.data.OfferSocial
import com.velnemex.nisxp.home.data.OfferTab
import com.velnemex.nisxp.home.data.OfferTile
import com.velnemex.nisxp.home.data.OnboardingTile
import com.velnemex.nisxp.home.data.ReferralTile
import com.velnemex.nisxp.home.data.SectionOrientation
import com.velnemex.nisxp.home.data.Selection
import com.velnemex.nisxp.home.data.SelfPromoTile
import com.velnemex.nisxp.home.data.Tabs
import com.velnemex.nisxp.home.data.Tile
import com.velnemex.nisxp.home.data.Title
import com.velnemex.nisxp.home.data.TotalGainTile
import com.velnemex.nisxp.node.utils.FamilyTag
import com.velnemex.nisxp.node.utils.LifecycleEvent
import com.velnemex.nisxp.node.utils.TagItemId
import com.velnemex.nisxp.node.utils.removeTags
import com.velnemex.nisxp.node.utils.allTags
import com.velnemex.sparrow.views.SparrowTabView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.await
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation

/**
 * Also registered as a lifecycle observer, so onCreate triggers the first server refresh and
 * onResume triggers gamification onboarding for logged-in users.
 */
class OfferListViewModel(
    application: Application,
    private val offersManager: IOffersManager,
    private val trackingHelper: AnalyticInterface,
    private val dataStore: ApplicationAppearanceStore,
    private val deeplinkController: DeeplinkDispatcher,
    private val userRepository: IUserRepository,
    private val matchNewOffersRepository: MatchNewOffersRepository
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * One-off commands for the screen, each wrapped in a LifecycleEvent and emitted on
     * actionOfferList; parameterised cases carry what the UI needs, such as a node id, URL,
     * minimum age or refresh state.
     */
    sealed class Action {
        object Back : Action()
        data class ScrollListTo(val to: Int) : Action()
        object PullStart : Action()
        object PullFinish : Action()
        object LoadingStart : Action()
        object LoadingFinish : Action()
        object LoadingError : Action()
        object ShowToast : Action()
        object HideToast : Action()
        data class NodeClick(val nodeId: Long) : Action()
        data class WebView(val eShopUrl: String, val navbarHidden: Boolean = false) : Action()
        object MustUpdateApp : Action()
        object PreviewMessage : Action()
        object MustLogIn : Action()
        data class AgeRestrictionAlert(val minAge: Int) : Action()
        data class AgeRestrictionDatePicker(val minAge: Int) : Action()
        data class DeeplinkAction(val deeplink: Deeplink) : Action()
        data class RefreshingAction(val state: DataRefreshingState) : Action()
        object ShowAppearancePopUp : Action()
    }

    enum class Result {
        QUIT, YES, NO,
    }

    /**
     * Read through the Application on every access, so no Activity context is held by the view
     * model.
     */
    private val appContext: Context
        get() = getApplication<Application>().applicationContext
    /**
     * Computed once on first use; tileClick compares each tile against it to decide whether
     * MustUpdateApp is sent.
     */
    private val appVersion by lazy { appContext.appVersion() }
    var resultContinuation: Continuation<Result>? = null
    /**
     * Both adapters receive this view model, and tile updates below push single changed tiles into
     * offerListAdapter.
     */
    val offerListAdapter = OfferListAdapter(this, userRepository)
    val selectionAdapter = NewSelectionAdapter(this)

    /**
     * Kept so that a new request cancels the previous one and only the latest build publishes its
     * result.
     */
    private var refreshOffersJob: Job? = null
    private var refreshSelectionJob: Job? = null

    /**
     * Resolved lazily from the application singleton and shared by category building, tag building
     * and onResume.
     */
    private val gamificationManager: GamificationManager by lazy {
        ApplicationManager.getInstance().gamificationManager
    }

    /**
     * Starts at -1, which createTabs passes on as-is until a tab is selected; the setter clamps
     * negatives to 0.
     */
    private var currentSelectedTabIndex = -1
        set(value) {
            // A real change to a tab after the first asks the list to scroll to the top; for
            // example -1 to 0 sends nothing, while 0 to 2 sends ScrollListTo(0).
            if (field != value) {
                if (value > 0) {
                    _actionOfferList.value = LifecycleEvent(Action.ScrollListTo(0))
                }
            }
            field = if (value < 0) 0 else value
        }

    /**
     * Set on tab selection; tileClick force-unwraps it, so a tile click before any tab is selected
     * throws.
     */
    var currentSelectedTabId: Long? = null

    /**
     * Seeded with LoadingStart so the first observer sees the loading state immediately.
     */
    private val _actionOfferList = MutableLiveData<LifecycleEvent<Action>>()
        .apply { value = LifecycleEvent(Action.LoadingStart) }
    val actionOfferList: LiveData<LifecycleEvent<Action>> = _actionOfferList

    /**
     * Starts as an empty list rather than null, because the tab listener and the tile-update loops
     * force-unwrap its value.
     */
    private val _allOfferTabs = MutableLiveData<List<OfferTab>>().apply { value = emptyList() }
    val allOfferTabs: LiveData<List<OfferTab>> = _allOfferTabs

    private val _tabs = MutableLiveData<Tabs>()
    val tabs: LiveData<Tabs> = _tabs

    /**
     * Starts with an empty carousel and an empty selection so observers always receive a non-null
     * value.
     */
    private val _carousel = MutableLiveData<Carousel>().apply { value = Carousel(emptyList()) }
    val carousel: LiveData<Carousel> = _carousel

    private val _selection = MutableLiveData<Selection>().apply { value = Selection(emptyList()) }
    val selection: LiveData<Selection> = _selection


    /**
     * Runs on the main dispatcher. Each observe call only subscribes and returns, so the steps run
     * in order and the appearance check is reached.
     */
    init {
        viewModelScope.launch {
            observeAppTransactions()
            observeRefreshState()
            observeSelection()
            observeClipEvents()
            // Launches its own collector, so the endless flow collection does not hold up the next
            // step.
            observeHandledDeeplinks()
            showAppearancePopUpIfNeeded()
        }
    }

    /**
     * Carousel callbacks send the card's deeplink to the UI on click and log click or display
     * analytics with the card position.
     */
    val onCarouselEventListener: OnCarouselEventListener = object : OnCarouselEventListener {
        override fun onClick(carouselCard: CarouselCard, position: Int) {
            val carouselDeepLink = carouselCard.carouselDeepLink
            _actionOfferList.value = LifecycleEvent(Action.DeeplinkAction(carouselDeepLink))
            // The click event carries both the deeplink object id and the carousel id, while the
            // display events below use only the object id.
            trackingHelper.logEvent(Event.Action.OfferInStore.Carousel.Click(
                    carouselDeepLink.objectId,
                    carouselCard.carouselId,
                    position,
                    carouselCard.carouselName))
        }

        // Automatic and manual scrolls log the same display event and differ only in the mode
        // string.
        override fun onAutoScroll(carouselCard: CarouselCard, position: Int) {
            trackingHelper.logEvent(Event.Action.OfferInStore.Carousel.Display(
                    "auto",
                    carouselCard.carouselDeepLink.objectId,
                    position,
                    carouselCard.carouselName))
        }

        override fun onManualScroll(carouselCard: CarouselCard, position: Int) {
            trackingHelper.logEvent(Event.Action.OfferInStore.Carousel.Display(
                    "manual",
                    carouselCard.carouselDeepLink.objectId,
                    position,
                    carouselCard.carouselName))
        }
    }

    /**
     * The tab position indexes straight into _allOfferTabs, so the tab order in the view must
     * match the list order.
     */
    val onTabSelectedListenerAdapter: SparrowTabView.OnTabSelectedListenerAdapter = object : SparrowTabView.OnTabSelectedListenerAdapter() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            currentSelectedTabIndex = tab.position
            currentSelectedTabId = tab.id.toLong()
            // Assigning the index first runs its setter, which may request a scroll to the top,
            // before the adapter swaps in the selected tab's categories.
            offerListAdapter.updateCategories(_allOfferTabs.value!![currentSelectedTabIndex])
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        viewModelScope.launch {
            refreshOfferListFromServerIfNeeded()
        }
    }

    /**
     * Onboarding is only started for logged-in users, each time the screen resumes.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (userRepository.isLogged()) {
            gamificationManager.manageGamificationOnboarding(GamificationOnboardingContext.NavigationResumed)
        }
    }

    /**
     * The 500 ms debounce folds bursts into one rebuild; for example, three emissions 200 ms apart
     * cause a single refreshOffers(true) 500 ms after the last one.
     */
    private suspend fun observeOffers() = withContext(Dispatchers.IO) {
        ApplicationStore.getInstance().subjectBindingStore.refreshOffers
                .subscribeOn(Schedulers.io())
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribe { refreshOffers(true) }
    }

    /**
     * Every carousel refresh signal reloads carousel items with no debounce.
     */
    private suspend fun observeCarousel() = withContext(Dispatchers.IO) {
        ApplicationStore.getInstance().subjectBindingStore.refreshCarousel
                .subscribe { retrieveCarouselItems() }
    }

    /**
     * doOnSubscribe loads the selection once when the subscription starts, and every later wallet
     * refresh signal loads it again.
     */
    private suspend fun observeSelection() = withContext(Dispatchers.IO) {
        ApplicationStore.getInstance().subjectBindingStore.refreshWallet
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { retrieveSelectionOffers() }
                .subscribe { retrieveSelectionOffers() }
    }

    /**
     * Transaction states are delivered on the main thread and subscription starts on IO.
     */
    private suspend fun observeAppTransactions() = withContext(Dispatchers.IO) {
        ApplicationStore.getInstance().subjectBindingStore.observeTransactions
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Subscribing performs the initial carousel and offer build, with
                    // shouldPostError false for this first pass.
                    retrieveCarouselItems()
                    refreshOffers(false)
                }
                .subscribe { transaction ->
                    if (transaction == SubjectBindingStoreImpl.TransactionState.TransactionEnd
                            || transaction == SubjectBindingStoreImpl.TransactionState.TransactionFail
                    ) {
                        // Both the end and the failure of a transaction rebuild carousel, offers
                        // and selection; any other state is ignored.
                        retrieveCarouselItems()
                        refreshOffers(true)
                        retrieveSelectionOffers()
                    }
                }
    }

    /**
     * Emissions may arrive off the main thread, so postValue is used instead of assigning value.
     */
    private suspend fun observeRefreshState() = withContext(Dispatchers.IO) {
        offersManager.observeOffersRefreshState()
                .subscribeBy(onNext = { state ->
                    _actionOfferList.postValue(LifecycleEvent(Action.RefreshingAction(state)))
                })
    }

    /**
     * Each deeplink from the dispatcher's flow goes to handleDeepLinkDirection on the view model
     * scope.
     */
    private fun observeHandledDeeplinks() {
        viewModelScope.launch {
            deeplinkController.deeplinkFlow.collect {
                handleDeepLinkDirection(it)
            }
        }
    }

    /**
     * Any exception from invalidation or the fetch is printed and swallowed, so a failed first
     * load does not crash the screen.
     */
    private suspend fun refreshOfferListFromServerIfNeeded() = withContext(Dispatchers.IO) {
            try {
                offersManager.invalidate()
                offersManager.refreshOffersListFromServer(false).await()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

    /**
     * Rebuilds every tab model from offersManager.allTabs; shouldPostError is passed through to
     * updateOfferTabs.
     */
    private fun refreshOffers(shouldPostError: Boolean) {
        // Cancelling here makes an older build fail at its next suspension point, such as the
        // switch to Main, so it cannot overwrite a newer result.
        refreshOffersJob?.cancel()
        refreshOffersJob = viewModelScope.launch(Dispatchers.IO) {
            val offerTabs = offersManager.allTabs
                    .map {
                        // A tab with a null id throws here and aborts the whole rebuild.
                        val offerTab = OfferTab(it.id!!, it.headline, it.headerImageUrl)
                        // Categories are built one tab at a time, in tab order.
                        offerTab.tabCategories = withContext(Dispatchers.Default) { it.createCategoriesFor() }
                        offerTab
                    }
            // The tab models are published on Main because LiveData assignment and adapter updates
            // need the main thread.
            withContext(Dispatchers.Main) {
                updateOfferTabs(offerTabs, shouldPostError)
            }
        }
    }

    /**
     * Pairs each tab id with its name and adds the current index, which is still -1 if no tab has
     * been selected yet.
     */
    internal fun createTabs(offerTabs : List<OfferTab>) = Tabs(offerTabs.map { Pair(it.tabId, it.tabName) }, currentSelectedTabIndex)

    /**
     * A stored countdown of 4 is replaced by 3 on a fresh install or 1 otherwise, then
     * decremented, and the popup shows when it reaches 0.
     */
    private fun showAppearancePopUpIfNeeded() {
        viewModelScope.launch(Dispatchers.IO) {
            var countdown: Int = dataStore.countdown.get()

            // Example for a fresh install: 4 becomes 3 and then 2, which is stored; the next two
            // launches go 2 to 1, then 1 to 0, which shows the popup. After an update, 4 becomes 1
            // and then 0 on the first launch.
            if (countdown == 4) {
                countdown = if (isFreshInstall) 3 else 1
            }

            // Later launches keep decrementing below zero, so the popup is not posted again.
            if (--countdown == 0) {
                _actionOfferList.postValue(LifecycleEvent(Action.ShowAppearancePopUp))
            }

            // The decremented value is saved whether or not the popup was shown.
            dataStore.countdown.set(countdown)
        }
    }

    /**
     * A package whose first install time equals its last update time has never been updated, and
     * that counts as a fresh install.
     */
    private val isFreshInstall: Boolean by lazy {
        val packageName = appContext.packageName
        val packageInfo = appContext.packageManager.getPackageInfo(packageName, 0)
        packageInfo.firstInstallTime == packageInfo.lastUpdateTime
    }

    /**
     * PullStart is sent first and PullFinish is always sent afterwards, even when the refresh
     * throws.
     */
    fun pullToRefresh() {
        _actionOfferList.value = LifecycleEvent(Action.PullStart)
        viewModelScope.launch {
            try {
                    // The refresh request is built on IO and awaited afterwards on the main
                    // dispatcher.
                    withContext(Dispatchers.IO) {
                        offersManager.invalidate()
                        offersManager.refreshOffersListFromServer(false)
                    }.await()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Reached after success or after a caught failure, so the pull indicator is always
            // stopped.
            _actionOfferList.value = LifecycleEvent(Action.PullFinish)
        }
    }

    /**
     * Shows the full loading state instead of the pull indicator, and passes true to the server
     * refresh where the other paths pass false.
     */
    fun forceRefresh() {
        _actionOfferList.value = LifecycleEvent(Action.LoadingStart)
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    offersManager.invalidate()
                    offersManager.refreshOffersListFromServer(true)
                }.await()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Fetches the user goal on Main while the category titles are prepared on IO; the goal name,
     * if any, fills the teasing subtitle.
     */
    internal suspend fun Tab.createCategoriesFor(): List<OfferCategory> {
        return withContext(Dispatchers.IO) {
            // Started asynchronously and awaited only when the teasing title is built, so the
            // fetch overlaps the string lookups.
            val userGoal = async(Dispatchers.Main) {
                gamificationManager.fetchUserGoal()
            }

            val usedTitle = Title(appContext.getString(R.string.offer_list_node_category_used_title_label), appContext.getString(R.string.offer_list_node_category_used_label), numberOfElements = 0)
            val usedCategory = OfferCategory(usedTitle, R.drawable.ic_checkbox, NodeCategory.USED)

            val expiredTitle = Title(appContext.getString(R.string.offer_list_node_category_expired_title_label), appContext.getString(R.string.offer_list_node_category_expired_label), numberOfElements = 0)
            val expiredCategory = OfferCategory(expiredTitle, R.drawable.ic_moon, NodeCategory.EXPIRED)

            // If the goal or its name is null, the teasing subtitle is null.
            val teasingTitle = Title(appContext.getString(R.string.offer_list_node_category_teasing_title_label), userGoal.await()?.get()?.name?.let { appContext.getString(R.string.offer_list_node_category_teasing_label, it) }, numberOfElements = 0, isOpenOffer = true)
            val teasingCategory = OfferCategory(teasingTitle, R.drawable.ic_calendar, NodeCategory.PREVIEW)

            // Has no title or icon; its counts live on each section title instead (see
            // addToOngoing).
            val ongoingCategory = OfferCategory(null, null, NodeCategory.ONGOING)

            // Sections with an empty node list are skipped, and a null list adds nothing.
            sections.forEach { section ->
                if (section.nodes?.isEmpty() == true) return@forEach

                section.nodes?.forEach { node ->
                    val tilePair = createTileFromNode(node) ?: return@forEach

                    // Nodes that produce no tile are dropped. The else-if below groups as (not
                    // closed and ongoing) or finished-hidden. A preview node goes to teasing
                    // unless early display is hidden, and an ongoing one goes to ongoing. A node
                    // that passes that test but is neither, such as a closed non-preview node when
                    // finished offers are hidden, is dropped. Everything else is expired.
                    if (node.isUsed && !isUsedOffersHidden) {
                        usedCategory.addToCategory(section, tilePair)
                    } else if (!node.isClosed && node.isOnGoing || isFinishedOffersHidden) {
                        if (node.isPreview && !isEarlyDisplayedOffersHidden) {
                            teasingCategory.addToCategory(section, tilePair)
                        } else if(node.isOnGoing) {
                            ongoingCategory.addToOngoing(section, tilePair)
                        }
                    } else {
                        expiredCategory.addToCategory(section, tilePair)
                    }
                }
            }
            // Categories are returned in this fixed order to the adapter: ongoing, teasing,
            // expired, used.
            listOf(ongoingCategory, teasingCategory, expiredCategory, usedCategory)
        }
    }

    /**
     * Groups tiles by section id inside a titled category. Only offer and corner tiles raise the
     * category count, so categoryTitle must be non-null here.
     */
    private fun OfferCategory.addToCategory(section: Section, tilePair: Pair<Tile, Boolean>) {
        if (tilePair.second) {
            categoryTitle!!.increment()
        }
        // Example: two offer tiles from section 7 give one OfferSection holding two tiles and
        // raise the category count by 2.
        val sectionAlreadyExists = categorySections.find { it.sectionId == section.id!! }

        if (sectionAlreadyExists != null) {
            sectionAlreadyExists.sectionTiles.apply { add(tilePair.first) }
        } else {
            val offerSection = OfferSection(
                    sectionId = section.id!!,
                    sectionOrientation = SectionOrientation.from(orientation = section.orientation)
            )

            offerSection.sectionTiles.add(tilePair.first)
            this.categorySections.apply { add(offerSection) }
        }
    }
    
    /**
     * Same grouping as addToCategory, but the count goes on a per-section title built from the
     * section headline, which must be non-null.
     */
    private fun OfferCategory.addToOngoing(section: Section, tilePair: Pair<Tile, Boolean>) {
        val sectionAlreadyExists = categorySections.find { it.sectionId == section.id!! }

        if (sectionAlreadyExists != null) {
            sectionAlreadyExists.sectionTiles.apply { add(tilePair.first) }

            // Only offer and corner tiles are counted; self-promo tiles appear but leave the count
            // unchanged.
            if (tilePair.second) {
                sectionAlreadyExists.sectionTitle!!.increment()
            }
        } else {
            // The title starts at zero and is incremented just below when the first tile counts.
            val title = Title(section.headline!!, numberOfElements = 0)
            val offerSection = OfferSection(
                sectionId = section.id!!,
                sectionTitle = title,
                sectionOrientation = SectionOrientation.from(orientation = section.orientation)
            )

            offerSection.sectionTiles.add(tilePair.first)

            if (tilePair.second) {
                offerSection.sectionTitle!!.increment()
            }

            this.categorySections.apply { add(offerSection) }
        }
    }

    /**
     * Creates tile from node
     * @param node a node
     * @return A pair where the first object is the created tile and the second object is a
     * Boolean that is true if the tile is an offer or corner tile otherwise false, or null
     * when no tile can be created
     */
    private fun createTileFromNode(node: Node?): Pair<Tile, Boolean>? {
        if (node == null) return null
        // Any tile kind other than offer, corner or self-promo yields null, so that node is
        // skipped.
        return when (node.tile) {
            NodeTile.OFFER -> {
                // Offer nodes need a non-null id, offerId and offer. Up to five slideshow
                // thumbnails are kept, and eShopUrl is set only when the offer skips its detail
                // page.
                Pair(
                        OfferTile(
                                nodeId = node.id!!,
                                offerId = node.offerId!!,
                                offerTitle = node.name.orEmpty(),
                                offerTagline = node.tagline.orEmpty(),
                                offerLogos = node.customerBrands?.mapNotNull { it.offerListLogoImageUrl }.orEmpty(),
                                offerImages = node.offer?.presentation?.slideshowImages?.mapNotNull { it.imageThumbnail }?.take(5).orEmpty(),
                                offerTags = node.offer.allTags(
                                        context = appContext,
                                        nodeId = node.id!!,
                                        gamificationManager = gamificationManager,
                                        filterTag = FamilyTag.OfferListOfferTags),
                                social = OfferSocial.fromNode(node),
                                clippable = node.offer?.wallet?.isClippable ?: false,
                                clipped = node.offer?.wallet?.isClipped ?: false,
                                isGreyedOut = node.isGreyedOut,
                                isPreview = node.isPreview,
                                eShopUrl = if (node.offer!!.skipDetail) node.offer?.eShop?.url else null,
                                trackingRank = node.offer?.mroRank,
                                version = node.versionSupported?.version,
                                age = Age(node.ageRestriction?.minAge, node.ageRestriction?.type, node.isAgeRestrictionNeeded)
                        ),
                        true
                )
            }
            // Corner images take the first thumbnail of each child node, up to five, and the tags
            // come from the first child's offer only.
            NodeTile.CORNER -> {
                val nodeId = node.id!!
                Pair(
                        CornerTile(
                                nodeId = nodeId,
                                cornerTitle = node.name.orEmpty(),
                                cornerTagline = node.tagline.orEmpty(),
                                cornerLogos = node.customerBrands?.mapNotNull { it.offerListLogoImageUrl }.orEmpty(),
                                cornerImages = node.corner?.nodes?.mapNotNull {
                                    it.offer?.presentation?.slideshowImages?.firstOrNull()?.imageThumbnail
                                }?.take(5).orEmpty(),
                                cornerTags = node.corner?.nodes?.firstOrNull()?.offer?.allTags(appContext, node.id!!, gamificationManager, FamilyTag.OfferListCornerTags).orEmpty(),
                                isGreyedOut = node.isCornerGreyedOut,
                                isPreview = node.isPreview,
                                version = node.versionSupported?.version,
                                age = Age(node.ageRestriction?.minAge, node.ageRestriction?.type, node.isAgeRestrictionNeeded)
                        ),
                        true
                )
            }
            // A landscape image takes priority: with one, a SelfPromoTile is built whatever the
            // promo type is.
            NodeTile.SELF_PROMO -> {
                // Without an image, the promo type picks the tile, and an unknown or null type
                // gives null.
                if (node.landscapeImageUrl == null) {
                    when (node.selfPromo?.type) {
                        SelfPromo.TYPE.TOTAL_GAIN -> {
                            Pair(
                                    TotalGainTile(
                                            nodeId = node.id!!,
                                            totalGain = node.selfPromo?.amountFormatted
                                    ),
                                    false
                            )
                        }
                        SelfPromo.TYPE.ONBOARDING -> {
                            Pair(
                                    OnboardingTile(
                                            nodeId = node.id!!,
                                            deeplink = node.selfPromo?.deeplink
                                    ),
                                    false
                            )
                        }
                        SelfPromo.TYPE.REFERRAL -> {
                            Pair(
                                    ReferralTile(
                                            nodeId = node.id!!,
                                            deeplink = node.selfPromo?.deeplink
                                    ),
                                    false
                            )
                        }
                        else -> null
                    }
                } else {
                    // Self-promo tiles are paired with false, so they never change category or
                    // section counts.
                    Pair(
                            SelfPromoTile(
                                    nodeId = node.id!!,
                                    landscapeImageUrl = node.landscapeImageUrl,
                                    deeplink = node.selfPromo?.deeplink
                            ),
                            false
                    )
                }
            }
            else -> null
        }
    }

    /**
     * Rebuilds the carousel cards on IO and publishes them on Main.
     */
    private fun retrieveCarouselItems() {
        viewModelScope.launch(Dispatchers.IO) {
            val carouselCards = offersManager.allCarouselItems
                    .map { CarouselCard(it.id, it.name, it.deepLinkUrl, it.imageUrl) }
            withContext(Dispatchers.Main){
                updateCarousel(carouselCards)
            }
        }
    }
    /**
     * True only for a logged-in user with at least one teaser-displayable node.
     */
    fun shouldShowItsMatch() =
            userRepository.isLogged() && matchNewOffersRepository.allNodesDisplayableWithTeaser.isNotEmpty()

    /**
     * The unclip request runs in the background while the local tile is marked unclipped right
     * away, without waiting for the server.
     */
    fun selectionUnclipClick(offerId: Long){
        viewModelScope.async { unclipOffer(offerId) }
        // Walks tabs, then categories, then sections, and stops at the first offer tile with this
        // offer id; the same offer elsewhere is left unchanged.
        _allOfferTabs.value!!
                .forEach { category ->
                    category.tabCategories
                            ?.forEach { tabs ->
                                tabs.categorySections.forEach { section ->
                                    val tile = section.sectionTiles.filterIsInstance<OfferTile>()
                                            .find { it.offerId == offerId }

                                    // Horizontal sections and vertical ones have separate adapter
                                    // update calls, so the section orientation picks which one
                                    // runs.
                                    if (tile != null) {
                                        tile.clipped = false
                                        if (section.sectionOrientation == SectionOrientation.HORIZONTAL) {
                                            offerListAdapter.updateHorizontalTile(tile)
                                        } else {
                                            offerListAdapter.updateTile(tile)
                                        }
                                        return
                                    }
                                }
                            }
                }
    }

    /**
     * Only forwards the node id as a navigation action; no tracking or checks are done.
     */
    fun selectionClick(nodeId: Long) {
        _actionOfferList.value = LifecycleEvent(Action.NodeClick(nodeId))
    }

    fun logTrackingEvent(action: Event) {
        trackingHelper.logEvent(action)
    }

    /**
     * A null deeplink is ignored.
     */
    fun handleDeeplink(deeplink: Deeplink?) {
        deeplink?.let {
            _actionOfferList.value = LifecycleEvent(Action.DeeplinkAction(deeplink))
        }
    }

    /**
     * The click is tracked before any check, so even blocked clicks are logged.
     */
    fun tileClick(tile: Tile, trackingComingFrom: String) {
        trackClickOnTileEvent(tile, currentSelectedTabId!!, trackingComingFrom)
        // The first matching check wins. For example, a preview offer with an e-shop URL opened
        // while logged out shows PreviewMessage, not MustLogIn.
        when {
            !tile.isAccessibleForVersion(appVersion) -> _actionOfferList.value = LifecycleEvent(Action.MustUpdateApp)
            tile is OfferTile && tile.isPreview -> _actionOfferList.value = LifecycleEvent(Action.PreviewMessage)
            tile is CornerTile && tile.isPreview -> _actionOfferList.value = LifecycleEvent(Action.PreviewMessage)
            tile is OfferTile && tile.eShopUrl != null && !userRepository.isLogged() -> _actionOfferList.value = LifecycleEvent(Action.MustLogIn)
            // Age-restricted tiles are handled in a coroutine, because handleRestrictedTile
            // suspends.
            tile.age != null && tile.age!!.isRestricted -> viewModelScope.launch { handleRestrictedTile(tile) }
            else -> { handleTile(tile) }
        }
    }

    /**
     * A tile not yet marked VISITED is marked visited and loses its NEW tag; navigation to the
     * node happens either way.
     */
    internal fun handleTile(tile: Tile) {
        val nodeFeaturingState = ApplicationManager.getInstance().offersManager.getNodeFeaturingState(tile.nodeId)
        if (nodeFeaturingState !== INodeListView.NodeFeaturingState.VISITED) {
            offersManager.setNodeFeaturingState(tile.nodeId, INodeListView.NodeFeaturingState.VISITED)
            removeNewTagFromTile(tile)
        }
        _actionOfferList.value = LifecycleEvent(Action.NodeClick(tile.nodeId))
    }

    /**
     * Finds the first offer or corner tile with the same node id across all tabs and categories,
     * strips its NEW tag, and refreshes only that tile.
     */
    private fun removeNewTagFromTile(tile: Tile) {
        _allOfferTabs.value!!
                .forEach { category ->
                    category.tabCategories
                            ?.forEach { tabs ->
                                tabs.categorySections.forEach { section ->
                                    val sectionTile = section.sectionTiles
                                            .firstOrNull { (it is OfferTile || it is CornerTile) && it.nodeId == tile.nodeId }
                                    if (sectionTile != null) {
                                        when(sectionTile) {
                                            is OfferTile -> {
                                                // The tag list is replaced with a filtered one, not
                                                // edited in place, before the adapter redraws the
                                                // tile.
                                                sectionTile.offerTags = removeTags(sectionTile.offerTags, TagItemId.NEW)
                                            }
                                            is CornerTile -> {
                                                sectionTile.cornerTags = removeTags(sectionTile.cornerTags, TagItemId.NEW)
                                            }
                                        }
                                        if (section.sectionOrientation == SectionOrientation.HORIZONTAL) {
                                            offerListAdapter.updateHorizontalTile(sectionTile)
                                        } else {
                                            offerListAdapter.updateTile(sectionTile)
                                        }
                                        // Stops after the first match, like selectionUnclipClick.
                                        return
                                    }
                                }
                            }
                }
    }

    /**
     * Only offer and corner tiles are logged. The tab headline is looked up by id, and the index
     * comes from the adapter's tracking position.
     */
    private fun trackClickOnTileEvent(tile: Tile, tabId: Long, trackingComingFrom: String) {
        if (tile is OfferTile) {
            trackingHelper.logEvent(Event.Action.OfferInStore.ClickOnTile.Offer(
                    nodeId = tile.nodeId,
                    offerId = tile.offerId,
                    offerTitle = tile.offerTitle,
                    tabTitle = offersManager.getTab(tabId).headline,
                    index = offerListAdapter.getTrackingIndexOf(tile),
                    rank = tile.trackingRank,
                    comingFrom = trackingComingFrom))
        } else if (tile is CornerTile) {
            trackingHelper.logEvent(Event.Action.OfferInStore.ClickOnTile.Corner(
                    nodeId = tile.nodeId,
                    cornerTitle = tile.cornerTitle,
                    tabTitle = offersManager.getTab(tabId).headline,
                    index = offerListAdapter.getTrackingIndexOf(tile),
                    cornerType = null,
                    comingFrom = trackingComingFrom))
        }
    }

    /**
     * The caller passes the current clip state: true sends an unclip and false sends a clip.
     * Neither result is awaited here.
     */
    fun tileClipAction(offerTile: OfferTile, isAlreadyClipped : Boolean) {
        if (isAlreadyClipped) viewModelScope.async { unclipOffer(offerTile.offerId) }
        else viewModelScope.async { clipOffer(offerTile.offerId) }
    }

    private suspend fun clipOffer(offerId: Long) {
        withContext(Dispatchers.IO) {
            // The clip event is logged before the request, so it is recorded whether or not the
            // clip succeeds.
            trackingHelper.logEvent(Event.Action.OfferInStore.OfferClipped(offerId = offerId, type = "Offer List"))

            offersManager.clipOffer(offerId, true).await()
        }
    }

    /**
     * Unlike clipOffer, no analytics event is logged here.
     */
    private suspend fun unclipOffer(offerId: Long) {
        withContext(Dispatchers.IO) {
            offersManager.unclipOffer(offerId, true).await()
        }
    }

    /**
     * Cancels a pending selection load so that rapid wallet refreshes leave only the latest load
     * running.
     */
    private fun retrieveSelectionOffers() {
        refreshSelectionJob?.cancel()
        refreshSelectionJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                loadSelectionOffers()
            }
        }
    }

    /**
     * Returns a time-left message only when the node is near its closing date, and lifecycle and
     * closedAt must then be non-null. In every other state it returns null.
     */
    internal fun getOpenSelectionLifecycleStatus(node: Node): String? {
        return if (DateConditionsStatus.getDateConditionsStatus(node.lifecycle) === DateConditionsStatus.NEAR_CLOSED_DATE) {
            DateHelper.getTimeLeftMessage(PropertiesFactoryHelper.getCurrentDate(), node.lifecycle!!.closedAt!!)
        } else {
            null
        }
    }

    /**
     * Runs the collector on the default dispatcher and handles each clip event in arrival order.
     */
    private fun observeClipEvents() {
        viewModelScope.launch(Dispatchers.Default) {
            ApplicationStore.getInstance().subjectBindingStore.refreshClipEvent.collect { event ->
                handleRefreshEvent(event)
            }
        }
    }

    /**
     * Fire-and-forget: the update runs in the view model scope and the caller doesn't wait for it.
     */
    fun updateVisitedTiles(visitedTilesNodeId: List<Long>) {
        viewModelScope.async {
            updateVisitedTilesInternal(visitedTilesNodeId)
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun hideToast() {
        _actionOfferList.value = LifecycleEvent(Action.HideToast)
    }
}

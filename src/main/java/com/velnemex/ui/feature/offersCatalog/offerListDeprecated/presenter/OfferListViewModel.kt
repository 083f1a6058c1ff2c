/*
 * Drives the offer catalog list screen by turning the tabs, sections and nodes read from the
 * offers manager into OfferTab models, a carousel and a clipped-offers row, and publishing them
 * through LiveData for the view. Commands to the view travel as Action values wrapped in
 * LifecycleEvent on one stream, _actionOfferList. The init block subscribes to store, transaction,
 * clip, gamification and theme streams, and their emissions lead into refreshOffers or
 * retrieveClippedOffers, which build data on IO and write LiveData on Main. After a rebuild, any
 * cashback boost tiles start per-campaign observers that patch those tiles in place and re-emit
 * them. Tab selection, sorting and scroll position decide which tab is shown and whether the
 * takeover banner appears.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.GamificationOnboardingContext
import com.velnemex.data.model.api.Takeover
import com.velnemex.data.model.database.DataRefreshingState
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.DebugStoreContract
import com.velnemex.data.service.local.localStorage.ApplicationAppearanceStoreContract
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.di.ApplicationStore
import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain
import com.velnemex.domain.appearanceTheme.useCase.UpdateAppearanceThemeUseCase
import com.velnemex.domain.gamification.useCase.GamificationOnBoardingParams
import com.velnemex.domain.gamification.useCase.GamificationOnBoardingUseCase
import com.velnemex.domain.promoCode.useCase.ShouldShowRedeemPromoCodeScreenFromDeeplinkUseCase
import com.velnemex.domain.takeover.useCase.SetTakeoverOpenedUseCase
import com.velnemex.domain.takeover.useCase.ShouldShowTakeoverUseCase
import com.velnemex.extension.announce
import com.velnemex.extension.createCashbackBoostNotificationSuccessDetail
import com.velnemex.extension.createCashbackBoostStateType
import com.velnemex.extension.createCashbackBoostTextBodyUIItem
import com.velnemex.extension.removeNewTagIfNeeded
import com.velnemex.helper.AnnouncementType
import com.velnemex.helper.GamificationProgressEvent
import com.velnemex.helper.OfferController
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sparrow.actions.adsBanner.AdsBannerUIItem
import com.velnemex.sparrow.actions.buttonHeader.ButtonHeaderUIItem
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.SparrowTabView
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostNotificationDetail
import com.velnemex.ui.feature.node.model.FeaturingState
import com.velnemex.ui.feature.offersCatalog.homeOffersList.model.OffersSortingType
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource.ClippedAdapter
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Carousel
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CarouselCard
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CornerTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTab
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.SectionOrientation
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.ViewType
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.ClippedRowData
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.OnCarouselEventListener
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import com.velnemex.nisxp.node.utils.LifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Is both a ViewModel and a DefaultLifecycleObserver, so the owning screen must add it as an
 * observer for onCreate and onResume to run. Koin supplies the dependencies that are not passed in
 * the constructor.
 */
class OfferListViewModel(application: Application,
                         private val trackingHelper: TrackingHelperContract,
                         private val appearanceStore: ApplicationAppearanceStoreContract,
                         internal val userRepository: UserRepositoryContract,
                         internal val cashbackBoostRepository: CashbackBoostRepositoryContract,
                         internal val offerHelper: OfferController,
                         private val userFlagHelper: UserFlagHelperContract,
                         private val gamificationManager: GamificationManager,
                         private val gamificationOnBoardingUseCase: GamificationOnBoardingUseCase,
                         private val setTakeoverOpened: SetTakeoverOpenedUseCase,
                         internal val offerTagsBuilder: OfferTagsBuilderContract,
                         private val shouldShowRedeemPromoCodeScreenFromDeeplink: ShouldShowRedeemPromoCodeScreenFromDeeplinkUseCase,
                         private val updateAppearanceTheme: UpdateAppearanceThemeUseCase
                         ) : AndroidViewModel(application), DefaultLifecycleObserver, KoinComponent {
    /**
     * These are resolved lazily through Koin on first access. debugStore is read in refreshOffers
     * to decide whether hidden offers stay in the list.
     */
    private val debugStore by inject<DebugStoreContract>()
    private val dataStore by inject<DataStore>()
    internal val offersManager by inject<OffersManagerContract>()
    /**
     * Unlike the lazy injections above, get() resolves this use case at construction time.
     */
    private val shouldShowTakeover: ShouldShowTakeoverUseCase = get()

    /**
     * These are the commands the screen reacts to. Each is wrapped in LifecycleEvent and set on
     * _actionOfferList, and the view decides how to render it.
     */
    sealed class Action {
        data class ActivationFailAlert(val offerName: String) : Action()
        data object Back : Action()

        data class CBBClick(val cbbId: Int) : Action()
        data class WebView(val eShopUrl: String, val navbarHidden: Boolean = false) : Action()
        data class NodeClick(val nodeId: Long) : Action()
        data class RefreshingAction(val state: DataRefreshingState) : Action()
        data object PullStart : Action()
        data object ShowToast : Action()
        data object HideToast : Action()
        data object PullFinish : Action()

        data object LoadingStart : Action()

        data object LoadingFinish : Action()

        data object LoadingError : Action()

        data object MustLogIn : Action()

        data object ShowCBBParticipationFailToast : Action()

        data class TryShowCBBNotification(val cBBNotificationDetail: CashbackBoostNotificationDetail) : Action()

        data class UpdateClipByOfferId(val offerId: Long, val isFavorite: Boolean) : Action()

        data class SelectTab(val tabId: Long) : Action()
        data class DeeplinkAction(val deeplink: Deeplink) : Action()
        data class GoToDeeplink(val deeplink: String) : Action()
        data class UpdateTile(val tile: Tile, val inHorizontalSection: Boolean = false) : Action()
        data class UpdateCashbackBoostTile(val cbbTile: CashbackBoostTile) : Action()
        // andFinish is true only when refreshOffers posts this after a rebuild. Tab selection
        // posts it with the default false.
        data class UpdateTab(
                val tab: OfferTab,
                val sortType: OffersSortingType,
                val goals: GamificationGoals? = null,
                val andFinish: Boolean = false
        ) : Action()
        data class UpdateTileForTag(val goals: GamificationGoals?) : Action()

        data class ScrollListTo(val to: Int) : Action()
        data object ShowOnboardingTutorial : Action()
        data object ShowPrivacyNotice : Action()
        data object ShowSortingBottomSheet : Action()

        data object UpdateClippedOffersRow : Action()

        data object ShowRedeemPromoCodeScreen : Action()

        data class ShowTakeoverBanner(val data: AdsBannerUIItem) : Action()
        data object HideTakeoverBanner : Action()
    }
    /**
     * Sent with every UpdateTab. updateOfferSorting sets it and then rebuilds the tabs so the new
     * order is applied.
     */
    var currentOfferSortingType = OffersSortingType.DEFAULT
    /**
     * Mirrors whether ShowTakeoverBanner was the last banner action sent by viewScrolledAt. It
     * lets repeated scroll callbacks emit Show or Hide only when that state changes.
     */
    private var isTakeoverVisible = false

    /**
     * Bridges carousel events to the view and to tracking. A click navigates and logs; auto and
     * manual scrolls only log a Display event with the matching method type.
     */
    val onCarouselEventListener = object: OnCarouselEventListener {
        override fun onClick(carouselCard: CarouselCard, position: Int) {
            carouselCard.apply {
                // A card without a deeplink makes this line throw before anything is tracked, so
                // clickable cards must carry one. The tracking call below reads the same field
                // with a safe call.
                _actionOfferList.value = LifecycleEvent(Action.DeeplinkAction(carouselDeepLink!!))
                trackingHelper.logEvent(
                        TrackingEventType.Action.OfferInStore.Carousel.Click(carouselDeepLink?.objectId, carouselId, position, carouselName)
                )
            }
        }

        override fun onAutoScroll(carouselCard: CarouselCard, position: Int) {
            carouselCard.apply {
                trackingHelper.logEvent(
                        TrackingEventType.Action.OfferInStore.Carousel.Display(
                                TrackingEventType.Action.OfferInStore.Carousel.Display.MethodType.Auto,
                                carouselDeepLink?.objectId,
                                position,
                                carouselName
                        )
                )
            }
        }

        override fun onManualScroll(carouselCard: CarouselCard, position: Int) {
            carouselCard.apply {
                trackingHelper.logEvent(
                        TrackingEventType.Action.OfferInStore.Carousel.Display(
                                TrackingEventType.Action.OfferInStore.Carousel.Display.MethodType.Manual,
                                carouselDeepLink?.objectId,
                                position,
                                carouselName
                        )
                )
            }
        }
    }
    /**
     * Starts at -1, meaning no tab has been chosen. The setter is not run for that initial value,
     * so currentTab() returns null until a tab is selected.
     */
    internal var currentSelectedTabIndex = -1
        set(value) {
            // Moving to a different tab above index 0 first emits ScrollListTo(0). For example,
            // going from 0 to 2 scrolls to the top, while going from 2 to 0 does not, because
            // value > 0 fails.
            if (field != value && value > 0) {
                _actionOfferList.value = LifecycleEvent(Action.ScrollListTo(0))
            }
            // Negative input is stored as 0, so setting -1 here selects the first tab rather than
            // "none".
            field = if (value < 0) 0 else value
        }
    var currentSelectedTabId: Long? = null

    val clippedAdapter = ClippedAdapter(this)

    /**
     * Seeded with LoadingStart, so the first observer sees the loading state before any tab data
     * arrives.
     */
    internal val _actionOfferList = MutableLiveData<LifecycleEvent<Action>>().also { liveData ->
        liveData.value = LifecycleEvent(Action.LoadingStart)
    }
    val actionOfferList: LiveData<LifecycleEvent<Action>>
        get() = _actionOfferList

    /**
     * Starts as an empty list, so the !! reads on it below succeed even before the first rebuild.
     * refreshOffers replaces the list, and click handlers mutate tiles inside it in place.
     */
    internal val _allOfferTabs = MutableLiveData<List<OfferTab>>().also { it.value = listOf() }
    val allOfferTabs: LiveData<List<OfferTab>> = _allOfferTabs

    internal val _tabs = MutableLiveData<Tabs>()
    val tabs: LiveData<Tabs> = _tabs

    internal val _carousel = MutableLiveData<Carousel>().also { it.value = Carousel(listOf<CarouselCard>()) }
    val carousel: LiveData<Carousel> = _carousel

    private val _carouselEnableScroll = MutableLiveData<Boolean>().also { it.value = true }
    val carouselEnableScroll: LiveData<Boolean> = _carouselEnableScroll

    /**
     * Inside apply the receiver is this LiveData, so the launched block assigns its value.
     * viewModelScope runs on the main dispatcher, which allows the plain setter.
     */
    internal val _clippedData = MutableLiveData<ClippedRowData>().apply {
        viewModelScope.launch {
            value = offerHelper.createClippedRow(offersManager.getClippedNodesFromStorage())
        }
    }
    val clippedData: LiveData<ClippedRowData> = _clippedData

    /**
     * True whenever a sort other than DEFAULT is chosen; updateOfferSorting keeps it in step with
     * currentOfferSortingType.
     */
    private val _customSortActive = MutableLiveData<Boolean>().also { it.value = false }
    val customSortActive = _customSortActive

    /**
     * A snapshot of the stored theme. observeAppearanceChange compares each emitted theme with it,
     * so only a real change triggers a rebuild.
     */
    private var currentAppearanceTheme: String = appearanceStore.appearanceTheme.get()

    /**
     * The sort button in the list header. Its click lambda only asks the view to open the sorting
     * bottom sheet.
     */
    val buttonHeaderUIItem: ButtonHeaderUIItem = ButtonHeaderUIItem(
        com.velnemex.sparrow.R.color.accent,
        StringSource.Res(com.velnemex.sparrow.R.string.sort_button_label),
        ImageSource.Drawable(com.velnemex.sparrow.R.drawable.ic_sort)
    ) {
        _actionOfferList.value = LifecycleEvent(Action.ShowSortingBottomSheet)
    }

    /**
     * Holds the latest goals from observeGamification and is null until the first emission. It is
     * forwarded with UpdateTab and UpdateTileForTag.
     */
    private var gamificationGoals: GamificationGoals? = null

    /**
     * Set from the IO dispatcher by startCashBackBoostNotificationJob to the latest successful
     * campaign value.
     */
    internal var cashbackBoost: CashbackBoost? = null

    /**
     * refreshOffersJob and refreshClippedJob are cancelled on each new call, so only the newest
     * rebuild publishes. The campaign job is replaced on each call, while the notification job is
     * started once.
     */
    private var refreshOffersJob: Job? = null
    private var refreshClippedJob: Job? = null
    private var observeCashbackBoostCampaignJob: Job? = null
    private var observeCashbackBoostNotificationJob: Job? = null

    /**
     * Collects the Rx subscriptions from observeSelection and observeAppTransactions so that
     * onCleared can dispose them together.
     */
    private val storeDisposables = CompositeDisposable()

    /**
     * Keeps the takeover Displayed event to at most one per view model instance.
     */
    private var trackTakeoverScreen = false

    /**
     * Light mode is forced synchronously before any data is observed. The first three observers
     * suspend only long enough to subscribe on IO, and their doOnSubscribe hooks start the first
     * clipped-row load and the first offer rebuild. observeClipEvents launches its own coroutine,
     * so the calls after it are not blocked.
     */
    init {
        forceLightModeIfNeeded()
        viewModelScope.launch {
            observeAppTransactions()
            observeRefreshState()
            observeSelection()
            observeClipEvents()
            observeGamification()
            observeAppearanceChange()
        }
    }

    /**
     * Waits for the server refresh attempt, whose errors are printed and swallowed, before asking
     * for the onboarding tutorial. The tutorial request therefore follows the refresh whether it
     * succeeded or failed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        viewModelScope.launch {
            refreshOfferListFromServerIfNeeded()
            _actionOfferList.value = LifecycleEvent(Action.ShowOnboardingTutorial)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (userRepository.isLogged) {
            // Runs only for logged-in users. The current activity is passed only when it
            // implements GamificationProgressEvent, otherwise null, and the completion callback is
            // empty.
            gamificationOnBoardingUseCase.invoke(GamificationOnBoardingParams(GamificationOnboardingContext.NavigationResumed, SharedActivityContext.currentActivity as? GamificationProgressEvent), viewModelScope) { }
        }
    }

    /**
     * Disposes the stored Rx subscriptions; coroutine jobs end with viewModelScope.
     */
    override fun onCleared() {
        storeDisposables.dispose()
        super.onCleared()
    }

    /**
     * doOnSubscribe loads the clipped row once at subscription, and each later refreshFavorites
     * emission reloads it. retrieveClippedOffers cancels any load still running.
     */
    private suspend fun observeSelection() = withContext(Dispatchers.IO) {
        ApplicationStore.subjectBindingStore.refreshFavorites
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { retrieveClippedOffers() }
                .subscribe { retrieveClippedOffers() }
                .also { storeDisposables.add(it) }
    }

    /**
     * The first rebuild, run from doOnSubscribe, passes true so that a missing tab shows
     * LoadingError. Rebuilds triggered later by transactions pass false and fail silently.
     */
    private suspend fun observeAppTransactions() = withContext(Dispatchers.IO) {
        ApplicationStore.subjectBindingStore.observeTransactions
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { refreshOffers(true) }
                .subscribe { refreshOffers(false) }
                .also { storeDisposables.add(it) }
    }

    /**
     * Forwards each refresh state to the view as RefreshingAction. postValue is used because the
     * emissions are not moved to the main thread here.
     */
    private suspend fun observeRefreshState() = withContext(Dispatchers.IO) {
        offersManager.observeOffersRefreshState().subscribeBy(
                onNext = { state ->
                    _actionOfferList.postValue(LifecycleEvent(Action.RefreshingAction(state)))
                }
        )
    }

    /**
     * Asks the manager to refresh from the server with false and waits for it. Any exception is
     * printed, so the caller always continues.
     */
    private suspend fun refreshOfferListFromServerIfNeeded() {
        withContext(Dispatchers.IO) {
            try {
                offersManager.refreshOffersListFromServer(false).await()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds all tabs on IO, then publishes them on Main. For example, with three tabs where
     * every node of one tab is hidden, that tab loses all its sections and is dropped, leaving
     * two. If the index is still -1, the first of the two is sent as UpdateTab with andFinish
     * true. Any earlier rebuild is cancelled first, so only the latest one publishes.
     */
    internal fun refreshOffers(shouldPostError: Boolean) {
        refreshOffersJob?.cancel()
        refreshOffersJob = viewModelScope.launch(Dispatchers.IO) {
            // Any failure while loading the membership goal becomes null, so the list still builds
            // without it.
            val goal: GamificationGoal? = try { gamificationManager.getCurrentMembershipStatusGoal().await().get() } catch (e: Exception) { null }
            // Collects (id, headline) pairs for the tab bar in the same order as the built tabs.
            val tabIds = mutableListOf<Pair<Long, String>>()
            // Hidden offers are dropped unless the debug store asks to show them
            val offerTabs: List<OfferTab> = offersManager.getAllTabs().map { tab ->
                if (debugStore.showHiddenOffers.get()) {
                    tab
                } else {
                    // A node is dropped only when its hidden flag is exactly true, so null nodes
                    // and nodes without presentation data are kept. Sections left with no nodes
                    // are removed, and the filter below then drops tabs with no sections. This
                    // applies in the debug path too.
                    tab.copy(sections = tab.sections?.map { section ->
                        section.copy(nodes = section.nodes?.filter { node ->
                            node?.offer?.presentation?.list?.hidden != true
                        })
                    }?.filter { section ->
                        !section.nodes.isNullOrEmpty()
                    })
                }
            }.filter { tab ->
                !tab.sections.isNullOrEmpty()
            }.map { tab ->
                tabIds.add(Pair(tab.id!!, tab.headline!!))
                // A tab without an id or headline throws at the !! above; the exception ends this
                // job, and nothing from the rebuild is published.
                val tabCategories = offerHelper.createCategoriesFor(tab, goal)
                OfferTab(tab.id!!, tab.headline!!, tab.headerImageUrl, tabCategories, tab.homePage)
            }

            withContext(Dispatchers.Main) {
                _allOfferTabs.value = offerTabs
                _tabs.value = Tabs(tabIds)
                // maxOf maps the initial -1 to index 0. getOrNull returns null when the index is
                // past the new list, for example index 3 with only two tabs.
                val selectedTab = offerTabs.getOrNull(maxOf(currentSelectedTabIndex, 0))
                if (selectedTab != null) {
                    _actionOfferList.value = LifecycleEvent(Action.UpdateTab(selectedTab, currentOfferSortingType, gamificationGoals, true))
                } else if (shouldPostError) {
                    _actionOfferList.value = LifecycleEvent(Action.LoadingError)
                }
                // These run after _allOfferTabs is set, because refreshFirstCashbackBoostTile
                // scans that list to find cashback boost tiles.
                retrieveCarouselItems()
                refreshFirstCashbackBoostTile()
            }
        }
    }

    /**
     * The use case decides whether a promo code deeplink is waiting. Only then is the action
     * emitted, on Main.
     */
    internal suspend fun showRedeemPromoCodeScreen() {
        if (shouldShowRedeemPromoCodeScreenFromDeeplink.execute()) {
            withContext(Dispatchers.Main) {
                _actionOfferList.value = LifecycleEvent(Action.ShowRedeemPromoCodeScreen)
            }
        }
    }

    /**
     * distinctUntilChanged together with the snapshot comparison means the first emission, which
     * equals the stored theme, is ignored. A later, different theme updates the snapshot and
     * triggers a silent rebuild.
     */
    private fun observeAppearanceChange() {
        dataStore.appearanceTheme.asObservable()
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { currentTheme ->
                    if (currentAppearanceTheme != currentTheme) {
                        currentAppearanceTheme = currentTheme
                        refreshOffers(false)
                    }
                }
    }

    /**
     * Chains the onboarding flow: once the tutorial finishes, the privacy notice is requested.
     */
    fun onShowOnboardingTutorialComplete() {
        _actionOfferList.value = LifecycleEvent(Action.ShowPrivacyNotice)
    }

    /**
     * PullStart comes first and PullFinish always follows, even when the task throws, because the
     * exception is caught and only printed. The task runs on IO, and its result is awaited
     * afterwards.
     */
    fun pullToRefresh() {
        _actionOfferList.value = LifecycleEvent(Action.PullStart)
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    PullToRefreshTask(this@OfferListViewModel).execute()
                }.await()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            _actionOfferList.value = LifecycleEvent(Action.PullFinish)
        }
    }

    /**
     * Shows loading again and runs OfferRefresher with the IO coroutine scope. Unlike
     * pullToRefresh, it emits no closing action, and failures are only printed.
     */
    fun forceRefresh() {
        _actionOfferList.value = LifecycleEvent(Action.LoadingStart)
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    OfferRefresher(this@OfferListViewModel)(this)
                }.await()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the carousel on IO and publishes it on Main. Calls are not cancelled, so overlapping
     * calls each publish, and the last to finish wins.
     */
    internal fun retrieveCarouselItems() {
        viewModelScope.launch(Dispatchers.IO) {
            val carouselCards =
                    offerHelper.createCarousel(offersManager.getAllCarouselItems())

            withContext(Dispatchers.Main) {
                _carousel.value = carouselCards
            }
        }
    }

    /**
     * Asks the repository to update the campaign and emits nothing itself on success. On failure,
     * a tile built from the campaign id alone is passed to refreshCashbackBoostTile.
     */
    private fun retrieveCashbackBoostCampaign(campaignId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                cashbackBoostRepository.updateCashbackBoostCampaign(campaignId)
            } catch (exception: Exception) {
                refreshCashbackBoostTile(CashbackBoostTile(campaignId))
            }
        }
    }

    /**
     * Logged-out users only get MustLogIn. Otherwise participation runs on IO, and the campaign id
     * is narrowed with toInt, so only its low 32 bits are sent.
     */
    internal fun participateToCashBackBoostCampaign(cashbackBoost: CashbackBoost, campaignId: Long) {
        if (!userRepository.isLogged) {
            _actionOfferList.value = LifecycleEvent(Action.MustLogIn)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val action : Action = try {
                    val result = cashbackBoostRepository.participateToCashbackBoostCampaign(campaignId.toInt())
                    when (result) {
                        is Result.Success<*> -> {
                            // On success, the notification detail is built once and reused for the
                            // toast tracking event and for TryShowCBBNotification.
                            val cashbackBoostNotificationDetail = cashbackBoost.createCashbackBoostNotificationSuccessDetail()
                            logTrackingEvent(TrackingEventType.Screen.CashBackBoost.AlertToast(
                                    campaignId.toInt(),
                                    cashbackBoost.presentation?.listTitle,
                                    cashbackBoostNotificationDetail.progressStatus
                            ))
                            trackingHelper.logEvent(TrackingEventType.Action.CashBackBoost.Participate(
                                    campaignId,
                                    cashbackBoost.presentation?.listTitle ?: "",
                                    TrackingEventType.Action.CashBackBoost.Participate.OriginType.ListTile
                            ))

                            Action.TryShowCBBNotification(cashbackBoostNotificationDetail)
                        }

                        is Result.Error -> Action.ShowCBBParticipationFailToast
                    }
                } catch (exception: Exception) {
                    Action.ShowCBBParticipationFailToast
                }
                // On failure, the tile is rebuilt from the boost passed in and pushed through
                // refreshCashbackBoostTile before the toast. Its state lambda calls this method
                // again, so a later tap retries. A boost without primaryColor throws at the !!
                // here.
                if(action is Action.ShowCBBParticipationFailToast) {
                    val cashbackBoostTile = CashbackBoostTile(
                            campaignId, cashbackBoost.createCashbackBoostTextBodyUIItem(), cashbackBoost.presentation?.listImageUrl
                            ?: "",
                            cashbackBoost.primaryColor!!.value,
                            cashbackBoost.createCashbackBoostStateType(campaignId, userRepository.isLogged) { boost, id ->
                                participateToCashBackBoostCampaign(boost, id)
                            },
                            cashbackBoost.presentation?.listTitle ?: "",
                            offerTagsBuilder.getTagsListForCashbackBoost(cashbackBoost),
                            cashbackBoost.isEnded()
                    )
                    refreshCashbackBoostTile(cashbackBoostTile)
                }

                // The resulting action, whether success notification or failure toast, is always
                // delivered on Main after any tile refresh.
                withContext(Dispatchers.Main) {
                    _actionOfferList.value = LifecycleEvent(action)
                }
            }

        }
    }

    /**
     * Starts at most once per view model. Later calls with other campaign ids return at once, so
     * cashbackBoost follows only the first campaign passed here.
     */
    private fun startCashBackBoostNotificationJob(campaignId: Long) {
        if(observeCashbackBoostNotificationJob != null) {
            return
        }
        observeCashbackBoostNotificationJob = viewModelScope.launch(Dispatchers.IO) {
            cashbackBoostRepository.observeCashbackBoostCampaignById(campaignId)
                    .filterIsInstance<Result.Success<CashbackBoost>>()
                    .collect { result ->
                        cashbackBoost = result.data
                    }
        }
    }

    /**
     * Stores each goal set and asks the view to refresh tile tags with it.
     */
    private fun observeGamification() {
        gamificationManager.getAllGoalsObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { goals ->
                    gamificationGoals = goals
                    _actionOfferList.value = LifecycleEvent(Action.UpdateTileForTag(gamificationGoals))
                }
    }

    /**
     * Cancels the previous collector, so only one campaign is watched at a time. Each successful
     * emission rebuilds the full tile, whose state lambda routes taps back to
     * participateToCashBackBoostCampaign.
     */
    private fun observeCashbackBoostCampaign(campaignId: Long) {
        observeCashbackBoostCampaignJob?.cancel()
        observeCashbackBoostCampaignJob = viewModelScope.launch(Dispatchers.IO) {
            cashbackBoostRepository.observeCashbackBoostCampaignById(campaignId)
                    .filterIsInstance<Result.Success<CashbackBoost>>()
                    .collect { result ->
                        val campaign = result.data
                        refreshCashbackBoostTile(
                                CashbackBoostTile(
                                        campaignId, campaign.createCashbackBoostTextBodyUIItem(), campaign.presentation?.listImageUrl
                                        ?: "",
                                        campaign.primaryColor!!.value,
                                        campaign.createCashbackBoostStateType(campaignId, userRepository.isLogged) { boost, id ->
                                            participateToCashBackBoostCampaign(boost, id)
                                        },
                                        campaign.presentation?.listTitle ?: "",
                                        offerTagsBuilder.getTagsListForCashbackBoost(campaign),
                                        campaign.isEnded()
                                )
                        )
                    }
        }
    }

    /**
     * Walks every tab, category and section, and for each section acts only on the first
     * CashbackBoostTile. With boost tiles in two sections, observeCashbackBoostCampaign ends up on
     * the second one, while the notification job stays on the first.
     */
    internal fun refreshFirstCashbackBoostTile() {
        _allOfferTabs.value?.forEach { offerTab ->
            offerTab.tabCategories?.forEach { tabCategory ->
                tabCategory.categorySections.forEach sectionTile@{ section ->
                    val cashbackBoostTilePosition = section.sectionTiles.indexOfFirst {
                        it is CashbackBoostTile
                    }
                    if (cashbackBoostTilePosition >= 0) {
                        val cbbTile = section.sectionTiles[cashbackBoostTilePosition] as CashbackBoostTile
                        observeCashbackBoostCampaign(cbbTile.nodeId)
                        retrieveCashbackBoostCampaign(cbbTile.nodeId)
                        startCashBackBoostNotificationJob(cbbTile.nodeId)
                    }
                }
            }
        }
    }

    /**
     * Runs on Main because it mutates section lists that the view reads. In each section, the
     * first tile with the same nodeId is replaced, or removed when toRemove is set, but only if
     * the existing tile is loading or hidden. UpdateCashbackBoostTile is emitted once per matching
     * section, even when nothing was removed. sectionTiles must be a mutable list.
     */
    internal suspend fun refreshCashbackBoostTile(cashbackBoostTile: CashbackBoostTile) {
        withContext(Dispatchers.Main) {
        _allOfferTabs.value?.forEach { offerTab ->
            offerTab.tabCategories?.forEach { tabCategory ->
                tabCategory.categorySections.forEach sectionTile@{ section ->
                    val cashbackBoostTilePosition = section.sectionTiles.indexOfFirst {
                        it is CashbackBoostTile && it.nodeId == cashbackBoostTile.nodeId
                    }
                    if (cashbackBoostTilePosition >= 0) {
                        val cbbTile = (section.sectionTiles[cashbackBoostTilePosition] as CashbackBoostTile)
                        if(cashbackBoostTile.toRemove) {
                            if(cbbTile.isLoading || cbbTile.isHidden) {
                                section.sectionTiles.removeAt(cashbackBoostTilePosition)
                            }
                        } else {
                            section.sectionTiles[cashbackBoostTilePosition]  = cashbackBoostTile
                        }
                        withContext(Dispatchers.Main) {
                            _actionOfferList.value = LifecycleEvent(Action.UpdateCashbackBoostTile(cashbackBoostTile))
                        }

                    }
                }
            }
        }
        }
    }

    fun carouselAutoScroll(enable: Boolean) {
        _carouselEnableScroll.value = enable
    }

    /**
     * Returns null while the index is still -1 or points past the current tab list.
     */
    fun currentTab(): OfferTab? = _allOfferTabs.value?.getOrNull(index = currentSelectedTabIndex)

    fun selectionUnclipClick(offerId: Long) {
        // Removal runs concurrently, and the loop below updates the visible tile right away
        // without waiting for it.
        viewModelScope.async {
            removeOfferFromFavorite(offerId)
        }
        // Stops at the first OfferTile with this offerId in any tab, because return exits the
        // whole function. Copies of the offer in other sections are left unchanged.
        _allOfferTabs.value!!.forEach {
            it.tabCategories?.forEach { tabCategory ->
                tabCategory.categorySections.forEach sectionTile@{ section ->
                    section.sectionTiles.filterIsInstance<OfferTile>().firstOrNull { tile ->
                        tile.offerId == offerId
                    }?.apply {
                        isFavorite = false
                        // The second argument tells the view that the tile lives in a horizontal
                        // section.
                        if (section.sectionOrientation == SectionOrientation.HORIZONTAL) _actionOfferList.value =
                            LifecycleEvent(Action.UpdateTile(this, true))
                        else _actionOfferList.value = LifecycleEvent(Action.UpdateTile(this))
                        return
                    }
                }
            }
        }
    }

    fun selectionClick(nodeId: Long) {
        _actionOfferList.value = LifecycleEvent(Action.NodeClick(nodeId))
    }

    fun logTrackingEvent(action: TrackingEventType) {
        trackingHelper.logEvent(action)
    }

    /**
     * Cashback boost tiles open their own flow, with nodeId narrowed to Int. Other tiles lose
     * their new tag unless already VISITED, and then open as a node.
     */
    fun tileClick(tile: Tile) {
        if (tile is CashbackBoostTile) {
            _actionOfferList.value = LifecycleEvent(Action.CBBClick(tile.nodeId.toInt()))
        } else {
            if(offersManager.getNodeFeaturingState(tile.nodeId) != FeaturingState.VISITED) {
                removeNewTagFromTile(tile)
            }
            _actionOfferList.value = LifecycleEvent(Action.NodeClick(tile.nodeId))
        }
    }

    /**
     * Mutates the tag list of the first matching OfferTile or CornerTile in place, then re-emits
     * that tile. return ends the search after the first match across all tabs.
     */
    private fun removeNewTagFromTile(tile: Tile) {
        _allOfferTabs.value?.forEach {
            it.tabCategories?.forEach { tabCategory ->
               tabCategory.categorySections.forEach sectionTile@{ section ->
                    section.sectionTiles.firstOrNull { (it is OfferTile || it is CornerTile) && it.nodeId == tile.nodeId }?.apply {
                        when(this) {
                            is OfferTile ->  tagsList.removeNewTagIfNeeded()
                            is CornerTile -> tagsList.removeNewTagIfNeeded()
                        }
                        if (section.sectionOrientation == SectionOrientation.HORIZONTAL) _actionOfferList.value =
                            LifecycleEvent(Action.UpdateTile(this, true))
                        else _actionOfferList.value = LifecycleEvent(Action.UpdateTile(this))
                        return
                    }
                }
            }
        }
    }

    /**
     * Toggles the clip state based on the caller's flag. Tracking runs only when adding, and only
     * after the favorite was saved; if saving throws, the event is skipped.
     */
    fun tileClipAction(offerTile: OfferTile, isAlreadyClipped: Boolean) {
        if (isAlreadyClipped) {
            viewModelScope.async { removeOfferFromFavorite(offerTile.offerId) }
        } else {
            viewModelScope.async {
                addOfferToFavorite(offerTile.offerId)
                trackOfferClipped(offerTile)
            }
        }
    }

    /**
     * Logs the clip event from the IO dispatcher.
     */
    private suspend fun trackOfferClipped(offerTile : OfferTile) = withContext(Dispatchers.IO){
        trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.OfferClipped(
            offerTile.offerId,
            TrackingEventType.Action.OfferInStore.OfferClipped.Type.OfferList
        ))
        withContext(Dispatchers.Default) {
            ApplicationStore.subjectBindingStore
        }
    }

    /**
     * The accessibility announcement is made before saving. The view receives UpdateClipByOfferId
     * only after the manager confirms, and a failure skips it.
     */
    private suspend fun addOfferToFavorite(offerId: Long) {
        withContext(Dispatchers.IO) {
            (AnnouncementType.Text(StringSource.Res(com.velnemex.R.string.selection_clipped_accessibility_announcement), false)).announce()
            offersManager.addOfferToFavorite(offerId, true).await()
            withContext(Dispatchers.Main) {
                _actionOfferList.value = LifecycleEvent(Action.UpdateClipByOfferId(offerId, true))
            }
        }
    }

    /**
     * Mirrors addOfferToFavorite: announce, await removal, then emit UpdateClipByOfferId with
     * false on Main.
     */
    private suspend fun removeOfferFromFavorite(offerId: Long) {
        withContext(Dispatchers.IO) {
            (AnnouncementType.Text(StringSource.Res(com.velnemex.R.string.selection_unclipped_accessibility_announcement), false)).announce()
            offersManager.removeOfferFromFavorite(offerId, true).await()
            withContext(Dispatchers.Main) {
                _actionOfferList.value = LifecycleEvent(Action.UpdateClipByOfferId(offerId, false))
            }
        }
    }

    /**
     * Cancels any load in flight, so the newest clipped row wins. It reads storage on IO and
     * publishes on Main.
     */
    internal fun retrieveClippedOffers() {
        refreshClippedJob?.cancel()
        refreshClippedJob = viewModelScope.launch(Dispatchers.IO) {
            val clippedNodes = offersManager.getClippedNodesFromStorage()
            val clippedRow = offerHelper.createClippedRow(clippedNodes)

            withContext(Dispatchers.Main) {
                _clippedData.value = clippedRow
            }
        }
    }

    /**
     * Collects clip events on Default and hops to Main for each one. It only asks the view to
     * update the row and rebuilds no data itself.
     */
    private fun observeClipEvents() {
        viewModelScope.launch(Dispatchers.Default) {
            ApplicationStore.subjectBindingStore.getRefreshClipEvent()
                    .collect {
                        launch(Dispatchers.Main) {
                            _actionOfferList.value = LifecycleEvent(Action.UpdateClippedOffersRow)
                        }
                    }
        }
    }

    /**
     * Marks each id VISITED without waiting. tileClick then skips new-tag removal for those nodes.
     */
    fun updateVisitedTiles(visitedTilesNodeId: List<Long>) {
        viewModelScope.async {
            visitedTilesNodeId.forEach { offersManager.setNodeFeaturingState(it, FeaturingState.VISITED) }
        }
    }

    /**
     * The flag and type are set before the rebuild, so the UpdateTab it sends carries the new
     * sort.
     */
    fun updateOfferSorting(type: OffersSortingType) {
        _customSortActive.value = type != OffersSortingType.DEFAULT
        currentOfferSortingType = type
        refreshOffers(false)
    }

    /**
     * The banner may show only when the first visible item is not the carousel row, the selected
     * tab is a home page, and the use case accepts the takeover deeplink; a null tab id counts as
     * not home. For example, scrolling past the carousel on the home tab emits Show once, further
     * scrolls return early, and scrolling back to the carousel emits Hide once.
     */
    fun viewScrolledAt(firstVisibleItemType: Int) {
        val takeover = offersManager.getTakeover()
        val shouldShowWhenScrollingListener = firstVisibleItemType != ViewType.CAROUSEL_OFFER_ROW.type
        if (!shouldShowWhenScrollingListener || (currentSelectedTabId?.let { offersManager.getTab(it)?.homePage } != true) || !shouldShowTakeover.execute(takeover?.deeplink)) {
            if (!isTakeoverVisible) return
            isTakeoverVisible = false
            _actionOfferList.value = LifecycleEvent(Action.HideTakeoverBanner)
        } else {
            if (isTakeoverVisible || takeover == null) return
            trackTakeoverScreen(takeover = takeover)
            val adsBannerUIItem  = AdsBannerUIItem(
                takeover.backgroundImageUrl,
                takeover.deeplink,
            ) {
                trackingHelper.logEvent(TrackingEventType.Action.Takeover.Clicked(takeover.id))
                setTakeoverOpened.execute(takeover.deeplink)
                _actionOfferList.value = LifecycleEvent(Action.GoToDeeplink(takeover.deeplink))
            }
            isTakeoverVisible = true
            _actionOfferList.value = LifecycleEvent(Action.ShowTakeoverBanner(adsBannerUIItem))
        }
    }

    /**
     * Logs Displayed only for the first banner shown by this view model.
     */
    private fun trackTakeoverScreen(takeover: Takeover) {
        if (!trackTakeoverScreen) {
            trackingHelper.logEvent(
                TrackingEventType.Screen.Takeover.Displayed(
                    takeover.id
                )
            )
            trackTakeoverScreen = true
        }
    }

    /**
     * When dark mode is not enabled for the user, it stores LIGHT and sets the app-wide AppCompat
     * night mode to off. This runs on every construction.
     */
    private fun forceLightModeIfNeeded() {
        if (!userFlagHelper.isDarkModeEnabled()) {
            updateAppearanceTheme.execute(AppearanceThemeDomain.LIGHT)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    /**
     * Updates the index through its setter, which may emit ScrollListTo(0), and records the tab
     * id. The !! and indexing throw if the tab position is past the loaded tabs. The banner is
     * hidden before the new tab's content is sent.
     */
    val onTabSelectedListenerAdapter = object : SparrowTabView.OnTabSelectedListenerAdapter() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            currentSelectedTabIndex = tab.position
            currentSelectedTabId = tab.id.toLong()
            val offerTab: OfferTab = _allOfferTabs.value!![currentSelectedTabIndex]
            _actionOfferList.value = LifecycleEvent(Action.HideTakeoverBanner)
            _actionOfferList.value = LifecycleEvent(Action.UpdateTab(
                tab = offerTab,
                sortType = currentOfferSortingType,
                goals = gamificationGoals
            ))
        }
    }
}

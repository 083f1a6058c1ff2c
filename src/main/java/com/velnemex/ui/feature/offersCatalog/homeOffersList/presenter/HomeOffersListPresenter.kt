/*
 * Presents the home offers list. `setup` receives an `OffersTabUIItemType`, wires tap handling
 * into its cells and starts the observers. Every later change replaces `offersTabUIItem` with an
 * updated copy and pushes its cells, or a sorted subset of them, to the view as
 * `HomeOffersListViewState` values. Offers, favourites and carousel data come from
 * `OffersManagerContract` through Rx streams that run on the io scheduler and deliver on the ui
 * scheduler. Cashback boost campaigns come from repository flows collected on `dispatcherIO`, with
 * view updates posted to `dispatcherMain`. `attach` must run before `setup`, because every state
 * is sent through `view?` and is dropped while no view is attached.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.CarouselItem
import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.model.api.Takeover
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.di.ApplicationStore
import com.velnemex.domain.promoCode.useCase.GetGrantedWelcomeCodeOfferIdUseCase
import com.velnemex.domain.takeover.useCase.SetTakeoverOpenedUseCase
import com.velnemex.domain.takeover.useCase.ShouldShowTakeoverUseCase
import com.velnemex.extension.createCashbackBoostNotificationSuccessDetail
import com.velnemex.extension.createCashbackBoostStateType
import com.velnemex.extension.createCashbackBoostTextBodyUIItem
import com.velnemex.extension.createCashbackBoostNotificationDetail
import com.velnemex.helper.DeepLinkHelper
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sparrow.actions.adsBanner.AdsBannerUIItem
import com.velnemex.sparrow.actions.buttonHeader.ButtonHeaderUIItem
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.largeOffer.LargeOfferCardUIItem
import com.velnemex.sparrow.views.onboarding.OnboardingCardUIItem
import com.velnemex.sparrow.views.referral.ReferralCardUIItem
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderUIItem
import com.velnemex.sparrow.views.selfPromo.SelfPromoCardUIItem
import com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostNotificationDetail
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model.SortOffersOptionTypes
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionItemData
import com.velnemex.ui.feature.offersCatalog.homeOffersList.model.OffersSortingType
import com.velnemex.ui.feature.offersCatalog.homeOffersList.view.HomeOffersListViewContract
import com.velnemex.ui.feature.offersCatalog.homeOffersList.view.HomeOffersListViewState
import com.velnemex.ui.feature.offersCatalog.main.mapper.HomeOffersListHeaderViewMapperContract
import com.velnemex.ui.feature.offersCatalog.main.model.OfferCellTapListener
import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType
import com.velnemex.ui.feature.offersCatalog.main.model.OffersTabUIItemType
import com.velnemex.ui.feature.offersCatalog.main.model.addOrRemoveOfferFromFavoritesList
import com.velnemex.ui.feature.offersCatalog.main.model.addOrRemoveOfferFromOfferId
import com.velnemex.ui.feature.offersCatalog.main.model.mapOnTapListener
import com.velnemex.ui.feature.offersCatalog.main.model.removeNewTagIfNeeded
import com.velnemex.ui.feature.offersCatalog.main.model.updateCashbackBoostCell
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Repository calls and flow collection use `dispatcherIO`. Every view update that starts inside a
 * coroutine is re-launched on `dispatcherMain`. Rx work uses the io and ui schedulers from
 * `schedulerProvider`.
 */
class HomeOffersListPresenter(
    private val offersManager: OffersManagerContract,
    private val mapper: HomeOffersListHeaderViewMapperContract,
    private val trackingHelper: TrackingHelperContract,
    internal val userRepository: UserRepositoryContract,
    internal val offerTagsBuilder: OfferTagsBuilderContract,
    internal val cashbackBoostRepository: CashbackBoostRepositoryContract,
    private val getGrantedWelcomeCodeOfferId: GetGrantedWelcomeCodeOfferIdUseCase,
    private val shouldShowTakeover: ShouldShowTakeoverUseCase,
    private val setTakeoverOpened: SetTakeoverOpenedUseCase,
    private val schedulerProvider: SchedulerProviderContract,
    private val dispatcherIO: CoroutineDispatcher,
    internal val dispatcherMain: CoroutineDispatcher,
) : HomeOffersListPresenterContract {

    /**
     * The Rx subscriptions and the cancellation of the clip event collector are added here. The
     * other coroutines launched in this class use their own CoroutineScope instances and are not
     * disposed with it.
     */
    override val compositeDisposable = CompositeDisposable()

    /**
     * This stays null until `setup` runs. It is never edited in place. Each change assigns the
     * result of an extension such as `addOrRemoveOfferFromOfferId`, `updateCashbackBoostCell` or
     * `removeNewTagIfNeeded`, and those cells are what `updateOffersList` sends.
     * `refreshCashbackBoostTile` can reassign it from an IO coroutine.
     */
    private var offersTabUIItem: OffersTabUIItemType? = null

    /**
     * This is the campaign state from the previous emission of the notification collector. It is
     * null until the first emission, so that first emission only stores a value and shows no
     * notification.
     */
    internal var cashbackBoost: CashbackBoost? = null
    /**
     * This is cancelled and replaced each time `observeCashbackBoostCampaign` runs, so at most one
     * tile collector started here is active.
     */
    private var observeCashbackBoostCampaignJob: Job? = null
    /**
     * Once this is set, `startCashBackBoostNotificationJob` returns early. The notification
     * collector is therefore started at most once per presenter.
     */
    private var observeCashbackBoostNotificationJob: Job? = null
    /**
     * Besides being kept here, the cancellation of this job is registered in
     * `compositeDisposable`. Disposing that container stops the clip event collection.
     */
    private var observeClipEventsJob: Job? = null

    /**
     * Each state push uses a safe call on this, so nothing happens while it is null.
     */
    internal var view: HomeOffersListViewContract? = null
    /**
     * This is changed only by the sort option actions. When it is not DEFAULT,
     * `updateOfferClipStatus` sends a re-sorted list instead of the raw cells.
     */
    private var currentSortingType: OffersSortingType = OffersSortingType.DEFAULT

    /**
     * This flag lets `setupTakeover` send the show and hide states only on a change, not on every
     * call.
     */
    private var isTakeoverVisible = false

    override fun attach(view: HomeOffersListViewContract) {
        this.view = view
    }

    /**
     * `setup` maps this listener onto the tab's cells. Offer, corner, cashback boost, onboarding,
     * self-promo and referral cells each go to their own handler. Any other cell type is ignored
     * by the `else` branch.
     */
    private val offerCellTapListener = object : OfferCellTapListener {
        override fun tapOnCell(offerCellType: OffersListCellType) {
            when (offerCellType) {
                is OffersListCellType.CashbackBoostCellUIItem -> {
                    onTapCashbackBoost(cashbackBoostTile = offerCellType.uiItem)
                }
                is OffersListCellType.OnboardingCellUIItem -> onTapOnboarding(offerCellType.uiItem)
                is OffersListCellType.SelfPromoCellUIItem -> onTapSelfPromo(offerCellType.uiItem)
                is OffersListCellType.ReferralCellUIItem -> onTapReferral(offerCellType.uiItem)
                is OffersListCellType.CornerCellUIItem -> {
                    val cornerUIItem = offerCellType.uiItem
                    onTapCorner(cornerUIItem)
                }
                is OffersListCellType.OfferCellUIItem -> {
                    val offerCellUIItem = offerCellType.uiItem
                    onTapOffer(offerCellUIItem)
                }
                else -> {}
            }
        }

        // This is called when the favourite button on a list card is tapped, as distinct from a
        // tap on the card itself.
        override fun tapOnFavorite(favoriteButtonUIItem: FavoriteButtonUIItem) {
            onTapFavoriteButton(favoriteButtonUIItem)
        }
    }

    /**
     * The steps run in this order: the tap listener is mapped onto the cells, the item is stored,
     * the transaction, header and clip observers start, and then the cashback boost step runs. If
     * no cashback boost cell exists, that last step sends the first `UpdateOffersList`
     * immediately.
     */
    override fun setup(offersTabUIItem: OffersTabUIItemType) {
        offersTabUIItem.mapOnTapListener(offerCellTapListener)
        this.offersTabUIItem = offersTabUIItem
        observeAppTransactions()
        setupHomeHeaderView()
        observeClipEvents()
        refreshFirstCashbackBoostCard()
    }

    /**
     * The clipped nodes are read from storage again on every resume, and the clip flags of the
     * cells are updated from them.
     */
    override fun onResume() {
        refreshFavoritesOffers()
    }

    /**
     * On success, only the favourites header is rebuilt, not the offer cells. Errors are
     * swallowed. The refresh indicator is hidden separately, by `observeAppTransactions` when a
     * transaction ends or fails.
     */
    override fun refreshOffersList() {
        offersManager.refreshOffersListFromServerWithInvalidate(false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { retrieveFavoritesOffers() },
                {}
            )
            .addTo(compositeDisposable)
    }

    /**
     * The banner should show only when the header is visible and the use case approves the
     * takeover deeplink, which may be null. If it should show and is already showing, nothing is
     * sent. If it should show but there is no takeover, nothing happens and the flag stays false.
     * If the header becomes hidden while the banner is showing, one `HideTakeoverBanner` is sent
     * and the flag is cleared, so a second call with `false` does nothing.
     */
    override fun setupTakeover(isHeaderViewVisible: Boolean) {
        val takeover = offersManager.getTakeover()
        val shouldTakeoverBeVisible = isHeaderViewVisible && shouldShowTakeover.execute(takeover?.deeplink)
        when {
            shouldTakeoverBeVisible -> {
                if (isTakeoverVisible) return
                takeover?.let {
                    // This logs at most once per presenter instance, even if the banner is hidden
                    // and shown again.
                    trackTakeoverScreen(it)

                    // The tap lambda captures this takeover, so a later tap reports and opens this
                    // one.
                    val uiItem = AdsBannerUIItem(
                        backgroundImage = it.backgroundImageUrl,
                        deeplink = it.deeplink,
                        onTap = { onTapTakeover(it) },
                    )

                    // The flag is set before the state is sent, so a repeated call cannot queue a
                    // second show.
                    isTakeoverVisible = true
                    view?.onReceiveState(HomeOffersListViewState.ShowTakeoverBanner(uiItem))
                }
            }
            isTakeoverVisible -> {
                isTakeoverVisible = false
                view?.onReceiveState(HomeOffersListViewState.HideTakeoverBanner)
            }
            else -> return
        }
    }

    /**
     * Sorting by `isClosed` puts open nodes first, since false sorts before true. Nodes with the
     * expired-favourites tile are dropped, and so are nodes without an id. The remaining ids are
     * the favourites set used to mark the cells.
     */
    private fun refreshFavoritesOffers() {
        val favoritesList = offersManager.getClippedNodesFromStorage()
            .sortedBy { it.isClosed }
            .filter { it.tile != NodeTile.EXPIRED_FAVORITES }
            .mapNotNull { it.id }

        // The cells are sent in their unsorted order whatever `currentSortingType` is.
        offersTabUIItem = offersTabUIItem?.addOrRemoveOfferFromFavoritesList(favoritesList)
        updateOffersList(offersTabUIItem?.cells)
    }

    /**
     * The current `isFavorite` state of the button decides the direction of the toggle. Only the
     * add path logs a tracking event.
     */
    fun onTapFavoriteButton(favoriteButtonUIItem: FavoriteButtonUIItem) {
        if (favoriteButtonUIItem.isFavorite) {
            removeOfferFromFavorite(favoriteButtonUIItem.offerId)
        } else {
            trackOfferAddedToFavorite(favoriteButtonUIItem.offerId)
            addOfferToFavorite(favoriteButtonUIItem.offerId)
        }
    }

    /**
     * The card is re-marked only after the manager call completes successfully. On error the card
     * keeps its previous state.
     */
    private fun addOfferToFavorite(offerId: Long) = offersManager.addOfferToFavorite(offerId, true)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe(
            { updateOfferClipStatus(true, offerId) },
            {}
        )
        .addTo(compositeDisposable)

    /**
     * This is also used by the delete action in the favourites header. There it may receive -1
     * when a node has no offer id.
     */
    private fun removeOfferFromFavorite(offerId: Long) =
        offersManager.removeOfferFromFavorite(offerId, true)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { updateOfferClipStatus(false, offerId) },
                {}
            )
            .addTo(compositeDisposable)

    /**
     * This flips the clip flag on the cells matching `offerId`, then resends them. When a
     * non-default sort is active, the list is rebuilt through `getSortedOffers`, so the view keeps
     * the chosen order and its section title.
     */
    internal fun updateOfferClipStatus(clip: Boolean, offerId: Long) {
        offersTabUIItem = offersTabUIItem?.addOrRemoveOfferFromOfferId(clip, offerId)

        // For DEFAULT the raw cells are sent. For NEW_OFFERS or EXPIRATION_DATE the filtered,
        // sorted list with its header is sent.
        if(currentSortingType == OffersSortingType.DEFAULT){
            updateOffersList(offersTabUIItem?.cells)
        }else{
            updateOffersList(getSortedOffers(currentSortingType))
        }
    }

    /**
     * Only the first cashback boost cell is handled. When one exists, no list update is sent here.
     * The list first reaches the view through `refreshCashbackBoostTile`, once the campaign flow
     * emits a success or the campaign update throws.
     */
    private fun refreshFirstCashbackBoostCard() {
        val cashbackBoostUIItem = offersTabUIItem
            ?.cells
            ?.firstOrNull {
                it is OffersListCellType.CashbackBoostCellUIItem
            }
            ?.let { offersListCellType ->
                (offersListCellType as? OffersListCellType.CashbackBoostCellUIItem)?.uiItem ?: return
            }

        cashbackBoostUIItem?.also {
            val nodeId = it.nodeId
            // The tile observer and the campaign update are launched here, and the notification
            // collector is started if it is not running yet. Each runs in its own
            // `CoroutineScope`, which `compositeDisposable` does not cancel.
            observeCashbackBoostCampaign(nodeId)
            retrieveCashbackBoostCampaign(nodeId)
            startCashBackBoostNotificationJob(nodeId)
        } ?: run {
            updateOffersList(offersTabUIItem?.cells)
        }
    }

    /**
     * Only `Result.Success` emissions reach the collector. Each one rebuilds the whole tile for
     * this node id and writes it into the cells.
     */
    private fun observeCashbackBoostCampaign(id: Long) {
        observeCashbackBoostCampaignJob?.cancel()
        observeCashbackBoostCampaignJob = CoroutineScope(dispatcherIO).launch {
            cashbackBoostRepository.observeCashbackBoostCampaignById(id)
                .filterIsInstance<Result.Success<CashbackBoost>>()
                .collect { successState ->
                    val campaign = successState.data
                    // A missing image URL or list title becomes an empty string.
                    // `participationTask` points back at `participateToCashbackBoostCampaign`, so
                    // the participation action built into the tile calls into this presenter.
                    val cashbackBoostTile = CashbackBoostTile(
                        nodeId = id,
                        cbbTextBody = campaign.createCashbackBoostTextBodyUIItem(),
                        imageUrl = campaign.presentation?.listImageUrl ?: "",
                        primaryColor = campaign.primaryColor?.value,
                        cBbStateType = campaign.createCashbackBoostStateType(
                            campaignId = id,
                            enabled = userRepository.isLogged,
                            participationTask = ::participateToCashbackBoostCampaign,
                        ),
                        listTitle = campaign.presentation?.listTitle ?: "",
                        tagsList = offerTagsBuilder.getTagsListForCashbackBoost(campaign),
                        isEnded = campaign.isEnded(),
                    )
                    refreshCashbackBoostTile(cashbackBoostTile)
                }
        }
    }

    /**
     * The campaign id is narrowed with `toInt()`, which keeps only the low 32 bits. Ids must
     * therefore fit in an Int. A `Result.Error` and a thrown exception lead to the same fail toast
     * state. A success logs the progress alert and participation events, then asks the view to
     * show the success notification.
     */
    internal fun participateToCashbackBoostCampaign(cashbackBoost: CashbackBoost, campaignId: Long) {
        CoroutineScope(dispatcherIO).launch {
            val state = try {
                when (val postCampaignParticipationResult =
                    cashbackBoostRepository.participateToCashbackBoostCampaign(campaignId.toInt())) {
                    is Result.Error -> HomeOffersListViewState.ShowCBBParticipationFailToast
                    is Result.Success -> {
                        val notificationSuccessDetail =
                            cashbackBoost.createCashbackBoostNotificationSuccessDetail()
                        val listTitle = cashbackBoost.presentation?.listTitle
                        trackCashbackBoostProgressAlert(
                            campaignId,
                            listTitle,
                            notificationSuccessDetail
                        )
                        trackCashbackBoostCampaignParticipation(
                            campaignId, cashbackBoost.presentation?.listTitle ?: ""
                        )
                        HomeOffersListViewState.TryShowCBBNotification(
                            notificationSuccessDetail
                        )
                    }
                }
            }catch (_: Exception){
                HomeOffersListViewState.ShowCBBParticipationFailToast
            }

            // On failure the tile is rebuilt from the `cashbackBoost` passed in. Loading, hidden
            // and removal flags are set to false explicitly, so the card returns to a normal state
            // before the toast is shown.
            if (state is HomeOffersListViewState.ShowCBBParticipationFailToast) {
                val backCashbackBoostTile = CashbackBoostTile(
                    nodeId = campaignId,
                    cbbTextBody = cashbackBoost.createCashbackBoostTextBodyUIItem(),
                    imageUrl = cashbackBoost.presentation?.listImageUrl ?: "",
                    primaryColor = cashbackBoost.primaryColor?.value,
                    cBbStateType = cashbackBoost.createCashbackBoostStateType(
                        campaignId = campaignId,
                        enabled = userRepository.isLogged,
                        participationTask = ::participateToCashbackBoostCampaign,
                    ),
                    listTitle = cashbackBoost.presentation?.listTitle ?: "",
                    tagsList = offerTagsBuilder.getTagsListForCashbackBoost(cashbackBoost),
                    isEnded = cashbackBoost.isEnded(),
                    isLoading = false,
                    isHidden = false,
                    toRemove = false
                )
                refreshCashbackBoostTile(backCashbackBoostTile)
            }

            // The resulting state is delivered on the main dispatcher, whichever branch produced
            // it.
            CoroutineScope(dispatcherMain).launch {
                view?.onReceiveState(state)
            }
        }
    }

    /**
     * The cells are replaced on the caller's thread, which is often the IO dispatcher. Only the
     * send to the view is moved to `dispatcherMain`.
     */
    internal fun refreshCashbackBoostTile(cashbackBoostTile: CashbackBoostTile) {
        offersTabUIItem = offersTabUIItem?.updateCashbackBoostCell(cashbackBoostTile)
        CoroutineScope(dispatcherMain).launch {
            updateOffersList(offersTabUIItem?.cells)
        }
    }

    /**
     * A successful update produces nothing here. If the call throws, a tile that carries only the
     * campaign id is written into the cells in place of campaign data.
     */
    private fun retrieveCashbackBoostCampaign(campaignId: Long) {
        CoroutineScope(dispatcherIO).launch {
            try {
                cashbackBoostRepository.updateCashbackBoostCampaign(campaignId)
            }catch (_: Exception){
                val backCashbackBoostTile = CashbackBoostTile(id = campaignId)
                refreshCashbackBoostTile(backCashbackBoostTile)
            }
        }
    }

    /**
     * Each new campaign state is compared with the previous one held in `cashbackBoost`. Inside
     * `apply`, `participation` refers to the previous state. For example, if the previous state
     * had 2 validated coupons, the new data is turned into a notification detail using 2. A
     * non-null detail is tracked and posted to the view. Every emission then becomes the new
     * previous state.
     */
    private fun startCashBackBoostNotificationJob(campaignId: Long) {
        if (observeCashbackBoostNotificationJob != null) return
        observeCashbackBoostNotificationJob = CoroutineScope(dispatcherIO).launch {
            cashbackBoostRepository.observeCashbackBoostCampaignById(campaignId)
                .filterIsInstance<Result.Success<CashbackBoost>>()
                .collect { successState ->
                    cashbackBoost?.apply {
                        val cashbackBoostNotificationDetail =
                            successState.data.createCashbackBoostNotificationDetail(participation?.validatedCouponsCount ?: 0)
                        cashbackBoostNotificationDetail?.let { detail ->
                            val listTitle = this.presentation?.listTitle
                            trackCashbackBoostProgressAlert(campaignId, listTitle, detail)
                            CoroutineScope(dispatcherMain).launch {
                                view?.onReceiveState(HomeOffersListViewState.TryShowCBBNotification(detail))
                            }
                        }
                    }
                    cashbackBoost = successState.data
                }
        }
    }

    /**
     * This builds the carousel and the sort button, and subscribes to favourite refresh events.
     */
    private fun setupHomeHeaderView() {
        retrieveCarousel()
        setupSortButtonHeader()
        observeUpdateOnFavorites()
    }

    private fun retrieveCarousel() {
        // The carousel order is shuffled on each setup. The tap lambda indexes the same shuffled
        // list, so a position maps back to the item shown there, and that position is what gets
        // tracked.
        val carouselItems = offersManager.getAllCarouselItems().shuffled()
        val carouselUIItem = mapper.mapCarousel(carouselItems) { position: Int ->
            onTapCarouselItem(carouselItems[position], position)
        }
        view?.onReceiveState(HomeOffersListViewState.ShowCarousel(carouselUIItem))
    }

    /**
     * This uses the same open-first order and expired filter as `refreshFavoritesOffers`, but
     * keeps the `Node` objects. The tap and delete callbacks index into this list, so its order
     * must match the order the mapper displays.
     */
    private fun retrieveFavoritesOffers() {
        val favoritesList = offersManager.getClippedNodesFromStorage()
            .sortedBy { it.isClosed }
            .filter { it.tile != NodeTile.EXPIRED_FAVORITES }

        val favoritesUIItem = mapper.mapFavorites(
            favoritesList,
            { position: Int -> onTapFavorite(favoritesList[position]) },
            { position: Int -> onDeleteFavorite(favoritesList[position]) }
        )

        view?.onReceiveState(HomeOffersListViewState.ShowFavorites(favoritesUIItem))
    }

    @Suppress("EmptyFunctionBlock")
    private fun observeUpdateOnFavorites() {
        // Each event on the shared `refreshFavorites` stream rebuilds the favourites header. The
        // subscription lives in `compositeDisposable`.
        ApplicationStore
            .subjectBindingStore
            .refreshFavorites
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { retrieveFavoritesOffers() },
                {}
            )
            .addTo(compositeDisposable)
    }

    /**
     * Tapping the button opens the sort bottom sheet through `onTapSortButton`.
     */
    private fun setupSortButtonHeader() {
        val sortButtonHeaderUIItem = ButtonHeaderUIItem(
            activeColor = com.velnemex.sparrow.R.color.accent,
            label = StringSource.Res(com.velnemex.sparrow.R.string.sort_button_label),
            icon = ImageSource.Drawable(com.velnemex.sparrow.R.drawable.ic_sort),
            onTap = ::onTapSortButton
        )
        view?.onReceiveState(HomeOffersListViewState.SetupSortButtonHeader(sortButtonHeaderUIItem))
    }

    /**
     * One option is built per `OffersSortingType` entry, in declaration order. Each click action
     * logs the sort, stores the type in `currentSortingType` and sends the list. DEFAULT sends the
     * raw cells with `false`. The other two send `getSortedOffers` output with `true`.
     */
    private fun getSortOptionsData(): List<SelectionItemData> {
        val sortingOptionsList =
            mutableListOf<SelectionItemData>()

        OffersSortingType.entries.forEach { sortingType ->
            when (sortingType) {
                OffersSortingType.DEFAULT -> {
                    sortingOptionsList.add(SelectionItemData(
                        id = sortingType.name,
                        iconRes = com.velnemex.sparrow.R.drawable.ic_stars,
                        titleRes = R.string.sort_button_option_relevance,
                        actionOnClick = {
                            trackSortBy(SortOffersOptionTypes.DEFAULT)
                            currentSortingType = sortingType
                            view?.onReceiveState(HomeOffersListViewState.UpdateOffersListBySortingType(offersTabUIItem?.cells, false))
                        }
                    ))
                }
                OffersSortingType.NEW_OFFERS -> {
                    sortingOptionsList.add(SelectionItemData(
                        id = sortingType.name,
                        iconRes = R.drawable.ic_calendar,
                        titleRes = R.string.sort_button_option_newest,
                        actionOnClick = {
                            trackSortBy(SortOffersOptionTypes.NEWEST)
                            currentSortingType = sortingType
                            view?.onReceiveState(HomeOffersListViewState.UpdateOffersListBySortingType(getSortedOffers(sortingType), true))
                        }
                    ))
                }
                OffersSortingType.EXPIRATION_DATE -> {
                    sortingOptionsList.add(SelectionItemData(
                        id = sortingType.name,
                        iconRes = R.drawable.ic_hourglass,
                        titleRes = R.string.sort_button_option_expiration_date,
                        actionOnClick = {
                            trackSortBy(SortOffersOptionTypes.EXPIRING_FIRST)
                            currentSortingType = sortingType
                            view?.onReceiveState(HomeOffersListViewState.UpdateOffersListBySortingType(getSortedOffers(sortingType), true))
                        }
                    ))
                }
            }
        }
        return sortingOptionsList
    }

    /**
     * Only offer and corner cells are kept. Cashback boost, onboarding, promo and other cells drop
     * out of sorted views. NEW_OFFERS orders by `openedAt`, newest first. EXPIRATION_DATE orders
     * by `closedAt`, soonest first. A section title is then inserted at index 0. DEFAULT returns
     * the filtered cells without a title.
     */
    private fun getSortedOffers(sortingType: OffersSortingType): List<OffersListCellType> {
        val newCellsList = mutableListOf<OffersListCellType>()
        val offersAndCorners = offersTabUIItem
            ?.cells
            ?.filter {
                it is OffersListCellType.OfferCellUIItem || it is OffersListCellType.CornerCellUIItem
            } ?: emptyList()
        newCellsList.addAll(offersAndCorners)

        when (sortingType) {
            OffersSortingType.NEW_OFFERS -> {
                if(newCellsList.size > 1){
                    // With nullable keys, Kotlin puts nulls last in a descending sort. A cell with
                    // no `openedAt` therefore ends up after all dated cells. Equal keys keep their
                    // original relative order.
                    newCellsList.sortByDescending { cell ->
                        when (cell) {
                            is OffersListCellType.OfferCellUIItem -> cell.openedAt
                            is OffersListCellType.CornerCellUIItem -> cell.openedAt
                            else -> null
                        }
                    }
                }
                // The title is inserted after sorting, so it stays at the top, including when the
                // list is empty.
                newCellsList.add(0, OffersListCellType.SectionTitleCellUIItem(
                    SectionTitleHeaderUIItem(
                        title = StringSource.Res(R.string.sort_button_option_newest_offer_list_title),
                    )
                ))
            }
            OffersSortingType.EXPIRATION_DATE -> {
                if(newCellsList.size > 1){
                    // In an ascending sort, nulls come first. A cell with no `closedAt` is placed
                    // before every dated cell, for example null, then the 3rd, then the 10th.
                    newCellsList.sortBy { cell ->
                        when (cell) {
                            is OffersListCellType.OfferCellUIItem -> cell.closedAt
                            is OffersListCellType.CornerCellUIItem -> cell.closedAt
                            else -> null
                        }
                    }
                }
                newCellsList.add(0, OffersListCellType.SectionTitleCellUIItem(
                    SectionTitleHeaderUIItem(
                        title = StringSource.Res(R.string.sort_button_option_expiration_date_offer_list_title),
                    )
                ))
            }
            else -> {}
        }
        return newCellsList
    }

    /**
     * A null list, meaning the tab has not been set up, is passed to the view unchanged.
     */
    private fun updateOffersList(cellsList: List<OffersListCellType>?) {
        view?.onReceiveState(HomeOffersListViewState.UpdateOffersList(cellsList))
    }

    /**
     * Both transaction end and transaction failure hide the refresh indicator. All other
     * transaction states are ignored.
     */
    private fun observeAppTransactions() {
        ApplicationStore
            .subjectBindingStore
            .observeTransactions
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { transactionState ->
                    when (transactionState) {
                        SubjectBindingStoreImpl.TransactionState.TransactionEnd,
                        SubjectBindingStoreImpl.TransactionState.TransactionFail ->
                            view?.onReceiveState(HomeOffersListViewState.HideRefresh)
                        else -> {}
                    }
                },
                {}
            ).addTo(compositeDisposable)
    }

    /**
     * A previous collector is cancelled first. The collector object receives this presenter and
     * acts on it for each clip event. Every call adds one more cancel action to
     * `compositeDisposable`.
     */
    private fun observeClipEvents() {
        observeClipEventsJob?.cancel()
        val job = CoroutineScope(dispatcherIO).launch {
            ApplicationStore
                .subjectBindingStore
                .getRefreshClipEvent()
                .collect(HomeOffersListPresenterObserveClipEventsCollector(this@HomeOffersListPresenter))
        }
        observeClipEventsJob = job
        Disposables.fromAction { job.cancel() }.addTo(compositeDisposable)
    }

    /**
     * Only promo-code deeplinks are checked. If the use case returns a granted welcome code offer
     * id, an alert is shown instead of navigating. Only the carousel goes through here. The other
     * deeplink taps send `GoToDeeplink` directly.
     */
    private fun goToDeeplink(deeplink: Deeplink) {
        if (deeplink is Deeplink.PromoCode) {
            val grantedWelcomeCodeOfferId = getGrantedWelcomeCodeOfferId.execute()
            if (grantedWelcomeCodeOfferId != null) {
                view?.onReceiveState(
                    HomeOffersListViewState.ShowAlert(
                        StringSource.Res(R.string.offers_list_promo_code_refresh_fail_label),
                        StringSource.Res(R.string.code_confirmation_popup_button)
                    )
                )
                return
            }
        }
        view?.onReceiveState(HomeOffersListViewState.GoToDeeplink(deeplink))
    }

    /**
     * After the tag is removed, the unsorted cells are resent, even when a sort is active.
     */
    private fun removeNewTagFromOfferOrCornerCard(uiItem: LargeOfferCardUIItem) {
        offersTabUIItem = offersTabUIItem?.removeNewTagIfNeeded(uiItem)
        updateOffersList(offersTabUIItem?.cells)
    }

    //region Adapters actions
    internal fun onTapCarouselItem(carouselItem: CarouselItem, position: Int) {
        // Navigation happens before tracking, and the parsed deeplink is reused for the node id in
        // the event.
        val deeplink = DeepLinkHelper.deepLinkFromUrl(carouselItem.deepLinkUrl)
        goToDeeplink(deeplink)
        trackCarouselOnTap(carouselItem, deeplink, position)
    }
    internal fun onTapFavorite(node: Node) {
        trackFavoritesOnTap(node)
        // A node without an id is still tracked, with -1, but nothing is opened.
        node.id?.let {
            view?.onReceiveState(HomeOffersListViewState.GoToOffer(it))
        }
    }
    internal fun onDeleteFavorite(node: Node) {
        // A missing offer id is sent to the manager as -1.
        removeOfferFromFavorite(node.offerId ?: -1)
        trackFavoritesOnDelete(node)
    }

    private fun onTapCashbackBoost(cashbackBoostTile: CashbackBoostTile) {
        trackCashbackBoostOnTap(cashbackBoostTile)
        // The node id is narrowed to Int for navigation.
        view?.onReceiveState(HomeOffersListViewState.GoToCashbackBoost(cashbackBoostTile.nodeId.toInt()))
    }
    private fun onTapCorner(cornerUIItem: LargeOfferCardUIItem) {
        trackCornerOnTap(cornerUIItem)
        // The new tag is removed before navigating, so the list is already updated when the offer
        // screen opens.
        removeNewTagFromOfferOrCornerCard(cornerUIItem)
        view?.onReceiveState(HomeOffersListViewState.GoToOffer(cornerUIItem.nodeId))
    }
    private fun onTapOffer(offerCellUIItem: LargeOfferCardUIItem) {
        trackOfferOnTap(offerCellUIItem)
        removeNewTagFromOfferOrCornerCard(offerCellUIItem)
        view?.onReceiveState(HomeOffersListViewState.GoToOffer(offerCellUIItem.nodeId))
    }
    private fun onTapOnboarding(onboardingUIItem: OnboardingCardUIItem) {
        // A missing URL is passed to the helper as an empty string.
        val deeplink = DeepLinkHelper.deepLinkFromUrl(onboardingUIItem.deeplinkUrl ?: "")
        view?.onReceiveState(HomeOffersListViewState.GoToDeeplink(deeplink))
    }
    private fun onTapSelfPromo(selfPromoUIItem: SelfPromoCardUIItem) {
        val deeplink = DeepLinkHelper.deepLinkFromUrl(selfPromoUIItem.deeplinkUrl ?: "")
        trackSelfPromoOnTap(selfPromoUIItem, deeplink)
        view?.onReceiveState(HomeOffersListViewState.GoToDeeplink(deeplink))
    }
    private fun onTapReferral(referralUIItem: ReferralCardUIItem) {
        val deeplink = DeepLinkHelper.deepLinkFromUrl(referralUIItem.deeplinkUrl ?: "")
        view?.onReceiveState(HomeOffersListViewState.GoToDeeplink(deeplink))
    }

    private fun onTapSortButton() {
        // The option list is rebuilt on every tap. The current type is sent so the sheet can mark
        // it.
        view?.onReceiveState(HomeOffersListViewState.ShowSortBottomSheet(getSortOptionsData(), currentSortingType))
    }

    /**
     * The steps run in this order: the tap is logged, the use case is told this takeover deeplink
     * was opened, then the parsed deeplink is sent for navigation.
     */
    private fun onTapTakeover(takeover: Takeover) {
        trackTakeoverOnTap(takeover)
        setTakeoverOpened.execute(takeover.deeplink)
        val deeplink = DeepLinkHelper.deepLinkFromUrl(takeover.deeplink)
        view?.onReceiveState(HomeOffersListViewState.GoToDeeplink(deeplink))
    }
    //endregion

    //region Tracking
    private fun trackCarouselOnTap(carouselItem: CarouselItem, carouselDeeplink: Deeplink, position: Int) {
        // The node id comes from the parsed carousel deeplink, not from the carousel item.
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.Carousel.Click(
                nodeId = carouselDeeplink.objectId,
                promoContentId = carouselItem.id,
                position = position,
                name = carouselItem.name
            )
        )
    }
    /**
     * Missing node or offer ids are logged as -1. This event reports the favourites header through
     * the fixed view value "selection".
     */
    private fun trackFavoritesOnTap(node: Node) {
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.ClickOnTile.Offer(
                nodeId = node.id ?: -1,
                offerId = node.offerId ?: -1,
                heading = node.offer?.name,
                tabName = null,
                position = null,
                mroRank = null,
                view = "selection"
            )
        )
    }
    /**
     * Closed nodes are logged as Expired and open ones as Live.
     */
    private fun trackFavoritesOnDelete(node: Node) {
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.OfferUnClipped(
                offerType = if(node.isClosed) TrackingEventType.Action.OfferInStore.OfferUnClipped.Type.Expired
                        else TrackingEventType.Action.OfferInStore.OfferUnClipped.Type.Live,
            )
        )
    }
    private fun trackCashbackBoostOnTap(cashbackBoostTile: CashbackBoostTile) {
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.ClickOnTile.CashBackBoost(
                campaignId = cashbackBoostTile.nodeId,
                listTitle = cashbackBoostTile.listTitle
            )
        )
    }
    private fun trackCashbackBoostCampaignParticipation(campaignId: Long, listTitle: String) {
        trackingHelper.logEvent(
                TrackingEventType.Action.CashBackBoost.Participate(
                        campaignId = campaignId,
                        listTitle = listTitle,
                        originType = TrackingEventType.Action.CashBackBoost.Participate.OriginType.ListTile
                )
        )
    }
    /**
     * The position is searched in the unsorted tab cells, counting every cell type. It is -1 when
     * no matching corner cell exists.
     */
    private fun trackCornerOnTap(cornerUIItem: LargeOfferCardUIItem) {
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.ClickOnTile.Corner(
                nodeId = cornerUIItem.nodeId,
                heading = cornerUIItem.title,
                tabName = offersTabUIItem?.title,
                position = offersTabUIItem
                    ?.cells
                    ?.indexOfFirst {
                        it is OffersListCellType.CornerCellUIItem
                                && it.uiItem?.nodeId == cornerUIItem.nodeId
                    },
                mroRank = null,
                view = "landscape"
            )
        )
    }
    /**
     * The position is searched in the unsorted tab cells with `indexOfFirst`, so it is -1 when no
     * matching offer cell exists.
     */
    private fun trackOfferOnTap(offerCellUIItem: LargeOfferCardUIItem) {
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.ClickOnTile.Offer(
                nodeId = offerCellUIItem.nodeId,
                offerId = offerCellUIItem.offerId ?: -1,
                heading = offerCellUIItem.title,
                tabName = offersTabUIItem?.title,
                position = offersTabUIItem
                    ?.cells
                    ?.indexOfFirst {
                        it is OffersListCellType.OfferCellUIItem
                                && it.uiItem?.nodeId == offerCellUIItem.nodeId
                                },
                mroRank = offerCellUIItem.trackingRank,
                view = "landscape"
            )
        )
    }
    /**
     * The offer id is sent in the `nodeId` field of the event.
     */
    private fun trackOfferAddedToFavorite(offerId: Long) {
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.OfferClipped(
                nodeId = offerId,
                originType = TrackingEventType.Action.OfferInStore.OfferClipped.Type.OfferList
            )
        )
    }
    /**
     * For an external deeplink, the card's node id and URL are logged. Any other deeplink logs -1
     * and no title. Both cases use the page key of the deeplink as tile type.
     */
    private fun trackSelfPromoOnTap(selfPromoCardUIItem: SelfPromoCardUIItem, deeplink: Deeplink) {
        trackingHelper.logEvent(
            if (deeplink is Deeplink.External) TrackingEventType.Action.OfferInStore.ClickOnTile.SelfPromo(
                nodeId = selfPromoCardUIItem.nodeId,
                offerTitle = selfPromoCardUIItem.deeplinkUrl,
                tileType = deeplink.page.key,
                tabName = null
            )
            else TrackingEventType.Action.OfferInStore.ClickOnTile.SelfPromo(
                nodeId = -1,
                offerTitle = null,
                tileType = deeplink.page.key,
                tabName = null
            )
        )
    }

    /**
     * The campaign id is narrowed to Int in this event.
     */
    internal fun trackCashbackBoostProgressAlert(campaignId: Long, listTitle: String?, notificationDetail: CashbackBoostNotificationDetail) {
        trackingHelper.logEvent(
            TrackingEventType.Screen.CashBackBoost.AlertToast(
                campaignId = campaignId.toInt(),
                listTitle = listTitle,
                progressStatus = notificationDetail.progressStatus
            )
        )
    }

    private fun trackSortBy(sortOption: SortOffersOptionTypes) {
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.ClickOnSortButton(
                sortType = sortOption
            )
        )
    }

    /**
     * This is a once-per-presenter guard for the takeover displayed event. Nothing in this class
     * sets it back to false.
     */
    private var trackTakeoverScreen = false

    private fun trackTakeoverScreen(takeover: Takeover) {
        // TODO should set false if the takeover presentation fails
        if (!trackTakeoverScreen) {
            trackTakeoverScreen = true
            trackingHelper.logEvent(
                TrackingEventType.Screen.Takeover.Displayed(
                    id = takeover.id
                )
            )
        }
    }

    private fun trackTakeoverOnTap(takeover: Takeover) {
        trackingHelper.logEvent(
            TrackingEventType.Action.Takeover.Clicked(
                id = takeover.id
            )
        )
    }
    //endregion
}

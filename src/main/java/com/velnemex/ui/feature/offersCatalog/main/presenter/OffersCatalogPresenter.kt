/*
 * Drives an offers catalog screen by pushing OffersCatalogState values to the attached view. setup
 * shows loading and asks the offers manager for a server refresh, while the catalog itself is
 * rebuilt whenever the shared subject binding store reports a transaction that ended or failed. A
 * rebuild fetches the user's membership goal, filters the manager's tabs and maps them, then
 * caches the result. Clip and activate events collected on a coroutine edit that cached catalog in
 * place. attach should come before setup so the first ShowLoading reaches a view, and Rx
 * subscriptions are collected in compositeDisposable.
 */
package com.velnemex.ui.feature.offersCatalog.main.presenter

import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.GamificationOnboardingContext
import com.velnemex.data.model.api.Tab
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.service.local.database.store.DebugStoreContract
import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl
import com.velnemex.di.ApplicationStore
import com.velnemex.domain.gamification.useCase.GamificationOnBoardingParams
import com.velnemex.domain.gamification.useCase.GamificationOnBoardingUseCase
import com.velnemex.domain.offer.model.RefreshEvent
import com.velnemex.domain.promoCode.useCase.ShouldShowRedeemPromoCodeScreenFromDeeplinkUseCase
import com.velnemex.helper.GamificationProgressEvent
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.sdk.extensions.addTo
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.ui.feature.offersCatalog.main.mapper.OffersCatalogMapper
import com.velnemex.ui.feature.offersCatalog.main.model.OffersCatalogUIItem
import com.velnemex.ui.feature.offersCatalog.main.model.addOrRemoveOfferFromOfferId
import com.velnemex.ui.feature.offersCatalog.main.view.OffersCatalogState
import com.velnemex.ui.feature.offersCatalog.main.view.OffersCatalogView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.reactivex.Single

class OffersCatalogPresenter(
    private val offersManager: OffersManagerContract,
    private val gamificationManager: GamificationManager,
    private val offersCatalogMapper: OffersCatalogMapper,
    private val userRepository: UserRepositoryContract,
    private val gamificationOnBoardingUseCase: GamificationOnBoardingUseCase,
    private val shouldShowRedeemPromoCodeScreenFromDeeplink:ShouldShowRedeemPromoCodeScreenFromDeeplinkUseCase,
    private val debugStore: DebugStoreContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val dispatcher: CoroutineDispatcher
) : OffersCatalogPresenterContract {

    /**
     * Last non-empty mapped catalog, null until the first successful rebuild; tab selection and
     * clip updates do nothing while it is null.
     */
    private var offersCatalogUIItem: OffersCatalogUIItem? = null
    private var view: OffersCatalogView? = null
    override val compositeDisposable = CompositeDisposable()
    /**
     * Kept so a repeated observeClipEvents call or view destruction can cancel the running
     * collector.
     */
    private var clipEventsJob: Job? = null

    override fun onViewDestroyed() {
        // The clip collector runs in its own CoroutineScope, not tied to the view, so it is
        // cancelled here.
        clipEventsJob?.cancel()
        super.onViewDestroyed()
    }

    override fun attach(view: OffersCatalogView) {
        this.view = view
    }

    override fun setup() {
        refreshOffersCatalog()
        observeAppTransactions()
        observeRefreshState()
        observeClipEvents()
    }

    override fun onResume() {
        updateGamification()
    }

    /**
     * Turns a tab id into its position, e.g. tab ids [5, 9, 12] with tabId 9 give SelectTab(1); an
     * unknown id sends nothing.
     */
    override fun onSelectTab(tabId: Long) {
        offersCatalogUIItem?.tabs?.let { types ->
            val index = types.indexOfFirst { it.id == tabId }
            if (index != -1) {
                view?.onReceiveState(OffersCatalogState.SelectTab(index))
            }
        }
    }

    override fun refreshOffersCatalog() {
        refreshOfferListFromServer()
    }

    private fun observeAppTransactions() {
        ApplicationStore.subjectBindingStore.observeTransactions
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ transactionState ->
                when (transactionState) {
                    // A failed transaction also triggers a rebuild, so the view still gets a
                    // catalog or an error view from whatever getAllTabs returns.
                    SubjectBindingStoreImpl.TransactionState.TransactionEnd,
                    SubjectBindingStoreImpl.TransactionState.TransactionFail -> retrieveOffersFromUserGoal()
                    else -> {
                        //do nothing
                    }
                }
            }, {
                //do nothing
            }).addTo(compositeDisposable)

    }

    /**
     * Any error in the goal lookup, including from unwrapping with get, falls through to mapping
     * without a goal.
     */
    private fun retrieveOffersFromUserGoal() {
        gamificationManager
            .getCurrentMembershipStatusGoal()
            .map { it.get() }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .subscribe({ goal ->
                retrieveOffers(goal)
            }, {
                retrieveOffers(null)
            }).addTo(compositeDisposable)
    }

    private fun retrieveOffers(userGoal: GamificationGoal?) {
        // Single.create runs the mapping on the io scheduler and routes an exception thrown by
        // mapTabs to the error branch, which shows the error view.
        Single.create<OffersCatalogUIItem> {
            it.onSuccess(offersCatalogMapper.mapTabs(userGoal, getAllTabs()))
        }.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ offersCatalog ->
                if (offersCatalog.tabs.isEmpty()) {
                    // An empty result leaves the previous cache in place and does not send
                    // HideLoading.
                    view?.onReceiveState(OffersCatalogState.ShowErrorView)
                } else {
                    // Cached before the view update so later clip events edit the newest catalog.
                    offersCatalogUIItem = offersCatalog
                    view?.onReceiveState(OffersCatalogState.UpdateCatalog(offersCatalog))
                    view?.onReceiveState(OffersCatalogState.HideLoading)
                    // The promo code check runs only after a catalog was shown.
                    showRedeemPromoCodeScreen()
                }
            }, {
                view?.onReceiveState(OffersCatalogState.ShowErrorView)
            }).addTo(compositeDisposable)
    }

    /**
     * Unless the debug flag is set, drops hidden offer nodes and then empty sections, e.g. section
     * A [visible, hidden] keeps one node and section B [hidden] is removed; a tab left with no
     * sections is filtered out.
     */
    private fun getAllTabs() = offersManager.getAllTabs().map { tab ->
        var newTab: Tab = tab
        if (!debugStore.showHiddenOffers.get()) {
            val sections = newTab.sections?.map { section ->
                section.copy(nodes = section.nodes?.filter { node ->
                    node?.offer?.presentation?.list?.hidden != true
                })
            }

            // Sections whose node list is null are removed too.
            newTab = newTab.copy(sections = sections?.filter { !it.nodes.isNullOrEmpty() })
        }
        newTab
    }.filter { tab -> !tab.sections.isNullOrEmpty() }

    private fun observeRefreshState() {
        offersManager.observeOffersRefreshState()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                view?.onReceiveState(OffersCatalogState.HandleRefreshingAction(it))
            }, {})
            .addTo(compositeDisposable)
    }

    private fun refreshOfferListFromServer() {
        view?.onReceiveState(OffersCatalogState.ShowLoading)

        // The completion result is ignored; new data reaches the view through the transaction
        // observer.
        offersManager.refreshOffersListFromServerWithInvalidate(false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnEvent {
                view?.onReceiveState(OffersCatalogState.FinishRefreshList)
            }
            .subscribe({
                //do nothing
            }, {
                //do nothing
            })
            .addTo(compositeDisposable)
    }

    private fun observeClipEvents() {
        clipEventsJob?.cancel()
        // The previous collector is cancelled first so only one collects events at a time.
        clipEventsJob = CoroutineScope(dispatcher).launch {
            ApplicationStore.subjectBindingStore.getRefreshClipEvent().collect { clipEvent ->
                val isClipOffer = clipEvent is RefreshEvent.ClipEvent || clipEvent is RefreshEvent.ActivateEvent
                updateOfferClipStatus(isClipOffer, clipEvent.offerId)
            }
        }
    }

    private fun updateOfferClipStatus(isClipOffer: Boolean, offerId: Long) {
        // With no cached catalog the safe-call assignment is skipped; otherwise tabs for which
        // addOrRemoveOfferFromOfferId returns null are dropped.
        offersCatalogUIItem?.tabs = offersCatalogUIItem?.tabs?.mapNotNull { type ->
            type.addOrRemoveOfferFromOfferId(isClipOffer, offerId)
        } ?: emptyList()

        offersCatalogUIItem?.let { offerCatalog ->
            view?.onReceiveState(OffersCatalogState.UpdateCatalogWithoutRefresh(offerCatalog))
        }
    }

    private fun updateGamification() {
        // Onboarding runs only for a logged-in user, with an empty callback; the current activity
        // is passed only if it implements GamificationProgressEvent, otherwise null.
        if(userRepository.isLogged) {
            gamificationOnBoardingUseCase(
                GamificationOnBoardingParams(
                    GamificationOnboardingContext.NavigationResumed,
                    SharedActivityContext.currentActivity as? GamificationProgressEvent
                ),
                CoroutineScope(dispatcher)
            ){}
        }
    }

    private fun showRedeemPromoCodeScreen(){
        // Checked after each successful catalog rebuild, so the screen can be sent more than once.
        if(shouldShowRedeemPromoCodeScreenFromDeeplink.execute()){
            view?.onReceiveState(OffersCatalogState.ShowRedeemPromoCodeScreen)
        }
    }
}

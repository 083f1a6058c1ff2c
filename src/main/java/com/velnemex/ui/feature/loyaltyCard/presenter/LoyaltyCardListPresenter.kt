/*
 * Loads the user's loyalty cards and turns them into view rows, starting a fresh load on each
 * resume and on each retry. One shared Rx source picks the card data: the preset list from setup
 * if there is one, the cards manager when the user is logged in, or an empty list otherwise. Two
 * subscribers split that source. One shows an error for a failed result, and the other groups and
 * numbers the cards for display. Every subscription of a load sits in one CompositeDisposable,
 * which is replaced on each load and disposed on pause.
 */
package com.velnemex.ui.feature.loyaltyCard.presenter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardListViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent

class LoyaltyCardListPresenter(
    view: LoyaltyCardListViewContract,
    private val repository: UserRepositoryContract,
    private val loyaltyCardsManager: LoyaltyCardsManagerContract,
    private val trackingHelper: TrackingHelperContract
) : BasePresenter<LoyaltyCardListViewContract>(view), KoinComponent {
    /**
     * When non-null, this list is emitted instead of calling the repository or manager; set it
     * through setup before the view resumes.
     */
    private var mockedList: List<LoyaltyCard>? = null

    /**
     * Starts false and is set only after content has been shown; while false, each load shows the
     * refreshing state.
     */
    private var cardListHasBeenDisplayed: Boolean = false
    /**
     * Assigning a new container first disposes the old one, so a retry or resume cancels the
     * previous load instead of letting two pipelines update the view.
     */
    private var loyaltyCardsCompositeDisposable = CompositeDisposable()
        set(value) {
            if (!field.isDisposed) {
                field.dispose()
            }
            field = value
        }

    fun setup(mockedList: List<LoyaltyCard>?) {
        this.mockedList = mockedList
    }

    override fun onViewResumed() {
        super.onViewResumed()
        // Every resume rebuilds the pipeline, so data is reloaded each time the view returns.
        observeLoyaltyCards()
    }

    override fun onViewPaused() {
        super.onViewPaused()
        // Disposing the container stops both subscribers and the shared upstream connection; the
        // disposed container stays until the next load replaces it.
        if (!loyaltyCardsCompositeDisposable.isDisposed) {
            loyaltyCardsCompositeDisposable.dispose()
        }
    }

    private fun observeLoyaltyCards() {
        loyaltyCardsCompositeDisposable = CompositeDisposable()

        // The callable runs on the main thread so the view call is made there; the data lookup in
        // flatMap runs on an io thread.
        val networkCall = Observable.fromCallable {
            // Show refreshing state
            if (!cardListHasBeenDisplayed) {
                view.showRefreshingState()
            }

        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMap {
                // A local copy lets the mutable property be smart-cast to non-null.
                val mockedList = mockedList
                if (mockedList != null) {
                    Observable.just(DataResult.Present(mockedList))
                } else if (repository.isLogged) {
                    loyaltyCardsManager.getLoyaltyCardList()
                } else {
                    // A logged-out user gets an empty Present result, so the content branch shows
                    // an empty list rather than an error.
                    Observable.just(DataResult.Present(mutableListOf<LoyaltyCard>()))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Hide refreshing state
                view.hideRefreshingState()
            }
            .replay(1)
            .autoConnect(2) {
                // With replay(1) and autoConnect(2), the upstream starts only once both
                // subscribers below have attached, so the lookup runs once per load; its
                // connection is also stored in the container.
                it.addTo(loyaltyCardsCompositeDisposable)
            }


        // Only the first emission is checked here, so an Error arriving in a later emission does
        // not reach showError.
        networkCall
            .observeOn(Schedulers.io())
            .take(1)
            .flatMap { dataResult ->
                when (dataResult) {
                    is DataResult.Error -> {
                        return@flatMap Observable.just(dataResult.error)
                    }
                    else -> {
                        return@flatMap Observable.empty<Throwable>()
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { error ->
                    error.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(error)
                    // Show error
                    view.showError()
                }
            )
            .addTo(loyaltyCardsCompositeDisposable)

        // Show loyalty card content
        networkCall
            .observeOn(Schedulers.io())
            .flatMap { dataResult ->
                when (dataResult) {
                    is DataResult.Present -> {
                        // Present and Obsolete values are both displayed; any other result (such
                        // as Error) emits nothing on this branch.
                        return@flatMap Observable.just(dataResult.value)
                    }
                    is DataResult.Obsolete -> {
                        return@flatMap Observable.just(dataResult.value)
                    }
                    else -> {
                        return@flatMap Observable.empty<List<LoyaltyCard>>()
                    }
                }
            }
            .map { loyaltyCardDataList ->
                // Get card map
                val cardMap = loyaltyCardDataList.groupBy { loyaltyCard ->
                    loyaltyCard.program.id ?: loyaltyCard.program.name
                }

                // Format loyalty card data
                val cardList = cardMap.flatMap { entry ->
                    if (entry.value.size > 1) {
                        // Cards are grouped by program id, or by program name when the id is null;
                        // a group of two or more is sorted by card id and numbered from 1, e.g.
                        // two cards of one program get indices 1 and 2.
                        entry.value.sortedBy {
                            it.id
                        }.mapIndexed { index, loyaltyCard ->
                            Pair(index + 1, loyaltyCard)
                        }
                    } else {
                        // A program with a single card gets a null index.
                        entry.value.map { loyaltyCard ->
                            Pair(null, loyaltyCard)
                        }
                    }
                }

                // Format view data list
                cardList.map { (index, loyaltyCard) ->
                    LoyaltyCardListViewContract.LoyaltyCardData(
                        backgroundColor = loyaltyCard.program.cardColor.value,
                        name = loyaltyCard.program.name,
                        onClickListener = view@{
                            view.goToLoyaltyCardFullScreen(loyaltyCard)
                            // Log navigation
                            trackingHelper.logEvent(
                                TrackingEventType.Action.LoyaltyCards.Click(
                                    cardId = loyaltyCard.id,
                                    programName = loyaltyCard.program.id
                                        ?.let {
                                            // The id itself is ignored, so the logged programName
                                            // is the program name when the program has an id, and
                                            // null otherwise.
                                            loyaltyCard.program.name
                                        }
                                )
                            )
                        },
                        logoUrl = loyaltyCard.program.logoUrl,
                        multipleProgramIndex = index
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    // Handle error
                    throwable.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            ) {
                // Show card list
                view.showContent(it)
                // Later loads skip the refreshing state once content has been shown.
                this.cardListHasBeenDisplayed = true
            }
            .addTo(loyaltyCardsCompositeDisposable)
    }

    fun onAddCardClicked() {
        trackingHelper.logEvent(TrackingEventType.Action.LoyaltyCards.ClickOnAddALoyaltyCard)
        view.startAddCardProcess()
    }

    /**
     * Rebuilding replaces the container, which disposes the previous load's subscriptions.
     */
    fun onRetryClicked() {
        observeLoyaltyCards()
    }
}

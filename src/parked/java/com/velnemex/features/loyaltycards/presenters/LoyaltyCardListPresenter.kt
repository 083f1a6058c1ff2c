/*
 * Loads the user's loyalty cards each time the view resumes and turns them into display rows for
 * the list view. Cards come from the mocked list when one is given, from the loyalty card manager
 * when the user is logged in, or as an empty list otherwise. One replayed source feeds two
 * subscribers: one shows an error if the first result is an error, and the other builds rows from
 * present or obsolete results. All subscriptions share one CompositeDisposable, which is disposed
 * on pause and replaced on each new load.
 */
package com.velnemex.features.loyaltycards.presenters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyCardListView
import com.velnemex.helpers.analytics.TrackingHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoyaltyCardListPresenter(view: ILoyaltyCardListView, private val mockedList: List<LoyaltyCard>?) : BasePresenter<ILoyaltyCardListView>() {

    /**
     * Set after the first successful showContent, so later resumes and retries reload without
     * showing the loading state again.
     */
    private var cardListHasBeenDisplayed: Boolean = false

    /**
     * Assigning a new container disposes the previous one first, so starting a load cancels any
     * load still in progress.
     */
    private var loyaltyCardsCompositeDisposable = CompositeDisposable()
        set(value) {
            if (!field.isDisposed) field.dispose()
            field = value
        }

    init {
        mView = view
    }

    override fun onViewResumed() {
        super.onViewResumed()
        observeLoyaltyCards()
    }

    override fun onViewPaused() {
        super.onViewPaused()
        // onViewResumed starts a new load with a fresh container, so disposing here only stops
        // updates while paused.
        if (!loyaltyCardsCompositeDisposable.isDisposed) loyaltyCardsCompositeDisposable.dispose()
    }

    private fun observeLoyaltyCards() {
        loyaltyCardsCompositeDisposable = CompositeDisposable()

        // Shared source: connects once both the error and the content streams below have subscribed
        val obs = Observable.fromCallable { if (!cardListHasBeenDisplayed) mView.showLoadingState() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap { when {
                    // A mocked list takes precedence over the login check.
                    mockedList != null -> Observable.just(DataResult.Present<List<LoyaltyCard>>(mockedList))
                    ApplicationStore.getInstance().dataStore.isUserLoggedIn() -> ApplicationManager.getInstance().loyaltyCardsManager.getLoyaltyCardList()
                    else -> Observable.just(DataResult.Present(arrayListOf()) as DataResult<List<LoyaltyCard>>)
                } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mView.hideLoadingState() }
                .replay(1)
                .autoConnect(2) { it.addTo(loyaltyCardsCompositeDisposable) }

        // Because of take(1), only the first emitted result can trigger showError, and Crashlytics
        // records that error. Later errors from the manager stream are ignored here.
        obs.observeOn(Schedulers.io())
                .take(1)
                .flatMap { if (it is DataResult.Error) Observable.just(it.error) else Observable.empty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            it.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(it)
                            mView.showError()
                        }
                ).addTo(loyaltyCardsCompositeDisposable)

        // Error results are dropped here. Cards are grouped by program id, or by program name when
        // the id is null. Cards in a group of more than one are sorted by id and numbered from 1,
        // while cards alone in their group get null. For example, two cards of one program with
        // ids 7 and 3 get numbers 1 for id 3 and 2 for id 7.
        val l = obs
                .observeOn(Schedulers.io())
                .flatMap { when (it) {
                    is DataResult.Present -> Observable.just(it.value)
                    is DataResult.Obsolete -> Observable.just(it.value)
                    else -> Observable.empty<List<LoyaltyCard>>()
                } }
                .map { it.groupBy { if (it.program.id != null) it.program.id!! else it.program.name }
                        .flatMap { if (it.value.size > 1) it.value.sortedBy { it.id }.mapIndexed { index, loyaltyCardData -> (index + 1) to loyaltyCardData } else it.value.map { null to it } }
                        .map {  ILoyaltyCardListView.LoyaltyCardData(it.second.program.cardColor.value, it.second.program.name, { _ ->
                            mView.goToLoyaltyCardFullScreen(it.second)
                            // The program name is sent with the click event only when the program
                            // has an id.
                            TrackingHelper.logEvent(Event.Action.LoyaltyCards.Click(it.second.id, if (it.second.program.id != null) it.second.program.name else null))
                        }, it.second.program.logoUrl, it.first)
                        } }
                .observeOn(AndroidSchedulers.mainThread())

        // Errors here are only recorded. The view is not told about them.
        l.subscribeBy(
                onError = {
                    it.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(it)
                },
                onNext = {
                    mView.showContent(it)
                    cardListHasBeenDisplayed = true
                }
        ).addTo(loyaltyCardsCompositeDisposable)
    }

    fun onAddCardClicked() {
        // The click is logged whether or not the user is logged in.
        TrackingHelper.logEvent(Event.Action.LoyaltyCards.ClickOnAddALoyaltyCard)
        if (ApplicationStore.getInstance().dataStore.isUserLoggedIn()) {
            mView.startAddCardProcess()
        } else {
            mView.showMustLogInAlert()
        }
    }

    fun onRetryClicked() {
        // Restarts the whole load. The container setter disposes the previous subscriptions before
        // the new ones are added.
        observeLoyaltyCards()
    }

}

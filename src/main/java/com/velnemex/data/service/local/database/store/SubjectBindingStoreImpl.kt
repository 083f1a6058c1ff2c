/*
 * Holds app-wide event channels. Two MutableSharedFlows carry clip refresh events and profile
 * refreshes. A set of Rx subjects is each created on the first read of its property and then
 * reused. Behavior subjects give a subscriber the latest value, or their default if nothing was
 * sent yet. Publish subjects deliver only what is sent after subscribing. Profile emissions are
 * launched in the injected scope, so emitRefreshProfile returns without waiting for collectors.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.core.models.entities.onlineretail.Merchant
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.domain.offer.model.RefreshEvent
import com.velnemex.features.onlineRetail.view.RetailModeSwitchView
import io.reactivex.Notification
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SubjectBindingStoreImpl(private val scope: CoroutineScope) :
    SubjectBindingStoreContract {

    /**
     * Init is the value observeTransactions holds before any transaction state is pushed.
     */
    enum class TransactionState {
        Init,
        TransactionStart,
        TransactionEnd,
        TransactionFail,
    }

    /**
     * Has no replay or buffer: an event emitted while nobody collects is dropped, and emit
     * suspends until every current collector has received it.
     */
    private val _refreshClipEvent = MutableSharedFlow<RefreshEvent>()

    fun getRefreshClipEvent(): Flow<RefreshEvent> = _refreshClipEvent

    /**
     * apply makes this return the store itself once emit has finished.
     */
    suspend fun emitClipEvent(event: RefreshEvent) = apply {
        _refreshClipEvent.emit(event)
    }

    private val privateRefreshProfile = MutableSharedFlow<ProfileAPI>()

    override fun getRefreshProfileAPIFlow(): Flow<ProfileAPI> = privateRefreshProfile

    override fun emitRefreshProfile(user: ProfileAPI) {
        // The emit runs in the injected scope, so it does not run if that scope is already
        // cancelled.
        scope.launch {
            privateRefreshProfile.emit(user)
        }
    }

    // Observable that emits when Offers should be refreshed
    private var refreshOffersBehaviourSubject: BehaviorSubject<Boolean>? = null

    // Observable that emits a transaction state
    private var transactionBehaviourSubject: BehaviorSubject<TransactionState>? = null

    // Observable that emits when Favorites should be refreshed
    private var refreshFavoritesBehaviourSubject: BehaviorSubject<Boolean>? = null

    // Observable that emits when Carousel should be refreshed
    private var refreshCarouselBehaviourSubject: BehaviorSubject<Boolean>? = null

    // Observable that emits when A/B Testing should be refreshed
    private var refreshABTestingBehaviourSubject: BehaviorSubject<Boolean>? = null

    // Observable that emits when we receive a tracking url
    private var trackingUrlPublishSubject: PublishSubject<Notification<String>>? = null

    // Observable that emits the merchant of an online cashback redirection
    private var merchantPublishSubjectInstance: PublishSubject<Merchant>? = null

    /**
     * Built on first read with a default of true, so the first subscriber gets true immediately
     * and later subscribers get the latest value.
     */
    val refreshOffers: BehaviorSubject<Boolean> get() {
        if (refreshOffersBehaviourSubject == null) {
            refreshOffersBehaviourSubject = BehaviorSubject.createDefault(true)
        }
        return refreshOffersBehaviourSubject!!
    }

    /**
     * Starts at Init, so a subscriber always receives a state right away.
     */
    val observeTransactions: BehaviorSubject<TransactionState> get() {
        if (transactionBehaviourSubject == null) {
            transactionBehaviourSubject = BehaviorSubject.createDefault(TransactionState.Init)
        }
        return transactionBehaviourSubject!!
    }

    val refreshFavorites: BehaviorSubject<Boolean> get() {
        if (refreshFavoritesBehaviourSubject == null) {
            refreshFavoritesBehaviourSubject = BehaviorSubject.createDefault(true)
        }
        return refreshFavoritesBehaviourSubject!!
    }

    val refreshCarousel: BehaviorSubject<Boolean> get() {
        if (refreshCarouselBehaviourSubject == null) {
            refreshCarouselBehaviourSubject = BehaviorSubject.createDefault(true)
        }
        return refreshCarouselBehaviourSubject!!
    }

    val refreshABTesting: BehaviorSubject<Boolean> get() {
        if (refreshABTestingBehaviourSubject == null) {
            refreshABTestingBehaviourSubject = BehaviorSubject.createDefault(true)
        }
        return refreshABTestingBehaviourSubject!!
    }

    /**
     * Wraps values in Notification so an error can be sent as an item without terminating the
     * subject. Notifications sent before anyone subscribes are lost.
     */
    val trackingUrl: PublishSubject<Notification<String>> get() {
        if (trackingUrlPublishSubject == null) {
            trackingUrlPublishSubject = PublishSubject.create()
        }
        return trackingUrlPublishSubject!!
    }

    /**
     * Being a publish subject, it delivers a merchant only to subscribers that were present when
     * it was sent.
     */
    val merchantPublishSubject: PublishSubject<Merchant> get() {
        if (merchantPublishSubjectInstance == null) {
            merchantPublishSubjectInstance = PublishSubject.create()
        }
        return merchantPublishSubjectInstance!!
    }

    // Observable that emits the online cashback web app url, shown in the explorer's online retail testing
    private var debugOnlineCashbackUrlBehaviorSubjectInstance: BehaviorSubject<String>? = null

    /**
     * Has no default, so subscribers receive nothing until a first URL is pushed, and then the
     * latest one.
     */
    val debugOnlineCashbackUrlBehaviorSubject: BehaviorSubject<String> get() {
        if (debugOnlineCashbackUrlBehaviorSubjectInstance == null) {
            debugOnlineCashbackUrlBehaviorSubjectInstance = BehaviorSubject.create()
        }
        return debugOnlineCashbackUrlBehaviorSubjectInstance!!
    }

    // Observable that emits the retail mode (in store or online) shown in the purchases tab
    private var cashbackRetailModeBehaviorSubject: BehaviorSubject<RetailModeSwitchView.Mode>? = null

    /**
     * Defaults to IN_STORE until another mode is pushed.
     */
    val cashbackRetailMode: BehaviorSubject<RetailModeSwitchView.Mode> get() {
        if (cashbackRetailModeBehaviorSubject == null) {
            cashbackRetailModeBehaviorSubject = BehaviorSubject.createDefault(RetailModeSwitchView.Mode.IN_STORE)
        }
        return cashbackRetailModeBehaviorSubject!!
    }
}

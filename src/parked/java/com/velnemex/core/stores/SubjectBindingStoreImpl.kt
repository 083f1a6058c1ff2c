/*
 * Keeps app-wide event channels: several RxJava subjects and one coroutine SharedFlow that
 * separate parts of the app push to and observe. Each subject is built lazily on the first read of
 * its property, and the same instance is returned from then on, so all callers share one stream
 * per channel. Most behavior subjects are seeded with a default, so a new subscriber gets a value
 * at once. Publish subjects hand out only events sent after a subscriber joins. The clip refresh
 * flow is exposed read-only, and events go in through a suspending method.
 */
package com.velnemex.core.stores

import com.velnemex.core.models.entities.onlineretail.Merchant
import com.velnemex.features.onlineRetail.view.RetailModeSwitchView
import com.velnemex.nisxp.node.utils.RefreshEvent
import io.reactivex.Notification
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SubjectBindingStoreImpl : SubjectBindingStore {

    /**
     * Each backing field stays null until its getter first runs. The `!!` in every getter is
     * reached only after the null check has assigned the field.
     */
    private var refreshProfileBehaviourSubject: BehaviorSubject<Boolean>? = null
    private var refreshOffersBehaviourSubject: BehaviorSubject<Boolean>? = null
    private var refreshWalletBehaviourSubject: BehaviorSubject<Boolean>? = null
    private var refreshCarouselBehaviourSubject: BehaviorSubject<Boolean>? = null
    private var refreshCouponsBehaviourSubject: BehaviorSubject<Long>? = null
    private var refreshABTestingBehaviourSubject: BehaviorSubject<Boolean>? = null
    private var trackingUrlPublishSubject: PublishSubject<Notification<String>>? = null
    private var _merchantPublishSubject: PublishSubject<Merchant>? = null
    private var transactionBehaviourSubject: BehaviorSubject<TransactionState>? = null
    private var dcebugOnlineCashbackUrlBehaviorSubject: BehaviorSubject<String>? = null
    private var cashbackRetailModeBehaviorSubject: BehaviorSubject<RetailModeSwitchView.Mode>? = null

    /**
     * The flow has no replay and no extra buffer. An emit with no collectors drops the event, and
     * a late collector never sees earlier events.
     */
    private val _refreshClipEvent = MutableSharedFlow<RefreshEvent>()
    val refreshClipEvent: Flow<RefreshEvent> = _refreshClipEvent

    /**
     * Suspends until every current collector has taken the event, because the flow has no buffer.
     */
    suspend fun emitClipEvent(event: RefreshEvent) {
        _refreshClipEvent.emit(event)
    }

    override val refreshProfile: BehaviorSubject<Boolean>
        get() {
            if (refreshProfileBehaviourSubject == null) {
                refreshProfileBehaviourSubject = BehaviorSubject.createDefault(true)
            }
            return refreshProfileBehaviourSubject!!
        }

    val refreshOffers: BehaviorSubject<Boolean>
        get() {
            if (refreshOffersBehaviourSubject == null) {
                refreshOffersBehaviourSubject = BehaviorSubject.createDefault(true)
            }
            return refreshOffersBehaviourSubject!!
        }

    /**
     * Starts at `TransactionState.Init`, so subscribers see `Init` before any real transaction
     * state is pushed.
     */
    val observeTransactions: BehaviorSubject<TransactionState>
        get() {
            if (transactionBehaviourSubject == null) {
                transactionBehaviourSubject = BehaviorSubject.createDefault(TransactionState.Init)
            }
            return transactionBehaviourSubject!!
        }

    val refreshWallet: BehaviorSubject<Boolean>
        get() {
            if (refreshWalletBehaviourSubject == null) {
                refreshWalletBehaviourSubject = BehaviorSubject.createDefault(true)
            }
            return refreshWalletBehaviourSubject!!
        }

    val refreshCarousel: BehaviorSubject<Boolean>
        get() {
            if (refreshCarouselBehaviourSubject == null) {
                refreshCarouselBehaviourSubject = BehaviorSubject.createDefault(true)
            }
            return refreshCarouselBehaviourSubject!!
        }

    val refreshCoupons: BehaviorSubject<Long>
        get() {
            if (refreshCouponsBehaviourSubject == null) {
                // Seeded with the clock time in milliseconds at first access, not a flag. The
                // first subscriber therefore receives a timestamp, and later pushes are also
                // `Long` values.
                refreshCouponsBehaviourSubject = BehaviorSubject.createDefault(System.currentTimeMillis())
            }
            return refreshCouponsBehaviourSubject!!
        }

    val refreshABTesting: BehaviorSubject<Boolean>
        get() {
            if (refreshABTestingBehaviourSubject == null) {
                refreshABTestingBehaviourSubject = BehaviorSubject.createDefault(true)
            }
            return refreshABTestingBehaviourSubject!!
        }

    /**
     * Wrapping values in `Notification` lets error or completion signals travel as ordinary items,
     * so the subject itself never terminates.
     */
    val trackingUrl: PublishSubject<Notification<String>>
        get() {
            if (trackingUrlPublishSubject == null) {
                trackingUrlPublishSubject = PublishSubject.create()
            }
            return trackingUrlPublishSubject!!
        }

    val merchantPublishSubject: PublishSubject<Merchant>
        get() {
            if (_merchantPublishSubject == null) {
                _merchantPublishSubject = PublishSubject.create()
            }
            return _merchantPublishSubject!!
        }

    val cashbackRetailMode: BehaviorSubject<RetailModeSwitchView.Mode>
        get() {
            if (cashbackRetailModeBehaviorSubject == null) {
                // The first value seen is `IN_STORE` until another mode is pushed.
                cashbackRetailModeBehaviorSubject = BehaviorSubject.createDefault(RetailModeSwitchView.Mode.IN_STORE)
            }
            return cashbackRetailModeBehaviorSubject!!
        }

    /**
     * Unlike the other behavior subjects, this one has no default. Subscribers receive nothing
     * until the first `onNext`.
     */
    val debugOnlineCashbackUrlBehaviorSubject: BehaviorSubject<String>
        get() {
            if (dcebugOnlineCashbackUrlBehaviorSubject == null) {
                dcebugOnlineCashbackUrlBehaviorSubject = BehaviorSubject.create()
            }
            return dcebugOnlineCashbackUrlBehaviorSubject!!
        }

    enum class TransactionState {
        Init,
        TransactionStart,
        TransactionEnd,
        TransactionFail
    }
}

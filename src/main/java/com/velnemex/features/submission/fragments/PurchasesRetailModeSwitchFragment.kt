/*
 * Hosts the in-store and online purchase lists as two child fragments stacked in containers, and
 * shows one at a time. A header switch calls the click lambdas, which toggle container visibility,
 * record the current tracking screen and log it; the shared cashbackRetailMode subject drives the
 * same lambdas from elsewhere. A user-flag stream decides whether the switch is offered at all,
 * and forces in-store mode through that subject when online cashback is off. Screen views are
 * logged by hand in onResume and onHiddenChanged from the remembered screen.
 */
package com.velnemex.features.submission.fragments

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.onlineRetail.view.RetailModeSwitchView
import com.velnemex.helpers.UserFlagHelper
import com.velnemex.ui.feature.purchases.main.view.PurchasesFragment
import com.velnemex.sparrow.actions.HeaderView
import com.velnemex.sparrow.utils.StringProviderContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

class PurchasesRetailModeSwitchFragment : BaseFragment() {
    override fun getLayout(): Int = R.layout.fragment_purchases_retail_mode_switch

    /**
     * No fixed screen event; this fragment logs the current mode itself in onResume and
     * onHiddenChanged.
     */
    override fun getTrackingScreenViewEvent(): Nothing? = null

    private val stringProvider: StringProviderContract by inject()

    /**
     * Tracking screen of the visible list; starts as in-store to match the default visibility set
     * in onViewCreated.
     */
    private var currentScreen: TrackingEventType.Screen = TrackingEventType.Screen.MyPurchases.InStore
    private val trackingEventScreen: TrackingEventType.Screen get() = currentScreen

    /**
     * Shows the online list and records it as current; uses view!!, so it must only run while the
     * fragment has a view.
     */
    private val lambdaOnlineClick: () -> Unit = {
        trackingHelper.logEvent(TrackingEventType.Screen.MyPurchases.Online)
        currentScreen = TrackingEventType.Screen.MyPurchases.Online
        view!!.findViewById<View>(R.id.purchasesRetailModeSwitchInStoreFragmentContainer).visibility = View.GONE
        view!!.findViewById<View>(R.id.purchasesRetailModeSwitchOnlineFragmentContainer).visibility = View.VISIBLE

    }

    /**
     * Mirror of the online lambda; it is also invoked for each IN_STORE emission, so every such
     * emission logs a tracking event.
     */
    private val lambdaInStoreClick: () -> Unit = {
        trackingHelper.logEvent(TrackingEventType.Screen.MyPurchases.InStore)
        currentScreen = TrackingEventType.Screen.MyPurchases.InStore
        view!!.findViewById<View>(R.id.purchasesRetailModeSwitchInStoreFragmentContainer).visibility = View.VISIBLE
        view!!.findViewById<View>(R.id.purchasesRetailModeSwitchOnlineFragmentContainer).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Children are added only on first creation; after recreation the child fragment manager
        // restores them, and replacing again would create fresh instances.
        if (savedInstanceState == null) {
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.purchasesRetailModeSwitchOnlineFragmentContainer, OnlinePurchasesFragment.newInstance())
                    .commit()
        }

        if (savedInstanceState == null) {
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.purchasesRetailModeSwitchInStoreFragmentContainer, PurchasesFragment.newInstance())
                    .commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = stringProvider.getString(R.string.cashback_history_list_header_label)
        val inStoreLabel = stringProvider.getString(R.string.offers_list_switch_instore_label)
        val onlineLabel = stringProvider.getString(R.string.offers_list_switch_online_label)
        // Initial header with the switch, before the cashback flag is known.
        this.view!!.findViewById<HeaderView>(R.id.purchaseHeaderView).configure(HeaderView.Header.LabelWithSwitch(title, inStoreLabel, onlineLabel,
                inStoreAction = lambdaInStoreClick,
                onLineAction = lambdaOnlineClick))

        // When online cashback is off, the switch is replaced by a plain title and in-store mode
        // is pushed to the shared subject, which the subscription below turns into a visibility
        // change.
        UserFlagHelper.isOnlineCashbackActivatedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = { isOnlineCashbackActivated ->

                            if (isOnlineCashbackActivated) {
                                this.view!!.findViewById<HeaderView>(R.id.purchaseHeaderView).configure(HeaderView.Header.LabelWithSwitch(title, inStoreLabel, onlineLabel,
                                        inStoreAction = lambdaInStoreClick,
                                        onLineAction = lambdaOnlineClick))
                            } else {
                                this.view!!.findViewById<HeaderView>(R.id.purchaseHeaderView).configure(HeaderView.Header.Label(title))
                                ApplicationStore.getInstance().subjectBindingStore.cashbackRetailMode.onNext(RetailModeSwitchView.Mode.IN_STORE)
                            }
                        }
                )
                .addTo(compositeDisposable)

        // Mode changes from any source move the header switch and run the matching lambda, so the
        // visible list, tracking screen and event stay in step; other modes are ignored.
        ApplicationStore.getInstance().subjectBindingStore.cashbackRetailMode
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = { mode ->
                            when (mode) {
                                RetailModeSwitchView.Mode.IN_STORE -> {
                                    this.view!!.findViewById<HeaderView>(R.id.purchaseHeaderView).switchTo(HeaderView.Mode.IN_STORE)
                                    lambdaInStoreClick()
                                }
                                RetailModeSwitchView.Mode.ONLINE -> {
                                    this.view!!.findViewById<HeaderView>(R.id.purchaseHeaderView).switchTo(HeaderView.Mode.ONLINE)
                                    lambdaOnlineClick()
                                }
                                else -> Unit
                            }
                        }
                )
                .addTo(compositeDisposable)

        // Show the in-store purchases by default
        this.view!!.findViewById<View>(R.id.purchasesRetailModeSwitchInStoreFragmentContainer).visibility = View.VISIBLE
        this.view!!.findViewById<View>(R.id.purchasesRetailModeSwitchOnlineFragmentContainer).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment is not on screen, so it logs nothing here; onHiddenChanged logs when
        // it is later shown.
        if (!isHidden) {
            trackingHelper.logEvent(trackingEventScreen)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Logs again each time the fragment is shown, using the mode left by the last switch.
        if (!hidden) {
            trackingHelper.logEvent(trackingEventScreen)
        }
    }
}

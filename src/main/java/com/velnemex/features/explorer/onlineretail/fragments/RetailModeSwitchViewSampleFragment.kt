/*
 * Sample screen for two RetailModeSwitchView widgets from the layout. Selections on the offers
 * switch are observed but ignored. Selections on the coupons switch are published to the shared
 * cashbackRetailMode subject, and that same subject drives the coupons switch's mode, so the
 * widget state makes a round trip through the store. All three subscriptions run on the main
 * thread and are added to compositeDisposable.
 */
package com.velnemex.features.explorer.onlineretail.fragments

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.onlineRetail.view.RetailModeSwitchView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RetailModeSwitchViewSampleFragment : BaseFragment() {

    override fun getLayout(): Int {
        return R.layout.fragment_retail_mode_switch_view_sample
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This subscription has an empty onNext, so switching on this widget changes nothing
        // beyond the widget itself.
        view.findViewById<RetailModeSwitchView>(R.id.offersRetailModeSwitchView).destinationObs
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Throwable::printStackTrace,
                onNext = {
                }
            )
            .addTo(compositeDisposable)
        // Only the mode of the selected destination is forwarded, into the store rather than
        // straight back to the view.
        view.findViewById<RetailModeSwitchView>(R.id.couponsRetailModeSwitchView).destinationObs
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Throwable::printStackTrace,
                onNext = {
                    ApplicationStore.getInstance().subjectBindingStore.cashbackRetailMode.onNext(it.mode)
                }
            )
            .addTo(compositeDisposable)
        // Any publisher of cashbackRetailMode, not only this screen, updates the coupons switch;
        // the view is looked up again on each emission.
        ApplicationStore.getInstance().subjectBindingStore.cashbackRetailMode
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Throwable::printStackTrace,
                onNext = {
                    view.findViewById<RetailModeSwitchView>(R.id.couponsRetailModeSwitchView).mode = it
                }
            )
            .addTo(compositeDisposable)
    }

    companion object {
        fun newInstance(): RetailModeSwitchViewSampleFragment {
            return RetailModeSwitchViewSampleFragment()
        }
    }
}

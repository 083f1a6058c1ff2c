/*
 * Shows one shop's detail screen with two subscriptions started in onViewCreated and kept in
 * mCompositeDisposable. One waits for the fragment's map and sets it up as a fixed preview that
 * opens the full map when tapped. The other fetches the membership goal off the main thread and
 * then shows the content.
 */
package com.velnemex.features.shops.presenters

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.Shop
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.shops.fragments.ShopsMapFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ShopDetailPresenter(view: IShopDetailView, private val shop: Shop, private val mapFragment: ShopsMapFragment) : BasePresenter<IShopDetailView>() {
    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The camera moves without animation and map interaction is turned off. The marker
        // listener returns true, which consumes the tap and stops the map's default marker
        // behaviour.
        mCompositeDisposable += mapFragment.map
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                }, onSuccess = { map ->
                    mapFragment.moveCamera(shop.latitude, shop.longitude, false)
                    mapFragment.enableMapInteraction(map, false)
                    mapFragment.addMarkerToGoogleMap(map, shop, false)
                    map.setOnMarkerClickListener { mView.goToFullMap(shop); true }
                    map.setOnMapClickListener { mView.goToFullMap(shop) }
                    mView.resizeListContainer()
                })
        // The goal value itself is unused. The call only decides when showContent runs, and the
        // shop is still shown if the call fails.
        mCompositeDisposable += ApplicationManager.getInstance().gamificationManager.getCurrentMembershipStatusGoal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    mView.showContent(shop)
                }, onSuccess = {
                    mView.showContent(shop)
                })
    }
}

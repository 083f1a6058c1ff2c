/*
 * Turns taps on the granted-promo-code screen into analytics events and view navigation. Each
 * handler first logs its tracking action and then tells the view to close or to open offer
 * details, so every tap is recorded before the screen changes.
 */
package com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.view.PromoCodeGrantedViewContract
import com.velnemex.ui.shared.base.BasePresenter
import org.koin.core.component.KoinComponent

class PromoCodeGrantedPresenter(view: PromoCodeGrantedViewContract, private val trackingHelper: TrackingHelperContract) :
    BasePresenter<PromoCodeGrantedViewContract>(view), PromoCodeGrantedPresenterContract, KoinComponent {

    override fun onDismissScreenButtonTapped() {
        trackingHelper.logEvent(TrackingEventType.Action.PromoCode.PromoCodeGranted.Closed)
        view.onFinish()
    }

    /**
     * The nodeId passes through unchanged. The activity calls this only when its data carries a
     * non-null node id.
     */
    override fun onOfferDetailsButtonTapped(nodeId: Long) {
        trackingHelper.logEvent(TrackingEventType.Action.PromoCode.PromoCodeGranted.DetailsTapped)
        view.goToOfferDetailsFromPromoCodeGrantedScreen(nodeId)
    }
}

/*
 * Converts a fixed set of tracking events into backend tracking events and sends them through the
 * tracking manager. logEvent maps each supported event type to a category, an action name and a
 * parameter map. Unsupported types map to null, and nothing is sent for them. User id and
 * properties are ignored. Each call sends at most one event, wrapped in a single-element list.
 */
package com.velnemex.data.analytic.eventListener

import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.manager.VelnemexTrackingManager
import com.velnemex.data.model.api.TrackingEvent

class VelnemexEventListener(private val velnemexTrackingManager : VelnemexTrackingManager) : EventListenerContract {

    override fun setUserId(userId: Long?) {
        // no use
    }

    override fun setUserProperty(userProperty: UserProperty) {
        // no use
    }

    override fun logEvent(event: TrackingEventType) {
        // Branches are checked top to bottom and the first matching type wins. The category is the
        // first TrackingEvent argument and the action the second: for example, a loyalty card
        // click becomes category loyalty_card, action loyalty_card_viewed, with its card id.
        val trackingEvent: TrackingEvent? = when {
            event is TrackingEventType.Action.LoyaltyCards.Click -> {
                val loyaltyCardEvent = hashMapOf("loyalty_card_id" to event.cardId)
                TrackingEvent("loyalty_card", "loyalty_card_viewed", loyaltyCardEvent)
            }
            event is TrackingEventType.Action.OfferInStore.OfferDisplayed -> {
                val contentEvent = hashMapOf(
                    "node_id" to event.nodeId,
                    "source" to event.source
                )
                // Offer and corner displays share the node category and parameters and differ only
                // in the action name.
                TrackingEvent("node", "viewed_offer", contentEvent)
            }
            event is TrackingEventType.Action.OfferInStore.CornerDisplayed -> {
                val contentEvent = hashMapOf(
                    "node_id" to event.nodeId,
                    "source" to event.source
                )
                TrackingEvent("node", "viewed_corner", contentEvent)
            }
            event is TrackingEventType.Action.OfferInStore.TeaserVideoDidClosed -> {
                val contentEvent = hashMapOf(
                    "node_id" to event.nodeId,
                    "duration" to event.duration
                )
                // Unlike the other branches, the action name comes from the event itself rather
                // than a fixed string.
                TrackingEvent("video", event.action, contentEvent)
            }
            event is TrackingEventType.Action.OfferInStore.Carousel.Click -> {
                val contentEvent = hashMapOf(
                    "node_id" to (event.nodeId ?: ""),
                    "promo_content_id" to event.promoContentId.toString(),
                    "source" to "click"
                )
                TrackingEvent("promo_content", "carousel", contentEvent)
            }
            event is TrackingEventType.Screen.BrandLandingPage.Home -> {
                val brandLandingPageEvent = hashMapOf(
                    "brand_landing_page_id" to event.pageId,
                    "source" to event.source
                )
                TrackingEvent("brand_landing_page", "blp_detail", brandLandingPageEvent)
            }
            event is TrackingEventType.Action.BrandLandingPage.OfferClick -> {
                val brandLandingPageOfferEvent = hashMapOf(
                    "brand_landing_page_id" to event.pageId,
                    "offer_id" to event.offerId,
                    "source" to "click"
                )
                TrackingEvent("brand_landing_page", "blp_offer", brandLandingPageOfferEvent)
            }
            event is TrackingEventType.Action.BrandLandingPage.StickyCTAClick -> {
                val brandLandingPageCtaEvent = hashMapOf(
                    "brand_landing_page_id" to event.pageId,
                    "source" to "click"
                )
                TrackingEvent("brand_landing_page", "blp_cta", brandLandingPageCtaEvent)
            }
            event is TrackingEventType.Action.Takeover.Clicked -> {
                val parameters = hashMapOf(
                    "takeover_id" to event.id
                )
                TrackingEvent("takeover", "takeover_clicked", parameters)
            }
            event is TrackingEventType.Screen.Takeover.Displayed -> {
                val parameters = hashMapOf(
                    "takeover_id" to event.id
                )
                TrackingEvent("takeover", "takeover_displayed", parameters)
            }
            else -> {
                null
            }
        }
        trackingEvent?.let {
            velnemexTrackingManager.sendTrackingEvents(listOf(trackingEvent))
        }
    }
}

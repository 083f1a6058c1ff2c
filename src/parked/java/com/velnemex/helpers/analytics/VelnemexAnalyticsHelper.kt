/*
 * Turns a fixed set of analytics events into TrackingEvent objects, each with an object name, an
 * object action and a property map, and passes each one to the tracking manager. The manager is
 * fetched once, when the helper is built. logEvent first filters by event type and then picks a
 * branch. An event with no branch yields null and is never sent.
 */
package com.velnemex.helpers.analytics

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.VelnemexTrackingManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.tracking.TrackingEvent
import com.velnemex.core.models.entities.tracking.UserProperty

/**
 * Maps selected actions to Velnemex tracking events and sends them one at a time. User id and
 * properties are not forwarded.
 */
class VelnemexAnalyticsHelper : AnalyticInterface {
    /**
     * The manager is taken from ApplicationManager at construction, so ApplicationManager must be
     * ready before this helper is created. Every later event reuses this same instance.
     */
    private val velnemexTrackingManager: VelnemexTrackingManager = ApplicationManager.getInstance().getVelnemexTrackingManager()

    override fun logEvent(event: Event) {
        // Only actions and the brand landing page home screen are considered. Every other event is
        // dropped without a call to the manager.
        if (event is Event.Action || event is Event.Screen.BrandLandingPage.Home) {
            // This result is nullable. Actions that match no branch below reach the else branch
            // and produce nothing.
            val trackingEvent = when (event) {
                is Event.Action.LoyaltyCards.Click -> {
                    // Property values are typed Any, so each id goes into the map with its own
                    // type rather than as a string.
                    val properties = hashMapOf<String, Any>("loyalty_card_id" to event.cardId)
                    TrackingEvent(objectName = "loyalty_card", objectAction = "loyalty_card_viewed", objectProperties = properties)
                }
                is Event.Action.Geofence.Approved -> {
                    val properties = hashMapOf<String,Any>("geofencer_id" to event.geofencerId)
                    TrackingEvent(objectName = "geofencing", objectAction = "approved", objectProperties = properties)
                }
                is Event.Action.Geofence.Triggered -> {
                    val properties = hashMapOf<String,Any>("geofencer_id" to event.geofencerId)
                    TrackingEvent(objectName = "geofencing", objectAction = "triggered", objectProperties = properties)
                }
                is Event.Action.Geofence.Clicked -> {
                    val properties = hashMapOf<String,Any>("geofencer_id" to event.geofencerId)
                    TrackingEvent(objectName = "geofencing", objectAction = "clicked", objectProperties = properties)
                }
                is Event.Action.OfferInStore.OfferDisplayed -> {
                    val properties = hashMapOf<String,Any>("node_id" to event.nodeId, "source" to event.source)
                    TrackingEvent(objectName = "node", objectAction = "viewed_offer", objectProperties = properties)
                }
                is Event.Action.OfferInStore.CornerDisplayed -> {
                    val properties = hashMapOf<String,Any>("node_id" to event.nodeId, "source" to event.source)
                    TrackingEvent("node", "viewed_corner", properties)
                }
                is Event.Action.OfferInStore.TeaserVideoDidClosed -> {
                    val properties = hashMapOf<String,Any>("node_id" to event.nodeId, "duration" to event.duration)
                    // Unlike the other branches, the object action comes from the event itself, so
                    // the action sent for a closed teaser video depends on that event's action
                    // value.
                    TrackingEvent(objectName = "video", objectAction = event.action, objectProperties = properties)
                }
                // ---------   OfferInStore  ----------  //
                is Event.Action.OfferInStore.Carousel.Click -> {
                    // nodeId is copied into a local value so that the null check below and the
                    // value used in the map stay the same.
                    val nodeId = event.nodeId
                    // A null node id becomes an empty string, so the node_id key is always
                    // present. The promo content id is converted with toString, and source is
                    // always "click".
                    val properties = hashMapOf<String, String?>(
                        "node_id" to (if( nodeId!= null) nodeId else ""),
                        "promo_content_id" to event.promoContentId.toString(),
                        "source" to "click"
                    )
                    TrackingEvent(objectName = "promo_content", objectAction = "carousel", objectProperties = properties)
                }
                is Event.Screen.BrandLandingPage.Home -> {
                    // This is the only screen event handled, which is why the filter above lets it
                    // through next to all actions. The page id and source are passed on as they
                    // are.
                    val properties = hashMapOf<String, String>(
                        "brand_landing_page_id" to event.pageId,
                        "source" to event.source
                    )
                    TrackingEvent(objectName = "brand_landing_page", objectAction = "blp_detail", objectProperties = properties)
                }
                is Event.Action.BrandLandingPage.OfferClick -> {
                    val properties = hashMapOf<String, Any>(
                        "offer_id" to event.offerId,
                        "source" to "click"
                    )
                    TrackingEvent(
                        objectName = "brand_landing_page",
                        objectAction = "blp_offer",
                        objectProperties = properties
                    )
                }
                is Event.Action.BrandLandingPage.StickyCTAClick -> {
                    // The sticky CTA click carries no id, only the fixed source "click".
                    val properties = hashMapOf<String, Any>(
                        "source" to "click"
                    )
                    TrackingEvent(
                        objectName = "brand_landing_page",
                        objectAction = "blp_cta",
                        objectProperties = properties
                    )
                }
                else -> {
                    // An unmatched action returns null here rather than throwing.
                    null
                }
            }
            // Each event is sent on its own in a one-element list. A null result sends nothing, so
            // the manager is never called with an empty list.
            trackingEvent?.let { velnemexTrackingManager.sendTrackingEvents(listOf(it)) }
        }

    }

    /**
     * Neither the user id nor user properties are forwarded, so both overrides stay empty.
     */
    override fun setUserId(userId: Long?) {
    }

    override fun setUserProperty(userProperty: UserProperty) {
    }
}

/*
 * Lists the main navigation screens, each tied to a menu item id, the tracking event for choosing
 * it and an optional name parameter.
 */
package com.velnemex.ui.feature.main.deprecated.model

import androidx.annotation.IdRes

import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType

/**
 * parameterName defaults to null, as it stays for VERIFICATION and SUBMISSION.
 */
enum class Screen(@IdRes val resId: Int, val event: TrackingEventType, val parameterName: String? = null) {
	OFFERS(R.id.item_offers, TrackingEventType.Action.Navigation.ClickOnOffersTab, "Offer List"),
	CARDS(R.id.item_loyalty_cards, TrackingEventType.Action.Navigation.ClickOnLoyaltyCardTab, "Loyalty cards"),
	HELP(R.id.item_help, TrackingEventType.Action.Navigation.ClickOnTutorialTab, "Tutorial"),
	VERIFICATION(R.id.item_verify, TrackingEventType.Action.Navigation.ClickOnVerifyTab()),
	SUBMISSION(R.id.item_submission, TrackingEventType.Action.Navigation.ClickOnMainActionButton()),
	PURCHASE(R.id.item_purchase, TrackingEventType.Action.Navigation.ClickOnPurchasesTab, "Purchases"),
	PROFILE(R.id.item_profile, TrackingEventType.Action.Navigation.ClickOnProfileTab(), "Profile");

	companion object {
		/**
		 * first has no default, so an id that matches no screen throws NoSuchElementException.
		 */
		fun fromResId(@IdRes resId: Int): Screen = values().first { resId == it.resId }
		/**
		 * Gives the position in declaration order, for example CARDS gives 1; any Screen passed is
		 * found, so the result is never -1.
		 */
		fun indexOfScreen(screen: Screen): Int = values().indexOf(screen)
	}
}

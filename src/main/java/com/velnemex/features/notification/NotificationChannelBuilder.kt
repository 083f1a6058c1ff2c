/*
 * Builds the app's three notification channels, each with a fixed id, a localized name and
 * description read through the injected string provider, and an importance. Offers and promotions
 * are low importance and transactions medium.
 */
package com.velnemex.features.notification

import com.velnemex.R
import com.velnemex.core.providers.interfaces.IStringProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object NotificationChannelBuilder : KoinComponent {

	/**
	 * Resolved lazily by Koin on first access, so Koin must be started before any build method
	 * runs.
	 */
	val stringProvider: IStringProvider by inject()

	fun buildOffer(): NotificationChannel {
		return NotificationChannel(
			"OFFERS_UPDATES",
			stringProvider.getString(R.string.notification_channel_offer_visible_name),
			stringProvider.getString(R.string.notification_channel_offer_description),
			NotificationChannel.Importance.LOW
		)
	}

	fun buildPromotion(): NotificationChannel {
		return NotificationChannel(
			"PROMOTIONS",
			stringProvider.getString(R.string.notification_channel_promotion_visible_name),
			stringProvider.getString(R.string.notification_channel_promotion_description),
			NotificationChannel.Importance.LOW
		)
	}

	fun buildTransaction(): NotificationChannel {
		return NotificationChannel(
			"TRANSACTIONS",
			stringProvider.getString(R.string.notification_channel_transaction_visible_name),
			stringProvider.getString(R.string.notification_channel_transaction_description),
			NotificationChannel.Importance.MEDIUM
		)
	}
}

/*
 * Supplies the four channels the app registers. Each has a fixed id, a localized name and
 * description, and a fixed importance.
 */
package com.velnemex.ui.feature.application.notification

import com.velnemex.R
import com.velnemex.sparrow.utils.StringProviderContract

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object NotificationChannelBuilder : KoinComponent {

    /**
     * Koin's inject is resolved lazily on first use. Koin must therefore be started before any
     * build method runs.
     */
    val stringProvider by inject<StringProviderContract>()

    /**
     * Each call builds a new object and reads the strings again, so the text follows the current
     * locale.
     */
    fun buildOffer() =
        NotificationChannel(
            "OFFERS_UPDATES",
            stringProvider.getString(R.string.notification_channel_offer_visible_name),
            stringProvider.getString(R.string.notification_channel_offer_description),
            NotificationChannel.Importance.LOW
        )

    fun buildPromotion() =
        NotificationChannel(
            "PROMOTIONS",
            stringProvider.getString(R.string.notification_channel_promotion_visible_name),
            stringProvider.getString(R.string.notification_channel_promotion_description),
            NotificationChannel.Importance.LOW
        )

    /**
     * Transactions sit between the two LOW channels and the HIGH support channel.
     */
    fun buildTransaction() =
        NotificationChannel(
            "TRANSACTIONS",
            stringProvider.getString(R.string.notification_channel_transaction_visible_name),
            stringProvider.getString(R.string.notification_channel_transaction_description),
            NotificationChannel.Importance.MEDIUM
        )

    /**
     * This is the only channel built with HIGH importance.
     */
    fun buildCustomerSupport() =
        NotificationChannel(
            "CUSTOMER_SUPPORT",
            stringProvider.getString(R.string.notification_channel_customer_support_visible_name),
            stringProvider.getString(R.string.notification_channel_transaction_description),
            NotificationChannel.Importance.HIGH
        )
}

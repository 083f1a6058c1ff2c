/*
 * Wraps Braze calls with an injected Context: reads the registered push token, which may be null,
 * and logs an offer-submission custom event that carries the offer id.
 */
package com.velnemex.helper

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object BrazeHelper : KoinComponent {

    private val context: Context by inject()

    @JvmStatic
    val pushToken: String?
        get() = Braze.getInstance(context).registeredPushToken

    fun submissionSent(offerId: Long) {
        val brazeProperties = BrazeProperties()
        brazeProperties.addProperty("offerId", offerId)
        Braze.getInstance(context).logCustomEvent("offer_submitted_from_app", brazeProperties)
    }
}

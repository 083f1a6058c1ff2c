/*
 * Checks that a redirect-started deeplink can be rebuilt from its own page and object id.
 */
package com.velnemex.core.models.entities.notifications

import org.junit.Assert.assertTrue
import org.junit.Test

class DeeplinkTest {

    @Test
    fun `a redirect-started deeplink names its own page, so it is built back as started`() {
        val payload = """{"merchant_name": "CityShop", "merchant_logo_url": "https://cdn.velnemex.test/cityshop.png"}"""
        val started = Deeplink.create("online_cashback_merchant_redirect_started", null, TrackingSource.LINK, payload)

        // The same payload is passed again, so only the page and object id come from the first
        // deeplink.
        val rebuilt = Deeplink.create(started.getPage(), started.getObjectId(), started.source, payload)

        assertTrue(rebuilt is Deeplink.OnlineCashbackMerchantRedirectStarted)
    }
}

/*
 * Checks that overriding a clipped wallet with one that sets only clippable keeps it clipped.
 */
package com.velnemex.data.model.api

import org.junit.Assert.assertEquals
import org.junit.Test

class WalletTest {

    @Test
    fun `an override without a clipped value keeps the wallet clipped`() {
        val wallet = Wallet(_clipped = true)

        wallet.override(Wallet(clippable = true))

        assertEquals(true, wallet.isClipped())
    }
}

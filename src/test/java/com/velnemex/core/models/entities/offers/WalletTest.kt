/*
 * Checks that a wallet built clipped stays clipped after it is overridden by a source that gives
 * no clipped value.
 */
package com.velnemex.core.models.entities.offers

import org.junit.Assert.assertEquals
import org.junit.Test

class WalletTest {

    @Test
    fun `a partial source without a clipped value keeps the wallet clipped`() {
        val wallet = Wallet(true, null, null, null, null)

        wallet.override(Wallet(null, null, null, true, null))

        assertEquals(true, wallet.isClipped())
    }
}

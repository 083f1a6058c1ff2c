/*
 * Subscribes to an offer's state stream before changing that state, and checks that every change,
 * including clearing, reaches that subscriber.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.api.Favorites
import com.velnemex.data.model.api.Offer
import com.velnemex.helper.TaskState
import org.junit.Assert.assertEquals
import org.junit.Test

class OffersMemoryStoreTest {

    @Test
    fun `clearing an offer's state shows it cleared to those already watching it`() {
        val store = OffersMemoryStore()
        // A missing activation state is mapped to "none" so it can be recorded. The values are the
        // full sequence seen: initial, executing, then cleared.
        val states = store.getOfferWithState(Offer(1, favorites = Favorites())).map { it.favorites!!.activationState ?: "none" }.test()

        store.saveOfferIsActivating(1, TaskState.Executing).blockingAwait()
        store.clearOfferState(1).blockingAwait()

        assertEquals(listOf("none", Favorites.ActivationState.EXECUTING, "none"), states.values())
    }
}

/*
 * Resets the clipped-offers row to the row the offer helper builds from an empty list.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import androidx.lifecycle.MutableLiveData
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.ClippedRowData
import kotlinx.coroutines.CoroutineScope

class ClippedDataLoader(
    private val data: MutableLiveData<ClippedRowData>,
    private val model: OfferListViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Assigning value directly means this must run on the main thread.
        data.value = model.offerHelper.createClippedRow(emptyList())
    }
}

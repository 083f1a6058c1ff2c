/*
 * Content states the in-store purchases presenter emits; both variants carry the same list shape,
 * each cell a type tag paired with an untyped value.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.data.model.api.CellType

@Deprecated(message = "To remove after wallet 2.0")
sealed class InStorePurchasesPresenterData {
    data class Skeleton(
        val cells: List<Pair<CellType, Any>>
    ) : InStorePurchasesPresenterData()

    data class Submissions(
        val cells: List<Pair<CellType, Any>>
    ) : InStorePurchasesPresenterData()
}

/*
 * Content states for the new purchases screen, mirroring the in-store ones: cell lists pairing a
 * cell type with any payload.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.data.model.api.CellType

sealed class NewPurchasesPresenterData {
    data class Skeleton(
        val cells: List<Pair<CellType, Any>>
    ) : NewPurchasesPresenterData()

    data class Submissions(
        val cells: List<Pair<CellType, Any>>
    ) : NewPurchasesPresenterData()
}

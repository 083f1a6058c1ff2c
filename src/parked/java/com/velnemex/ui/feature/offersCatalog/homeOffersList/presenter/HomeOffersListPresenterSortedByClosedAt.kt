/*
 * Orders list cells by closedAtDate, earliest first; compareValues places cells with a null
 * closing date before all others.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType
import com.velnemex.ui.feature.offersCatalog.main.model.closedAtDate

public class HomeOffersListPresenterSortedByClosedAt<T> : Comparator<OffersListCellType> {
    override fun compare(a: OffersListCellType, b: OffersListCellType): Int {
        return compareValues(a.closedAtDate, b.closedAtDate)
    }
}

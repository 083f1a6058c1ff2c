/*
 * Orders list cells by openedAtDate, newest first, by swapping the arguments; because of the swap,
 * cells with a null opening date end up last.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType
import com.velnemex.ui.feature.offersCatalog.main.model.openedAtDate

public class HomeOffersListPresenterSortedByOpenedAtDescending<T> : Comparator<OffersListCellType> {
    override fun compare(a: OffersListCellType, b: OffersListCellType): Int {
        return compareValues(b.openedAtDate, a.openedAtDate)
    }
}

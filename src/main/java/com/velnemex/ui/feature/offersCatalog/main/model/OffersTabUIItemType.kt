/*
 * Models a catalog tab as a sealed type with two variants that carry identical fields. Code that
 * switches on it, like the pager adapter, therefore picks the fragment by variant alone.
 */
package com.velnemex.ui.feature.offersCatalog.main.model

import com.velnemex.foundation.ui.utils.ImageProvider

sealed class OffersTabUIItemType(
    open val id: Long?,
    open val isSelected: Boolean,
    open val title: String?,
    open val headerImage: ImageProvider? = null,
    open val cells: List<OffersListCellType>
) {
    /**
     * Tab shown with the home offers list; selection defaults to off and the header image to
     * absent.
     */
    data class HomeOffersListTabUIItem(
        override val id: Long?,
        override val isSelected: Boolean = false,
        override val title: String?,
        override val headerImage: ImageProvider? = null,
        override val cells: List<OffersListCellType>
    ) :
        OffersTabUIItemType(id, isSelected, title, headerImage, cells)

    /**
     * Tab shown with the generic offers list, with the same defaults as the home variant.
     */
    data class OffersListTabUIItem(
        override val id: Long?,
        override val isSelected: Boolean = false,
        override val title: String?,
        override val headerImage: ImageProvider? = null,
        override val cells: List<OffersListCellType>
    ) :
        OffersTabUIItemType(id, isSelected, title, headerImage, cells)
}

/*
 * Lists every command or screen update the home offers list view can receive as one sealed
 * hierarchy. Each subclass carries only the data its command needs, and the data objects stand for
 * commands that need no data.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.view

import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.sparrow.actions.adsBanner.AdsBannerUIItem
import com.velnemex.sparrow.actions.buttonHeader.ButtonHeaderUIItem
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselUIItem
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostNotificationDetail
import com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.model.FavoritesUIItem
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionItemData
import com.velnemex.ui.feature.offersCatalog.homeOffersList.model.OffersSortingType
import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType

/**
 * Because the class is sealed, a `when` over it without an else branch has to handle every
 * subclass listed here.
 */
sealed class HomeOffersListViewState {

    /**
     * The nodeId here is an Int, while GoToOffer uses a Long, so the two ids need a conversion to
     * be compared.
     */
    data class GoToCashbackBoost(val nodeId: Int): HomeOffersListViewState()

    data class GoToDeeplink(val deeplink: Deeplink): HomeOffersListViewState()
    data class GoToOffer(val nodeId: Long): HomeOffersListViewState()

    data object HideRefresh : HomeOffersListViewState()

    data object HideTakeoverBanner : HomeOffersListViewState()

    data class SetupSortButtonHeader(val buttonHeaderUIItem: ButtonHeaderUIItem): HomeOffersListViewState()

    data class ShowActivationFailAlert(val offerName: String): HomeOffersListViewState()

    data class ShowAlert(val title: StringSource, val message: StringSource) : HomeOffersListViewState()

    data object ShowCBBParticipationFailToast: HomeOffersListViewState()

    data class ShowCarousel(val mainCarouselUIItem: MainCarouselUIItem) : HomeOffersListViewState()

    data class ShowFavorites(val favoritesUIItem: FavoritesUIItem) : HomeOffersListViewState()

    /**
     * Pairs the choices for the sheet with the sorting type currently applied.
     */
    data class ShowSortBottomSheet(val selectionItemsDataList: List<SelectionItemData>, val currentOfferSortingType: OffersSortingType): HomeOffersListViewState()

    data class ShowTakeoverBanner(val adsBannerUIItem: AdsBannerUIItem) : HomeOffersListViewState()

    data class TryShowCBBNotification(val cbbNotifDetail: CashbackBoostNotificationDetail) : HomeOffersListViewState()

    /**
     * The list is nullable, so a receiver has to treat null apart from an empty list.
     */
    data class UpdateOffersList(val offersList: List<OffersListCellType>?): HomeOffersListViewState()

    /**
     * The sorted list and the header button's active flag come in one state, so both update
     * together.
     */
    data class UpdateOffersListBySortingType(val sortedOffersList: List<OffersListCellType>?, val isHeaderButtonActive: Boolean): HomeOffersListViewState()
}

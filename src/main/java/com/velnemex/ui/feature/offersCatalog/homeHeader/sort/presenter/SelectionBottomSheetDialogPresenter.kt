/*
 * Supplies the selection sheet with its content and logs when the sheet is cancelled. When the
 * view is created, the base presenter's setup runs first, and then the view is configured with the
 * title, rows, current id and tint from the injected data. Cancelling the sheet logs a close-sort
 * click tagged with the overlay origin. The presenter keeps no state of its own; the data object
 * is the only source of what the sheet shows.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.sort.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionBottomSheetDialogContract
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionBottomSheetDialogData
import com.velnemex.ui.shared.base.BaseBottomSheetDialogPresenter
import org.koin.core.component.KoinComponent

/**
 * The dialog builds this class through inject with parametersOf(view, data), in that order, which
 * fills the first two constructor parameters. The tracking helper is not among those parameters.
 */
class SelectionBottomSheetDialogPresenter(
    view: SelectionBottomSheetDialogContract,
    private val data: SelectionBottomSheetDialogData,
    private val trackingHelper: TrackingHelperContract,
) : BaseBottomSheetDialogPresenter<SelectionBottomSheetDialogContract>(view),
    SelectionBottomSheetDialogPresenterContract, KoinComponent {

    /* *********************************************************************************************
    *                                               LC
    ***********************************************************************************************/

    override fun onViewCreated() {
        super.onViewCreated()
        view.configure(
            data.sheetTitle,
            data.selectionItems,
            data.currentItemId,
            data.currentItemTint
        )
    }

    /* *********************************************************************************************
    *                                            Actions
    ***********************************************************************************************/

    override fun onCancelBottomSheet() {
        // Each cancel is logged with the Overlay origin, since this method passes no other origin.
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.ClickOnCloseSortButton(
                origin = TrackingEventType.Action.OfferInStore.ClickOnCloseSortButton.Origin.Overlay
            )
        )
    }

    override fun onPrimaryButtonClicked() {}
}

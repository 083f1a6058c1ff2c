/*
 * Binds the base bottom-sheet presenter contract to this sheet's view contract and adds no members
 * of its own.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.sort.presenter

import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionBottomSheetDialogContract
import com.velnemex.ui.shared.base.BaseBottomSheetDialogPresenterContract

interface SelectionBottomSheetDialogPresenterContract : BaseBottomSheetDialogPresenterContract<SelectionBottomSheetDialogContract>

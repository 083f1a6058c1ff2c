/*
 * Gives bottom sheet views the presenter that BaseBottomSheetDialog calls on its events.
 */
package com.velnemex.ui.shared.base

import com.velnemex.ui.shared.contract.ViewContract

interface BaseBottomSheetDialogContract : ViewContract {
    val presenter: BaseBottomSheetDialogPresenterContract<out BaseBottomSheetDialogContract>
}

/*
 * Callbacks that the bottom sheet dialog sends on a cancel and on a primary button click.
 */
package com.velnemex.ui.shared.base

interface BaseBottomSheetDialogPresenterContract<T : BaseBottomSheetDialogContract> : BasePresenterContract {
    fun onCancelBottomSheet()
    fun onPrimaryButtonClicked()
}

/*
 * A base presenter for bottom sheets that joins BasePresenter with the bottom sheet callback
 * contract.
 */
package com.velnemex.ui.shared.base

abstract class BaseBottomSheetDialogPresenter<T : BaseBottomSheetDialogContract>(view: T) :
    BasePresenter<T>(view),
    BaseBottomSheetDialogPresenterContract<T>

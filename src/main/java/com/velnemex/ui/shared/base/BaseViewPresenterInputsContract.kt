/*
 * The input a view presenter receives once its view has been created.
 */
package com.velnemex.ui.shared.base

interface BaseViewPresenterInputsContract {
    fun onViewCreated()
}

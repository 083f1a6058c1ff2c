/*
 * View contract for the forgot-password form. It carries the email input plus a separate banner
 * state, and has separate calls for the first fill, later redraws and success.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.models.inputs.InputModel
import com.velnemex.core.models.inputs.InputState
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IForgotPasswordView: IView, ILoadableView, IErrorView {
    data class Data(
        val input: InputModel<String>,
        var bannerState: InputState = InputState.noError()
    )

    fun showDefaultValue(data: Data)
    fun showContent(data: Data)
    fun showSuccess()
}

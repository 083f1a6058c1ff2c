/*
 * View contract for the registration password step, which renders rule checks, eligibility errors
 * and advances.
 */
package com.velnemex.features.start.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IRegisterPasswordView : IView, ILoadableView, IErrorView {
    /**
     * Snapshot rendered by showContent: one flag per password rule, plus whether submission is
     * allowed.
     */
    data class Data(
        val submitEnabled: Boolean,
        val hasMinimumCharacters: Boolean,
        val hasLowercaseLetter: Boolean,
        val hasUppercaseLetter: Boolean,
        val hasNumericDigit: Boolean,
        val hasSpecialCharacter: Boolean,
    )

    fun goToNextPage()
    /**
     * Displays a message explaining why the entered password is ineligible.
     */
    fun showIneligiblePassword(message: String)
    fun showContent(data: Data)
}

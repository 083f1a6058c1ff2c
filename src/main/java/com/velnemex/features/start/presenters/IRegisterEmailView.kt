/*
 * View contract for the registration email step: enabling continuation, format and duplicate
 * feedback, suggestions, and exit.
 */
package com.velnemex.features.start.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IRegisterEmailView : ILoadableView, IView, IErrorView {
    fun enableNextStep(isEnabled: Boolean)
    fun showExistingEmail()
    fun showInvalidEmailFormat()
    /**
     * Shows an alternative email string produced by the presenter, for the user to consider.
     */
    fun showSuggestedEmail(emailSuggested: String)
    fun goToNextPage()
    /**
     * Ends registration with a result telling the caller the account already exists.
     */
    fun finishWithAccountAlreadyExistsResult()
}

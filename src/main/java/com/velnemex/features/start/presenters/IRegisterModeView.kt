/*
 * View contract for choosing a registration mode: email, newsletter, account-created finish, or a
 * Facebook-unavailable popup.
 */
package com.velnemex.features.start.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView
import io.reactivex.Single

interface IRegisterModeView : IView, ILoadableView, IErrorView {
    fun goToEmail()
    fun goToNewsletterChoice()
    fun finishWithAccountCreatedResult()
    /**
     * Returns a Single so the presenter can chain on the popup's Boolean outcome rather than
     * receive a callback.
     */
    fun showFacebookUnavailableErrorPopup(): Single<Boolean>
}

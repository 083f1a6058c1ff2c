/*
 * Declares what the password change screen offers its presenter: a format error banner keyed by an
 * Int resource id, submit toggling, and highlight and unhighlight for each password field.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface PasswordSettingsView : IView, ILoadableView, IErrorView {

    fun showInvalidFormatBanner(errorMessage: Int)

    fun disableSubmit()
    fun enableSubmit()

    fun highlightOldPassword()
    fun unhighlightOldPassword()

    fun highlightNewPassword()
    fun unhighlightNewPassword()

}

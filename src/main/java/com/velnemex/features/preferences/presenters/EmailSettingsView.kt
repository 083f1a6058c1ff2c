/*
 * Screen contract for the change-email form: enabling submit, highlighting and clearing each
 * field, and a format banner given a string resource id, plus loading and error states.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface EmailSettingsView : IView, ILoadableView, IErrorView {
    fun enableSubmit()
    fun disableSubmit()
    fun highlightPasswordField()
    fun highlightNewEmailField()
    fun unhighlightPasswordEmailField()
    fun unhighlightNewEmailField()
    fun showInvalidFormatBanner(bannerMessage: Int)
}

/*
 * Contract for a Facebook settings screen that a presenter switches between a connected state and
 * a not-connected state; every connected-state argument may be null.
 */
package com.velnemex.features.preferences.iviews

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IFacebookSettingsView : IView, ILoadableView, IErrorView {

    fun refresh()
    fun configureAsConnected(profilePhotoUrl: String?, firstName: String?, lastName: String?)
    fun configureAsNotConnected()
}

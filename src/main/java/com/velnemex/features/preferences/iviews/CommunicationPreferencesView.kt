/*
 * Contract a presenter uses to drive a communication preferences screen, adding three
 * screen-specific calls to the shared view, loading and error contracts.
 */
package com.velnemex.features.preferences.iviews

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface CommunicationPreferencesView : IView, ILoadableView, IErrorView {

    fun goToAndroidNotificationScreen()

    fun configureNewsletterState(isChecked: Boolean)

    fun configureNotificationState(isChecked: Boolean)
}

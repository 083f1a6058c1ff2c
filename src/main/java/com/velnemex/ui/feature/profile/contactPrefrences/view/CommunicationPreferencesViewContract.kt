package com.velnemex.ui.feature.profile.contactPrefrences.view

import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

/**
 * Calls the presenter makes on the communication preferences screen. Loading and error display come
 * from the inherited contracts.
 */
interface CommunicationPreferencesViewContract : ViewContract, LoadableViewContract,
    ErrorViewContract {
    fun goToAndroidNotificationScreen()
    fun configureNewsletterState(isChecked: Boolean)
    /**
     * Reads the system's notification setting itself.
     */
    fun configureNotificationState()
}

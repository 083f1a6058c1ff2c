/*
 * Lists the calls the newsletter-choice presenter makes on its view, on top of the shared view,
 * loading and error contracts.
 */
package com.velnemex.ui.feature.authentication.register.newsletter.view

import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface NewsletterChoiceViewContract : ViewContract, LoadableViewContract, ErrorViewContract {

    /**
     * When true, also reveals the extra hint text.
     */
    fun configure(showHintLabel: Boolean)

    fun checkNotificationPermission()

    fun requestNotificationPermission()

    fun goToNextPage()

}

/*
 * Forwards help requests to the current activity, cast to HelpCenterNavigator; the help center,
 * CGU and privacy requests each open a web view with its own configuration.
 */
package com.velnemex.features.profile.navigators

import android.app.Activity
import com.velnemex.SharedActivityContext
import com.velnemex.core.models.entities.settings.WebViewConfiguration

class HelpNavigatorImpl : HelpNavigator {

    /**
     * Read again on each access; throws if no activity is current.
     */
    private val activity: Activity
        get() = SharedActivityContext.currentActivity!!

    private val navigator: HelpCenterNavigator
        get() = this.activity as HelpCenterNavigator

    override fun navigateToHowItWorks() =
        this.navigator.showHowItsWork()

    override fun navigateToHelpCenter() =
        this.navigator.showWebview(WebViewConfiguration.HELP_CENTER)

    override fun navigateToCGU() =
        this.navigator.showWebview(WebViewConfiguration.CGU)

    override fun navigateToPrivacy() =
        this.navigator.showWebview(WebViewConfiguration.PRIVACY)
}

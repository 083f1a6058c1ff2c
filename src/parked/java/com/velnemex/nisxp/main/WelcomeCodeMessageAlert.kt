/*
 * Shows message as an info alert over the activity.
 */
package com.velnemex.nisxp.main

import com.velnemex.helper.DefaultAlert

internal suspend fun AdvancedNavigationActivity.showWelcomeCodeMessage(message: String) {
    DefaultAlert.showInfo(this, message = message)
}

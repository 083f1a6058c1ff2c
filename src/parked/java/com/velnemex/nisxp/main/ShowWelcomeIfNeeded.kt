/*
 * Pushes the welcome action at most once for each time the flag is set, and only when an install
 * welcome code is present.
 */
package com.velnemex.nisxp.main

import com.velnemex.nisxp.main.AdvancedNavigationViewModel.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AdvancedNavigationViewModel.showWelcomeIfNeeded() {
    if (welcomeHandler.isWelcomeCodePageNeededOnHomeOpening) {
        // Cleared even without a code, so the check is not repeated.
        welcomeHandler.isWelcomeCodePageNeededOnHomeOpening = false
        if (welcomeHandler.installWelcomeCode != null) {
            withContext(Dispatchers.Main) {
                this@showWelcomeIfNeeded.pushAction(Action.ShowWelcome)
            }
        }
    }
}

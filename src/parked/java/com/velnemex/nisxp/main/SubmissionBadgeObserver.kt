/*
 * Forwards an action-needed count to the view model as a submission badge action, launched in
 * viewModelScope so pending pushes stop when that scope is cancelled.
 */
package com.velnemex.nisxp.main

import androidx.lifecycle.viewModelScope
import com.velnemex.nisxp.main.AdvancedNavigationViewModel.Action
import kotlinx.coroutines.launch

private class SubmissionBadgeObserver(
    private val model: AdvancedNavigationViewModel
) : (Int) -> Unit {
    override fun invoke(nbActionNeeded: Int) {
        model.viewModelScope.launch {
            model.pushAction(Action.ShowSubmissionBadge(nbActionNeeded))
        }
    }
}

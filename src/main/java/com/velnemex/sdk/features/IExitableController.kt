/*
 * Contract for showing abandon dialogs. BaseActivity implements every overload, and the shorter
 * overloads fall back to a default message.
 */
package com.velnemex.sdk.features

import androidx.annotation.StringRes
import com.velnemex.sdk.core.Action

interface IExitableController {
    fun showAbandonProcess()
    fun showAbandonStep()
    fun showAbandonStep(positiveButtonAction: Action?)
    fun showAbandonStep(@StringRes messageRes: Int, positiveButtonAction: Action?)

}

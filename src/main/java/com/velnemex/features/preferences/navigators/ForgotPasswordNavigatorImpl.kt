/*
 * Leaves the forgot-password screen by finishing the current activity, which closes the whole
 * activity instead of stepping back.
 */
package com.velnemex.features.preferences.navigators

import android.app.Activity
import com.velnemex.ui.feature.application.SharedActivityContext

class ForgotPasswordNavigatorImpl : ForgotPasswordNavigator {

    /**
     * Throws NullPointerException when no current activity is stored.
     */
    private fun getActivity(): Activity = SharedActivityContext.currentActivity!!

    override fun backToSettings() {
        getActivity().finish()
    }
}

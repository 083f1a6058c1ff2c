package com.velnemex.features.preferences.navigators

import android.app.Activity
import com.velnemex.SharedActivityContext

class ForgotPasswordNavigatorImpl : ForgotPasswordNavigator {

    private fun getActivity(): Activity = SharedActivityContext.getCurrentActivity()!!

    override fun backToSettings() {
        // Closes the whole current activity rather than popping a single screen.
        getActivity().finish()
    }
}

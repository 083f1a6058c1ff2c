/*
 * Routes from profile settings using the activity stored in SharedActivityContext at call time.
 * The privacy and CGU pages start a separate WebViewActivity that differs only by
 * WebViewConfiguration. Email, password and payment settings go through the activity's
 * SettingsNavigator, so that activity must implement it. Back simulates a back press.
 */
package com.velnemex.features.preferences.navigators

import android.app.Activity
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.feature.profile.SettingsNavigator

class ProfileSettingsNavigatorImpl :
    ProfileSettingsNavigator {

    /**
     * The !! throws NullPointerException when no current activity is stored.
     */
    private fun getActivity(): Activity = SharedActivityContext.currentActivity!!
    /**
     * The current activity must implement SettingsNavigator, or this cast throws
     * ClassCastException.
     */
    private fun getNavigator(): SettingsNavigator = getActivity() as SettingsNavigator

    override fun goToPrivacy() {
        // The new web view activity is stacked on top of the current one, so backing out of it
        // returns here.
        getActivity().startActivity(WebViewActivity.newIntent(getActivity(), WebViewConfiguration.PRIVACY))
    }

    override fun goToCGU() {
        getActivity().startActivity(WebViewActivity.newIntent(getActivity(), WebViewConfiguration.CGU))
    }

    override fun goToEmailSettings() {
        getNavigator().showEmailSettings()
    }

    override fun goToPasswordSettings() {
        getNavigator().showPasswordSettings()
    }

    override fun goToPaymentSettings() {
        // First argument keeps its default value
        getNavigator().showPaymentMethod(backToProfileHome = true)
    }

    override fun goToBack() {
        getActivity().onBackPressed()
    }
}

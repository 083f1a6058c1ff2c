/*
 * Declares three no-argument callbacks for an implementer to handle, none returning a value.
 */
package com.velnemex.features.explorer.campaigns.listeners

interface OffersSettingsListener {
    fun showNodesValidityCheck()
    fun showOffersVisibilitySettings()
    fun showSurveySettings()
}

/*
 * Declares the view of the testing settings menu: navigation calls to sample and settings screens,
 * plus calls that show tutorials, a consent notice, alerts, messages, preferences and a survey
 * built from a given FeedbackConfiguration. goToFirstSubmissionRedirection is told whether the
 * profile is complete and whether a payment mode exists.
 */
package com.velnemex.features.explorer.testing.presenters.views

import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.ui.shared.base.MenuViewContract

interface ITestingSettingsView : MenuViewContract {
    fun showAllTutorialSteps()
    fun showConsentNotice()
    fun goToPuppetSettings()
    fun goToLoaderSample()
    fun goToPromoCodePage()
    fun goToStepBarSample()
    fun goToGamificationSettings()
    fun goToTeaserCorner()
    fun goToTotalGainTesting()
    fun goToFirstSubmissionRedirection(isProfileComplete: Boolean, hasPaymentMode: Boolean)
    fun goToABTesting()
    fun goToTotalGainSettings()
    fun showAddressAlert()
    fun showMatchNewOffersEmptyCase()
    fun goToOfferShopsReportSample()
    fun goToLoyaltyCardsSettings()
    fun showMessage(msg: String)
    fun showNodeFeaturingAlert()
    fun showDidomiPreferences()
    fun showSurvey(feedbackConfiguration: FeedbackConfiguration)
}

/*
 * Turns each non-null navigation action emitted by the activity's view model into an effect on
 * that activity: starting another activity, clicking a floating nav bar tab, showing an alert or
 * dialog, toggling the wallet badge, or running an animation. collectActions must run inside a
 * coroutine and returns only when the flow completes or that coroutine is cancelled. Actions are
 * handled one at a time, in emission order. The class keeps no state of its own, and it reaches
 * the view model, views and animations through the activity it wraps.
 */
package com.velnemex.nisxp.main

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.ui.feature.gamification.view.GamificationHowItWorksActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.features.profile.navigators.HelpCenterNavigatorActivity
import com.velnemex.features.profile.navigators.PurchaseNavigatorActivity
import com.velnemex.ui.feature.profile.velnemexClub.VelnemexClubActivity
import com.velnemex.helper.DefaultAlert
import com.velnemex.nisxp.brand_page.BrandLandingPageActivity
import com.velnemex.nisxp.main.AdvancedNavigationViewModel.Action
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull

internal class InitViewModelActionsCollector(private val activity: AdvancedNavigationActivity) {

    /**
     * Because collect runs its block sequentially, a slow branch delays handling of every later
     * action.
     */
    suspend fun collectActions() {
        // filterNotNull drops null emissions, so a null in the flow triggers nothing at all.
        activity.advancedNavigationViewModel.actionMainNavigation.filterNotNull().collect { action ->
            when (action) {
                is Action.SendDeeplink -> activity.sendDeeplink(deeplink = action.deeplink)
                is Action.ShowAgeRestrictionThroughDatePicker -> {
                    // The view model has already chosen date picker or dialog by the action type
                    // it emitted, and both branches forward the same node and tracking source.
                    activity.showAgeRestrictionThroughDatePicker(action.node, action.trackingSource)
                }

                is Action.ShowAgeRestrictionThroughDialog -> {
                    activity.showAgeRestrictionThroughDialog(action.node, action.trackingSource)
                }

                Action.ShowDashboard -> {
                    // Tab switches go through the nav bar's own click path, keyed by the Screen's
                    // resource id, rather than navigating directly; the other tab actions work the
                    // same way.
                    activity.binding.floatingNavBar.performClick(Screen.PROFILE.resId)
                }

                is Action.ShowErrorState -> {
                    // The exception carried by the action is handed to DefaultAlert, which shows
                    // it against this activity.
                    DefaultAlert.showError(activity, action.exception)
                }

                is Action.ShowEshop -> {
                    activity.showEshop(action.url, action.hideToolbar)
                }

                is Action.ShowExternalWebsite -> {
                    // External URLs open inside the app's WebViewActivity with the EXTERNAL
                    // configuration, not in another app.
                    activity.startActivity(
                        WebViewActivity.newIntent(
                            packageContext = activity,
                            configuration = WebViewConfiguration.EXTERNAL,
                            url = action.url
                        )
                    )
                }

                // Both the gamification home and the advantages screen open VelnemexClubActivity,
                // using different intents.
                Action.ShowGamificationHome -> {
                    activity.startActivity(VelnemexClubActivity.newIntent(activity))
                }

                Action.ShowGamificationHowTo -> {
                    activity.startActivity(GamificationHowItWorksActivity.newIntent(activity))
                }

                Action.ShowHelpCenter -> {
                    activity.startActivity(HelpCenterNavigatorActivity.newIntent(activity))
                }

                Action.ShowHelpContact -> {
                    // This opens the same navigator as ShowHelpCenter, but a separate intent
                    // factory selects the contact entry.
                    activity.startActivity(HelpCenterNavigatorActivity.newIntentForHelpContact(activity))
                }

                Action.ShowInStoreHomepage -> {
                    activity.binding.floatingNavBar.performClick(Screen.OFFERS.resId)
                }

                Action.ShowInStorePurchases -> {
                    activity.binding.floatingNavBar.performClick(Screen.PURCHASE.resId)
                }

                is Action.ShowInStoreSubmission -> {
                    // The submission id from the action is forwarded so the purchase navigator is
                    // opened for that submission.
                    activity.startActivity(
                        PurchaseNavigatorActivity.newIntent(
                            activity,
                            action.submissionId
                        )
                    )
                }

                Action.ShowLoggingAlert -> {
                    activity.showLoggingAlert()
                }

                Action.ShowLoyaltyCards -> {
                    activity.binding.floatingNavBar.performClick(Screen.CARDS.resId)
                }

                is Action.ShowMustLogInAlertWithDeeplink -> {
                    // The deeplink to forward travels with the action and is passed to the
                    // activity unchanged.
                    activity.showMustLogInAlertWithDeeplink(action.deeplinkToForward)
                }

                Action.ShowMustUpdateApp -> {
                    activity.showMustUpdateApp()
                }

                is Action.ShowNode -> {
                    activity.showNode(
                        nodeId = action.nodeId,
                        trackingSource = action.trackingSource,
                        remote = action.remote
                    )
                }

                Action.ShowOfferPreviewMessage -> {
                    activity.showOfferPreviewMessage()
                }

                Action.ShowOnlinePurchases -> {
                    activity.showOnlinePurchases()
                }

                Action.ShowPaymentMethod -> {
                    // The payment method and referral screens share
                    // GlobalSettingsNavigatorActivity, and each one is picked by its own intent
                    // factory.
                    activity.startActivity(GlobalSettingsNavigatorActivity.newIntentForPaymentMethod(activity))
                }

                Action.ShowPrivacyConsentNotice -> {
                    // Consent is requested through the application-wide singleton's consent
                    // manager, with the activity passed as the host.
                    ApplicationManager.getInstance().consentManager.askAuthorization(activity)
                }

                is Action.ShowProfileBadge -> {
                    // Profile badge actions are consumed with no effect; return@collect ends
                    // handling of this one emission only, and collection continues with the next
                    // action.
                    return@collect
                }

                Action.ShowReferral -> {
                    activity.startActivity(GlobalSettingsNavigatorActivity.newIntentForReferral(activity))
                }

                Action.ShowReferralWithSharing -> {
                    // This differs from ShowReferral only in passing shareReferral = true to the
                    // same factory.
                    activity.startActivity(
                        GlobalSettingsNavigatorActivity.newIntentForReferral(
                            context = activity,
                            shareReferral = true
                        )
                    )
                }

                is Action.ShowVelnemexClubAchievementAlertDialog -> {
                    activity.showVelnemexClubAchievementAlertDialog(action.key, action.data)
                }

                is Action.ShowVelnemexClubAdvantages -> {
                    // The goal key from the action selects which advantages the club screen is
                    // opened for.
                    activity.startActivity(
                        VelnemexClubActivity.newIntentForAdvantages(
                            activity, action.goalKey
                        )
                    )
                }

                is Action.ShowSubmissionBadge -> {
                    // Only a positive count shows the wallet badge, and zero or a negative count
                    // hides it: 2 shows it, while 0 hides it.
                    if (action.nbActionNeeded > 0) {
                        activity.binding.floatingNavBar.showWalletBadge()
                    } else {
                        activity.binding.floatingNavBar.hideWalletBadge()
                    }
                }

                Action.ShowTutorial -> {
                    // The tutorial is a third entry of HelpCenterNavigatorActivity, with its own
                    // intent factory.
                    activity.startActivity(HelpCenterNavigatorActivity.newIntentForTutorial(activity))
                }

                Action.ShowWelcome -> {
                    activity.showWelcome()
                }

                Action.ShowSubmission -> {
                    // Both animations are nullable, so if one has not been created yet the action
                    // is skipped without any error.
                    activity.submissionShowAnimation?.start()
                }

                Action.HideSubmission -> {
                    activity.submissionHideAnimation?.start()
                }

                is Action.FirstSubmission -> {
                    // The action's two flags are forwarded under the activity's parameter names,
                    // for example profileIsCompleted becomes isProfileCompleted.
                    activity.onFirstSubmission(
                        isProfileCompleted = action.profileIsCompleted,
                        hasPaymentMode = action.hasPaymentMode
                    )
                }

                is Action.ShowBrandLandingPage -> {
                    // Brand landing pages are built through createActivity, not a newIntent
                    // factory, from the page id and the tracking source.
                    activity.startActivity(
                        BrandLandingPageActivity.createActivity(
                            activity,
                            action.pageId,
                            action.trackingSource
                        )
                    )
                }
                // We provide a safe default action for unsupported actions.
                else -> activity.binding.floatingNavBar.performClick(Screen.OFFERS.resId)
            }
        }
    }
}

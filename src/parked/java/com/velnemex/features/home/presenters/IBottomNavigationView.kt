package com.velnemex.features.home.presenters

import com.velnemex.core.models.entities.notifications.DeepLinkDirection
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.onlineretail.Merchant
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.IView
import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import io.reactivex.Maybe
import io.reactivex.Single

interface IBottomNavigationView : IView, IErrorView {
    fun showWelcome()
    fun showHelpCenter()
    fun showHelpContact()
    fun showLoyaltyCards()
    fun showPaymentMethod()
    fun showInStorePurchases()
    fun showTutorial()
    /**
     * nbActionNeeded is the count the badge shows.
     */
    fun showProfileBadge(nbActionNeeded: Int)
    fun showSubmissionBadge(nbActionNeeded: Int)
    fun showReferral()
    fun showReferralWithSharing()
    fun showMustUpdateApp()
    fun showLoggingAlert()

    fun showDashboard()
    fun showCorner(nodeId:Long, trackingSource : TrackingSource)
    fun showVideoTeaser(nodeId:Long, trackingSource : TrackingSource)
    fun showStaticTeaser(nodeId:Long, trackingSource : TrackingSource)
    fun showInteractiveTeaser(nodeId:Long, trackingSource : TrackingSource)
    fun showOffer(nodeId:Long, trackingSource : TrackingSource, remote : Boolean)
    /**
     * url defaults to null, so callers may open the merchant without a page.
     */
    fun showOnlineRetailBrowser(merchant: Merchant, url: String? = null)
    fun showExternalWebsite(url: String)
    fun showEshop(url: String, hideToolbar: Boolean)
    fun showOnlineRetailBrowserRedirectFailed(merchant: Merchant)
    fun showOnlineCashbackWarningAlert()
    /**
     * A Maybe may complete with no value, so callers must handle that case, unlike the Single from
     * the dialog variant.
     */
    fun showAgeRestrictionThroughDatePicker(minimumAgeRequirement: Int): Maybe<Boolean>
    fun showAgeRestrictionThroughDialog(minimumAgeRequirement: Int): Single<Boolean>
    /**
     * Defaults to null when there is no deeplink to pass on after login.
     */
    fun showMustLogInAlertWithDeeplink(deeplinkToForward: Deeplink? = null)
    fun sendDeeplink(deeplink: DeepLinkDirection)
    fun showPrivacyConsentNotice()
    fun showVelnemexClubAdvantages(goalKey : String)
    fun showInStoreHomepage()
    fun showInStoreSubmission(submissionId : Int)
    fun showOfferPreviewMessage()
    fun showOnlineHomepage()
    fun showGamificationHome()
    fun showGamificationHowTo()
    fun showOnlinePurchases()
    fun showOnlinePage(path : String)
    /**
     * This variant takes no data, while the one below takes it explicitly and emits a Boolean.
     */
    fun showVelnemexClubAchievementAlertDialogIfNeeded()
    fun showVelnemexClubAchievementAlertDialog(data: VelnemexClubAlertDialogAchievementData): Single<Boolean>
}

/*
 * Connects the app to Braze: the user id picks the Braze user, and screen events trigger in-app
 * messages. logEvent turns a screen event into a name through getEventName and hands that name to
 * the app's in-app message manager, which requests messages keyed by it. Screens with no name and
 * all non-screen events do nothing. User properties are ignored.
 */
package com.velnemex.helpers.analytics

import com.appboy.Appboy
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.tracking.UserProperty
import com.velnemex.extensions.getAppContext

class BrazeAnalyticsHelper : AnalyticInterface {
    override fun setUserId(userId: Long?) {
        // The Braze instance is looked up from the application context on every call rather than
        // held in a field.
        val appboy = Appboy.getInstance(getAppContext())
        val appboyUser = appboy.currentUser

        // changeUser runs only when there is no current user or its id differs from the new one,
        // so repeated calls with the same id leave the session alone.
        if (appboyUser == null || userId.toString() != appboyUser.userId) {
            appboy.changeUser(userId.toString())
        }
    }

    /**
     * For example, Event.Screen.LoyaltyCards.Home maps to "LoyaltyCards::Home", which is passed to
     * requestInAppMessage; an unmapped screen gives null and is skipped.
     */
    override fun logEvent(event: Event) {
        if (event is Event.Screen) {
            val eventName = getEventName(event)
            if (eventName != null) {
                ApplicationManager.getInstance().inAppMessageManager.requestInAppMessage(eventName)
            }
        }
    }

    override fun setUserProperty(userProperty: UserProperty) {
    }

    /**
     * The when tests each type with is, in order, and returns the first match, so if one screen
     * type extends another the earlier branch wins; anything unlisted yields null. Names follow an
     * Area::Screen form.
     */
    override fun getEventName(event: Event): String? {
        return when {
            event is Event.Screen.Submission.ProofInterstitial -> "Submission::ProofInterstitial"
            event is Event.Screen.Submission.ProofCaptureCamera -> "Submission::ProofCaptureCamera"
            event is Event.Screen.Submission.ProofCaptureGallery -> "Submission::ProofCaptureGallery"
            // Here, and for Verify.Home, the name does not follow the type name:
            // ProofSelectionScan becomes Submission::ProductSelectionScan.
            event is Event.Screen.Submission.ProofSelectionScan -> "Submission::ProductSelectionScan"
            event is Event.Screen.Submission.Success -> "Submission::Success"
            event is Event.Screen.Submission.Fail -> "Submission::Fail"
            event is Event.Screen.Submission.PartialSuccess -> "Submission::PartialSuccess"

            event is Event.Screen.Login.ModeSelection -> "Login::ModeSelection"
            event is Event.Screen.Login.StartHome -> "Start::Home"

            event is Event.Screen.LoyaltyCards.Home -> "LoyaltyCards::Home"
            event is Event.Screen.LoyaltyCards.AddScan -> "LoyaltyCards::Add::Scan"
            event is Event.Screen.LoyaltyCards.AddPrograms -> "LoyaltyCards::Add::Programs"
            event is Event.Screen.LoyaltyCards.AddCheck -> "LoyaltyCards::Add::Check"

            event is Event.Screen.MyPurchases.InStore -> "Coupons::InStore"
            event is Event.Screen.MyPurchases.CouponDetail -> "Coupons::CouponDetail"
            event is Event.Screen.MyPurchases.Online -> "Coupons::Online"

            event is Event.Screen.OfferInStore.Shops -> "Shops::Shops"
            event is Event.Screen.OfferInStore.EmptyShops -> "Shops::Empty"
            event is Event.Screen.OfferInStore.Share -> "Share::Offer"
            event is Event.Screen.OfferInStore.Home -> "Offers::InStore"
            event is Event.Screen.OfferInStore.ReportShop -> "Report::Shop"
            event is Event.Screen.OfferInStore.ReportShopConfirmation -> "Report::ShopConfirmation"
            event is Event.Screen.OfferInStore.ProductSlideshow -> "Offers::ProductSlideShow"
            event is Event.Screen.OfferInStore.Corner -> "Offers::OfferSublist"
            event is Event.Screen.OfferInStore.OfferDetail -> "Offers::OfferDetail"
            event is Event.Screen.OfferInStore.OfferReviews -> "Offers::ActivityFeed"

            event is Event.Screen.OfferOnline.BrowserCashbackActivation -> "Offers::BrowserCashbackActivation"
            event is Event.Screen.OfferOnline.Home -> "Offers::Online"

            event is Event.Screen.Profile.Home -> "Profile::Home"

            event is Event.Screen.Profile.HelpHome -> "Help::Home"
            event is Event.Screen.Profile.HelpTutorial -> "Help::Tutorial"
            event is Event.Screen.Profile.HelpWallet -> "Help::Wallet"

            event is Event.Screen.Profile.Settings -> "Profile::Settings"
            // SettingsUserDetails reports as Profile::Profile, and CommunicationPreferences falls
            // under the Settings area instead of Profile.
            event is Event.Screen.Profile.SettingsUserDetails -> "Profile::Profile"
            event is Event.Screen.Profile.CommunicationPreferences -> "Settings::ContactPreferences"

            event is Event.Screen.Referral.Home -> "Referral::Referral"
            event is Event.Screen.Referral.Share -> "Share::Referral"

            event is Event.Screen.Register.CountrySelection -> "Register::CountrySelection"
            event is Event.Screen.Register.ModeSelection -> "Register::ModeSelection"
            event is Event.Screen.Register.Email -> "Register::Email"
            event is Event.Screen.Register.Password -> "Register::Password"
            event is Event.Screen.Register.NewsletterChoice -> "Register::NewsletterChoice"

            event is Event.Screen.Verify.Home -> "Submission::ProductVerifyScan"

            event is Event.Screen.VelnemexClub.Home -> "VelnemexClub::Home"
            event is Event.Screen.VelnemexClub.Rewards -> "VelnemexClub::Rewards"
            event is Event.Screen.VelnemexClub.HowItWorks -> "VelnemexClub::HowItWorks"

            // The two welcome screens sit apart from the other OfferInStore branches; their
            // position only matters if their types overlap with those above.
            event is Event.Screen.OfferInStore.WelcomeCode -> "Offers::WelcomeCode"
            event is Event.Screen.OfferInStore.WelcomeAnonymous -> "Offers::WelcomeAnonymous"

            // Brand landing page names use different prefixes: BrandPage for the home screen and
            // Page::Share for sharing.
            event is Event.Screen.BrandLandingPage.Home -> "BrandPage::Display"
            event is Event.Screen.BrandLandingPage.Share -> "Page::Share::BrandLandingPage"
            else -> null
        }
    }
}

/*
 * Connects the app's analytics interface to Firebase Analytics by turning app-level Event objects
 * into Firebase event names with a parameter bundle, and by forwarding the user ID and a small set
 * of user properties. Construction reads the ApplicationStore and ApplicationManager singletons to
 * seed the Firebase user ID, club status and market, so both must be reachable when an instance is
 * built. After that, callers use setUserId, setUserProperty and logEvent. logEvent asks
 * getEventName for a name, drops the event when the answer is null, and otherwise sends
 * getParameters(event) converted with toBundle. NULL_MARKER is written wherever no user ID or club
 * status is known.
 */
package com.velnemex.helpers.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extension.toBundle

/**
 * The context is used only to obtain the FirebaseAnalytics instance; the class keeps no other
 * state, so several instances all write to that same instance.
 */
class FirebaseAnalyticsHelper(val context: Context) : AnalyticInterface {

    /**
     * FirebaseAnalytics.getInstance returns one instance shared by the whole process, so the user
     * ID and properties set here are also seen by any other code that logs through Firebase.
     */
    private val firebaseAnalytics:FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Runs once per instance, before any interface call. The user ID and club status depend on the
     * login state, and the market is written in both cases afterwards.
     */
    init {
        // For a logged-in user, the numeric id from the user store becomes the Firebase user ID as
        // its decimal string, for example 1234 becomes "1234". Club status is not written on this
        // branch; it is set later through setUserProperty with a GamificationStatus.
        if (ApplicationStore.getInstance().dataStore.isUserLoggedIn) firebaseAnalytics.setUserId(ApplicationStore.getInstance().userStore.user.id.toString())
        else {
            // For a logged-out user, the user ID is set to the marker instead of being left alone,
            // so an ID from a previous login is overwritten.
            firebaseAnalytics.setUserId(NULL_MARKER)
            // Club status is also reset to the marker here, because it only has meaning for a
            // logged-in user.
            firebaseAnalytics.setUserProperty(VELNEMEX_CLUB_STATUS, NULL_MARKER)
        }

        // Market is set in both login states from the login manager's current market, so Firebase
        // has a market value even for anonymous users. UserProperty.Market can replace it later.
        firebaseAnalytics.setUserProperty(MARKET, ApplicationManager.getInstance().logInManager.getMarket().countrySymbol)
    }

    /**
     * Takes a nullable id so that logout can clear identity through the same call.
     */
    override fun setUserId(userId: Long?) {
        // A non-null id is sent as its string form, for example 42L becomes "42". A null id is
        // sent as NULL_MARKER, which matches the logged-out value written in init.
        firebaseAnalytics.setUserId(userId?.toString() ?: NULL_MARKER)
    }

    /**
     * Only two kinds of property reach Firebase. The others are accepted so that callers can pass
     * any UserProperty to every analytics implementation without checking its type first.
     */
    override fun setUserProperty(userProperty: UserProperty) {
        // GamificationStatus writes its status under the club status key and Market writes its
        // country symbol under the market key. NetworkAttribution and ABTest fall into an empty
        // branch, so they produce no Firebase call at all.
        when (userProperty) {
            is UserProperty.GamificationStatus -> firebaseAnalytics.setUserProperty(VELNEMEX_CLUB_STATUS, userProperty.status)
            is UserProperty.Market -> firebaseAnalytics.setUserProperty(MARKET, userProperty.countrySymbol)
            is UserProperty.NetworkAttribution, is UserProperty.ABTest -> {}
        }
    }

    /**
     * Events without a Firebase name are dropped silently, so a null from getEventName means the
     * event is not tracked here. It is not an error.
     */
    override fun logEvent(event: Event) {
        // Because of let, getParameters and toBundle are called only when a name exists, so
        // building parameters for an unmapped event costs nothing.
        getEventName(event)?.let { firebaseAnalytics.logEvent(it, getParameters(event).toBundle()) }
    }

    /**
     * The when is used as a value and has no else, so it must cover every Event subtype, and a new
     * subtype needs a branch here before the code compiles. Branches are tested from top to bottom
     * and the first matching is-check wins. The returned string, not the type name, is what
     * Firebase records, and some differ from their type: ProofSelectionScan is sent as
     * "Screen_Submission_ProductSelectionScan", OfferReviews as "Screen_Offers_ActivityFeed", and
     * Corner as "Screen_Offers_OfferSublist". Renaming a Kotlin type therefore leaves the recorded
     * name unchanged. Branches that yield null, such as SubmissionSent, OfferDisplayed, the three
     * Geofence events, WelcomeCodeSubmitted and TeaserVideoDidClosed, are never sent by logEvent.
     */
    override fun getEventName(event: Event): String? = when (event) {
        //region Navigation
        is Event.Action.Navigation.ClickOnOffersTab          -> "Nav_ClickOnOffersTab"
        is Event.Action.Navigation.ClickOnInstoreOffersSection  -> "Nav_ClickOnInstoreOffersSection"
        is Event.Action.Navigation.ClickOnOnlineOffersSection   -> "Nav_ClickOnOnlineOffersSection"
        is Event.Action.Navigation.ClickOnLoyaltyCardTab     -> "Nav_ClickOnLoyaltyCardTab"
        is Event.Action.Navigation.ClickOnMainActionButton   -> "Nav_ClickOnMainActionButton"
        is Event.Action.Navigation.ClickOnPurchasesTab       -> "Nav_ClickOnPurchasesTab"
        is Event.Action.Navigation.ClickOnProfileTab         -> "Nav_ClickOnProfileTab"
        //endregion

        //region Submission
        is Event.Screen.Submission.ProofInterstitial        -> "Screen_Submission_ProofInterstitial"
        is Event.Screen.Submission.ProofCaptureCamera       -> "Screen_Submission_ProofCaptureCamera"
        is Event.Action.Submission.TakePictureFromCamera    -> "Submission_TakePictureFromCamera"
        is Event.Screen.Submission.ProofCaptureGallery      -> "Screen_Submission_ProofCaptureGallery"
        is Event.Action.Submission.TakePictureFromGallery   -> "Submission_TakePictureFromGallery"
        is Event.Screen.Submission.ProofSelectionScan       -> "Screen_Submission_ProductSelectionScan"
        is Event.Screen.Submission.Success                  -> "Screen_Submission_Success"
        is Event.Screen.Submission.Fail                     -> "Screen_Submission_Fail"
        is Event.Screen.Submission.PartialSuccess           -> "Screen_Submission_PartialSuccess"
        is Event.Action.Submission.ClickOnRequestMyCashback -> "Submission_ClickOnRequestMyCashback"
        is Event.Action.Submission.SubmissionFailed         -> "Submission_Failed"
        is Event.Action.Submission.CouponFailed             -> "Coupon_Failed"
        is Event.Action.Submission.SubmissionCancelled      -> "Submission_Cancelled"
        is Event.Action.Submission.FirstSubmission          -> "Screen_FirstSubmission_Success"
        is Event.Action.Submission.SubmissionSent -> null
        //endregion

        //region Login
        is Event.Screen.Login.ModeSelection -> "Screen_Login_ModeSelection"
        //endregion

        //region LoginRegister
        is Event.Action.Login.ChooseLoginMode        -> "Login_ChooseLoginMode"
        is Event.Screen.Login.StartHome              -> "Screen_Start_Home"
        is Event.Action.Login.UserLogout             -> "User_Logout"
        is Event.Action.Login.UserLogin              -> "User_Login"
        is Event.Action.Register.SelectCountry       -> "Register_SelectCountry"
        is Event.Action.Register.ChooseRegistrationMode -> "Register_ChooseRegistrationMode"
        is Event.Action.Register.FillEmail           -> "Register_FillEmail"
        is Event.Action.Register.FillPassword        -> "Register_FillPassword"
        is Event.Action.Register.ChooseNewsletterOptin -> "Register_ChooseNewsletterOptin"
        //endregion

        //region Loyalty
        is Event.Screen.LoyaltyCards.Home                -> "Screen_LoyaltyCards_Home"
        is Event.Screen.LoyaltyCards.AddScan             -> "Screen_LoyaltyCards_Add_Scan"
        is Event.Screen.LoyaltyCards.AddPrograms         -> "Screen_LoyaltyCards_Add_Programs"
        is Event.Screen.LoyaltyCards.AddCheck            -> "Screen_LoyaltyCards_Add_Check"
        is Event.Action.LoyaltyCards.Add                 -> "LoyaltyCards_Add"
        is Event.Action.LoyaltyCards.Click               -> "LoyaltyCards_Click"
        is Event.Action.LoyaltyCards.ClickOnAddALoyaltyCard -> "LoyaltyCards_ClickOnAddALoyaltyCard"
        is Event.Action.LoyaltyCards.ScanCardCode         -> "LoyaltyCards_ScanCardCode"
        is Event.Action.LoyaltyCards.ValidateCardCreation -> "LoyaltyCards_ValidateCardCreation"
        is Event.Action.LoyaltyCards.ChooseCardProgram    -> "LoyaltyCards_ChooseCardProgram"
        //endregion

        //region Coupons
        is Event.Screen.MyPurchases.InStore -> "Screen_Coupons_InStore"
        is Event.Screen.MyPurchases.CouponDetail -> "Screen_Coupons_CouponDetail"
        is Event.Screen.MyPurchases.Online -> "Screen_Coupons_Online"
        is Event.Action.MyPurchases.PaymentRequestSuccess -> "Coupons_Online_PaymentRequestSuccess"
        //endregion

        //region Shops
        is Event.Action.OfferInStore.ClickAccessShops -> "Offer_ClickAccessShops"
        is Event.Screen.OfferInStore.Shops -> "Screen_Shops_Shops"
        is Event.Screen.OfferInStore.EmptyShops -> "Screen_Shops_Empty"
        is Event.Action.OfferInStore.SearchAddress -> "Shops_Search"
        is Event.Action.OfferInStore.ActivateGeoloc -> "Shops_ActivateGeoloc"
        is Event.Action.OfferInStore.ClickOnShareOffer -> "Offers_InStore_ClickOnShareOffer"
        is Event.Screen.OfferInStore.Share -> "Screen_Share_Offer"
        is Event.Action.OfferInStore.ShareOfferSuccess -> "Share_Offer_Success"
        //endregion

        //region OfferInStore
        is Event.Screen.OfferInStore.Home -> "Screen_Offers_InStore"
        is Event.Action.OfferInStore.ClickOnTile -> "Offer_ClickOnTile"
        is Event.Action.OfferInStore.ClickOnReportAProblem -> "Offers_InStore_ClickOnReportAProblem"
        is Event.Screen.OfferInStore.ReportShop -> "Screen_Report_Shop"
        is Event.Action.OfferInStore.ShopReportsSelection -> "Offers_ShopReport_Selection"
        is Event.Screen.OfferInStore.ReportShopConfirmation -> "Screen_Report_ShopConfirmation"
        is Event.Screen.OfferInStore.ProductSlideshow -> "Screen_Offers_ProductSlideShow"
        is Event.Screen.OfferInStore.Corner -> "Screen_Offers_OfferSublist"
        is Event.Action.OfferInStore.AccessOffersFolder -> "Offers_AccessOffersFolder"
        is Event.Screen.OfferInStore.OfferDetail -> "Screen_Offers_OfferDetail"
        is Event.Screen.OfferInStore.OfferReviews -> "Screen_Offers_ActivityFeed"
        is Event.Action.OfferInStore.OfferDisplayed,
        is Event.Action.OfferInStore.CornerDisplayed -> null
        //endregion

        //region Carousel
        is Event.Action.OfferInStore.Carousel.Click -> "Offer_Carrousel_Click"
        is Event.Action.OfferInStore.Carousel.Display -> "Offer_Carrousel_Display"
        //endregion

        //region OfferOnline
        is Event.Screen.OfferOnline.BrowserCashbackActivation -> "Screen_Offers_BrowserCashbackActivation"
        is Event.Screen.OfferOnline.Home -> "Screen_Offers_Online"
        is Event.Action.OfferOnline.ActivationSuccess -> "Offers_Online_ActivationSuccess"
        is Event.Action.OfferOnline.ActivationFail    -> "Offers_Online_ActivationFail"
        is Event.Action.OfferOnline.BrowserOpenDetail -> "Offers_Online_BrowserOpenDetail"
        //endregion

        //region Profile
        is Event.Screen.Profile.Home                  -> "Screen_Profile_Home"
        is Event.Action.Profile.SocialNetworkOpened   -> "Profile_SocialNetwork"
        is Event.Screen.Profile.HelpHome              -> "Screen_Help_Home"
        is Event.Screen.Profile.HelpTutorial          -> "Screen_Help_Tutorial"
        is Event.Screen.Profile.HelpWallet            -> "Screen_Help_Wallet"
        is Event.Screen.Profile.Settings              -> "Screen_Profile_Settings"
        is Event.Screen.Profile.SettingsUserDetails   -> "Screen_Profile_Profile"
        is Event.Action.Profile.Updated               -> "Profile_Update"
        is Event.Action.Profile.SelectPaymentChoice   -> "Profile_SelectPaymentChoice"
        //endregion

        //region CommunicationPreferences
        is Event.Screen.Profile.CommunicationPreferences           -> "Screen_Settings_ContactPreferences"
        is Event.Action.CommunicationPreferences.NotificationsAuthorised      -> "ContactPreferences_NotifActive"
        is Event.Action.CommunicationPreferences.NotificationsRefused -> "ContactPreferences_NotifCancelled"
        is Event.Action.CommunicationPreferences.NewslettersAuthorised -> "ContactPreferences_EmailActive"
        is Event.Action.CommunicationPreferences.NewslettersRefused   -> "ContactPreferences_EmailCancelled"
        //endregion

        //region Referral
        is Event.Screen.Referral.Home                     -> "Screen_Referral_Referral"
        is Event.Screen.Referral.Share                    -> "Screen_Share_Referral"
        is Event.Action.Referral.ClickOnShareReferralCode -> "Referral_ClickOnShareReferralCode"
        is Event.Action.Referral.ShareSuccess             -> "Share_Referral_Success"
        is Event.Action.Referral.SendReminder             -> "Send_Reminder_Referral"
        is Event.Action.Referral.SendReminderToAll        -> "Send_Reminder_ToAll_Referral"
        is Event.Action.Referral.UseRefereeCode,
        is Event.Action.Referral.UseBasicReferralCode -> null
        //endregion

        //region Register
        is Event.Screen.Register.CountrySelection   -> "Screen_Register_CountrySelection"
        is Event.Screen.Register.ModeSelection      -> "Screen_Register_ModeSelection"
        is Event.Screen.Register.Email              -> "Screen_Register_Email"
        is Event.Screen.Register.Password           -> "Screen_Register_Password"
        is Event.Action.Login.RegisterSuccess       -> "Register_Success"
        is Event.Screen.Register.NewsletterChoice   -> "Screen_Register_NewsletterChoice"
        //endregion

        //region Submission
        is Event.Action.Verify.ClickOnCheckEligibility  -> "ScanVerify_ClickOnCheckEligibility"
        is Event.Screen.Verify.Home                     -> "Screen_Submission_ProductVerifyScan"
        is Event.Action.Verify.Fail                     -> "ScanVerify_Fail"
        is Event.Action.Verify.Success                  -> "ScanVerify_Success"
        //endregion

        //region Velnemex Club
        is Event.Action.OfferInStore.OfferClipped               -> "Offer_Clipped"
        is Event.Screen.VelnemexClub.Home               -> "Screen_VelnemexClub_Home"
        is Event.Screen.VelnemexClub.Rewards -> "Screen_VelnemexClub_Rewards"
        is Event.Screen.VelnemexClub.HowItWorks -> "Screen_VelnemexClub_HowItWorks"
        is Event.Action.VelnemexClub.RetentionStatus -> "VelnemexClub_RetentionStatus"
        is Event.Action.VelnemexClub.AcquisitionStatus -> "VelnemexClub_AcquisitionStatus"
        is Event.Action.VelnemexClub.PresentationPopup -> "VelnemexClub_PresentationPopUp"
        is Event.Action.VelnemexClub.ApplicationBecomeActive,
        is Event.Action.VelnemexClub.Progress -> null
        //endregion

        //region Survey
        is Event.Action.Survey.Started              -> "Survey_Started"
        is Event.Action.Survey.Aborted              -> "Survey_Aborted"
        is Event.Action.Survey.Success              -> "Survey_Success"
        //endregion

        //region Survey
        is Event.Action.SubmissionSurvey.Started              -> "SurveyBeforeSubmission_Started"
        is Event.Action.SubmissionSurvey.Aborted              -> "SurveyBeforeSubmission_Aborted"
        is Event.Action.SubmissionSurvey.Success              -> "SurveyBeforeSubmission_Success"
        //endregion

        is Event.Action.Geofence.Approved,
        is Event.Action.Geofence.Clicked,
        is Event.Action.Geofence.Triggered          -> null

        is Event.Screen.OfferInStore.WelcomeCode -> "Screen_Offers_WelcomeCode"
        is Event.Screen.OfferInStore.WelcomeAnonymous -> "Screen_Offers_WelcomeAnonymous"
        is Event.Action.OfferInStore.WelcomeCodeSubmitted -> null

        is Event.Action.ConsentNotice.ConsentChanged -> "CMP_Consent_Changed"
        is Event.Action.ConsentNotice.NoticeShown -> "CMP_Notice_Shown"
        is Event.Action.ConsentNotice.ClickAgree -> "CMP_Notice_ClickAgree"
        is Event.Action.ConsentNotice.ClickMoreInfo -> "CMP_Notice_ClickMoreInfo"
        is Event.Action.ConsentNotice.PreferencesClickSaveChoices -> "CMP_Preferences_ClickSaveChoices"

        is Event.Action.MatchNewOffers.HomeClicked          -> "Offers_ClickItsaMatch"
        is Event.Action.MatchNewOffers.OfferInfoClicked     -> "ItsaMatch_ClickToInfo"
        is Event.Action.MatchNewOffers.OfferAddToSelection  -> "ItsaMatch_AddToSelection"
        is Event.Action.MatchNewOffers.OfferDiscard         -> "ItsaMatch_Discard"

        is Event.Action.OfferInStore.TeaserVideoDidClosed -> null

        is Event.Action.OfferDetail.CheckEligibility -> "Offers_ClickCheckEligibility"
        is Event.Action.OfferDetail.DisplayDetailConditions -> "Offers_SeeConditions"
        is Event.Action.OfferInStore.ScrollThroughPortraitTiles -> "Offers_ScrollThroughHorizontalDisplay"
        is Event.Action.OfferInStore.SwipeThroughVariations -> "Offers_HorizontalSwipe_Variations"
        is Event.Screen.BrandLandingPage.Home -> "BrandPage_Display"
        is Event.Screen.BrandLandingPage.Share -> "Screen_Share_BrandPage"
        is Event.Action.BrandLandingPage.ShareClick -> "BrandPage_Share"
        is Event.Action.BrandLandingPage.BannerClick -> "BrandPage_ClickOnBanner"
        is Event.Action.BrandLandingPage.BannerPlayVideo -> "BrandPage_PlayVideo"
        is Event.Action.BrandLandingPage.ScrollOnOffers -> "BrandPage_ScrollOnOffers"
        is Event.Action.BrandLandingPage.OfferClick -> "BrandPage_ClickOnOffer"
        is Event.Action.BrandLandingPage.AccordionClick -> "BrandPage_ClickOnAccordion"
        is Event.Action.BrandLandingPage.StickyCTAClick -> "BrandPage_ClickOnStickyCTA"
        is Event.Action.BrandLandingPage.AccordionPlayVideo -> "BrandPage_PlayVideo_Accordion"
        is Event.Action.BrandLandingPage.AccordionHyperlinkClick -> "BrandPage_ClickHyperlink_Accordion"
    }

    /**
     * Keys and the marker value shared by init, setUserId and setUserProperty, so a property
     * written in init and one written later land on the same Firebase key.
     */
    companion object {
        /**
         * User property key for the market country symbol, written in init and for
         * UserProperty.Market.
         */
        private const val MARKET = "market"

        /**
         * Written as the user ID when no user is logged in or the id is null, and as the club
         * status for logged-out users. For example, setUserId(null) sends this value rather than
         * nothing.
         */
        private const val NULL_MARKER = "_"

        /**
         * User property key for club status, filled from GamificationStatus.status or, when logged
         * out, with NULL_MARKER.
         */
        private const val VELNEMEX_CLUB_STATUS = "velnemex_club_status"
    }
}

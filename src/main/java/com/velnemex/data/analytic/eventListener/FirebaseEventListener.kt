/*
 * Forwards the app's analytics to Firebase Analytics: user identity, two user properties and named
 * events. At construction, the init block reads the login state once and either writes the stored
 * user's id and market or resets every value to placeholders. After that, setUserId and
 * setUserProperty overwrite those values as callers report changes. logEvent turns each
 * TrackingEventType into a Firebase event name through getEventName and sends it with its
 * parameters as a Bundle. Types that map to no name are dropped there, so Firebase receives only
 * the subset of events that getEventName names.
 */
package com.velnemex.data.analytic.eventListener

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.extension.toBundle
import org.koin.core.component.KoinComponent

/**
 * Implements EventListenerContract for Firebase. dataStore and userStore are plain constructor
 * parameters, not properties, so they are read only by the init block; later user changes reach
 * this class only through setUserId and setUserProperty. context is kept as a property but no
 * shown method reads it.
 */
class FirebaseEventListener(
    val context: Context,
    dataStore : DataStore,
    val firebaseAnalytics: FirebaseAnalytics,
    userStore: UserStoreContract
) : EventListenerContract, KoinComponent {

    /**
     * Runs once, when the listener is built, so it reflects the login state at that moment. A
     * login or logout that happens later does not rerun it; callers must push the new id and
     * properties through the override methods.
     */
    init {
        // Inside run, FirebaseAnalytics is the innermost receiver, so the unqualified setUserId
        // and setUserProperty calls below resolve to FirebaseAnalytics's own methods taking
        // Strings. They are not this class's overrides, which take Long? and UserProperty.
        firebaseAnalytics.run {
            // A logged-out user gets a full set of placeholder values, so no user id or property
            // from an earlier session stays on the Firebase instance. A logged-in user gets no
            // velnemex_club_status here; that property is set only when a GamificationStatus
            // arrives through setUserProperty.
            if (dataStore.isUserLoggedIn) {
                // Firebase takes the user id as a String, so the numeric id is converted; for
                // example, an id of 1234 is stored as "1234".
                setUserId((userStore.user.id).toString())
                // Writes the country symbol of the stored user's market under the same "market"
                // key that a later UserProperty.Market overwrites.
                setUserProperty(MARKET, userStore.user.marketItem.countrySymbol)
            } else {
                // NULL_MARKER stands for "no user" here, the same value setUserId writes when it
                // is given null, so both paths leave the same id.
                setUserId(NULL_MARKER)
                // Overwrites any club status left from an earlier session with the placeholder
                // until a GamificationStatus is reported.
                setUserProperty(VELNEMEX_CLUB_STATUS, NULL_MARKER)
                // Uses the country symbol of MarketItem.UNKNOWN rather than NULL_MARKER, so the
                // market property holds a market value even without a logged-in user.
                setUserProperty(MARKET, MarketItem.UNKNOWN.countrySymbol)
            }
        }
    }

    /**
     * Maps a nullable numeric id to the String Firebase expects. For example, 42L becomes "42" and
     * null becomes "_", the same marker that init writes for a logged-out user.
     */
    override fun setUserId(userId: Long?) {
        // The elvis branch runs only when userId is null. The let block ends in a call returning
        // Unit, which is never null, so a present id never falls through to the marker.
        userId?.let {
            firebaseAnalytics.setUserId(userId.toString())
        } ?: firebaseAnalytics.setUserId(NULL_MARKER)
    }

    /**
     * Only GamificationStatus and Market change anything in Firebase. NetworkAttribution and
     * ABTest are accepted but ignored here. Each call writes one property and leaves the other
     * untouched.
     */
    override fun setUserProperty(userProperty: UserProperty) {
        when (userProperty) {
            is UserProperty.GamificationStatus -> {
                // Replaces the value under velnemex_club_status, including the placeholder init
                // sets for a logged-out user. Because the status is passed as given, a null status
                // would pass no value to Firebase rather than the marker.
                firebaseAnalytics.setUserProperty(VELNEMEX_CLUB_STATUS, userProperty.status)
            }
            is UserProperty.Market -> {
                // Overwrites the market that init derived from the stored user or from
                // MarketItem.UNKNOWN.
                firebaseAnalytics.setUserProperty(MARKET, userProperty.countrySymbol)
            }
            is UserProperty.NetworkAttribution -> { /* Nothing */ }
            is UserProperty.ABTest -> { /* Nothing */ }
        }
    }

    /**
     * Looks up the name first and sends nothing when it is null, so unmapped events never reach
     * Firebase. getParameters and toBundle are then called only for events that are actually sent.
     * For example, ClickOnOffersTab is logged as "Nav_ClickOnOffersTab" with its parameters packed
     * into a Bundle.
     */
    override fun logEvent(event: TrackingEventType) {
        // The name and the parameters come from separate calls on the same event. Both must agree
        // for the event to be logged as a pair.
        getEventName(event)?.let { firebaseAnalytics.logEvent(it, getParameters(event).toBundle()) }
    }

    /**
     * Returns the Firebase event name for an event, or null to skip it. Because the when is used
     * as a value and has no else branch, it must cover every TrackingEventType subtype, so a new
     * subtype fails to compile until it is listed here, either with a name or in the trailing null
     * group. The names are plain strings that need not match the type names; for example,
     * Screen.OfferInStore.Corner is sent as "Screen_Offers_OfferSublist". Several types share one
     * name: Action.Navigation.ClickOnVerifyTab is grouped with Verify.ClickOnCheckEligibility, so
     * both arrive as "ScanVerify_ClickOnCheckEligibility" and cannot be told apart by name. The
     * null group covers errors, system and Crashlytics events, and the whole Campaign, Popup and
     * Scan families. They are filtered out here only; other EventListenerContract implementations
     * can still handle them.
     */
    @Suppress("ComplexMethod")
    override fun getEventName(event: TrackingEventType): String? = when (event) {
        is TrackingEventType.Action.Navigation.ClickOnOffersTab -> "Nav_ClickOnOffersTab"
        is TrackingEventType.Action.Navigation.ClickOnInstoreOffersSection -> "Nav_ClickOnInstoreOffersSection"
        is TrackingEventType.Action.Navigation.ClickOnLoyaltyCardTab -> "Nav_ClickOnLoyaltyCardTab"
        is TrackingEventType.Action.Navigation.ClickOnTutorialTab -> "Nav_ClickOnTutorialTab"
        is TrackingEventType.Action.Navigation.ClickOnMainActionButton -> "Nav_ClickOnMainActionButton"
        is TrackingEventType.Action.Navigation.ClickOnPurchasesTab -> "Nav_ClickOnPurchasesTab"
        is TrackingEventType.Action.Navigation.ClickOnProfileTab -> "Nav_ClickOnProfileTab"
        is TrackingEventType.Screen.Submission.ProofTutorial -> "Screen_Submission_ProofTutorial"
        is TrackingEventType.Screen.Submission.ProofCaptureCamera -> "Screen_Submission_ProofCaptureCamera"
        is TrackingEventType.Action.Submission.ClickOnTakePhoto -> "Submission_ClickOn_TakePhoto"
        is TrackingEventType.Screen.Submission.ProofCaptureGallery -> "Screen_Submission_ProofCaptureGallery"
        is TrackingEventType.Action.Submission.ClickOnUploadFromGallery -> "Submission_ClickOn_UploadFromGallery"
        is TrackingEventType.Action.Submission.ClickOnUploadFromFiles -> "Submission_ClickOn_UploadFromFiles"
        is TrackingEventType.Screen.Submission.ProofSelectionScan -> "Screen_Submission_ProductSelectionScan"
        is TrackingEventType.Screen.Submission.Success -> "Screen_Submission_Success"
        is TrackingEventType.Screen.Submission.Fail -> "Screen_Submission_Fail"
        is TrackingEventType.Screen.Submission.PartialSuccess -> "Screen_Submission_PartialSuccess"
        is TrackingEventType.Screen.Submission.ActivatedOffers -> "Screen_Activated_Offers_Submission"
        is TrackingEventType.Screen.Submission.OfferNotActivatedAlert -> "Screen_Error_Activated_Offers_Submission"
        is TrackingEventType.Action.Submission.ClickOnRequestMyCashback -> "Submission_ClickOnRequestMyCashback"
        is TrackingEventType.Action.Submission.SubmissionFailed -> "Submission_Failed"
        is TrackingEventType.Action.Submission.CouponFailed -> "Coupon_Failed"
        is TrackingEventType.Action.Submission.SubmissionCancelled -> "Submission_Cancelled"
        is TrackingEventType.Action.Submission.FirstSubmission -> "Screen_FirstSubmission_Success"
        is TrackingEventType.Action.Submission.ClickOnAddProofOfPurchase -> "Submission_ClickOn_AddProofOfPurchase"
        is TrackingEventType.Action.Submission.ClickCameraShutter -> "Submission_ClickCameraShutter"
        is TrackingEventType.Action.Onboarding.SwitchCountry -> "Onboarding_Switch_SelectCountry"
        is TrackingEventType.Action.Onboarding.TutorialDisplayed -> "Onboarding_Tutorial_Display"
        is TrackingEventType.Action.Onboarding.ClickOnTutorialCTA -> "Onboarding_Tutorial_ClickOnCTA"
        is TrackingEventType.Screen.Login.ModeSelection -> "Screen_Login_ModeSelection"
        is TrackingEventType.Action.Login.ChooseLoginMode -> "Login_ChooseLoginMode"
        is TrackingEventType.Screen.Login.StartHome -> "Screen_Start_Home"
        is TrackingEventType.Action.Login.UserLogout -> "User_Logout"
        is TrackingEventType.Action.Login.UserLogin -> "User_Login"
        is TrackingEventType.Action.Register.SelectCountry -> "Register_SelectCountry"
        is TrackingEventType.Action.Register.ChooseRegistrationMode -> "Register_ChooseRegistrationMode"
        is TrackingEventType.Action.Register.FillEmail -> "Register_FillEmail"
        is TrackingEventType.Action.Register.FillPassword -> "Register_FillPassword"
        is TrackingEventType.Action.Register.ChooseNewsletterOptin -> "Register_ChooseNewsletterOptin"
        is TrackingEventType.Action.Register.FillPostalCode -> "Register_FillPostalCode"
        is TrackingEventType.Screen.LoyaltyCards.Home -> "Screen_LoyaltyCards_Home"
        is TrackingEventType.Screen.LoyaltyCards.AddScan -> "Screen_LoyaltyCards_Add_Scan"
        is TrackingEventType.Screen.LoyaltyCards.AddPrograms -> "Screen_LoyaltyCards_Add_Programs"
        is TrackingEventType.Screen.LoyaltyCards.AddCheck -> "Screen_LoyaltyCards_Add_Check"
        is TrackingEventType.Action.LoyaltyCards.Add -> "LoyaltyCards_Add"
        is TrackingEventType.Action.LoyaltyCards.Click -> "LoyaltyCards_Click"
        is TrackingEventType.Action.LoyaltyCards.ClickOnAddALoyaltyCard -> "LoyaltyCards_ClickOnAddALoyaltyCard"
        is TrackingEventType.Action.LoyaltyCards.ScanCardCode -> "LoyaltyCards_ScanCardCode"
        is TrackingEventType.Action.LoyaltyCards.ValidateCardCreation -> "LoyaltyCards_ValidateCardCreation"
        is TrackingEventType.Action.LoyaltyCards.ChooseCardProgram -> "LoyaltyCards_ChooseCardProgram"
        is TrackingEventType.Screen.MyPurchases.InStore -> "Screen_Coupons_InStore"
        is TrackingEventType.Screen.MyPurchases.Online -> "Screen_Coupons_Online"
        is TrackingEventType.Screen.MyPurchases.CouponDetail -> "Screen_Coupons_CouponDetail"
        is TrackingEventType.Action.MyPurchases.PaymentRequestSuccess -> "Coupons_Online_PaymentRequestSuccess"
        is TrackingEventType.Action.OfferInStore.ClickAccessShops -> "Offer_ClickAccessShops"
        is TrackingEventType.Screen.OfferInStore.Shops -> "Screen_Shops_Shops"
        is TrackingEventType.Screen.OfferInStore.EmptyShops -> "Screen_Shops_Empty"
        is TrackingEventType.Action.OfferInStore.SearchAddress -> "Shops_Search"
        is TrackingEventType.Action.OfferInStore.ActivateGeoloc -> "Shops_ActivateGeoloc"
        is TrackingEventType.Screen.OfferInStore.Share -> "Screen_Share_Offer"
        is TrackingEventType.Action.OfferInStore.ClickOnShareOffer -> "Offers_InStore_ClickOnShareOffer"
        is TrackingEventType.Action.OfferInStore.ShareOfferSuccess -> "Share_Offer_Success"
        is TrackingEventType.Screen.OfferInStore.Home -> "Screen_Offers_InStore"
        is TrackingEventType.Action.OfferInStore.ClickOnTile -> "Offer_ClickOnTile"
        is TrackingEventType.Action.OfferInStore.ClickOnReportAProblem -> "Offers_InStore_ClickOnReportAProblem"
        is TrackingEventType.Screen.OfferInStore.ReportShop -> "Screen_Report_Shop"
        is TrackingEventType.Action.OfferInStore.ShopReportsSelection -> "Offers_ShopReport_Selection"
        is TrackingEventType.Screen.OfferInStore.ReportShopConfirmation -> "Screen_Report_ShopConfirmation"
        is TrackingEventType.Screen.OfferInStore.ZoomOnProduct -> "Screen_Offers_ProductSlideShow"
        is TrackingEventType.Screen.OfferInStore.SwipeOnProductZoom -> "Screen_Offers_Zoom_ProductSlideShow"
        is TrackingEventType.Screen.OfferInStore.ProductSlideshow -> "Screen_Offers_ProductSlideShow"
        is TrackingEventType.Screen.OfferInStore.Corner -> "Screen_Offers_OfferSublist"
        is TrackingEventType.Action.OfferInStore.AccessOffersFolder -> "Offers_AccessOffersFolder"
        is TrackingEventType.Screen.OfferInStore.OfferDetail -> "Screen_Offers_OfferDetail"
        is TrackingEventType.Screen.OfferInStore.OfferReviews -> "Screen_Offers_ActivityFeed"
        is TrackingEventType.Action.OfferInStore.Carousel.Click -> "Offer_Carrousel_Click"
        is TrackingEventType.Action.OfferInStore.Carousel.Display -> "Offer_Carrousel_Display"
        is TrackingEventType.Action.OfferInStore.ClickOnSortButton -> "Offers_ClickOnSort"
        is TrackingEventType.Action.OfferInStore.ClickOnCloseSortButton -> "Offers_ClickOnSort_CloseButton"
        is TrackingEventType.Action.OfferInStore.CornerClickCheckEligibility -> "Offers_CornerClickCheckEligibility"
        is TrackingEventType.Screen.Profile.Home -> "Screen_Profile_Home"
        is TrackingEventType.Action.Profile.SocialNetworkOpened -> "Profile_SocialNetwork"
        is TrackingEventType.Screen.Profile.HelpHome -> "Screen_Help_Home"
        is TrackingEventType.Screen.Profile.HelpTutorial -> "Screen_Help_Tutorial"
        is TrackingEventType.Screen.Profile.HelpWallet -> "Screen_Help_Wallet"
        is TrackingEventType.Screen.Profile.Settings -> "Screen_Profile_Settings"
        is TrackingEventType.Screen.Profile.SettingsUserDetails -> "Screen_Profile_Profile"
        is TrackingEventType.Action.Profile.Updated -> "Profile_Update"
        is TrackingEventType.Screen.Profile.CommunicationPreferences -> "Screen_Settings_ContactPreferences"
        is TrackingEventType.Action.CommunicationPreferences.NotificationsAuthorised -> "ContactPreferences_NotifActive"
        is TrackingEventType.Action.CommunicationPreferences.NotificationsRefused -> "ContactPreferences_NotifCancelled"
        is TrackingEventType.Action.CommunicationPreferences.NewslettersAuthorised -> "ContactPreferences_EmailActive"
        is TrackingEventType.Action.CommunicationPreferences.NewslettersRefused -> "ContactPreferences_EmailCancelled"
        is TrackingEventType.Action.Profile.SelectPaymentChoice -> "Profile_SelectPaymentChoice"
        is TrackingEventType.Action.Profile.ClickOnForgotPassword -> "ClickOn_ForgotPassword"
        is TrackingEventType.Action.Profile.ClickOnSubmitResetPassword -> "ClickOn_Submit_ResetPassword"
        is TrackingEventType.Action.Profile.ClickOnSubmitNewPassword -> "ClickOn_Submit_NewPassword"
        is TrackingEventType.Screen.Referral.Home -> "Screen_Referral_Referral"
        is TrackingEventType.Screen.Referral.Share -> "Screen_Share_Referral"
        is TrackingEventType.Action.Referral.ClickOnShareReferralCode -> "Referral_ClickOnShareReferralCode"
        is TrackingEventType.Action.Referral.ShareSuccess -> "Share_Referral_Success"
        is TrackingEventType.Action.Referral.SendReminder -> "Send_Reminder_Referral"
        is TrackingEventType.Action.Referral.SendReminderToAll -> "Send_Reminder_ToAll_Referral"
        is TrackingEventType.Screen.Register.CountrySelection -> "Screen_Register_CountrySelection"
        is TrackingEventType.Screen.Register.ModeSelection -> "Screen_Register_ModeSelection"
        is TrackingEventType.Screen.Register.Email -> "Screen_Register_Email"
        is TrackingEventType.Screen.Register.Password -> "Screen_Register_Password"
        is TrackingEventType.Screen.Register.Credentials -> "Screen_Register_MailPassword"
        is TrackingEventType.Action.Login.RegisterSuccess -> "Register_Success"
        is TrackingEventType.Screen.Register.NewsletterChoice -> "Screen_Register_NewsletterChoice"
        is TrackingEventType.Screen.Register.PostalCode -> "Screen_Register_PostalCode"
        is TrackingEventType.Action.Navigation.ClickOnVerifyTab,
        is TrackingEventType.Action.Verify.ClickOnCheckEligibility -> "ScanVerify_ClickOnCheckEligibility"
        is TrackingEventType.Screen.Verify.Home -> "Screen_Submission_ProductVerifyScan"
        is TrackingEventType.Action.Verify.Fail -> "ScanVerify_Fail"
        is TrackingEventType.Action.Verify.Success -> "ScanVerify_Success"
        is TrackingEventType.Action.OfferInStore.OfferActivated -> "Offer_Activated"
        is TrackingEventType.Action.OfferInStore.OfferClipped -> "Offer_Clipped"
        is TrackingEventType.Action.OfferInStore.OfferUnClipped -> "Offer_Unclipped"
        is TrackingEventType.Screen.VelnemexClub.Home -> "Screen_VelnemexClub_Home"
        is TrackingEventType.Screen.VelnemexClub.Rewards -> "Screen_VelnemexClub_Rewards"
        is TrackingEventType.Screen.VelnemexClub.HowItWorks -> "Screen_VelnemexClub_HowItWorks"
        is TrackingEventType.Action.VelnemexClub.RetentionStatus -> "VelnemexClub_RetentionStatus"
        is TrackingEventType.Action.VelnemexClub.AcquisitionStatus -> "VelnemexClub_AcquisitionStatus"
        is TrackingEventType.Action.VelnemexClub.PresentationPopup -> "VelnemexClub_PresentationPopUp"
        is TrackingEventType.Action.Survey.Started -> "Survey_Started"
        is TrackingEventType.Action.Survey.Aborted -> "Survey_Aborted"
        is TrackingEventType.Action.Survey.Success -> "Survey_Success"
        is TrackingEventType.Action.SubmissionSurvey.Started -> "SurveyBeforeSubmission_Started"
        is TrackingEventType.Action.SubmissionSurvey.Aborted -> "SurveyBeforeSubmission_Aborted"
        is TrackingEventType.Action.SubmissionSurvey.Success -> "SurveyBeforeSubmission_Success"
        is TrackingEventType.Action.ConsentNotice.ConsentChanged -> "CMP_Consent_Changed"
        is TrackingEventType.Action.ConsentNotice.NoticeShown -> "CMP_Notice_Shown"
        is TrackingEventType.Action.ConsentNotice.ClickAgree -> "CMP_Notice_ClickAgree"
        is TrackingEventType.Action.ConsentNotice.ClickMoreInfo -> "CMP_Notice_ClickMoreInfo"
        is TrackingEventType.Action.ConsentNotice.PreferencesClickSaveChoices -> "CMP_Preferences_ClickSaveChoices"
        is TrackingEventType.Action.OfferDetail.CheckEligibility -> "Offers_ClickCheckEligibility"
        is TrackingEventType.Action.OfferDetail.DisplayDetailConditions -> "Offers_SeeConditions"
        is TrackingEventType.Action.OfferInStore.ScrollThroughPortraitTiles -> "Offers_ScrollThroughHorizontalDisplay"
        is TrackingEventType.Action.OfferInStore.SwipeThroughVariations -> "Offers_HorizontalSwipe_Variations"
        is TrackingEventType.Action.BrandLandingPage.AccordionClick -> "BrandPage_ClickOnAccordion"
        is TrackingEventType.Action.BrandLandingPage.AccordionHyperlinkClick -> "BrandPage_ClickHyperlink_Accordion"
        is TrackingEventType.Action.BrandLandingPage.AccordionPlayVideo -> "BrandPage_PlayVideo_Accordion"
        is TrackingEventType.Action.BrandLandingPage.BannerClick -> "BrandPage_ClickOnBanner"
        is TrackingEventType.Action.BrandLandingPage.BannerPlayVideo -> "BrandPage_PlayVideo"
        is TrackingEventType.Action.BrandLandingPage.OfferClick -> "BrandPage_ClickOnOffer"
        is TrackingEventType.Action.BrandLandingPage.ScrollOnOffers -> "BrandPage_ScrollOnOffers"
        is TrackingEventType.Action.BrandLandingPage.ShareClick -> "BrandPage_Share"
        is TrackingEventType.Action.BrandLandingPage.StickyCTAClick -> "BrandPage_ClickOnStickyCTA"
        is TrackingEventType.Screen.BrandLandingPage.Home -> "BrandPage_Display"
        is TrackingEventType.Screen.BrandLandingPage.Share -> "Screen_Share_BrandPage"
        is TrackingEventType.Action.CashBackBoost.Participate -> "Offer_Participate_CashbackBoost"
        is TrackingEventType.Action.CashBackBoost.ShareSuccess -> "Share_CashbackBoost_Success"
        is TrackingEventType.Action.CashBackBoost.TermsAndConditionClick ->"Offer_CashbackBoost_Terms"
        is TrackingEventType.Screen.CashBackBoost.AlertToast -> "Offer_CashbackBoost_Progress_Alert"
        is TrackingEventType.Screen.CashBackBoost.Page -> "Offer_See_CashbackBoost_Page"
        is TrackingEventType.Action.PromoCode.RedeemPromoCode.PromoCodeTapped -> "PromoCode_Screen_ClickOnCodeButton"
        is TrackingEventType.Action.PromoCode.RedeemPromoCode.WelcomeCodeTapped -> "PromoCode_Screen_ClaimWelcomeButton"
        is TrackingEventType.Screen.PromoCode.Redeem -> "Screen_Offers_PromoCode"
        is TrackingEventType.Action.PromoCode.PromoCodeGranted.Closed -> "PromoCode_Claimed_Click_On_CTA"
        is TrackingEventType.Action.PromoCode.PromoCodeGranted.DetailsTapped -> "PromoCode_Claimed_Click_On_OfferDetails"
        is TrackingEventType.Screen.PromoCode.Granted -> "PromoCode_Screen_Claimed_Confirmation"
        is TrackingEventType.Action.Takeover.Clicked -> "Click_On_Take_Over_Banner"
        is TrackingEventType.Screen.Takeover.Displayed -> "Display_Take_Over_Banner"
        // Events not sent to Firebase
        is TrackingEventType.Action.OfferInStore.OfferDisplayed,
        is TrackingEventType.Action.OfferInStore.CornerDisplayed,
        is TrackingEventType.Action.OfferInStore.TeaserVideoDidClosed,
        is TrackingEventType.Action.VelnemexClub.ApplicationBecomeActive,
        is TrackingEventType.Action.VelnemexClub.Progress,
        is TrackingEventType.Action.Submission.SubmissionSent,
        is TrackingEventType.Action.Referral.UsedPromoCodeCode,
        is TrackingEventType.Action.Referral.UsedWelcomeCode,
        is TrackingEventType.System.RemoteTokenReceived,
        is TrackingEventType.System.RemoteMessageReceived,
        is TrackingEventType.Error.DeserializationError,
        is TrackingEventType.Error.FirebaseRemoteConfigError,
        is TrackingEventType.Error.HandledRxError,
        is TrackingEventType.Error.SerializationError,
        is TrackingEventType.Error.TabNotFoundError,
        is TrackingEventType.Error.UnhandledRxError,
        is TrackingEventType.Error.UnknownOfferBadgeError,
        is TrackingEventType.Error.UnsafeAnimation,
        is TrackingEventType.Error.UserRegistrationError,
        is TrackingEventType.Action.Campaign, is TrackingEventType.Popup, is TrackingEventType.Scan,
        is TrackingEventType.Action.Crashlytics.LogInfo,
        is TrackingEventType.Action.Crashlytics.LogException -> null
    }

    /**
     * Keys and the placeholder value shared by init and the override methods, so both write to the
     * same Firebase user id and properties.
     */
    companion object {
        /**
         * Written in place of a missing user id, and as the club status of a logged-out user.
         */
        private const val NULL_MARKER = "_"
        /**
         * The property key for the club status. It is written with the marker in init and with a
         * real status in setUserProperty.
         */
        private const val VELNEMEX_CLUB_STATUS = "velnemex_club_status"
        /**
         * The property key for the user's market country symbol. It is written both in init and on
         * each UserProperty.Market.
         */
        private const val MARKET = "market"
    }
}

/*
 * Sends the app's tracking events and user properties to Amplitude, and can show each sent event
 * name as an on-screen toast for checking analytics by hand. Every Amplitude call is guarded by a
 * check that the stored user's market is not MarketItem.US, so US users never reach Amplitude
 * through this class. Construction initializes the injected client, and setUserId, setUserProperty
 * and logEvent then forward data to it. logEvent depends on getEventName to turn each
 * TrackingEventType into an Amplitude event name, and a null name means the event is neither sent
 * nor toasted. The market is read again from userStore on every call, while initialization happens
 * only once per instance in the init block.
 */
package com.velnemex.data.analytic.eventListener

import android.app.Application
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.extension.toJSONObject
import com.velnemex.helper.ToastHelper
import org.json.JSONObject
import org.koin.core.component.KoinComponent

/**
 * Listener that implements EventListenerContract for Amplitude. dataStore is read only for the
 * analytics toast setting, and userStore only for the current user's market. No market value is
 * cached: each method reads userStore.user.marketItem when it runs, so the same instance can
 * behave differently before and after the stored user changes.
 */
class AmplitudeEventListener(
    private val amplitudeClient: AmplitudeClient,
    private val application: Application,
    private val dataStore: DataStore,
    private val userStore: UserStoreContract
) : KoinComponent, EventListenerContract {

    /**
     * Runs once per instance, before any other method can be called, so the client is configured
     * before events arrive.
     */
    init {
        // For a US user the client is never initialized here. The later calls skip Amplitude for
        // US users as well, so nothing reaches an uninitialized client as long as the market stays
        // US. If the market changes to non-US after construction, the other methods will send to a
        // client that this block did not initialize.
        if (userStore.user.marketItem != MarketItem.US) {
            // initialize takes the application context and the key from AppConfig, and returns the
            // client so the calls can chain. enableForegroundTracking lets the SDK follow the app
            // moving between foreground and background for session tracking.
            amplitudeClient.initialize(application, AppConfig.Amplitude.apiKey).enableForegroundTracking(application)
        }
    }

    /**
     * Sets or clears the user id that Amplitude attaches to later events. It skips Amplitude under
     * the same US check as the other methods.
     */
    override fun setUserId(userId: Long?) {
        if (userStore.user.marketItem != MarketItem.US) {
            // Goes through the SDK's default instance from Amplitude.getInstance() rather than
            // through the injected amplitudeClient. Because of the safe call, a null userId is
            // passed on as null, not as the text "null". A user id of 42 is sent as the string
            // "42".
            Amplitude.getInstance().setUserId(userId?.toString())
        }
    }

    /**
     * Turns one UserProperty into a JSON object with a single key and sends it as a user property
     * update. Because each call sends only one key, setting the market and then the club status
     * produces two separate updates.
     */
    override fun setUserProperty(userProperty: UserProperty) {

        // The object is built even for US users, whose update is then dropped at the market check
        // below.
        val json = JSONObject()
        // The checks run in order and at most one branch matches. If userProperty is none of the
        // four checked types, json stays empty and an empty object is still passed on for non-US
        // users.
        if (userProperty is UserProperty.Market) {
            // For example, a Market property whose countrySymbol is "FR" produces {"market":"FR"}.
            json.put("market", userProperty.countrySymbol)
        }
        else if (userProperty is UserProperty.GamificationStatus) {
            // The club status goes under its own fixed key, so it never overwrites the market or
            // network properties.
            json.put("velnemex_club_status", userProperty.status)
        }
        else if(userProperty is UserProperty.NetworkAttribution) {
            // The attribution network name is stored under the fixed key "network".
            json.put("network", userProperty.networkName)
        }
        else if (userProperty is UserProperty.ABTest){
            // An A/B test uses its own name as the key, so each test becomes a separate user
            // property. A test named "market", "network" or "velnemex_club_status" would share a
            // key with the properties above.
            json.put(userProperty.name, userProperty.value)
        }

        // Checked after the JSON is built. A US user's property is computed and then discarded
        // without any Amplitude call.
        if (userStore.user.marketItem != MarketItem.US) {
            amplitudeClient.setUserProperties(json)
        }
    }

    /**
     * Sends one event to Amplitude and, if the setting is on, shows it as a toast. Which events
     * count is decided entirely by getEventName: a null name stops both the send and the toast.
     */
    override fun logEvent(event: TrackingEventType) {
        // The name is looked up once and reused for the send and for the toast, so both always
        // show the same text.
        val eventName = getEventName(event)
        if (eventName != null) {
            // Only the send is skipped for US users. The toast check below sits outside this
            // block.
            if (userStore.user.marketItem != MarketItem.US) {
                // Parameters come from getParameters for the same event and are converted to JSON
                // with toJSONObject before the call. The event name chosen above is the name
                // Amplitude records.
                amplitudeClient.logEvent(eventName, getParameters(event).toJSONObject())
            }
            // The toast setting is read from dataStore on every event, so switching it takes
            // effect from the next event onward. A US user with the setting on still sees the
            // toast, even though nothing was sent.
            if (dataStore.analyticsToastSettings.get().isEventActivated) {
                // Passes null parameters, so the toast shows only the event name, on a
                // turquoise300 background.
                analyticsToasts(eventName, null, com.velnemex.sparrow.R.color.turquoise300)
            }
        }
    }

    /*
          In order to log events with the Amplitude SDK, we need to give the event name as a string
          The getEventName fun gives us the name of the text in Amplitude of the event given as a parameter
          Events that are not sent to Amplitude return null
     */
    override fun getEventName(event: TrackingEventType): String? {
        // The when is the function's return value and has no else branch, so Kotlin requires it to
        // cover every subtype of TrackingEventType. Adding a new event type means adding a branch
        // here, either a name or a place in the null list at the end. Some types share one name
        // and cannot be told apart in Amplitude: ZoomOnProduct and ProductSlideshow both give
        // "Zoom On A Product", and ClickOnVerifyTab and Verify.ClickOnCheckEligibility both give
        // "Click On Check Eligibility". Branches are tested top to bottom, so an event that
        // matched two listed types would get the first one's name. The final grouped branches,
        // covering errors, push notifications, campaigns, popups, scans, Crashlytics logs and a
        // few actions and screens, return null, so logEvent neither sends nor toasts them.
        return when (event) {
            is TrackingEventType.Action.Navigation.ClickOnOffersTab -> "Click On Offers Tab"
            is TrackingEventType.Action.Navigation.ClickOnLoyaltyCardTab -> "Click On Loyalty Card Tab"
            is TrackingEventType.Action.Navigation.ClickOnTutorialTab -> "Click On Tutorial Tab"
            is TrackingEventType.Action.Navigation.ClickOnMainActionButton -> "Click On Main Action Button"

            is TrackingEventType.Action.Navigation.ClickOnPurchasesTab -> "Click On Purchases Tab"
            is TrackingEventType.Action.Navigation.ClickOnProfileTab -> "Click On Profile Tab"
            is TrackingEventType.Screen.Submission.ProofTutorial -> "Display Cashback Request Tutorial"
            is TrackingEventType.Screen.Submission.ProofCaptureCamera -> "Display Cashback Request Camera"
            is TrackingEventType.Action.Submission.ClickOnTakePhoto -> "Click on Take a Photo"
            is TrackingEventType.Screen.Submission.ProofCaptureGallery -> "Display Cashback Request Gallery"
            is TrackingEventType.Action.Submission.ClickOnUploadFromGallery -> "Click on Upload from Gallery"
            is TrackingEventType.Screen.Submission.ProofSelectionScan -> "Display Cashback Request Scanner"
            is TrackingEventType.Screen.Submission.Success -> "Display Cashback Request Success"
            is TrackingEventType.Screen.Submission.Fail -> "Display Cashback Request Fail"
            is TrackingEventType.Screen.Submission.PartialSuccess -> "Display Cashback Request Partial Success"
            is TrackingEventType.Screen.Submission.ActivatedOffers -> "Display Activated Offers in Cashback Request"
            is TrackingEventType.Screen.Submission.OfferNotActivatedAlert -> "Display Activation error pop up in Cashback Request"
            is TrackingEventType.Action.Submission.ClickOnRequestMyCashback -> "Click On Request My Cashback"
            is TrackingEventType.Action.Submission.SubmissionFailed -> "Display Cashback Request Rejected"
            is TrackingEventType.Action.Submission.CouponFailed -> "Coupon Fail Rejected"
            is TrackingEventType.Action.Submission.SubmissionCancelled -> "Click On Cancel Cashback Request"
            is TrackingEventType.Action.Submission.FirstSubmission -> "Display First Cashback Request Success"
            is TrackingEventType.Action.Submission.ClickOnAddProofOfPurchase -> "Click on Add a Proof of Purchase"
            is TrackingEventType.Action.Submission.ClickCameraShutter -> "Click Shutter in Camera"
            is TrackingEventType.Action.Onboarding.SwitchCountry -> "Switch Country/Market"
            is TrackingEventType.Action.Onboarding.TutorialDisplayed -> "Display Onboarding Tutorial"
            is TrackingEventType.Action.Onboarding.ClickOnTutorialCTA -> "Click on Button Onboarding Tutorial"
            is TrackingEventType.Screen.Login.ModeSelection -> "Display Login Mode Selection"
            is TrackingEventType.Action.Login.ChooseLoginMode -> "Choose Login Mode"
            is TrackingEventType.Screen.Login.StartHome -> "Display Home Screen"
            is TrackingEventType.Action.Login.UserLogout -> "Complete Logout"

            is TrackingEventType.Action.Login.UserLogin -> "Complete Login"
            is TrackingEventType.Action.Register.SelectCountry -> "Select Country"
            is TrackingEventType.Action.Register.ChooseRegistrationMode -> "Choose Registration Mode"
            is TrackingEventType.Action.Register.FillEmail -> "Fill Email"
            is TrackingEventType.Action.Register.FillPassword -> "Fill Password"
            is TrackingEventType.Action.Register.ChooseNewsletterOptin ->"Choose Newsletter Optin"
            is TrackingEventType.Action.Register.FillPostalCode -> "Fill Postal Code"

            is TrackingEventType.Screen.LoyaltyCards.Home -> "Display Loyalty Cards List"
            is TrackingEventType.Screen.LoyaltyCards.AddScan -> "Display Card Scanner"
            is TrackingEventType.Screen.LoyaltyCards.AddPrograms -> "Display Programs List"
            is TrackingEventType.Screen.LoyaltyCards.AddCheck -> "Display Card Creation Information"
            is TrackingEventType.Action.LoyaltyCards.Add -> "Complete Card Creation"
            is TrackingEventType.Action.LoyaltyCards.Click -> "Click On A Loyalty Card"
            is TrackingEventType.Action.LoyaltyCards.ClickOnAddALoyaltyCard -> "Click On Add A Loyalty Card"
            is TrackingEventType.Action.LoyaltyCards.ScanCardCode -> "Scan Card Code"
            is TrackingEventType.Action.LoyaltyCards.ValidateCardCreation -> "Check And Validate Card Creation"
            is TrackingEventType.Action.LoyaltyCards.ChooseCardProgram -> "Choose Card Program"

            is TrackingEventType.Screen.MyPurchases.InStore -> "Display Instore Purchases List"
            is TrackingEventType.Screen.MyPurchases.CouponDetail -> "Display Instore Purchase Detail"
            is TrackingEventType.Action.MyPurchases.PaymentRequestSuccess -> "Request A Payment"

            is TrackingEventType.Action.OfferInStore.ClickAccessShops -> "Click Access Map"
            is TrackingEventType.Screen.OfferInStore.Shops -> "Display Offer Map"
            is TrackingEventType.Screen.OfferInStore.EmptyShops -> "Display Offer Map Empty"
            is TrackingEventType.Action.OfferInStore.SearchAddress -> "Search Address"
            is TrackingEventType.Action.OfferInStore.ActivateGeoloc -> "Click Activate Geolocalisation"
            is TrackingEventType.Screen.OfferInStore.Share -> "Display Offer Sharing Channels"
            is TrackingEventType.Action.OfferInStore.ClickOnShareOffer -> "Click On Share Offer"
            is TrackingEventType.Action.OfferInStore.ShareOfferSuccess -> "Share Offer"
            is TrackingEventType.Screen.OfferInStore.Home -> "Display Instore Offers List"
            is TrackingEventType.Action.OfferInStore.ClickOnTile -> "Click On Tile"
            is TrackingEventType.Screen.OfferInStore.ReportShop -> "Display Shop Report Reason"
            is TrackingEventType.Action.OfferInStore.ShopReportsSelection -> "Choose Shop Report Reason"
            is TrackingEventType.Screen.OfferInStore.ReportShopConfirmation -> "Send Shop Report"
            is TrackingEventType.Screen.OfferInStore.ZoomOnProduct -> "Zoom On A Product"
            is TrackingEventType.Screen.OfferInStore.SwipeOnProductZoom -> "Swipe Variations in Product Zoom"
            is TrackingEventType.Screen.OfferInStore.ProductSlideshow -> "Zoom On A Product"
            is TrackingEventType.Action.OfferInStore.AccessOffersFolder -> "Access Instore Offers Folder"
            is TrackingEventType.Screen.OfferInStore.Corner -> "Display Instore Offers Corner"
            is TrackingEventType.Screen.OfferInStore.OfferDetail -> "Display Offer Detail"
            is TrackingEventType.Screen.OfferInStore.OfferReviews -> "Display Offer Reviews"
            is TrackingEventType.Action.OfferInStore.Carousel.Click -> "Click On Carrousel Slide"
            is TrackingEventType.Action.OfferInStore.Carousel.Display -> "Display Carrousel Slide"
            is TrackingEventType.Action.OfferInStore.ClickOnSortButton -> "Click On Sort Button"
            is TrackingEventType.Action.OfferInStore.ClickOnCloseSortButton -> "Click On Close Sort Button"

            is TrackingEventType.Action.OfferInStore.CornerClickCheckEligibility -> "Corner Click On Check Eligibility"

            is TrackingEventType.Screen.Profile.Home -> "Display Profile Homepage"
            is TrackingEventType.Action.Profile.SocialNetworkOpened -> "Click On Social Network"
            is TrackingEventType.Screen.Profile.HelpHome -> "Display Help Home"
            is TrackingEventType.Screen.Profile.HelpTutorial -> "Display Tutorial"
            is TrackingEventType.Screen.Profile.HelpWallet -> "Display Selection Help"
            is TrackingEventType.Screen.Profile.Settings -> "Display Profile Settings"
            is TrackingEventType.Screen.Profile.SettingsUserDetails -> "Display Profile Details"
            is TrackingEventType.Action.Profile.Updated -> "Update Profile"
            is TrackingEventType.Screen.Profile.CommunicationPreferences -> "Display Contact Preferences"
            is TrackingEventType.Action.CommunicationPreferences.NotificationsAuthorised -> "Authorise Notifications"
            is TrackingEventType.Action.CommunicationPreferences.NotificationsRefused -> "Refuse Notifications"
            is TrackingEventType.Action.CommunicationPreferences.NewslettersAuthorised -> "Authorise Newsletters"
            is TrackingEventType.Action.CommunicationPreferences.NewslettersRefused -> "Refuse Newsletters"
            is TrackingEventType.Action.Profile.SelectPaymentChoice -> "Select Payment Method"
            is TrackingEventType.Action.Profile.ClickOnForgotPassword -> "Click on Forgot Password"
            is TrackingEventType.Action.Profile.ClickOnSubmitResetPassword -> "Click on Submit Reset Password"
            is TrackingEventType.Action.Profile.ClickOnSubmitNewPassword -> "Click on Submit New Password"

            is TrackingEventType.Screen.Referral.Home -> "Display Referral Screen"
            is TrackingEventType.Screen.Referral.Share -> "Display Referral Code Sharing Channels"
            is TrackingEventType.Action.Referral.ClickOnShareReferralCode -> "Click On Share Referral Code"
            is TrackingEventType.Action.Referral.ShareSuccess -> "Choose Referral Sharing Channel"
            is TrackingEventType.Action.Referral.SendReminder -> "Remind referred friend"
            is TrackingEventType.Action.Referral.SendReminderToAll -> "Remind all referred friends"

            is TrackingEventType.Screen.Register.CountrySelection -> "Display Registration Country Selection"
            is TrackingEventType.Screen.Register.ModeSelection -> "Display Registration Mode Selection"
            is TrackingEventType.Screen.Register.Email -> "Display Registration Email"
            is TrackingEventType.Screen.Register.Password -> "Display Registration Password"
            is TrackingEventType.Screen.Register.Credentials -> "Display Registration Mail & Password"
            is TrackingEventType.Action.Login.RegisterSuccess -> "Registration Success"
            is TrackingEventType.Screen.Register.NewsletterChoice -> "Display Registration Newsletter Choice"
            is TrackingEventType.Screen.Register.PostalCode -> "Display Registration Postal Code"

            is TrackingEventType.Action.Navigation.ClickOnVerifyTab -> "Click On Check Eligibility"
            is TrackingEventType.Action.Verify.ClickOnCheckEligibility -> "Click On Check Eligibility"
            is TrackingEventType.Screen.Verify.Home -> "Display Verification Scanner"
            is TrackingEventType.Action.Verify.Fail -> "Check Eligibility Fail"
            is TrackingEventType.Action.Verify.Success -> "Check Eligibility Success"

            is TrackingEventType.Action.OfferInStore.OfferActivated -> "Activate Offer"
            is TrackingEventType.Action.OfferInStore.OfferClipped -> "Add Offer To Selection"
            is TrackingEventType.Action.OfferInStore.OfferUnClipped -> "Remove Offer from Selection"

            is TrackingEventType.Screen.VelnemexClub.Home -> "Display Velnemex Club Home"
            is TrackingEventType.Screen.VelnemexClub.Rewards -> "Display Velnemex Club Benefits"
            is TrackingEventType.Screen.VelnemexClub.HowItWorks -> "Display Velnemex Club How It Works"
            is TrackingEventType.Action.VelnemexClub.RetentionStatus -> "Keep Velnemex Club Status"
            is TrackingEventType.Action.VelnemexClub.AcquisitionStatus -> "Acquire Velnemex Club Status"
            is TrackingEventType.Action.VelnemexClub.PresentationPopup -> "Display Velnemex Club Presentation Pop-Up"


            is TrackingEventType.Action.Survey.Started -> "Start Post-Validation Survey"
            is TrackingEventType.Action.Survey.Aborted -> "Abort Post-Validation Survey"
            is TrackingEventType.Action.Survey.Success -> "Post-Validation Survey Success"

            is TrackingEventType.Action.SubmissionSurvey.Started -> "Start Before Submission Survey"
            is TrackingEventType.Action.SubmissionSurvey.Aborted -> "Abort Before Submission Survey"
            is TrackingEventType.Action.SubmissionSurvey.Success -> "Before Submission Survey Success"

            is TrackingEventType.Action.ConsentNotice.ConsentChanged -> "Update Consent"
            is TrackingEventType.Action.ConsentNotice.NoticeShown -> "Display Consent Notice"
            is TrackingEventType.Action.ConsentNotice.ClickAgree -> "Agree Consent Notice"
            is TrackingEventType.Action.ConsentNotice.ClickMoreInfo -> "Click On More Info"
            is TrackingEventType.Action.ConsentNotice.PreferencesClickSaveChoices -> "Update Custom Consent"
            is TrackingEventType.Action.OfferDetail.CheckEligibility -> "Detail Click On Check Eligibility"
            is TrackingEventType.Action.OfferDetail.DisplayDetailConditions -> "Display Offer Detail Conditions"

            is TrackingEventType.Action.OfferInStore.ScrollThroughPortraitTiles -> "Scroll through portrait tiles"
            is TrackingEventType.Action.OfferInStore.SwipeThroughVariations -> "Swipe through product variations"
            is TrackingEventType.Screen.BrandLandingPage.Home -> "Display Brand Page"
            is TrackingEventType.Screen.BrandLandingPage.Share -> "Display Brand Page Sharing Channels"
            is TrackingEventType.Action.BrandLandingPage.ShareClick -> "Click On Share Brand Page"
            is TrackingEventType.Action.BrandLandingPage.BannerClick -> "Click on Brand Page banner"
            is TrackingEventType.Action.BrandLandingPage.BannerPlayVideo -> "Play video Brand Page"
            is TrackingEventType.Action.BrandLandingPage.OfferClick -> "Click on offer on Brand Page"
            is TrackingEventType.Action.BrandLandingPage.AccordionClick -> "Click on accordion section Brand Page"
            is TrackingEventType.Action.BrandLandingPage.StickyCTAClick -> "Click on sticky CTA Brand Page"
            is TrackingEventType.Action.BrandLandingPage.AccordionPlayVideo -> "Play video in accordion Brand Page"
            is TrackingEventType.Action.BrandLandingPage.AccordionHyperlinkClick -> "Click Hyperlink in accordion Brand Page"
            is TrackingEventType.Action.CashBackBoost.Participate -> "Click Participate in Cashback Boost"
            is TrackingEventType.Screen.CashBackBoost.Page -> "Display Cashback Boost Detailed Page"
            is TrackingEventType.Action.CashBackBoost.TermsAndConditionClick -> "Click on Cashback Boost Terms & Conditions"
            is TrackingEventType.Screen.CashBackBoost.AlertToast -> "Display Cashback Boost Progress Alert"
            is TrackingEventType.Action.CashBackBoost.ShareSuccess -> "Choose Cashback Boost Sharing Channel"
            is TrackingEventType.Action.PromoCode.RedeemPromoCode.PromoCodeTapped -> "Click On Prompt Code Button"
            is TrackingEventType.Action.PromoCode.RedeemPromoCode.WelcomeCodeTapped -> "Click on Welcome Offer Claim button"
            is TrackingEventType.Screen.PromoCode.Redeem -> "Display Promo Codes Page"
            is TrackingEventType.Action.PromoCode.PromoCodeGranted.Closed -> "Close PromoCode offer claim confirmation"
            is TrackingEventType.Screen.PromoCode.Granted -> "Display PromoCode Offer claim confirmation"
            is TrackingEventType.Action.Takeover.Clicked -> "Click On Take Over Banner"
            is TrackingEventType.Screen.Takeover.Displayed -> "Display Take Over Banner"

            is TrackingEventType.Action.OfferInStore.OfferDisplayed,
            is TrackingEventType.Action.OfferInStore.CornerDisplayed,
            is TrackingEventType.Action.OfferInStore.TeaserVideoDidClosed,
            is TrackingEventType.Action.Submission.SubmissionSent,
            is TrackingEventType.Action.VelnemexClub.ApplicationBecomeActive,
            is TrackingEventType.Action.VelnemexClub.Progress,
            is TrackingEventType.Action.Referral.UsedPromoCodeCode,
            is TrackingEventType.Action.Referral.UsedWelcomeCode,


            //Errors
            is TrackingEventType.Error.DeserializationError,
            is TrackingEventType.Error.SerializationError,
            is TrackingEventType.Error.UnsafeAnimation,
            is TrackingEventType.Error.FirebaseRemoteConfigError,
            is TrackingEventType.Error.UnknownOfferBadgeError,
            is TrackingEventType.Error.UserRegistrationError,
            is TrackingEventType.Error.HandledRxError,
            is TrackingEventType.Error.UnhandledRxError,
            is TrackingEventType.Error.TabNotFoundError,

            //Push notifications
            is TrackingEventType.System.RemoteMessageReceived,
            is TrackingEventType.System.RemoteTokenReceived,

            is TrackingEventType.Action.Campaign, is TrackingEventType.Popup, is TrackingEventType.Scan,
            is TrackingEventType.Action.Crashlytics.LogInfo,

            is TrackingEventType.Action.Navigation.ClickOnInstoreOffersSection,
            is TrackingEventType.Action.BrandLandingPage.ScrollOnOffers,
            is TrackingEventType.Action.OfferInStore.ClickOnReportAProblem,
            is TrackingEventType.Action.PromoCode.PromoCodeGranted.DetailsTapped,
            is TrackingEventType.Screen.MyPurchases.Online,
            is TrackingEventType.Action.Submission.ClickOnUploadFromFiles -> null
            is TrackingEventType.Action.Crashlytics.LogException -> null
        }
    }

    /**
     * Builds the debug toast text: the event name on the first line, then one line per parameter
     * in the form "key : value". For example, eventName "Share Offer" with parameters {"channel"
     * to "mail"} gives "Share Offer\nchannel : mail". logEvent, the only caller here, passes null,
     * so only the name is shown.
     */
    private fun analyticsToasts(eventName: String, parameters: Map<String, String>?, backgroundColor: Int) {
        val toastMessage = StringBuilder()
        toastMessage.append(eventName)
        // A null map and an empty map both leave the message as just the event name.
        if (parameters != null) {
            // Lines follow the map's iteration order, so their order in the toast depends on the
            // map implementation passed in.
            for ((key, value) in parameters) {
                toastMessage.append("\n").append(key).append(" : ").append(value)
            }
        }
        // The application context is used rather than an activity, so a toast can be shown from
        // wherever the event was logged. The color is passed through unchanged as the background.
        ToastHelper.showAnalyticsToast(application, toastMessage.toString(), backgroundColor)
    }

}

/*
 * Translates analytics events from the TrackingEventType hierarchy into what a tracking backend
 * needs. getEventName gives each event a fixed string name, or null for events that get none.
 * getParameters builds a key/value map from the event's fields. Implementers supply logEvent,
 * setUserId and setUserProperty and can call the two default methods from them. The two defaults
 * are independent and keep no state: each call works only from the event passed in, so no call
 * order is needed, and getParameters builds a new map on every call.
 */
package com.velnemex.data.analytic.eventListener

import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import org.koin.core.component.KoinComponent

/**
 * Extending KoinComponent gives every implementation Koin's get and inject helpers, so
 * implementations can resolve their own dependencies without constructor parameters. The interface
 * holds no fields, and both default methods below depend only on their argument.
 */
interface EventListenerContract : KoinComponent {
    /**
     * Left abstract: each implementation decides how an event reaches its backend, and may use
     * getEventName and getParameters below to build the name and payload.
     */
    fun logEvent(event: TrackingEventType)
    /**
     * The parameter is nullable, so every implementation must accept null as well as a real id.
     */
    fun setUserId(userId: Long?)
    /**
     * Left abstract; the UserProperty value is handed to the implementation with no mapping done
     * in this interface.
     */
    fun setUserProperty(userProperty: UserProperty)

    /**
     * Returns the backend name for an event, or null for events given no name here. That covers
     * every listed Error, System, Onboarding and Takeover event, the four promo-code actions and
     * the promo-code granted screen. Names follow an Area::Action pattern, and most screen events
     * start with Page::, though BrandLandingPage.Home and both CashBackBoost screens do not. Each
     * string is written by hand, not derived from the type name, so ProofTutorial yields
     * Page::Submission::ProofInterstitial. Renaming a type leaves the sent name unchanged, while
     * editing a string changes what the backend receives.
     */
    fun getEventName(event: TrackingEventType): String? {
        // The when is the return expression and has no else branch, so it compiles only while its
        // branches cover every subtype of the event type. A new event subtype therefore forces a
        // choice here between a name and null. Two branches can share one result: ClickOnVerifyTab
        // and Verify.ClickOnCheckEligibility both yield ScanVerify::ClickOnCheckEligibility, so
        // the name alone cannot tell them apart. Whole families such as Action.Campaign, Popup and
        // Scan are matched by a single is check each and all map to null.
        return when (event) {
            // Navigate - taps
            is TrackingEventType.Action.Navigation.ClickOnOffersTab -> "Nav::ClickOnOffersTab"
            is TrackingEventType.Action.Navigation.ClickOnInstoreOffersSection -> "Nav::ClickOnInstoreOffersSection"
            is TrackingEventType.Action.Navigation.ClickOnLoyaltyCardTab -> "Nav::ClickOnLoyaltyCardTab"
            is TrackingEventType.Action.Navigation.ClickOnTutorialTab -> "Nav::ClickOnTutorialTab"
            is TrackingEventType.Action.Navigation.ClickOnMainActionButton -> "Nav::ClickOnMainActionButton"
            is TrackingEventType.Action.Navigation.ClickOnPurchasesTab -> "Nav::ClickOnPurchasesTab"
            is TrackingEventType.Action.Navigation.ClickOnProfileTab -> "Nav::ClickOnProfileTab"

            // Submission
            // Screen Submission
            is TrackingEventType.Screen.Submission.ProofTutorial -> "Page::Submission::ProofInterstitial"
            is TrackingEventType.Screen.Submission.ProofCaptureCamera -> "Page::Submission::ProofCaptureCamera"
            is TrackingEventType.Action.Submission.ClickOnTakePhoto -> "Submission::TakePictureFromCamera"
            is TrackingEventType.Screen.Submission.ProofCaptureGallery -> "Page::Submission::ProofCaptureGallery"
            is TrackingEventType.Action.Submission.ClickOnUploadFromGallery -> "Submission::TakePictureFromGallery"
            is TrackingEventType.Action.Submission.ClickOnUploadFromFiles -> "Submission::ClickOnUploadFromFiles"
            is TrackingEventType.Screen.Submission.ProofSelectionScan -> "Page::Submission::ProductSelectionScan"
            is TrackingEventType.Screen.Submission.Success -> "Page::Submission::Success"
            is TrackingEventType.Screen.Submission.Fail -> "Page::Submission::Fail"
            is TrackingEventType.Screen.Submission.PartialSuccess -> "Page::Submission::PartialSuccess"
            is TrackingEventType.Screen.Submission.ActivatedOffers -> "Page::Submission::ActivatedOffers"
            is TrackingEventType.Screen.Submission.OfferNotActivatedAlert -> "Page::Submission::OfferNotActivatedAlert"
            // Action submission
            is TrackingEventType.Action.Submission.ClickOnRequestMyCashback -> "Submission::ClickOnRequestMyCashback"
            is TrackingEventType.Action.Submission.SubmissionSent -> "Submission::Sent"
            is TrackingEventType.Action.Submission.SubmissionFailed -> "Submission::Failed"
            is TrackingEventType.Action.Submission.CouponFailed -> "Coupon::Failed"
            is TrackingEventType.Action.Submission.SubmissionCancelled -> "Submission::SubmissionCancelled"
            is TrackingEventType.Action.Submission.ClickOnAddProofOfPurchase -> "Submission::ClickToAddReceipt"
            is TrackingEventType.Action.Submission.ClickCameraShutter -> "Submission::ClickCameraShutter"

            // Login events
            is TrackingEventType.Screen.Login.ModeSelection -> "Page::Login::ModeSelection"
            is TrackingEventType.Action.Login.ChooseLoginMode -> "Login::ChooseLoginMode"
            is TrackingEventType.Screen.Login.StartHome -> "Page::Start::Home"
            is TrackingEventType.Action.Login.UserLogout -> "User::Logout"
            is TrackingEventType.Action.Login.UserLogin -> "User::Login"

            // Register events
            is TrackingEventType.Action.Register.SelectCountry -> "Register::SelectCountry"
            is TrackingEventType.Action.Register.ChooseRegistrationMode -> "Register::ChooseRegistrationMode"
            is TrackingEventType.Action.Register.FillEmail -> "Register::FillEmail"
            is TrackingEventType.Action.Register.FillPassword -> "Register::FillPassword"
            is TrackingEventType.Action.Register.ChooseNewsletterOptin -> "Register::ChooseNewsletterOptin"
            is TrackingEventType.Action.Register.FillPostalCode -> "Register::FillPostalCode"

            // Loyalty cards events
            // Screen Loyalty Cards
            is TrackingEventType.Screen.LoyaltyCards.Home -> "Page::LoyaltyCards::Home"
            is TrackingEventType.Screen.LoyaltyCards.AddScan -> "Page::LoyaltyCards::Add::Scan"
            is TrackingEventType.Screen.LoyaltyCards.AddPrograms -> "Page::LoyaltyCards::Add::Programs"
            is TrackingEventType.Screen.LoyaltyCards.AddCheck -> "Page::LoyaltyCards::Add::Check"
            // Action Loyalty Cards
            is TrackingEventType.Action.LoyaltyCards.Add -> "LoyaltyCards::Add"
            is TrackingEventType.Action.LoyaltyCards.Click -> "LoyaltyCards::Click"
            is TrackingEventType.Action.LoyaltyCards.ClickOnAddALoyaltyCard -> "LoyaltyCards::ClickOnAddALoyaltyCard"
            is TrackingEventType.Action.LoyaltyCards.ScanCardCode -> "LoyaltyCards::ScanCardCode"
            is TrackingEventType.Action.LoyaltyCards.ValidateCardCreation -> "LoyaltyCards::ValidateCardCreation"
            is TrackingEventType.Action.LoyaltyCards.ChooseCardProgram -> "LoyaltyCards::ChooseCardProgram"

            // MyPurchases Screen
            is TrackingEventType.Screen.MyPurchases.InStore -> "Page::Coupons::InStore"
            is TrackingEventType.Screen.MyPurchases.Online -> "Page::Coupons::Online"
            is TrackingEventType.Screen.MyPurchases.CouponDetail -> "Page::Coupons::CouponDetail"
            // MyPurchases Action
            is TrackingEventType.Action.MyPurchases.PaymentRequestSuccess -> "Coupons::Online::PaymentRequestSuccess"

            // Shops Screens
            is TrackingEventType.Action.OfferInStore.ClickAccessShops -> "Offer::ClickAccessShops"
            is TrackingEventType.Action.OfferInStore.ScrollThroughPortraitTiles -> "Offer::ScrollThroughPortraitTiles"
            is TrackingEventType.Screen.OfferInStore.Shops -> "Page::Shops::Shops"
            is TrackingEventType.Screen.OfferInStore.EmptyShops -> "Page::Shops::Empty"
            is TrackingEventType.Action.OfferInStore.SearchAddress -> "Shops::Search"
            is TrackingEventType.Action.OfferInStore.ActivateGeoloc -> "Shops::ActivateGeoloc"

            // Share - Offers
            // Screen
            is TrackingEventType.Screen.OfferInStore.Share -> "Page::Share::Offer"
            // Action
            is TrackingEventType.Action.OfferInStore.ClickOnShareOffer -> "Offers::InStore::ClickOnShareOffer"
            is TrackingEventType.Action.OfferInStore.ShareOfferSuccess -> "Share::Offer::Success"

            // Offers Screens
            is TrackingEventType.Screen.OfferInStore.Home -> "Page::Offers::InStore"
            is TrackingEventType.Action.OfferInStore.ClickOnTile -> "Offer::ClickOnTile"
            is TrackingEventType.Action.OfferInStore.SwipeThroughVariations -> "Offer::SwipeThroughVariations"
            is TrackingEventType.Action.OfferInStore.ClickOnReportAProblem -> "Offers::InStore::ClickOnReportAProblem"
            // Shops Report
            is TrackingEventType.Screen.OfferInStore.ReportShop -> "Page::Report::Shop"
            is TrackingEventType.Action.OfferInStore.ShopReportsSelection -> "Offers::ShopReport::Selection"
            is TrackingEventType.Screen.OfferInStore.ReportShopConfirmation -> "Page::Report::ShopConfirmation"
            // ProductSlideshow
            is TrackingEventType.Screen.OfferInStore.ZoomOnProduct -> "Page::Zoom::ProductSlideShow"
            is TrackingEventType.Screen.OfferInStore.SwipeOnProductZoom -> "Page::Swipe::ProductSlideShow"
            is TrackingEventType.Screen.OfferInStore.ProductSlideshow -> "Page::Offers::ProductSlideShow"
            // Folder
            is TrackingEventType.Action.OfferInStore.AccessOffersFolder -> "Offers::AccessOffersFolder"
            is TrackingEventType.Screen.OfferInStore.Corner -> "Page::Offers::OfferSublist"
            // OfferDetails
            is TrackingEventType.Screen.OfferInStore.OfferDetail -> "Page::Offers::OfferDetail"
            is TrackingEventType.Screen.OfferInStore.OfferReviews -> "Page::Offers::ActivityFeed"
            // Carousel
            is TrackingEventType.Action.OfferInStore.Carousel.Click -> "Offer::ClickOnCarrouselSlide"
            is TrackingEventType.Action.OfferInStore.Carousel.Display -> "Offer::DisplayCarrouselSlide"
            // Sort
            is TrackingEventType.Action.OfferInStore.ClickOnSortButton -> "Offers::InStore::ClickOnSortButton"
            is TrackingEventType.Action.OfferInStore.ClickOnCloseSortButton -> "Offers::InStore::ClickOnCloseSortButton"
            // Check eligibility
            is TrackingEventType.Action.OfferInStore.CornerClickCheckEligibility -> "Offers::InStore::CornerClickCheckEligibility"

            // Profile Screens
            is TrackingEventType.Screen.Profile.Home -> "Page::Profile::Home"
            is TrackingEventType.Action.Profile.SocialNetworkOpened -> "Profile::SocialNetwork"
            is TrackingEventType.Screen.Profile.HelpHome -> "Page::Help::Home"
            is TrackingEventType.Screen.Profile.HelpTutorial -> "Page::Help::Tutorial"
            is TrackingEventType.Screen.Profile.HelpWallet -> "Page::Help::Wallet"
            is TrackingEventType.Screen.Profile.Settings -> "Page::Profile::Settings"
            is TrackingEventType.Screen.Profile.SettingsUserDetails -> "Page::Profile::Profile"
            is TrackingEventType.Action.Profile.Updated -> "Profile::Update"
            is TrackingEventType.Screen.Profile.CommunicationPreferences -> "Page::Settings::ContactPreferences"
            is TrackingEventType.Action.CommunicationPreferences.NotificationsAuthorised -> "ContactPreferences::NotifActive"
            is TrackingEventType.Action.CommunicationPreferences.NotificationsRefused -> "ContactPreferences::NotifCancelled"
            is TrackingEventType.Action.CommunicationPreferences.NewslettersAuthorised -> "ContactPreferences::EmailActive"
            is TrackingEventType.Action.CommunicationPreferences.NewslettersRefused -> "ContactPreferences::EmailCancelled"
            is TrackingEventType.Action.Profile.SelectPaymentChoice -> "Profile::SelectPaymentChoice"
            is TrackingEventType.Action.Profile.ClickOnForgotPassword -> "Profile::ClickOnForgotPassword"
            is TrackingEventType.Action.Profile.ClickOnSubmitResetPassword -> "Profile::ClickOnSubmitResetPassword"
            is TrackingEventType.Action.Profile.ClickOnSubmitNewPassword -> "Profile::ClickOnSubmitNewPassword"

            // Referral Screen
            is TrackingEventType.Screen.Referral.Home -> "Page::Referral::Referral"
            is TrackingEventType.Screen.Referral.Share -> "Page::Share::Referral"
            is TrackingEventType.Action.Referral.ClickOnShareReferralCode -> "Referral::ClickOnShareReferralCode"
            is TrackingEventType.Action.Referral.ShareSuccess -> "Share::Referral::Success"
            is TrackingEventType.Action.Referral.SendReminder -> "Send::Reminder::Referral"
            is TrackingEventType.Action.Referral.SendReminderToAll -> "Send::Reminder::ToAll::Referral"

            // Screen Registration
            is TrackingEventType.Screen.Register.CountrySelection -> "Page::Register::CountrySelection"
            is TrackingEventType.Screen.Register.ModeSelection -> "Page::Register::ModeSelection"
            is TrackingEventType.Screen.Register.Email -> "Page::Register::Email"
            is TrackingEventType.Screen.Register.Password -> "Page::Register::Password"
            is TrackingEventType.Screen.Register.Credentials -> "Page::Register::Credentials"
            is TrackingEventType.Action.Login.RegisterSuccess -> "Register::Success"
            is TrackingEventType.Screen.Register.NewsletterChoice -> "Page::Register::NewsletterChoice"
            is TrackingEventType.Screen.Register.PostalCode -> "Page::Register::PostalCode"

            // Verify Screens
            // MainTab
            is TrackingEventType.Action.Navigation.ClickOnVerifyTab,
            is TrackingEventType.Action.Verify.ClickOnCheckEligibility -> "ScanVerify::ClickOnCheckEligibility"
            // Screen
            is TrackingEventType.Screen.Verify.Home -> "Page::Submission::ProductVerifyScan"
            is TrackingEventType.Action.Verify.Fail -> "ScanVerify::Fail"
            is TrackingEventType.Action.Verify.Success -> "ScanVerify::Success"

            // Offers activation
            is TrackingEventType.Action.OfferInStore.OfferActivated -> "Offer::Activated"
            is TrackingEventType.Action.OfferInStore.OfferClipped -> "Offer::Clipped"
            is TrackingEventType.Action.OfferInStore.OfferUnClipped -> "Offer::Unclipped"

            // Velnemex Club
            // Screens
            is TrackingEventType.Screen.VelnemexClub.Home -> "Page::VelnemexClub::Home"
            is TrackingEventType.Screen.VelnemexClub.Rewards -> "Page::VelnemexClub::Rewards"
            is TrackingEventType.Screen.VelnemexClub.HowItWorks -> "Page::VelnemexClub::HowItWorks"
            // Actions
            is TrackingEventType.Action.VelnemexClub.RetentionStatus -> "VelnemexClub::RetentionStatus"
            is TrackingEventType.Action.VelnemexClub.AcquisitionStatus -> "VelnemexClub::AcquisitionStatus"
            is TrackingEventType.Action.VelnemexClub.PresentationPopup -> "VelnemexClub::PresentationPopUp"

            // Surveys
            is TrackingEventType.Action.Survey.Started -> "Survey::Started"
            is TrackingEventType.Action.Survey.Aborted -> "Survey::Aborted"
            is TrackingEventType.Action.Survey.Success -> "Survey::Success"
            // Offer CheckEligibility
            is TrackingEventType.Action.OfferDetail.CheckEligibility -> "OfferDetail::CheckEligibility"
            is TrackingEventType.Action.OfferDetail.DisplayDetailConditions -> "OfferDetail::DisplayDetailConditions"
            // Surveys
            is TrackingEventType.Action.SubmissionSurvey.Started -> "SurveyBeforeSubmission::Started"
            is TrackingEventType.Action.SubmissionSurvey.Aborted -> "SurveyBeforeSubmission::Aborted"
            is TrackingEventType.Action.SubmissionSurvey.Success -> "SurveyBeforeSubmission::Success"

            // PromoCode - RedeemCode
            // Screens
            is TrackingEventType.Screen.PromoCode.Redeem -> "Page::Offers::PromoCode"
            is TrackingEventType.Action.PromoCode.RedeemPromoCode.PromoCodeTapped -> null
            is TrackingEventType.Action.PromoCode.RedeemPromoCode.WelcomeCodeTapped -> null
            // Granted
            is TrackingEventType.Action.PromoCode.PromoCodeGranted.Closed -> null
            is TrackingEventType.Action.PromoCode.PromoCodeGranted.DetailsTapped -> null
            is TrackingEventType.Screen.PromoCode.Granted -> null

            // Consent notice
            is TrackingEventType.Action.ConsentNotice.ConsentChanged -> "CMP::Consent::Changed"
            is TrackingEventType.Action.ConsentNotice.NoticeShown -> "CMP::Notice::Shown"
            is TrackingEventType.Action.ConsentNotice.ClickAgree -> "CMP::Notice::ClickAgree"
            is TrackingEventType.Action.ConsentNotice.ClickMoreInfo -> "CMP::Notice::ClickMoreInfo"
            is TrackingEventType.Action.ConsentNotice.PreferencesClickSaveChoices -> "CMP::Preferences::ClickSaveChoices"

            // Brand pages
            // Screens
            is TrackingEventType.Screen.BrandLandingPage.Home -> "BrandPage::Display"
            is TrackingEventType.Screen.BrandLandingPage.Share -> "Page::Share::BrandLandingPage"
            // Action
            is TrackingEventType.Action.BrandLandingPage.ShareClick -> "BrandPage::Share"
            is TrackingEventType.Action.BrandLandingPage.BannerClick -> "BrandPage::ClickOnBanner"
            is TrackingEventType.Action.BrandLandingPage.BannerPlayVideo -> "BrandPage::PlayVideo"
            is TrackingEventType.Action.BrandLandingPage.ScrollOnOffers -> "BrandPage::ScrollOnOffers"
            is TrackingEventType.Action.BrandLandingPage.OfferClick -> "BrandPage::ClickOnOffer"
            is TrackingEventType.Action.BrandLandingPage.AccordionClick -> "BrandPage::ClickOnAccordion"
            is TrackingEventType.Action.BrandLandingPage.StickyCTAClick -> "BrandPage::ClickOnStickyCTA"
            is TrackingEventType.Action.BrandLandingPage.AccordionPlayVideo -> "BrandPage::PlayVideo::Accordion"
            is TrackingEventType.Action.BrandLandingPage.AccordionHyperlinkClick -> "BrandPage::ClickHyperlink::Accordion"

            // Cashback Boost
            is TrackingEventType.Action.CashBackBoost.Participate -> "Offer::Participate::CashbackBoost"
            is TrackingEventType.Screen.CashBackBoost.Page -> "Offer::See::CashbackBoost::Page"
            is TrackingEventType.Screen.CashBackBoost.AlertToast -> "Offer::CashbackBoost::Progress::Alert"
            is TrackingEventType.Action.CashBackBoost.TermsAndConditionClick -> "Offer::CashbackBoost::Terms"
            is TrackingEventType.Action.CashBackBoost.ShareSuccess -> "Share::CashbackBoost::Success"

            // Error events
            is TrackingEventType.Error.DeserializationError -> null
            is TrackingEventType.Error.SerializationError -> null
            is TrackingEventType.Error.UnsafeAnimation -> null
            is TrackingEventType.Error.FirebaseRemoteConfigError -> null
            is TrackingEventType.Error.UserRegistrationError -> null
            is TrackingEventType.Error.UnknownOfferBadgeError -> null
            is TrackingEventType.Error.HandledRxError -> null
            is TrackingEventType.Error.UnhandledRxError -> null
            is TrackingEventType.Error.TabNotFoundError -> null

            // Takeover Events
            is TrackingEventType.Screen.Takeover.Displayed -> null
            is TrackingEventType.Action.Takeover.Clicked -> null

            // System events
            is TrackingEventType.System.RemoteMessageReceived -> null
            is TrackingEventType.System.RemoteTokenReceived -> null

            // Onboarding
            is TrackingEventType.Action.Onboarding.SwitchCountry -> null
            is TrackingEventType.Action.Onboarding.TutorialDisplayed -> null
            is TrackingEventType.Action.Onboarding.ClickOnTutorialCTA -> null

            // Offer events
            is TrackingEventType.Action.OfferInStore.OfferDisplayed -> null
            is TrackingEventType.Action.OfferInStore.CornerDisplayed -> null

            // TeaserVideo
            is TrackingEventType.Action.OfferInStore.TeaserVideoDidClosed -> null

            // Submission
            is TrackingEventType.Action.Submission.FirstSubmission -> null

            // Velnemex Club Action
            is TrackingEventType.Action.VelnemexClub.ApplicationBecomeActive -> null
            is TrackingEventType.Action.VelnemexClub.Progress -> null

            // Referral Events
            is TrackingEventType.Action.Referral.UsedPromoCodeCode -> null
            is TrackingEventType.Action.Referral.UsedWelcomeCode -> null

            // Crashlytics Events
            is TrackingEventType.Action.Campaign, is TrackingEventType.Popup, is TrackingEventType.Scan -> null
            is TrackingEventType.Action.Crashlytics.LogInfo -> null
            is TrackingEventType.Action.Crashlytics.LogException -> null
        }
    }

    /**
     * Builds the parameter map by copying selected event fields under fixed string keys; events
     * whose branch body is empty get an empty map, never null. Optional fields are handled in two
     * ways. With ?.let the key is added only for a non-null value and is otherwise absent. With an
     * elvis fallback the key stays present with a substitute value. For example,
     * LoyaltyCards.Click with a null programName yields ProgramName = custom.
     */
    fun getParameters(event: TrackingEventType): Map<String, Any?> {
        // A mutable HashMap is filled by the branches below and returned under the read-only Map
        // type; its entry order is not defined, so consumers cannot rely on key order.
        val map: HashMap<String, Any?> = hashMapOf()
        // Substitute ProgramName for loyalty-card Add and Click events whose programName is null.
        val programNameFallback = "custom"
        // Substitute OfferTabName for tile clicks whose tabName is null, so a tile click with no
        // tab is reported under the tab name Corner.
        val cornerFallback = "Corner"
        // Used where a field is optional but the key must still be sent: NodeId and OfferTitle for
        // OfferActivated, and ListTitle for the cashback boost page and alert toast.
        val emptyFallback = ""

        // Used as a statement, so its value is ignored and each branch only writes into map. An
        // event that lands in a branch with an empty body gets the empty map. Keys are
        // case-sensitive strings, and one key can be filled differently by different events.
        // Origin, for instance, holds a plain field in some branches and a nested source, type,
        // value or origin field in others.
        when (event) {
            // Navigation
            is TrackingEventType.Action.Navigation.ClickOnMainActionButton -> {
                // origin is optional here; when it is null the Origin key is left out rather than
                // stored as null.
                event.origin?.let {
                    map["Origin"] = it
                }
            }
            is TrackingEventType.Action.Navigation.ClickOnInstoreOffersSection -> {
                // componentTrackingName is copied with no null check or fallback, under the key
                // Component.
                map["Component"] = event.componentTrackingName
            }
            is TrackingEventType.Action.Navigation.ClickOnProfileTab -> {
                // Same Origin rule as the main action button: the key appears only when origin is
                // set.
                event.origin?.let {
                    map["Origin"] = it
                }
            }
            is TrackingEventType.Action.Navigation.ClickOnVerifyTab -> {
                // This event shares its name with Verify.ClickOnCheckEligibility, and both
                // branches add Origin in the same optional way. Two such events with equal origins
                // therefore produce identical name and payload.
                event.origin?.let {
                    map["Origin"] = it
                }
            }

            // Submission
            is TrackingEventType.Screen.Submission.Success -> {
                // Success and Fail each report a single count; PartialSuccess below sends both
                // counts under these same keys.
                map["NbSuccess"] = event.nbSuccess
            }
            is TrackingEventType.Screen.Submission.Fail -> {
                // The failure count uses NbFail, the same key PartialSuccess fills.
                map["NbFail"] = event.nbFail
            }
            is TrackingEventType.Screen.Submission.PartialSuccess -> {
                // Both counts go in one payload: 2 successes and 1 failure give NbSuccess = 2 and
                // NbFail = 1.
                map["NbSuccess"] = event.nbSuccess
                map["NbFail"] = event.nbFail
            }
            is TrackingEventType.Screen.Submission.ActivatedOffers -> {
                // The state object itself is not stored; only its value field is sent under State.
                map["State"] = event.state.value
            }
            is TrackingEventType.Action.Submission.SubmissionFailed -> {
                // SubmissionFailed and CouponFailed both use the Reason key with failReason, so
                // only the event name separates them on the backend.
                map["Reason"] = event.failReason
            }
            is TrackingEventType.Action.Submission.CouponFailed -> {
                map["Reason"] = event.failReason
            }

            // Login
            is TrackingEventType.Action.Login.ChooseLoginMode -> {
                // ChooseRegistrationMode below reuses the LoginMode key, so login and registration
                // modes share one parameter name.
                map["LoginMode"] = event.loginMode
            }

            // Register
            is TrackingEventType.Action.Register.SelectCountry -> {
                // The key is Country, while the value comes from countrySymbol.
                map["Country"] = event.countrySymbol
            }
            is TrackingEventType.Action.Register.ChooseRegistrationMode -> {
                // Same LoginMode key as ChooseLoginMode above.
                map["LoginMode"] = event.loginMode
            }
            is TrackingEventType.Action.Register.ChooseNewsletterOptin -> {
                // The Boolean is sent as a capitalised string rather than a Boolean: doesConsent
                // true yields DoesConsent = True, and false yields False.
                map["DoesConsent"] = if (event.doesConsent) "True" else "False"
            }

            // LoyaltyCards
            is TrackingEventType.Action.LoyaltyCards.Add -> {
                // A card with no program name is reported as custom, so ProgramName is always
                // present for Add.
                map["ProgramName"] = event.programName ?: programNameFallback
                // addMode is sent under the shorter key Mode.
                map["Mode"] = event.addMode
            }
            is TrackingEventType.Action.LoyaltyCards.Click -> {
                // Same custom fallback as Add, keeping ProgramName present on every Click.
                map["ProgramName"] = event.programName ?: programNameFallback
            }

            // MyPurchases
            is TrackingEventType.Action.MyPurchases.PaymentRequestSuccess -> {
                // paymentValue is stored without conversion, so the entry keeps whatever type the
                // event declares.
                map["PaymentValue"] = event.paymentValue
            }

            // Offers
            is TrackingEventType.Action.OfferInStore.AccessOffersFolder -> {
                // FolderName is copied as given, while only the trackingName of accessMethod is
                // stored under AccessMethod.
                map["FolderName"] = event.folderName
                map["AccessMethod"] = event.accessMethod.trackingName
            }
            is TrackingEventType.Action.OfferInStore.ShareOfferSuccess -> {
                // shareType is sent under ChannelName; Referral.ShareSuccess uses the same key for
                // its share type.
                map["ChannelName"] = event.shareType
            }
            is TrackingEventType.Action.OfferInStore.ClickOnTile.Offer -> {
                // Offer tiles send both NodeId and OfferId; the Corner branch below sends NodeId
                // only.
                map["NodeId"] = event.nodeId
                map["OfferId"] = event.offerId
                // heading is optional; OfferTitle is omitted when it is null.
                event.heading?.let {
                    map["OfferTitle"] = it
                }
                // Fixed value: offer tiles and corner tiles both report TileType = offer, so this
                // key alone cannot tell those two tile kinds apart.
                map["TileType"] = "offer"
                // A null tabName falls back to Corner.
                map["OfferTabName"] = event.tabName ?: cornerFallback
                // OfferPosition, MroRankValue and View each appear only when their field is
                // non-null. A tile with no position, rank or view yields a map without those three
                // keys.
                event.position?.let {
                    map["OfferPosition"] = it
                }
                event.mroRank?.let {
                    map["MroRankValue"] = it
                }
                event.view?.let {
                    map["View"] = it
                }
            }
            is TrackingEventType.Action.OfferInStore.ClickOnTile.Corner -> {
                // Corner tiles carry no OfferId, only NodeId; the other keys follow the Offer
                // branch rule for rule.
                map["NodeId"] = event.nodeId
                event.heading?.let {
                    map["OfferTitle"] = it
                }
                // Corner tiles also report TileType = offer, the same literal as offer tiles.
                map["TileType"] = "offer"
                map["OfferTabName"] = event.tabName ?: cornerFallback
                event.position?.let {
                    map["OfferPosition"] = it
                }
                event.mroRank?.let {
                    map["MroRankValue"] = it
                }
                event.view?.let {
                    map["View"] = it
                }
            }
            is TrackingEventType.Action.OfferInStore.ClickOnTile.SelfPromo -> {
                // NodeId is written inside the offerTitle check, so both keys are added together
                // only when offerTitle is non-null. With offerTitle null neither key appears,
                // whatever nodeId holds.
                event.offerTitle?.let {
                    map["NodeId"] = event.nodeId
                    map["OfferTitle"] = it
                }
                // Unlike the Offer and Corner branches, the tile type comes from the event rather
                // than a fixed literal.
                map["TileType"] = event.tileType
                // Same Corner fallback for a missing tab name.
                map["OfferTabName"] = event.tabName ?: cornerFallback
            }
            is TrackingEventType.Action.OfferInStore.ClickOnTile.CashBackBoost -> {
                // Cashback boost tiles are identified by CampaignId instead of NodeId and send no
                // OfferTabName.
                map["CampaignId"] = event.campaignId
                // Fixed TileType literal for this tile kind, distinct from the offer literal
                // above.
                map["TileType"] = "cashbackboost"
                // listTitle is stored with no fallback, unlike the CashBackBoost screen branches
                // further down, which substitute emptyFallback.
                map["ListTitle"] = event.listTitle
            }

            is TrackingEventType.Action.OfferInStore.SwipeThroughVariations -> {
                // The headline field is sent under OfferTitle, the key other offer events use for
                // titles.
                map["OfferTitle"] = event.headline
                // Only the source field of origin is stored under Origin.
                map["Origin"] = event.origin.source
            }
            is TrackingEventType.Action.OfferInStore.ClickAccessShops -> {
                // The mode object contributes only its value field, under Mode.
                map["Mode"] = event.mode.value
            }
            is TrackingEventType.Action.OfferInStore.ShopReportsSelection -> {
                map["ReportType"] = event.reportType
            }
            is TrackingEventType.Action.OfferDetail.DisplayDetailConditions -> {
                // Here AccessMethod is the event field itself, whereas AccessOffersFolder stores
                // accessMethod.trackingName under the same key.
                map["AccessMethod"] = event.accessMethod
            }
            is TrackingEventType.Screen.OfferInStore.OfferDetail -> {
                // NodeId, OfferId and OfferTitle are stored with no null handling, under the same
                // key names the offer tile click uses.
                map["NodeId"] = event.nodeId
                map["OfferId"] = event.offerId
                map["OfferTitle"] = event.headline
            }
            is TrackingEventType.Screen.OfferInStore.OfferReviews -> {
                map["Source"] = event.source
            }

            // Profile
            is TrackingEventType.Action.Profile.ClickOnForgotPassword -> {
                // ClickOnForgotPassword stores origin.value, while ClickOnSubmitResetPassword
                // below stores its origin directly; both end up under the Origin key.
                map["Origin"] = event.origin.value
            }
            is TrackingEventType.Action.Profile.ClickOnSubmitResetPassword -> {
                map["Origin"] = event.origin
            }
            is TrackingEventType.Action.Profile.SocialNetworkOpened -> {
                map["SocialNetworkName"] = event.networkName
            }
            is TrackingEventType.Action.Profile.SelectPaymentChoice -> {
                // paymentKind goes out under the key Method, the same key Carousel.Display fills
                // from its method type.
                map["Method"] = event.paymentKind
            }

            // Referral
            is TrackingEventType.Action.Referral.ShareSuccess -> {
                // Same ChannelName key and shareType source as the offer share success.
                map["ChannelName"] = event.shareType
            }

            // Verify
            is TrackingEventType.Action.Verify.Success -> {
                // nbFail from this success event is sent as FailCount, a different key from the
                // NbFail used by the submission screens.
                map["FailCount"] = event.nbFail
            }
            is TrackingEventType.Action.Verify.ClickOnCheckEligibility -> {
                // Optional Origin, as for the verify tab click that shares this event's name.
                event.origin?.let {
                    map["Origin"] = it
                }
            }

            // Offer Activation
            is TrackingEventType.Action.OfferInStore.OfferActivated -> {
                // OfferActivated keeps NodeId and OfferTitle present even when they are null by
                // substituting emptyFallback. OfferId has no fallback and is stored as is.
                map["NodeId"] = event.nodeId ?: emptyFallback
                // Only the type field of originType is stored; OfferClipped below does the same.
                map["Origin"] = event.originType.type
                map["OfferId"] = event.offerId
                map["OfferTitle"] = event.offerTitle ?: emptyFallback
            }
            is TrackingEventType.Action.OfferInStore.OfferClipped -> {
                // Clipping sends only NodeId and Origin, with no OfferId or title.
                map["NodeId"] = event.nodeId
                map["Origin"] = event.originType.type
            }
            is TrackingEventType.Action.OfferInStore.OfferUnClipped -> {
                // Unclipping sends no NodeId or Origin; only offerType.type is stored, under
                // OfferType.
                map["OfferType"] = event.offerType.type
            }
            is TrackingEventType.Action.OfferInStore.ClickOnSortButton -> {
                // Only the type field of sortType is stored.
                map["SortType"] = event.sortType.type
            }
            is TrackingEventType.Action.OfferInStore.ClickOnCloseSortButton -> {
                // ClickOnCloseSortButton stores origin.source under Origin, the same field
                // SwipeThroughVariations reads.
                map["Origin"] = event.origin.source
            }

            // Velnemex club
            is TrackingEventType.Action.VelnemexClub.RetentionStatus -> {
                // Retention and acquisition status both use the Status key filled from statusName,
                // so the event name tells them apart.
                map["Status"] = event.statusName
            }
            is TrackingEventType.Action.VelnemexClub.AcquisitionStatus -> {
                // Same Status key and statusName source as RetentionStatus.
                map["Status"] = event.statusName
            }
            is TrackingEventType.Action.VelnemexClub.PresentationPopup -> {
                map["Context"] = event.context
            }

            // Survey
            is TrackingEventType.Action.Survey.Aborted -> {
                // Among the Survey events only Aborted carries a parameter; Started and Success
                // sit in the no-parameter group below.
                map["QuestionType"] = event.questionType
            }

            // Submission survey
            is TrackingEventType.Action.SubmissionSurvey.Success -> {
                // Among the submission-survey events only Success carries parameters; Started and
                // Aborted get an empty map.
                map["OfferId"] = event.offerId
                map["OfferTitle"] = event.offerTitle
            }

            // Carousel
            is TrackingEventType.Action.OfferInStore.Carousel.Click -> {
                // nodeId is optional for slides, so NodeId is added only when present, while
                // SlidePosition and SlideTitle are always written.
                event.nodeId?.let {
                    map["NodeId"] = it
                }
                // The position field goes under SlidePosition and name under SlideTitle, in both
                // carousel branches.
                map["SlidePosition"] = event.position
                map["SlideTitle"] = event.name
            }
            is TrackingEventType.Action.OfferInStore.Carousel.Display -> {
                // Display writes the same three keys as Click, with the same optional NodeId, and
                // adds Method.
                event.nodeId?.let {
                    map["NodeId"] = it
                }
                // Only method.type is stored, so the Method key here holds the display method's
                // type.
                map["Method"] = event.method.type
                map["SlidePosition"] = event.position
                map["SlideTitle"] = event.name
            }

            // BrandPage
            is TrackingEventType.Screen.BrandLandingPage.Home -> {
                // The page title is sent under PageTitle, and the page id under NodeId, the key
                // used for node ids elsewhere.
                map["PageTitle"] = event.pageTitle
                map["NodeId"] = event.pageId
            }
            is TrackingEventType.Action.BrandLandingPage.ShareClick -> {
                // ShareClick reads nodeId rather than pageId but writes the same PageTitle and
                // NodeId keys as the page display.
                map["PageTitle"] = event.pageTitle
                map["NodeId"] = event.nodeId
            }
            is TrackingEventType.Action.BrandLandingPage.OfferClick -> {
                map["OfferPosition"] = event.offerPosition
                // The key here is OfferID with a capital D. Keys are case-sensitive, so it is a
                // separate key from the OfferId written by other branches.
                map["OfferID"] = event.offerId
                map["OfferTitle"] = event.offerTitle
            }
            is TrackingEventType.Action.BrandLandingPage.AccordionClick -> {
                map["State"] = event.state
            }

            // Cashback Boost
            is TrackingEventType.Action.CashBackBoost.Participate -> {
                // Participate stores listTitle with no fallback and Origin from originType.origin.
                // The two CashBackBoost screens below substitute emptyFallback for a null
                // listTitle.
                map["CampaignId"] = event.campaignId
                map["ListTitle"] = event.listTitle
                map["Origin"] = event.originType.origin
            }
            is TrackingEventType.Screen.CashBackBoost.Page -> {
                // CampaignId appears in all three CashBackBoost branches and in the cashback boost
                // tile click, giving them one shared key.
                map["CampaignId"] = event.campaignId
                // A null listTitle becomes emptyFallback, so ListTitle is always present.
                map["ListTitle"] = event.listTitle ?: emptyFallback
                map["Source"] = event.source
            }
            is TrackingEventType.Screen.CashBackBoost.AlertToast -> {
                // Same CampaignId and ListTitle handling as the page branch above.
                map["CampaignId"] = event.campaignId
                map["ListTitle"] = event.listTitle ?: emptyFallback
                // Only progressStatus.status is stored under Status.
                map["Status"] = event.progressStatus.status
            }

            // Takeover
            is TrackingEventType.Action.Takeover.Clicked -> {
                // getEventName returns null for both takeover events, yet their id is still stored
                // here under Deeplink; neither method consults the other.
                map["Deeplink"] = event.id
            }
            is TrackingEventType.Screen.Takeover.Displayed -> {
                // Display writes the same Deeplink key from the same id field as the click.
                map["Deeplink"] = event.id
            }

            is TrackingEventType.Action.PromoCode.RedeemPromoCode.PromoCodeTapped -> {
                // PromoCodeTapped also has a null event name but still carries its success field
                // here. Its sibling WelcomeCodeTapped is listed among the events with no
                // parameters.
                map["Success"] = event.success
            }

            is TrackingEventType.Action.Submission.SubmissionSent,
            is TrackingEventType.Action.Submission.ClickOnTakePhoto,
            is TrackingEventType.Action.Submission.ClickCameraShutter,
            is TrackingEventType.Action.Submission.ClickOnUploadFromGallery,
            is TrackingEventType.Action.Submission.ClickOnUploadFromFiles,
            is TrackingEventType.Action.Submission.SubmissionCancelled,
            is TrackingEventType.Action.Survey.Started,
            is TrackingEventType.Action.Survey.Success,
            is TrackingEventType.Action.SubmissionSurvey.Started,
            is TrackingEventType.Action.SubmissionSurvey.Aborted,
            is TrackingEventType.Action.Verify.Fail,
            is TrackingEventType.Action.PromoCode.PromoCodeGranted.DetailsTapped,
            is TrackingEventType.Action.PromoCode.PromoCodeGranted.Closed,
            is TrackingEventType.Error.TabNotFoundError, is TrackingEventType.Error.UnsafeAnimation,
            is TrackingEventType.Screen.LoyaltyCards.Home,
            is TrackingEventType.Screen.LoyaltyCards.AddScan,
            is TrackingEventType.Screen.LoyaltyCards.AddPrograms,
            is TrackingEventType.Screen.LoyaltyCards.AddCheck,
            is TrackingEventType.Screen.MyPurchases.InStore,
            is TrackingEventType.Screen.MyPurchases.Online,
            is TrackingEventType.Screen.MyPurchases.CouponDetail,
            is TrackingEventType.Screen.OfferInStore.Shops,
            is TrackingEventType.Screen.OfferInStore.EmptyShops,
            is TrackingEventType.Screen.OfferInStore.Share,
            is TrackingEventType.Screen.OfferInStore.Home,
            is TrackingEventType.Screen.OfferInStore.ReportShop,
            is TrackingEventType.Screen.OfferInStore.ReportShopConfirmation,
            is TrackingEventType.Screen.OfferInStore.ZoomOnProduct,
            is TrackingEventType.Screen.OfferInStore.SwipeOnProductZoom,
            is TrackingEventType.Screen.OfferInStore.ProductSlideshow,
            is TrackingEventType.Screen.OfferInStore.Corner,
            is TrackingEventType.Screen.Profile.Home,
            is TrackingEventType.Screen.Profile.HelpHome,
            is TrackingEventType.Screen.Profile.HelpTutorial,
            is TrackingEventType.Screen.Profile.HelpWallet,
            is TrackingEventType.Screen.Profile.Settings,
            is TrackingEventType.Screen.Profile.SettingsUserDetails,
            is TrackingEventType.Screen.Profile.CommunicationPreferences,
            is TrackingEventType.Screen.Referral.Home,
            is TrackingEventType.Screen.Referral.Share,
            is TrackingEventType.System.RemoteTokenReceived,
            is TrackingEventType.System.RemoteMessageReceived,
            is TrackingEventType.Screen.Verify.Home,
            is TrackingEventType.Screen.PromoCode.Redeem,
            is TrackingEventType.Screen.PromoCode.Granted,
            is TrackingEventType.Screen.Login.StartHome,
            is TrackingEventType.Screen.Login.ModeSelection,
            is TrackingEventType.Screen.Register.CountrySelection,
            is TrackingEventType.Screen.Register.ModeSelection,
            is TrackingEventType.Screen.Register.Password,
            is TrackingEventType.Screen.Register.Email,
            is TrackingEventType.Screen.Register.Credentials,
            is TrackingEventType.Screen.Register.NewsletterChoice,
            is TrackingEventType.Screen.Register.PostalCode,
            is TrackingEventType.Screen.BrandLandingPage.Share,
            is TrackingEventType.Screen.Submission.OfferNotActivatedAlert,
            is TrackingEventType.Screen.Submission.ProofCaptureCamera,
            is TrackingEventType.Screen.Submission.ProofCaptureGallery,
            is TrackingEventType.Screen.Submission.ProofTutorial,
            is TrackingEventType.Screen.Submission.ProofSelectionScan,
            is TrackingEventType.Screen.VelnemexClub.Home,
            is TrackingEventType.Screen.VelnemexClub.Rewards,
            is TrackingEventType.Screen.VelnemexClub.HowItWorks -> {
                // no params
            }

            is TrackingEventType.Action.Crashlytics.LogException -> {
                // no params
            }

            is TrackingEventType.Action.Navigation.ClickOnOffersTab,
            is TrackingEventType.Action.Navigation.ClickOnLoyaltyCardTab,
            is TrackingEventType.Action.Navigation.ClickOnTutorialTab,
            is TrackingEventType.Action.Navigation.ClickOnPurchasesTab,
            is TrackingEventType.Action.OfferInStore.ScrollThroughPortraitTiles,
            is TrackingEventType.Action.OfferInStore.SearchAddress,
            is TrackingEventType.Action.OfferInStore.ActivateGeoloc,
            is TrackingEventType.Action.OfferInStore.ClickOnShareOffer,
            is TrackingEventType.Action.OfferInStore.ClickOnReportAProblem,
            is TrackingEventType.Action.OfferInStore.CornerClickCheckEligibility,
            is TrackingEventType.Action.OfferDetail.CheckEligibility,
            is TrackingEventType.Action.LoyaltyCards.ClickOnAddALoyaltyCard,
            is TrackingEventType.Action.LoyaltyCards.ScanCardCode,
            is TrackingEventType.Action.LoyaltyCards.ValidateCardCreation,
            is TrackingEventType.Action.LoyaltyCards.ChooseCardProgram,
            is TrackingEventType.Action.Submission.ClickOnAddProofOfPurchase,
            is TrackingEventType.Action.Submission.ClickOnRequestMyCashback,
            is TrackingEventType.Action.Login.RegisterSuccess,
            is TrackingEventType.Action.Login.UserLogin,
            is TrackingEventType.Action.Login.UserLogout,
            is TrackingEventType.Action.Profile.Updated,
            is TrackingEventType.Action.Profile.ClickOnSubmitNewPassword,
            is TrackingEventType.Action.Referral.ClickOnShareReferralCode,
            is TrackingEventType.Action.Referral.SendReminder,
            is TrackingEventType.Action.Referral.SendReminderToAll,
            is TrackingEventType.Action.Register.FillEmail,
            is TrackingEventType.Action.Register.FillPassword,
            is TrackingEventType.Action.Register.FillPostalCode -> {
                // Nothing to do - no params
            }

            is TrackingEventType.Action.Submission.FirstSubmission,
            is TrackingEventType.Action.Onboarding.SwitchCountry,
            is TrackingEventType.Action.Onboarding.TutorialDisplayed,
            is TrackingEventType.Action.Onboarding.ClickOnTutorialCTA,
            is TrackingEventType.Action.OfferInStore.OfferDisplayed,
            is TrackingEventType.Action.OfferInStore.CornerDisplayed,
            is TrackingEventType.Action.VelnemexClub.ApplicationBecomeActive,
            is TrackingEventType.Action.VelnemexClub.Progress,
            is TrackingEventType.Action.Referral.UsedPromoCodeCode,
            is TrackingEventType.Action.Referral.UsedWelcomeCode,
            is TrackingEventType.Action.PromoCode.RedeemPromoCode.WelcomeCodeTapped,
            is TrackingEventType.Action.Campaign, is TrackingEventType.Popup, is TrackingEventType.Scan,
            is TrackingEventType.Action.Crashlytics.LogInfo,
            is TrackingEventType.Action.OfferInStore.TeaserVideoDidClosed,
            is TrackingEventType.Error.DeserializationError,
            is TrackingEventType.Error.SerializationError,
            is TrackingEventType.Error.FirebaseRemoteConfigError,
            is TrackingEventType.Error.UnknownOfferBadgeError,
            is TrackingEventType.Error.UserRegistrationError,
            is TrackingEventType.Error.HandledRxError,
            is TrackingEventType.Error.UnhandledRxError,
            is TrackingEventType.Action.BrandLandingPage.StickyCTAClick,
            is TrackingEventType.Action.BrandLandingPage.BannerClick,
            is TrackingEventType.Action.BrandLandingPage.BannerPlayVideo,
            is TrackingEventType.Action.BrandLandingPage.ScrollOnOffers,
            is TrackingEventType.Action.BrandLandingPage.AccordionHyperlinkClick,
            is TrackingEventType.Action.BrandLandingPage.AccordionPlayVideo,
            is TrackingEventType.Action.CashBackBoost.TermsAndConditionClick,
            is TrackingEventType.Action.CashBackBoost.ShareSuccess,
            is TrackingEventType.Action.CommunicationPreferences.NotificationsAuthorised,
            is TrackingEventType.Action.CommunicationPreferences.NewslettersAuthorised,
            is TrackingEventType.Action.CommunicationPreferences.NewslettersRefused,
            is TrackingEventType.Action.CommunicationPreferences.NotificationsRefused,
            is TrackingEventType.Action.ConsentNotice.NoticeShown,
            is TrackingEventType.Action.ConsentNotice.ConsentChanged,
            is TrackingEventType.Action.ConsentNotice.ClickAgree,
            is TrackingEventType.Action.ConsentNotice.ClickMoreInfo,
            is TrackingEventType.Action.ConsentNotice.PreferencesClickSaveChoices -> {
                // Nothing to do
            }
        }
        // Returns the filled map; for events in the empty-body groups it is empty, never null.
        return map
    }
}

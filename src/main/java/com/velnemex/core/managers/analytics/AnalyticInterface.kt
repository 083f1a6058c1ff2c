/*
 * Defines the contract an analytics backend implements, plus a shared translation of the app's
 * Event objects into a tracking name and a map of extra values. Implementations must supply
 * logEvent, setUserProperty and setUserId. getEventName and getParameters are default methods that
 * any implementation can call or override. Both defaults read only the event they are given and
 * keep no state, so they can be called in any order and any number of times for the same event.
 */
package com.velnemex.core.managers.analytics

import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.data.analytic.trackingEvent.UserProperty

interface AnalyticInterface {

    /**
     * Abstract, so each implementation decides how an event is sent. Nothing in this interface
     * fixes whether it calls getEventName or getParameters, or what it does when the name comes
     * back null.
     */
    fun logEvent(event: Event)

    /**
     * Finds an event's tracking name by testing it against each is-branch from top to bottom and
     * returning the string of the first match. Names are double-colon paths, and most screens
     * start with Page::, for example Screen.Profile.Home gives Page::Profile::Home. Twelve types
     * return null instead of a name: FirstSubmission, the three Geofence actions, OfferDisplayed,
     * CornerDisplayed, UseRefereeCode, UseBasicReferralCode, ApplicationBecomeActive, Progress,
     * WelcomeCodeSubmitted and TeaserVideoDidClosed. Callers must therefore handle a null result.
     */
    fun getEventName(event: Event): String? {
        // This when is the returned expression and has no else branch, so the compiler accepts it
        // only while every Event subtype is covered. Adding a new Event subtype stops this file
        // compiling until a branch returning a name or null is added here. Since the first
        // matching branch wins, a branch for a subtype must sit above any branch for its
        // supertype, or it is never reached.
        return when (event) {

            is Event.Action.Profile.SocialNetworkOpened -> "Profile::SocialNetwork"
            is Event.Screen.Profile.CommunicationPreferences -> "Page::Settings::ContactPreferences"
            is Event.Action.CommunicationPreferences.NotificationsAuthorised -> "ContactPreferences::NotifActive"
            is Event.Action.CommunicationPreferences.NotificationsRefused -> "ContactPreferences::NotifCancelled"
            is Event.Action.CommunicationPreferences.NewslettersAuthorised -> "ContactPreferences::EmailActive"
            is Event.Action.CommunicationPreferences.NewslettersRefused -> "ContactPreferences::EmailCancelled"

            is Event.Action.Navigation.ClickOnOffersTab -> "Nav::ClickOnOffersTab"
            is Event.Action.Navigation.ClickOnInstoreOffersSection -> "Nav::ClickOnInstoreOffersSection"
            is Event.Action.Navigation.ClickOnOnlineOffersSection -> "Nav::ClickOnOnlineOffersSection"
            is Event.Action.Navigation.ClickOnLoyaltyCardTab -> "Nav::ClickOnLoyaltyCardTab"
            is Event.Action.Navigation.ClickOnMainActionButton -> "Nav::ClickOnMainActionButton"
            is Event.Action.Navigation.ClickOnPurchasesTab -> "Nav::ClickOnPurchasesTab"
            is Event.Action.Navigation.ClickOnProfileTab -> "Nav::ClickOnProfileTab"

            is Event.Screen.Submission.ProofInterstitial -> "Page::Submission::ProofInterstitial"

            is Event.Screen.Submission.ProofCaptureCamera -> "Page::Submission::ProofCaptureCamera"
            is Event.Action.Submission.TakePictureFromCamera -> "Submission::TakePictureFromCamera"

            is Event.Screen.Submission.ProofCaptureGallery -> "Page::Submission::ProofCaptureGallery"
            is Event.Action.Submission.TakePictureFromGallery -> "Submission::TakePictureFromGallery"

            is Event.Screen.Submission.ProofSelectionScan -> "Page::Submission::ProductSelectionScan"

            is Event.Screen.Submission.Success -> "Page::Submission::Success"
            is Event.Screen.Submission.Fail -> "Page::Submission::Fail"
            is Event.Screen.Submission.PartialSuccess -> "Page::Submission::PartialSuccess"

            is Event.Action.Submission.ClickOnRequestMyCashback -> "Submission::ClickOnRequestMyCashback"
            is Event.Action.Submission.SubmissionFailed -> "Submission::Failed"
            is Event.Action.Submission.CouponFailed -> "Coupon::Failed"
            is Event.Action.Submission.SubmissionCancelled -> "Submission::SubmissionCancelled"
            is Event.Action.Submission.FirstSubmission -> null
            is Event.Action.Submission.SubmissionSent -> "Submission::Sent"
            is Event.Screen.Login.ModeSelection -> "Page::Login::ModeSelection"
            is Event.Action.Login.ChooseLoginMode -> "Login::ChooseLoginMode"
            is Event.Screen.Login.StartHome -> "Page::Start::Home"
            is Event.Action.Login.UserLogout -> "User::Logout"
            is Event.Action.Login.UserLogin -> "User::Login"
            is Event.Action.Register.SelectCountry -> "Register::SelectCountry"
            is Event.Action.Register.ChooseRegistrationMode -> "Register::ChooseRegistrationMode"
            is Event.Action.Register.FillEmail -> "Register::FillEmail"
            is Event.Action.Register.FillPassword -> "Register::FillPassword"
            is Event.Action.Register.ChooseNewsletterOptin -> "Register::ChooseNewsletterOptin"

            is Event.Screen.LoyaltyCards.Home -> "Page::LoyaltyCards::Home"
            is Event.Screen.LoyaltyCards.AddScan -> "Page::LoyaltyCards::Add::Scan"
            is Event.Screen.LoyaltyCards.AddPrograms -> "Page::LoyaltyCards::Add::Programs"
            is Event.Screen.LoyaltyCards.AddCheck -> "Page::LoyaltyCards::Add::Check"
            is Event.Action.LoyaltyCards.Add -> "LoyaltyCards::Add"
            is Event.Action.LoyaltyCards.Click -> "LoyaltyCards::Click"
            is Event.Action.LoyaltyCards.ClickOnAddALoyaltyCard -> "LoyaltyCards::ClickOnAddALoyaltyCard"
            is Event.Action.LoyaltyCards.ScanCardCode -> "LoyaltyCards::ScanCardCode"
            is Event.Action.LoyaltyCards.ValidateCardCreation -> "LoyaltyCards::ValidateCardCreation"
            is Event.Action.LoyaltyCards.ChooseCardProgram -> "LoyaltyCards::ChooseCardProgram"
            is Event.Screen.MyPurchases.InStore -> "Page::Coupons::InStore"
            is Event.Screen.MyPurchases.CouponDetail -> "Page::Coupons::CouponDetail"
            is Event.Screen.MyPurchases.Online -> "Page::Coupons::Online"
            is Event.Action.MyPurchases.PaymentRequestSuccess -> "Coupons::Online::PaymentRequestSuccess"

            is Event.Action.OfferInStore.ClickAccessShops -> "Offer::ClickAccessShops"
            is Event.Action.OfferInStore.ScrollThroughPortraitTiles -> "Offer::ScrollThroughPortraitTiles"
            is Event.Screen.OfferInStore.Shops -> "Page::Shops::Shops"
            is Event.Screen.OfferInStore.EmptyShops -> "Page::Shops::Empty"
            is Event.Action.OfferInStore.SearchAddress -> "Shops::Search"
            is Event.Action.OfferInStore.ActivateGeoloc -> "Shops::ActivateGeoloc"
            is Event.Action.Geofence.Approved -> null
            is Event.Action.Geofence.Clicked -> null
            is Event.Action.Geofence.Triggered -> null
            is Event.Screen.OfferInStore.Share -> "Page::Share::Offer"
            is Event.Action.OfferInStore.ClickOnShareOffer -> "Offers::InStore::ClickOnShareOffer"
            is Event.Action.OfferInStore.ShareOfferSuccess -> "Share::Offer::Success"
            is Event.Screen.OfferInStore.Home -> "Page::Offers::InStore"
            is Event.Action.OfferInStore.OfferDisplayed -> null
            is Event.Action.OfferInStore.OfferClipped -> "Offer::Clipped"
            is Event.Action.OfferInStore.ClickOnTile -> "Offer::ClickOnTile"
            is Event.Action.OfferInStore.SwipeThroughVariations -> "Offer::SwipeThroughVariations"
            is Event.Action.OfferInStore.ClickOnReportAProblem -> "Offers::InStore::ClickOnReportAProblem"
            is Event.Screen.OfferInStore.ReportShop -> "Page::Report::Shop"
            is Event.Action.OfferInStore.ShopReportsSelection -> "Offers::ShopReport::Selection"
            is Event.Screen.OfferInStore.ReportShopConfirmation -> "Page::Report::ShopConfirmation"
            is Event.Screen.OfferInStore.ProductSlideshow -> "Page::Offers::ProductSlideShow"
            is Event.Action.OfferInStore.AccessOffersFolder -> "Offers::AccessOffersFolder"
            is Event.Action.OfferInStore.CornerDisplayed -> null
            is Event.Screen.OfferInStore.Corner -> "Page::Offers::OfferSublist"
            is Event.Screen.OfferInStore.OfferDetail -> "Page::Offers::OfferDetail"
            is Event.Screen.OfferInStore.OfferReviews -> "Page::Offers::ActivityFeed"
            is Event.Action.OfferInStore.Carousel.Click -> "Offer::ClickOnCarrouselSlide"
            is Event.Action.OfferInStore.Carousel.Display -> "Offer::DisplayCarrouselSlide"

            is Event.Screen.OfferOnline.BrowserCashbackActivation -> "Page::Offers::BrowserCashbackActivation"
            is Event.Screen.OfferOnline.Home -> "Page::Offers::Online"
            is Event.Action.OfferOnline.ActivationSuccess -> "Offers::Online::ActivationSuccess"
            is Event.Action.OfferOnline.ActivationFail -> "Offers::Online::ActivationFail"
            is Event.Action.OfferOnline.BrowserOpenDetail -> "Offers::Online::BrowserOpenDetail"
            is Event.Screen.Profile.Home -> "Page::Profile::Home"
            is Event.Screen.Profile.HelpHome -> "Page::Help::Home"
            is Event.Screen.Profile.HelpTutorial -> "Page::Help::Tutorial"
            is Event.Screen.Profile.HelpWallet -> "Page::Help::Wallet"
            is Event.Screen.Profile.Settings -> "Page::Profile::Settings"
            is Event.Screen.Profile.SettingsUserDetails -> "Page::Profile::Profile"
            is Event.Action.Profile.Updated -> "Profile::Update"
            is Event.Action.Profile.SelectPaymentChoice -> "Profile::SelectPaymentChoice"

            // REFERRAL
            is Event.Screen.Referral.Home -> "Page::Referral::Referral"
            is Event.Screen.Referral.Share -> "Page::Share::Referral"
            is Event.Action.Referral.ClickOnShareReferralCode -> "Referral::ClickOnShareReferralCode"
            is Event.Action.Referral.ShareSuccess -> "Share::Referral::Success"
            is Event.Action.Referral.SendReminder -> "Send::Reminder::Referral"
            is Event.Action.Referral.SendReminderToAll -> "Send::Reminder::ToAll::Referral"
            is Event.Action.Referral.UseRefereeCode -> null
            is Event.Action.Referral.UseBasicReferralCode -> null
            is Event.Screen.Register.CountrySelection -> "Page::Register::CountrySelection"
            is Event.Screen.Register.ModeSelection -> "Page::Register::ModeSelection"
            is Event.Screen.Register.Email -> "Page::Register::Email"
            is Event.Screen.Register.Password -> "Page::Register::Password"
            is Event.Action.Login.RegisterSuccess -> "Register::Success"
            is Event.Screen.Register.NewsletterChoice -> "Page::Register::NewsletterChoice"

            is Event.Action.Verify.ClickOnCheckEligibility -> "ScanVerify::ClickOnCheckEligibility"
            is Event.Screen.Verify.Home -> "Page::Submission::ProductVerifyScan"
            is Event.Action.Verify.Fail -> "ScanVerify::Fail"
            is Event.Action.Verify.Success -> "ScanVerify::Success"

            //VelnemexClub
            is Event.Action.VelnemexClub.ApplicationBecomeActive -> null
            is Event.Screen.VelnemexClub.Home -> "Page::VelnemexClub::Home"
            is Event.Action.VelnemexClub.Progress -> null
            is Event.Screen.VelnemexClub.Rewards -> "Page::VelnemexClub::Rewards"
            is Event.Screen.VelnemexClub.HowItWorks -> "Page::VelnemexClub::HowItWorks"
            is Event.Action.VelnemexClub.RetentionStatus -> "VelnemexClub::RetentionStatus"
            is Event.Action.VelnemexClub.AcquisitionStatus -> "VelnemexClub::AcquisitionStatus"
            is Event.Action.VelnemexClub.PresentationPopup -> "VelnemexClub::PresentationPopUp"

            //SURVEY
            is Event.Action.Survey.Started -> "Survey::Started"
            is Event.Action.Survey.Aborted -> "Survey::Aborted"
            is Event.Action.Survey.Success -> "Survey::Success"

            is Event.Action.OfferDetail.CheckEligibility -> "OfferDetail::CheckEligibility"
            is Event.Action.OfferDetail.DisplayDetailConditions -> "OfferDetail::DisplayDetailConditions"

            is Event.Action.SubmissionSurvey.Started -> "SurveyBeforeSubmission::Started"
            is Event.Action.SubmissionSurvey.Aborted -> "SurveyBeforeSubmission::Aborted"
            is Event.Action.SubmissionSurvey.Success -> "SurveyBeforeSubmission::Success"

            is Event.Screen.OfferInStore.WelcomeCode -> "Page::Offers::WelcomeCode"
            is Event.Screen.OfferInStore.WelcomeAnonymous -> "Page::Offers::WelcomeAnonymous"
            is Event.Action.OfferInStore.WelcomeCodeSubmitted -> null
            is Event.Action.OfferInStore.TeaserVideoDidClosed -> null

            // CCM
            is Event.Action.ConsentNotice.ConsentChanged -> "CMP::Consent::Changed"
            is Event.Action.ConsentNotice.NoticeShown -> "CMP::Notice::Shown"
            is Event.Action.ConsentNotice.ClickAgree -> "CMP::Notice::ClickAgree"
            is Event.Action.ConsentNotice.ClickMoreInfo -> "CMP::Notice::ClickMoreInfo"
            is Event.Action.ConsentNotice.PreferencesClickSaveChoices -> "CMP::Preferences::ClickSaveChoices"

            //Itsamatch
            is Event.Action.MatchNewOffers.HomeClicked -> "Offers::ClickItsaMatch"
            is Event.Action.MatchNewOffers.OfferInfoClicked -> "ItsaMatch::ClickToInfo"
            is Event.Action.MatchNewOffers.OfferAddToSelection -> "ItsaMatch::AddToSelection"
            is Event.Action.MatchNewOffers.OfferDiscard -> "ItsaMatch::Discard"

            // Brand landing page
            is Event.Screen.BrandLandingPage.Home -> "BrandPage::Display"
            is Event.Screen.BrandLandingPage.Share -> "Page::Share::BrandLandingPage"
            is Event.Action.BrandLandingPage.ShareClick -> "BrandPage::Share"
            is Event.Action.BrandLandingPage.BannerClick -> "BrandPage::ClickOnBanner"
            is Event.Action.BrandLandingPage.BannerPlayVideo -> "BrandPage::PlayVideo"
            is Event.Action.BrandLandingPage.ScrollOnOffers -> "BrandPage::ScrollOnOffers"
            is Event.Action.BrandLandingPage.OfferClick -> "BrandPage::ClickOnOffer"
            is Event.Action.BrandLandingPage.AccordionClick -> "BrandPage::ClickOnAccordion"
            is Event.Action.BrandLandingPage.StickyCTAClick -> "BrandPage::ClickOnStickyCTA"
            is Event.Action.BrandLandingPage.AccordionPlayVideo -> "BrandPage::PlayVideo::Accordion"
            is Event.Action.BrandLandingPage.AccordionHyperlinkClick -> "BrandPage::ClickHyperlink::Accordion"
        }
    }

    /**
     * Builds the extra key-value pairs for one event. A new HashMap is created on every call and
     * filled only by the branch matching the event's type, so the caller owns the result and can
     * change it without affecting later calls. Any event type without a branch below falls through
     * to else and gets an empty map, never null. Keys are case-sensitive strings, and several,
     * such as NodeId, OfferTitle, OfferId and AccessMethod, are written by more than one branch.
     */
    fun getParameters(event: Event): MutableMap<String, Any?> {
        // Values are typed Any?, so event fields are stored as they come, whatever their type.
        // Only the branches that test for null leave a key out rather than store null.
        val params = HashMap<String, Any?>()

        // Unlike getEventName, this when is a statement with an else branch, so it need not cover
        // every Event subtype. A new event type simply sends no parameters until a branch is added
        // here.
        when (event) {
            is Event.Action.Navigation.ClickOnInstoreOffersSection -> {
                // Both offers-section clicks write the same Component key, each reading its own
                // event property, so the event name is what tells the two sections apart.
                params["Component"] = event.componentTrackingName
            }
            is Event.Action.Navigation.ClickOnOnlineOffersSection -> {
                params["Component"] = event.componentTrakingName
            }

            is Event.Screen.Submission.Success -> {
                // Success sends only NbSuccess, Fail only NbFail, and PartialSuccess sends both.
                // The three submission results can therefore be told apart by which keys are
                // present, not only by their names.
                params["NbSuccess"] = event.nbSuccess
            }
            is Event.Screen.Submission.Fail -> {
                params["NbFail"] = event.nbFail
            }
            is Event.Screen.Submission.PartialSuccess -> {
                params["NbSuccess"] = event.nbSuccess
                params["NbFail"] = event.nbFail
            }
            is Event.Action.Submission.SubmissionFailed -> {
                // Submission failures and coupon failures share the Reason key. Only the event
                // name, Submission::Failed versus Coupon::Failed, separates them.
                params["Reason"] = event.failReason
            }
            is Event.Action.Submission.CouponFailed -> {
                params["Reason"] = event.failReason
            }
            is Event.Action.Login.ChooseLoginMode -> {
                // The login mode is sent as its trackingName string, not as the mode object
                // itself. The registration mode branch below uses the same LoginMode key.
                params["LoginMode"] = event.loginMode.trackingName
            }
            is Event.Action.Register.SelectCountry -> {
                // Sends the selected market's countrySymbol rather than the market object.
                params["Country"] = event.marketSelected.countrySymbol
            }
            is Event.Action.Register.ChooseRegistrationMode -> {
                params["LoginMode"] = event.loginMode.trackingName
            }
            is Event.Action.Register.ChooseNewsletterOptin -> {
                // The Boolean is sent as the capitalised text True or False, not as a Boolean
                // value. For example, doesConsent = false stores "False".
                params["DoesConsent"] = if (event.doesConsent) "True" else "False"
            }
            is Event.Action.LoyaltyCards.Add -> {
                // A null programName becomes the literal custom. A card added with no program
                // therefore gives ProgramName = custom, and Mode = the add mode's trackingName.
                params["ProgramName"] = event.programName ?: "custom"
                params["Mode"] = event.addMode.trackingName
            }
            is Event.Action.LoyaltyCards.Click -> {
                // A card click uses the same custom fallback as a card addition, so both events
                // report the same program name for a card with no program.
                params["ProgramName"] = event.programName ?: "custom"
            }
            is Event.Action.MyPurchases.PaymentRequestSuccess -> {
                params["PaymentValue"] = event.paymentValue
            }
            is Event.Action.OfferInStore.AccessOffersFolder -> {
                params["FolderName"] = event.folderName
                // The access method is converted to its trackingName here, whereas the
                // offer-detail conditions branch stores its accessMethod unchanged.
                params["AccessMethod"] = event.accessMethod.trackingName
            }
            is Event.Action.OfferInStore.ShareOfferSuccess -> {
                // The share channel is sent as the share type's trackingName. The referral share
                // success branch writes the same ChannelName key in the same way.
                params["ChannelName"] = event.shareType.trackingName
            }
            is Event.Action.OfferInStore.ClickOnTile.Offer -> {
                // Offer tiles always send NodeId, OfferId, TileType and OfferTabName. OfferTitle,
                // OfferPosition, MroRankValue and View are added only when non-null. For example,
                // an offer tile with tabName null, position 3 and no heading gives TileType offer,
                // OfferTabName Corner, OfferPosition 3, and no OfferTitle key.
                params["NodeId"] = event.nodeId
                params["OfferId"] = event.offerId
                if (event.heading != null) {
                    params["OfferTitle"] = event.heading
                }
                // TileType is the fixed text offer here and in the Corner branch, so both tile
                // kinds report the same tile type.
                params["TileType"] = "offer"
                // A null tabName falls back to the text Corner. The Corner and SelfPromo branches
                // use the same fallback.
                params["OfferTabName"] = event.tabName ?: "Corner"
                if (event.position != null) {
                    params["OfferPosition"] = event.position
                }
                if (event.mroRank != null) {
                    params["MroRankValue"] = event.mroRank
                }
                if (event.view != null) {
                    params["View"] = event.view
                }
            }
            is Event.Action.OfferInStore.ClickOnTile.Corner -> {
                // Same keys and null handling as the Offer branch, except that no OfferId is sent.
                params["NodeId"] = event.nodeId
                if (event.heading != null) {
                    params["OfferTitle"] = event.heading
                }
                params["TileType"] = "offer"
                params["OfferTabName"] = event.tabName ?: "Corner"
                if (event.position != null) {
                    params["OfferPosition"] = event.position
                }
                if (event.mroRank != null) {
                    params["MroRankValue"] = event.mroRank
                }
                if (event.view != null) {
                    params["View"] = event.view
                }
            }
            is Event.Action.OfferInStore.ClickOnTile.SelfPromo -> {
                // NodeId and OfferTitle are set only for External deeplinks, and OfferTitle then
                // holds the link's url rather than a heading. The is-check also smart-casts
                // deeplink so url can be read. Any other deeplink sends just TileType and
                // OfferTabName.
                if (event.deeplink is Deeplink.External) {
                    params["NodeId"] = event.nodeId
                    params["OfferTitle"] = event.deeplink.url
                }
                // TileType comes from the deeplink's getPage(), instead of the fixed offer used by
                // the other tile kinds.
                params["TileType"] = event.deeplink.getPage()
                params["OfferTabName"] = event.tabName ?: "Corner"
            }
            is Event.Action.OfferInStore.SwipeThroughVariations -> {
                // The variation headline is sent under OfferTitle, the same key the tile and
                // detail branches use for an offer's title.
                params["OfferTitle"] = event.headline
            }
            is Event.Action.OfferInStore.ClickAccessShops -> {
                params["Mode"] = event.mode
            }
            is Event.Action.OfferInStore.ShopReportsSelection -> {
                params["ReportType"] = event.reportType
            }
            is Event.Action.OfferDetail.DisplayDetailConditions -> {
                // The access method is stored exactly as the event gives it, with no trackingName
                // conversion, unlike the AccessOffersFolder and MatchNewOffers branches.
                params["AccessMethod"] = event.accessMethod
            }
            is Event.Screen.OfferInStore.OfferDetail -> {
                // The offer detail screen always sends all three identifiers, taking OfferTitle
                // from headline with no null check.
                params["NodeId"] = event.nodeId
                params["OfferId"] = event.offerId
                params["OfferTitle"] = event.headline
            }
            is Event.Screen.OfferInStore.OfferReviews -> {
                // The reviews screen sends only where it was opened from, under Source.
                params["Source"] = event.source
            }
            is Event.Action.Profile.SocialNetworkOpened -> {
                params["SocialNetworkName"] = event.networkName
            }
            is Event.Action.Profile.SelectPaymentChoice -> {
                // The payment kind is sent as its trackingName under Method, the key the carousel
                // display branch also uses for its method.
                params["Method"] = event.paymentKind.trackingName
            }
            is Event.Action.Referral.ShareSuccess -> {
                params["ChannelName"] = event.shareType.trackingName
            }
            is Event.Action.Verify.Success -> {
                // The verify success event sends its nbFail count under FailCount. For example,
                // nbFail = 2 gives FailCount = 2.
                params["FailCount"] = event.nbFail
            }
            is Event.Action.OfferInStore.OfferClipped -> {
                params["NodeId"] = event.nodeId
                // Clipping an offer sends the offer's NodeId together with the origin value the
                // event carries.
                params["Origin"] = event.origin
            }
            is Event.Action.VelnemexClub.RetentionStatus -> {
                // Retention and acquisition both send their status under Status. The event name
                // separates the two.
                params["Status"] = event.statusName
            }
            is Event.Action.VelnemexClub.AcquisitionStatus -> {
                params["Status"] = event.statusName
            }
            is Event.Action.VelnemexClub.PresentationPopup -> {
                params["Context"] = event.context
            }
            is Event.Action.Survey.Aborted -> {
                // An aborted survey sends the type of question it stopped on. Started and Success
                // fall to else and send nothing.
                params["QuestionType"] = event.questionType
            }
            is Event.Action.SubmissionSurvey.Success -> {
                // Only the submission survey's Success carries offer data. Its Started and Aborted
                // events fall to else.
                params["OfferId"] = event.offerId
                params["OfferTitle"] = event.offerTitle
            }
            is Event.Action.MatchNewOffers.OfferAddToSelection -> {
                // Adding and discarding a matched offer send the same three keys, with OfferTitle
                // taken from header. The event name tells them apart.
                params["OfferId"] = event.offerId
                params["OfferTitle"] = event.header
                params["AccessMethod"] = event.accessMethod.trackingName
            }
            is Event.Action.MatchNewOffers.OfferDiscard -> {
                params["OfferId"] = event.offerId
                params["OfferTitle"] = event.header
                params["AccessMethod"] = event.accessMethod.trackingName
            }

            is Event.Action.OfferInStore.Carousel.Click -> {
                // NodeId is optional for carousel slides: the let block adds it only when nodeId
                // is non-null, while SlidePosition and SlideTitle are always set.
                event.nodeId?.let {
                    params["NodeId"] = it
                }
                params["SlidePosition"] = event.position
                params["SlideTitle"] = event.name

            }
            is Event.Action.OfferInStore.Carousel.Display -> {
                event.nodeId?.let {
                    params["NodeId"] = it
                }
                // A slide display also sends Method, which a slide click does not.
                params["Method"] = event.method
                params["SlidePosition"] = event.position
                params["SlideTitle"] = event.name
            }

            is Event.Screen.BrandLandingPage.Home -> {
                // The brand page screen stores its pageId under NodeId, the same key the share
                // click fills from its nodeId.
                params["PageTitle"] = event.pageTitle
                params["NodeId"] = event.pageId
            }
            is Event.Action.BrandLandingPage.ShareClick -> {
                params["PageTitle"] = event.pageTitle
                params["NodeId"] = event.nodeId
            }
            is Event.Action.BrandLandingPage.OfferClick -> {
                params["OfferPosition"] = event.offerPosition
                // This branch writes the key as OfferID, a different spelling from the OfferId
                // used elsewhere. Since keys are case-sensitive, anything reading the map must use
                // this exact form for this event.
                params["OfferID"] = event.offerId
                params["OfferTitle"] = event.offerTitle
            }
            is Event.Action.BrandLandingPage.AccordionClick -> {
                // An accordion click sends only its state, under State.
                params["State"] = event.state
            }

            else -> {
            }
        }

        // An event that reached else returns here with an empty map.
        return params
    }

    /**
     * Abstract; the UserProperty type supplies what to set, and each implementation decides how it
     * is stored.
     */
    fun setUserProperty(userProperty: UserProperty)
    /**
     * The id is nullable, so every implementation must accept a null id.
     */
    fun setUserId(userId: Long?)
}

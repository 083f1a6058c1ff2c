/*
 * Opens Helpshift support screens from a FragmentActivity: the FAQ root, a FAQ section, a single
 * FAQ or a conversation. Typed requests are turned into publishing IDs from AppConfig by combining
 * the enum type with the user's market, read from the Koin-injected LoginManager. The WithId
 * variants pass caller-supplied IDs straight through. Each call builds its own config map with
 * fullPrivacy set to false before calling the static Helpshift API.
 */
package com.velnemex.helper

import androidx.fragment.app.FragmentActivity

import com.helpshift.Helpshift
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.model.api.MarketItem

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HelpshiftCustomerSupport : HelpshiftCustomerSupportContract, KoinComponent {

    /**
     * The Koin inject delegate is lazy, so a LoginManager definition must be registered before any
     * market-dependent method runs.
     */
    private val loginManager: LoginManager by inject()

    override fun showFAQsRoot(activity: FragmentActivity) {
        // Built fresh on each call. fullPrivacy=false is the only option this class sends to
        // Helpshift.
        val config = mutableMapOf<String, Any>("fullPrivacy" to false)

        Helpshift.showFAQs(activity, config)
    }

    override fun showFAQsSection(activity: FragmentActivity, sectionType: HelpshiftCustomerSupportSectionType) {
        val config = mutableMapOf<String, Any>("fullPrivacy" to false)

        // The market is read at call time, so a change of market is picked up on the next call.
        val market: MarketItem = loginManager.getMarket()

        // This when over the enum is used as an expression, so it must be exhaustive. Adding a
        // section type stops compilation until it is mapped here.
        val sectionId: String = when (sectionType) {
            HelpshiftCustomerSupportSectionType.VELNEMEX_CLUB_SUPPORT -> {
                when (market) {
                    MarketItem.US -> ""
                    MarketItem.UK -> AppConfig.Helpshift.FaqPublishingIds.SectionFAQId.HelpVelnemexClubSection.uk
                    MarketItem.FR -> AppConfig.Helpshift.FaqPublishingIds.SectionFAQId.HelpVelnemexClubSection.fr
                    MarketItem.BE_FR -> AppConfig.Helpshift.FaqPublishingIds.SectionFAQId.HelpVelnemexClubSection.beFr
                    MarketItem.BE_NL -> AppConfig.Helpshift.FaqPublishingIds.SectionFAQId.HelpVelnemexClubSection.beNl
                    // UNKNOWN falls back to the FR ID, so a user whose market is not resolved gets
                    // the French club section.
                    MarketItem.UNKNOWN -> AppConfig.Helpshift.FaqPublishingIds.SectionFAQId.HelpVelnemexClubSection.fr
                }
            }
        }
        Helpshift.showFAQSection(activity, sectionId, config)
    }

    override fun showFAQ(activity: FragmentActivity, questionType: HelpshiftCustomerSupportQuestionType) {
        val config = mutableMapOf<String, Any>("fullPrivacy" to false)

        val market: MarketItem = loginManager.getMarket()

        // Two-level lookup: the question type picks the FAQ group and the market picks the ID
        // within it. For example, PROMOCODE_OFFER_SUPPORT with MarketItem.UK yields
        // HelpPromoCode.uk.
        val questionId: String = when (questionType) {
            HelpshiftCustomerSupportQuestionType.HELP_WALLET_SUPPORT -> {
                when (market) {
                    MarketItem.US -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpWallet.us
                    MarketItem.UK -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpWallet.uk
                    MarketItem.FR -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpWallet.fr
                    MarketItem.BE_FR -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpWallet.beFr
                    MarketItem.BE_NL -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpWallet.beNl
                    // As in the section lookup, UNKNOWN uses the FR ID in every question group.
                    MarketItem.UNKNOWN -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpWallet.fr
                }
            }
            HelpshiftCustomerSupportQuestionType.INVALID_OFFER_BARCODE_SUPPORT -> {
                when (market) {
                    MarketItem.US -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpInvalidOfferBarcode.us
                    MarketItem.UK -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpInvalidOfferBarcode.uk
                    MarketItem.FR -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpInvalidOfferBarcode.fr
                    MarketItem.BE_FR -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpInvalidOfferBarcode.beFr
                    MarketItem.BE_NL -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpInvalidOfferBarcode.beNl
                    MarketItem.UNKNOWN -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpInvalidOfferBarcode.fr
                }
            }
            HelpshiftCustomerSupportQuestionType.PROMOCODE_OFFER_SUPPORT -> {
                when (market) {
                    MarketItem.US -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpPromoCode.us
                    MarketItem.UK -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpPromoCode.uk
                    MarketItem.FR -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpPromoCode.fr
                    MarketItem.BE_FR -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpPromoCode.beFr
                    MarketItem.BE_NL -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpPromoCode.beNl
                    MarketItem.UNKNOWN -> AppConfig.Helpshift.FaqPublishingIds.SingleFAQId.HelpPromoCode.fr
                }
            }
        }
        Helpshift.showSingleFAQ(activity, questionId, config)
    }

    /**
     * Opens a conversation with the same config and does no market lookup.
     */
    override fun showContactUs(activity: FragmentActivity) {
        val config = mutableMapOf<String, Any>("fullPrivacy" to false)

        Helpshift.showConversation(activity, config)
    }

    /**
     * faqId is passed unchanged, so the caller must supply an ID that suits the user's market.
     */
    override fun showFaqWithId(activity: FragmentActivity, faqId: String) {
        val config = mutableMapOf<String, Any>("fullPrivacy" to false)

        Helpshift.showSingleFAQ(activity, faqId, config)
    }

    override fun showFaqSectionWithId(activity: FragmentActivity, faqSectionId: String) {
        val config = mutableMapOf<String, Any>("fullPrivacy" to false)

        Helpshift.showFAQSection(activity, faqSectionId, config)
    }
}

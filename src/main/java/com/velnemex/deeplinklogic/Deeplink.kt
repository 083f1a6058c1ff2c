/*
 * Models the app's deep links as a sealed hierarchy in which each subclass fixes one DeeplinkPage
 * and, where the page needs one, a typed parameter kept as a string object id beside the source
 * event key. Reading goes through the companion create overloads. A page key string is resolved by
 * pageFromKey, the object id is checked for the pages that need one, and the matching subclass or
 * Unknown is built. Writing goes the other way: toUrl puts the page key, the encoded object id and
 * the source into a query string under a caller-supplied scheme, and toUri parses that string.
 * Instances hold only immutable constructor values, so no state is shared and no call order is
 * required.
 */
package com.velnemex.deeplinklogic

import android.net.Uri
import org.apache.commons.lang3.math.NumberUtils

/**
 * objectId is null for pages without a parameter and otherwise is the string form of the
 * subclass's typed value, so Offer(42, "push") carries objectId "42"; toUrl writes only page,
 * objectId and sourceEventKey.
 */
sealed class Deeplink(val page: DeeplinkPage, val sourceEventKey: String, val objectId: String? = null) {

    /**
     * Offer and OfferWithoutTeaser both map to OFFER_PAGE, so their URLs are identical; which one
     * exists depends only on the hideTeaser argument given to create.
     */
    public class Offer(val nodeId: Long, source: String): Deeplink(DeeplinkPage.OFFER_PAGE, source, nodeId.toString())
    public class OfferWithoutTeaser(val nodeId: Long, source: String): Deeplink(DeeplinkPage.OFFER_PAGE, source, nodeId.toString())
    /**
     * RemoteOffer uses the same Long id rules as Offer but has its own page key and no teaser
     * variant.
     */
    public class RemoteOffer(val nodeId: Long, source: String): Deeplink(DeeplinkPage.REMOTE_OFFER_PAGE, source, nodeId.toString())
    public class SubmissionPage(source: String): Deeplink(DeeplinkPage.SUBMISSION, source)
    public class Dashboard(source: String): Deeplink(DeeplinkPage.DASHBOARD_PAGE, source)
    /**
     * The id is an Int here, so create rejects offer-sized values above Int range for this page.
     */
    public class BrandLandingPage(val pageId: Int, source: String): Deeplink(DeeplinkPage.BRAND_LANDING_PAGE, source, pageId.toString())
    public class CashBackBoostCampaign(val campaignId: Int, source: String): Deeplink(DeeplinkPage.CASH_BOOST_CAMPAIGN, source, campaignId.toString())
    public class Tutorial(source: String): Deeplink(DeeplinkPage.TUTORIAL, source)
    public class Referral(source: String): Deeplink(DeeplinkPage.REFERRAL_PAGE, source)
    public class ReferralSharing(source: String): Deeplink(DeeplinkPage.REFERRAL_SHARING, source)

    public class EligibilityPage(source: String): Deeplink(DeeplinkPage.ELIGIBILITY, source)

    public class HelpContact(source: String): Deeplink(DeeplinkPage.HELP_CONTACT, source)
    /**
     * The section and article ids pass through as given with no format check, and HELP_FAQ is
     * written with the key "help_article".
     */
    public class FAQSectionPage(val faqSectionId: String, source: String): Deeplink(DeeplinkPage.HELP_SECTION, source, faqSectionId)
    public class FAQPage(val faqId: String, source: String): Deeplink(DeeplinkPage.HELP_FAQ, source, faqId)

    public class SignUp(val path: String, source: String): Deeplink(DeeplinkPage.SIGN_UP_PAGE, source, path)
    public class External(val url: String, source: String): Deeplink(DeeplinkPage.EXTERNAL_PAGE, source, url)
    public class OnlinePage(val path: String, source: String) : Deeplink(DeeplinkPage.ONLINE_PAGE, source, path)

    public class InStoreHomepage(source: String): Deeplink(DeeplinkPage.IN_STORE_HOMEPAGE, source)
    public class InStoreActivity(source: String): Deeplink(DeeplinkPage.IN_STORE_PURCHASES, source)
    /**
     * The submission id is an Int, with the same range check as the brand and campaign pages.
     */
    public class InStoreSubmission(val submissionId: Int, source: String): Deeplink(DeeplinkPage.IN_STORE_SUBMISSION, source, submissionId.toString())

    public class OnlineHomepage(source: String): Deeplink(DeeplinkPage.ONLINE_HOMEPAGE, source)
    public class OnlineActivity(source: String): Deeplink(DeeplinkPage.ONLINE_PURCHASES, source)

    public class OnlineCashbackMerchantRedirectRequested(source: String): Deeplink(DeeplinkPage.ONLINE_CASHBACK_MERCHANT_REDIRECT_REQUESTED, source)
    public class OnlineCashbackMerchantRedirectStarted(source: String): Deeplink(DeeplinkPage.ONLINE_CASHBACK_MERCHANT_REDIRECT_STARTED, source)
    public class OnlineCashbackMerchantRedirectFailed(source: String): Deeplink(DeeplinkPage.ONLINE_CASHBACK_MERCHANT_REDIRECT_FAILED, source)
    /**
     * objectId is the Uri's string form, and create rebuilds the Uri from that string, so the
     * tracking URL is stored as text in the link.
     */
    public class OnlineCashbackMerchantRedirectAccepted(val trackingUrl: Uri, source: String): Deeplink(DeeplinkPage.ONLINE_CASHBACK_MERCHANT_REDIRECT_ACCEPTED, source, trackingUrl.toString())

    public class GamificationHowTo(source: String): Deeplink(DeeplinkPage.GAMIFICATION_HOW_TO, source)
    public class GamificationHome(source: String): Deeplink(DeeplinkPage.GAMIFICATION_HOME, source)
    public class GamificationGoal(val goalKey: String, source: String): Deeplink(DeeplinkPage.GAMIFICATION_GOAL_PAGE, source, goalKey)

    public class PaymentMethod(source: String): Deeplink(DeeplinkPage.PAYMENT_METHOD, source)
    public class LoyaltyCards(source: String): Deeplink(DeeplinkPage.LOYALTY_CARDS, source)

    /**
     * The tab id is a Long, checked like the offer ids.
     */
    public class Tab(val tabId: Long, source: String): Deeplink(DeeplinkPage.TAB_PAGE, source, tabId.toString())
    public class Coupon(source: String): Deeplink(DeeplinkPage.COUPON, source)
    public class ContactPreferencesPage(source: String): Deeplink(DeeplinkPage.CONTACT_PREFERENCES, source)
    public class PromoCode(val promoCode: String, source: String): Deeplink(DeeplinkPage.PROMO_CODE, source, promoCode)
    /**
     * Unknown has no object id, so toUrl gives "<scheme>://?page=unknown&source=<source>"; create
     * returns it for every rejected input.
     */
    public class Unknown(source: String): Deeplink(DeeplinkPage.UNKNOWN, source)

    public fun toUrl(buildScheme: String): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(buildScheme)
        stringBuilder.append("://")
        stringBuilder.append("?page=")
        stringBuilder.append(page.key)
        // The object_id parameter is left out entirely when null, so a reader of the URL sees no
        // parameter at all rather than an empty one.
        if (objectId != null) {
            stringBuilder.append("&")
            stringBuilder.append("object_id")
            stringBuilder.append("=")
            stringBuilder.append(Uri.encode(objectId))
        }
        stringBuilder.append("&")
        stringBuilder.append("source")
        stringBuilder.append("=")
        stringBuilder.append(sourceEventKey)
        return stringBuilder.toString()
    }

    /**
     * Returns the Uri parsed from the toUrl string, so both forms carry the same parameters in the
     * same order.
     */
    fun toUri(buildScheme: String): Uri {
        return Uri.parse(toUrl(buildScheme))
    }

    /**
     * key is the text written to and read from the page= parameter. pageFromKey returns the first
     * match, so keys must stay distinct, and several differ from their names, such as
     * IN_STORE_PURCHASES with "in_store_activity".
     */
    enum class DeeplinkPage(val key: String) {
        BRAND_LANDING_PAGE("brand_landing_page"),
        CASH_BOOST_CAMPAIGN("cashback_boost_campaign"),
        CONTACT_PREFERENCES("contact_preferences"),
        COUPON("coupon"),
        DASHBOARD_PAGE("dashboard"),
        ELIGIBILITY("eligibility"),
        EXTERNAL_PAGE("external"),
        GAMIFICATION_GOAL_PAGE("gamification_goal"),
        GAMIFICATION_HOME("gamification_home"),
        GAMIFICATION_HOW_TO("gamification_how_to"),
        HELP_CONTACT("help_contact"),
        HELP_FAQ("help_article"),
        HELP_SECTION("help_section"),
        IN_STORE_HOMEPAGE("in_store_homepage"),
        IN_STORE_PURCHASES("in_store_activity"),
        IN_STORE_SUBMISSION("in_store_submission"),
        LOYALTY_CARDS("loyalty_cards"),
        OFFER_PAGE("offer"),
        ONLINE_CASHBACK_MERCHANT_REDIRECT_ACCEPTED("online_cashback_merchant_redirect_accepted"),
        ONLINE_CASHBACK_MERCHANT_REDIRECT_FAILED("online_cashback_merchant_redirect_failed"),
        ONLINE_CASHBACK_MERCHANT_REDIRECT_REQUESTED("online_cashback_merchant_redirect_requested"),
        ONLINE_CASHBACK_MERCHANT_REDIRECT_STARTED("online_cashback_merchant_redirect_started"),
        ONLINE_HOMEPAGE("online_homepage"),
        ONLINE_PAGE("online_page"),
        ONLINE_PURCHASES("online_activity"),
        PAYMENT_METHOD("payment_method"),
        PROMO_CODE("promo_code"),
        REFERRAL_PAGE("referral"),
        REFERRAL_SHARING("referral_sharing"),
        REMOTE_OFFER_PAGE("remote_offer"),
        SIGN_UP_PAGE("signup"),
        SUBMISSION("submission"),
        TAB_PAGE("tab"),
        TUTORIAL("tutorial"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Scans the values in declaration order with a case-sensitive equality test, so
             * "Offer" or a null key matches nothing and gives null.
             */
            fun pageFromKey(key: String?): DeeplinkPage? {
                for (page in DeeplinkPage.values()) {
                    if (page.key == key) return page
                }
                return null
            }
        }

    }

    companion object {
        @JvmStatic
        fun create(pageKey: String?, objectId: String?, sourceEventKey: String, payload: String?, hideTeaser: Boolean): Deeplink {
            return create(DeeplinkPage.pageFromKey(pageKey), objectId, sourceEventKey, payload, hideTeaser)
        }

        // Falls back to Unknown when the page is missing or its object id is absent or not numeric where required.
        @JvmStatic
        fun create(page: DeeplinkPage?, objectId: String?, sourceEventKey: String, payload: String?, hideTeaser: Boolean): Deeplink {
            // The when covers the nullable enum. UNKNOWN and null both land in else, and the
            // parameterless pages ignore objectId whatever it holds.
            return when (page) {
                DeeplinkPage.OFFER_PAGE -> {
                    // The let covers a null object id, and isCreatable with toLongOrNull covers text
                    // like "abc" or "11.5". All fall back to Unknown, so toLong() is never reached
                    // with them.
                    objectId?.let {
                        // isCreatable alone would also pass forms such as "0x1F" or "1e3", which
                        // toLongOrNull rejects. A value like "9223372036854775808" passes
                        // isCreatable but overflows Long, so it also falls back to Unknown.
                        if (NumberUtils.isCreatable(it) && it.toLongOrNull() != null) {
                            // hideTeaser is read only in this branch; every other page ignores it.
                            if (hideTeaser) {
                                OfferWithoutTeaser(nodeId = it.toLong(), source = sourceEventKey)
                            } else {
                                Offer(nodeId = it.toLong(), source = sourceEventKey)
                            }
                        } else {
                            Unknown(source = sourceEventKey)
                        }
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.SUBMISSION -> {
                    SubmissionPage(source = sourceEventKey)
                }
                DeeplinkPage.DASHBOARD_PAGE -> {
                    Dashboard(source = sourceEventKey)
                }
                DeeplinkPage.BRAND_LANDING_PAGE -> {
                    objectId?.let {
                        // The Int check rejects values that a Long would accept, so "3000000000"
                        // gives Unknown here but a valid Offer on the offer page.
                        if (NumberUtils.isCreatable(it) && it.toIntOrNull() != null) {
                            BrandLandingPage(pageId = it.toInt(), source = sourceEventKey)
                        } else {
                            Unknown(source = sourceEventKey)
                        }
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.TUTORIAL -> {
                    Tutorial(source = sourceEventKey)
                }
                DeeplinkPage.REFERRAL_PAGE -> {
                    Referral(source = sourceEventKey)
                }
                DeeplinkPage.GAMIFICATION_HOW_TO -> {
                    GamificationHowTo(source = sourceEventKey)
                }
                DeeplinkPage.PAYMENT_METHOD -> {
                    PaymentMethod(source = sourceEventKey)
                }
                DeeplinkPage.LOYALTY_CARDS -> {
                    LoyaltyCards(source = sourceEventKey)
                }
                DeeplinkPage.GAMIFICATION_HOME -> {
                    GamificationHome(source = sourceEventKey)
                }
                DeeplinkPage.GAMIFICATION_GOAL_PAGE -> {
                    // String-keyed pages such as this one reject only a null object id; the text
                    // itself is not checked.
                    objectId?.let {
                        GamificationGoal(goalKey = it, source = sourceEventKey)
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.HELP_CONTACT -> {
                    HelpContact(source = sourceEventKey)
                }
                DeeplinkPage.HELP_SECTION -> {
                    // The section id is kept as the string given, so numeric and non-numeric ids
                    // both produce a FAQSectionPage.
                    objectId?.let {
                        FAQSectionPage(faqSectionId = it, source = sourceEventKey)
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.HELP_FAQ -> {
                    objectId?.let {
                        FAQPage(faqId = it, source = sourceEventKey)
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.SIGN_UP_PAGE -> {
                    // The sign-up path is stored as given, and toUrl will later percent-encode it
                    // when the link is written out again.
                    objectId?.let {
                        SignUp(path = it, source = sourceEventKey)
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.EXTERNAL_PAGE -> {
                    // The url is not parsed or checked here; any non-null text becomes an External
                    // link.
                    objectId?.let {
                        External(url = it, source = sourceEventKey)
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.REMOTE_OFFER_PAGE -> {
                    objectId?.let {
                        // This branch uses the same Long validation as OFFER_PAGE, but without the
                        // teaser choice.
                        if (NumberUtils.isCreatable(it) && it.toLongOrNull() != null) {
                            RemoteOffer(nodeId = it.toLong(), source = sourceEventKey)
                        } else {
                            Unknown(source = sourceEventKey)
                        }
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.CASH_BOOST_CAMPAIGN -> {
                    objectId?.let {
                        // The campaign id uses the same Int range check as the brand landing page.
                        if (NumberUtils.isCreatable(it) && it.toIntOrNull() != null) {
                            CashBackBoostCampaign(campaignId = it.toInt(), source = sourceEventKey)
                        } else {
                            Unknown(source = sourceEventKey)
                        }
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.REFERRAL_SHARING -> {
                    ReferralSharing(source = sourceEventKey)
                }
                DeeplinkPage.ONLINE_PAGE -> {
                    objectId?.let {
                        // The online path is passed through like the sign-up path, with only null
                        // rejected.
                        OnlinePage(path = it, source = sourceEventKey)
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.IN_STORE_HOMEPAGE -> {
                    InStoreHomepage(source = sourceEventKey)
                }
                DeeplinkPage.IN_STORE_PURCHASES -> {
                    InStoreActivity(source = sourceEventKey)
                }
                DeeplinkPage.ONLINE_HOMEPAGE -> {
                    OnlineHomepage(source = sourceEventKey)
                }
                DeeplinkPage.ONLINE_PURCHASES -> {
                    OnlineActivity(source = sourceEventKey)
                }
                DeeplinkPage.TAB_PAGE -> {
                    objectId?.let {
                        // The tab id gets the same numeric and Long-range checks as the offer ids
                        // before toLong() runs.
                        if (NumberUtils.isCreatable(it) && it.toLongOrNull() != null) {
                            Tab(tabId = it.toLong(), source = sourceEventKey)
                        } else {
                            Unknown(source = sourceEventKey)
                        }
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.COUPON -> {
                    Coupon(source = sourceEventKey)
                }
                DeeplinkPage.CONTACT_PREFERENCES -> {
                    // ContactPreferencesPage takes the source positionally; the result is the same
                    // as a named argument.
                    ContactPreferencesPage(sourceEventKey)
                }
                DeeplinkPage.PROMO_CODE -> {
                    objectId?.let {
                        // Any non-null promo code text is accepted unchanged.
                        PromoCode(promoCode = it, source = sourceEventKey)
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.IN_STORE_SUBMISSION -> {
                    objectId?.let {
                        // The submission id is checked against Int range, so the same oversized
                        // value rejected on the brand page is rejected here.
                        if (NumberUtils.isCreatable(it) && it.toIntOrNull() != null) {
                            InStoreSubmission(submissionId = it.toInt(), source = sourceEventKey)
                        } else {
                            Unknown(source = sourceEventKey)
                        }
                    } ?: Unknown(source = sourceEventKey)
                }
                DeeplinkPage.ELIGIBILITY -> {
                    EligibilityPage(source = sourceEventKey)
                }
                DeeplinkPage.ONLINE_CASHBACK_MERCHANT_REDIRECT_STARTED -> {
                    OnlineCashbackMerchantRedirectStarted(source = sourceEventKey)
                }
                DeeplinkPage.ONLINE_CASHBACK_MERCHANT_REDIRECT_REQUESTED -> {
                    OnlineCashbackMerchantRedirectRequested(source = sourceEventKey)
                }
                DeeplinkPage.ONLINE_CASHBACK_MERCHANT_REDIRECT_FAILED -> {
                    OnlineCashbackMerchantRedirectFailed(source = sourceEventKey)
                }
                DeeplinkPage.ONLINE_CASHBACK_MERCHANT_REDIRECT_ACCEPTED -> {
                    objectId?.let {
                        // Uri.parse does not validate its input, so any non-null object id yields
                        // a redirect-accepted link; only a null id falls back.
                        OnlineCashbackMerchantRedirectAccepted(Uri.parse(it), sourceEventKey)
                    } ?: Unknown(source = sourceEventKey)
                }
                else -> {
                    // This branch catches UNKNOWN and a null page, including a null page produced
                    // by an unmatched key in the string overload.
                    Unknown(sourceEventKey)
                }
            }
        }
    }
}

/*
 * Maps each kind of web-view page to its header text, its optional tracking screen and its web
 * address, and builds an intent that opens a page in the web view. The url function builds each
 * address from three private getters (domain, path and parameters), and it reads them again on
 * every call. EXTERNAL, ESHOP, ESHOP_WITHOUT_TOOLBAR, ESHOP_WEBSTORE and SPECIFIC_CONDITIONS have
 * no header, domain, path or parameters, and asking for any of these throws. Callers must
 * therefore use those members only for the help and legal pages. HELP_CONTACT is the only entry
 * whose address depends on state at call time: the current activity's resources and the logged-in
 * user.
 */
package com.velnemex.core.models.entities.settings

import android.content.Context
import android.content.Intent
import com.velnemex.R
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.ui.feature.webview.view.WebViewActivity
import org.koin.java.KoinJavaComponent
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.stores.ApplicationStore

/**
 * hasToolbar is true only for ESHOP, ESHOP_WEBSTORE and EXTERNAL, so every other page is shown
 * without a toolbar.
 */
enum class WebViewConfiguration(val hasToolbar: Boolean) {

    HELP_CENTER(false),
    CGU(false),
    PRIVACY(false),
    NO_ELIGIBLE_OFFER(false),
    WELCOME_CODE(false),
    HELP_CONTACT(false),
    HELP_WALLET(false),
    HELP_REFERRAL(false),
    HELP_ONLINE_CASHBACK_DELAY(false),
    HELP_ONLINE_TRACKING_DELAY(false),
    HELP_ONLINE_CASHBACK_CANCELLED(false),
    REFERRAL_CONDITIONS(false),
    ESHOP_WITHOUT_TOOLBAR(false),
    ESHOP(true),
    ESHOP_WEBSTORE(true),
    GAMIFICATION_LEARN_MORE(false),
    SPECIFIC_CONDITIONS(false),
    EXTERNAL(true);

    /**
     * All help-center pages share one header label, and the two referral pages share another.
     */
    fun getHeaderRes(): Int {
        return when (this) {
            HELP_WALLET,
            HELP_CENTER,
            NO_ELIGIBLE_OFFER,
            WELCOME_CODE,
            GAMIFICATION_LEARN_MORE,
            HELP_CONTACT,
            HELP_ONLINE_CASHBACK_CANCELLED,
            HELP_ONLINE_CASHBACK_DELAY,
            HELP_ONLINE_TRACKING_DELAY -> R.string.help_center_header_label
            CGU -> R.string.cgu_header_label
            PRIVACY -> R.string.privacy_header_label
            HELP_REFERRAL,
            REFERRAL_CONDITIONS -> R.string.referral_header_label

            // These pages have no header label, so asking for one throws a RuntimeException
            // instead of returning a wrong title.
            EXTERNAL,
            ESHOP,
            ESHOP_WITHOUT_TOOLBAR,
            ESHOP_WEBSTORE,
            SPECIFIC_CONDITIONS -> throw RuntimeException("Forbidden to use this attribute for ${this.name} config")
        }
    }

    /**
     * Only HELP_WALLET and WELCOME_CODE have a screen to track, and every other entry yields null,
     * so callers must handle the absent case.
     */
    val trackingEventScreen: Event.Screen? get() = when (this) {
        HELP_WALLET -> Event.Screen.Profile.HelpWallet
        WELCOME_CODE -> Event.Screen.OfferInStore.WelcomeCode
        HELP_CENTER,
        NO_ELIGIBLE_OFFER,
        CGU,
        PRIVACY,
        HELP_CONTACT,
        HELP_ONLINE_CASHBACK_CANCELLED,
        HELP_ONLINE_CASHBACK_DELAY,
        HELP_ONLINE_TRACKING_DELAY,
        REFERRAL_CONDITIONS,
        HELP_REFERRAL,
        GAMIFICATION_LEARN_MORE,
        EXTERNAL,
        ESHOP,
        ESHOP_WITHOUT_TOOLBAR,
        ESHOP_WEBSTORE,
        SPECIFIC_CONDITIONS -> null
    }

    /**
     * This path goes after the zone in url, and because it is a getter, HELP_CONTACT resolves its
     * string resource again on each read.
     */
    private val path get() = when (this) {
        HELP_WALLET -> "helpcenter/wallet"
        HELP_CENTER -> "helpcenter"
        NO_ELIGIBLE_OFFER -> "helpcenter/no_eligible_offer"
        WELCOME_CODE -> "helpcenter/welcome_code"
        GAMIFICATION_LEARN_MORE -> "helpcenter/velnemex_club"
        HELP_CONTACT -> {
            // A current activity must be set here, because the !! throws a NullPointerException
            // when there is none.
            val activity = SharedActivityContext.currentActivity
            val query = activity!!.resources.getString(R.string.help_webview_suggestion_query)
            "helpcenter/contact?category=$query"
        }
        HELP_ONLINE_CASHBACK_CANCELLED -> "helpcenter/online_cashback_refused"
        HELP_ONLINE_CASHBACK_DELAY -> "helpcenter/online_cashback_delay"
        HELP_ONLINE_TRACKING_DELAY -> "helpcenter/online_cashback_tracking_delay"
        CGU -> "conditions"
        PRIVACY -> "privacy"
        HELP_REFERRAL -> "helpcenter/referral_bonus"
        REFERRAL_CONDITIONS -> "referral"

        EXTERNAL,
        ESHOP,
        ESHOP_WITHOUT_TOOLBAR,
        ESHOP_WEBSTORE,
        SPECIFIC_CONDITIONS -> throw RuntimeException("Forbidden to use this attribute for ${this.name} config")
    }

    /**
     * This is the site root shared by every page that has a path, and it ends with a slash so the
     * zone can follow it directly.
     */
    private val domain get() = when (this) {
        HELP_WALLET,
        HELP_CENTER,
        NO_ELIGIBLE_OFFER,
        WELCOME_CODE,
        GAMIFICATION_LEARN_MORE,
        HELP_CONTACT,
        HELP_ONLINE_CASHBACK_CANCELLED,
        HELP_ONLINE_CASHBACK_DELAY,
        HELP_ONLINE_TRACKING_DELAY,
        CGU,
        PRIVACY,
        HELP_REFERRAL,
        REFERRAL_CONDITIONS -> "https://www.velnemex.com/"

        EXTERNAL,
        ESHOP,
        ESHOP_WITHOUT_TOOLBAR,
        ESHOP_WEBSTORE,
        SPECIFIC_CONDITIONS -> throw RuntimeException("Forbidden to use this attribute for ${this.name} config")
    }

    /**
     * These are the query pairs that url appends, and most pages send only mobile=true.
     */
    private val parameters get() = when (this) {
        HELP_WALLET,
        HELP_CENTER,
        NO_ELIGIBLE_OFFER,
        WELCOME_CODE,
        GAMIFICATION_LEARN_MORE,
        HELP_ONLINE_CASHBACK_CANCELLED,
        HELP_ONLINE_CASHBACK_DELAY,
        HELP_ONLINE_TRACKING_DELAY,
        CGU,
        PRIVACY,
        HELP_REFERRAL,
        REFERRAL_CONDITIONS -> listOf("mobile" to "true")

        HELP_CONTACT -> {
            // The store is read again on each access, so the pairs reflect whoever is logged in at
            // the moment url runs.
            val userStore = ApplicationStore.getInstance().userStore
            val accessToken = userStore.accessToken
            val userInfo = userStore.user

            mutableListOf<Pair<String, String>>().apply {
                // The user's details are only sent when logged in
                if (accessToken.isNotEmpty()) {
                    // A null email is still sent, as an empty value, rather than being left out.
                    add("email" to userInfo.email.orEmpty())
                    // The name (first and last, either alone when the other is missing) is left
                    // out when both are null, but the email is still sent.
                    listOfNotNull(userInfo.firstName, userInfo.lastName).takeIf { it.isNotEmpty() }
                        ?.let { add("name" to it.joinToString(" ")) }
                }
                // mobile=true is always the last pair, after any user details.
                add("mobile" to "true")
            }
        }

        EXTERNAL,
        ESHOP,
        ESHOP_WITHOUT_TOOLBAR,
        ESHOP_WEBSTORE,
        SPECIFIC_CONDITIONS -> throw RuntimeException("Forbidden to use this attribute for ${this.name} config")
    }

    /**
     * Opens this page in the current web view as an external page, at its address for the market's
     * zone: the current web view configurations hold no help-center pages.
     */
    fun newExternalWebViewIntent(context: Context): Intent = WebViewActivity.newIntent(
        context,
        com.velnemex.data.model.api.WebViewConfiguration.EXTERNAL,
        url(KoinJavaComponent.get<MarketRepositoryContract>(MarketRepositoryContract::class.java).getMarket().zone)
    )

    /**
     * Example: zone "fr" with HELP_WALLET gives the site root followed by
     * fr/helpcenter/wallet?mobile=true.
     */
    fun url(zone: String): String {
        return StringBuilder().apply {
            // domain is read first, so for the pages without an address the call throws here
            // before anything is appended.
            append(domain)
            append(zone)
            append("/")
            append(path)
            if (parameters.isNotEmpty()) {
                // HELP_CONTACT's path already contains ?category=..., so its pairs are joined with
                // & instead of starting a second query; the result is
                // contact?category=<query>&email=...&name=...&mobile=true.
                append(if (path.contains("?")) "&" else "?")
                parameters.forEachIndexed { index, parameter ->
                    if (index > 0) {
                        append("&")
                    }
                    append("${parameter.first}=${parameter.second}")
                }
            }
        }.toString()
    }
}

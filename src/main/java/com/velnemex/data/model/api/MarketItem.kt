/*
 * Holds the settings for each market the app supports. Each enum constant carries a country symbol
 * and a language, and every getter maps the constant to its market-specific value through a
 * `when`. UNKNOWN is the result of input that cannot be parsed, and most getters hand it off to
 * `defaultMarket`, so it behaves like FR. The social lookups, the welcome animation, the region
 * code and the zip length give UNKNOWN fixed values instead. The companion's `from` overloads turn
 * stored keys into constants, and `publicValues` gives the selectable list.
 */
package com.velnemex.data.model.api

import com.velnemex.R
import com.velnemex.appConfig.AppConfig
import java.util.Locale
import org.koin.core.component.KoinComponent

/**
 * The constructor pair is what the two-argument `from` matches on, so BE_FR and BE_NL share "be"
 * and are told apart only by language.
 */
enum class MarketItem(val countrySymbol: String, val language: String) : KoinComponent {
    FR("fr", "fr"),
    UK("uk", "en"),
    BE_FR("be", "fr"),
    BE_NL("be", "nl"),
    US("us", "en"),
    UNKNOWN("fr", "fr");

    /**
     * BE_FR and BE_NL share one key, so switching between the Belgian variants does not change the
     * API credentials.
     */
    val apiKey: String get() = when (this) {
        FR -> AppConfig.Api.Key.fr
        UK -> AppConfig.Api.Key.uk
        BE_FR, BE_NL -> AppConfig.Api.Key.be
        US -> AppConfig.Api.Key.us
        // Delegating to `defaultMarket` works only while it is a real market; if it were UNKNOWN,
        // this and every similar getter would recurse without end.
        UNKNOWN -> defaultMarket.apiKey
    }

    val zone: String get() = when (this) {
        FR -> "fr"
        UK -> "uk"
        BE_FR -> "be-fr"
        BE_NL -> "be-nl"
        US -> "us"
        UNKNOWN -> defaultMarket.zone
    }

    /**
     * Each of these keys parses back to its own constant through `from(languageKey)`, e.g. "nl_BE"
     * gives `from("BE", "nl")`, which gives BE_NL. UNKNOWN yields "fr_FR" and so comes back as FR.
     */
    val languageKey: String get() = when (this) {
        FR -> "fr_FR"
        UK -> "en_GB"
        BE_FR -> "fr_BE"
        BE_NL -> "nl_BE"
        US -> "en_US"
        UNKNOWN -> defaultMarket.languageKey
    }

    val flag: Int get() = when (this) {
        FR -> R.drawable.ic_country_flag_fr
        UK -> R.drawable.ic_country_flag_uk
        BE_FR, BE_NL -> R.drawable.ic_country_flag_be
        US -> R.drawable.ic_country_flag_us
        UNKNOWN -> defaultMarket.flag
    }

    val countryName: Int get() = when (this) {
        FR -> R.string.market_fr
        UK -> R.string.market_uk
        BE_FR -> R.string.market_be_fr
        BE_NL -> R.string.market_be_nl
        US -> R.string.market_us
        UNKNOWN -> defaultMarket.countryName
    }

    /**
     * Every constant currently resolves to true, with UNKNOWN reaching it through FR.
     */
    fun isProductionReady(): Boolean = when (this) {
        FR -> true
        UK -> true
        BE_FR, BE_NL -> true
        US -> true
        UNKNOWN -> defaultMarket.isProductionReady()
    }

    /**
     * Lowercase country codes such as "gb" are accepted here because `java.util.Locale` uppercases
     * the country.
     */
    val locale: Locale get() = when (this) {
        FR -> Locale("fr", "fr")
        UK -> Locale("en", "gb")
        BE_FR -> Locale("fr", "be")
        BE_NL -> Locale("nl", "be")
        US -> Locale("en", "US")
        UNKNOWN -> defaultMarket.locale
    }

    /**
     * Only UK and US report false.
     */
    fun isMetricSystem(): Boolean = when (this) {
        FR -> true
        UK -> false
        BE_FR -> true
        BE_NL -> true
        US -> false
        UNKNOWN -> defaultMarket.isMetricSystem()
    }

    /**
     * The Belgian variants share one fallback location.
     */
    val defaultLocation: UserLocation get() = when (this) {
        FR -> UserLocation(48.856614, 2.352222, 1.0f)
        UK -> UserLocation(51.507351, -0.127758, 1.0f)
        BE_FR, BE_NL -> UserLocation(50.850000, 4.350000, 1.0f)
        US -> UserLocation(40.712784, -74.005941, 1.0f)
        UNKNOWN -> defaultMarket.defaultLocation
    }

    val paymentKinds: List<PaymentKind> get() = when (this) {
        FR -> listOf(PaymentKind.PAYPAL, PaymentKind.CHARITY, PaymentKind.SEPA)
        UK -> listOf(PaymentKind.PAYPAL, PaymentKind.BACS)
        BE_FR, BE_NL -> listOf(PaymentKind.PAYPAL, PaymentKind.SEPA)
        US -> listOf(PaymentKind.PAYPAL, PaymentKind.VENMO)
        UNKNOWN -> defaultMarket.paymentKinds
    }

    /**
     * Only the Belgian variants offer a switch, and their list includes the current market itself;
     * every other market gets an empty list.
     */
    val marketsToSwitchTo: List<MarketItem> get() = when (this) {
        FR -> listOf()
        UK -> listOf()
        BE_FR, BE_NL -> listOf(BE_FR, BE_NL)
        US -> listOf()
        UNKNOWN -> defaultMarket.marketsToSwitchTo
    }

    /**
     * Returns an account id only when the market has an entry for that network and that entry is
     * enabled. For example, FR with Twitter has an entry, but it is disabled, so the result is
     * null; US and UNKNOWN always give null.
     */
    fun socialNetworkId(socialNetwork: SocialNetwork): String? {
        return when (socialNetwork) {
            SocialNetwork.Facebook -> getFacebookInfo()?.takeIf { it.isEnabled }?.accountId
            SocialNetwork.Instagram -> getInstagramInfo()?.takeIf { it.isEnabled }?.accountId
            SocialNetwork.Twitter -> getTwitterInfo()?.takeIf { it.isEnabled }?.accountId
            SocialNetwork.Tiktok -> getTiktokInfo()?.takeIf { it.isEnabled }?.accountId
        }
    }

    /**
     * UNKNOWN returns null here rather than delegating, so it has no social accounts even though
     * it otherwise acts as FR.
     */
    private fun getFacebookInfo(): SocialInfo? = when (this) {
        FR -> SocialInfo(true, "209619509062356")
        UK -> SocialInfo(true, "1711033949141333")
        BE_FR, BE_NL -> SocialInfo(true, "2045365732389610")
        US, UNKNOWN -> null
    }

    private fun getInstagramInfo(): SocialInfo? = when (this) {
        FR -> SocialInfo(true, "velnemex")
        UK -> SocialInfo(true, "shopmiumuk")
        BE_FR, BE_NL -> SocialInfo(true, "shopmiumbe")
        US, UNKNOWN -> null
    }

    private fun getTwitterInfo(): SocialInfo? = when (this) {
        FR -> SocialInfo(false, "shopmiumfr")
        UK -> SocialInfo(true, "shopmiumuk")
        BE_FR, BE_NL -> SocialInfo(false, "shopmiumbe")
        US, UNKNOWN -> null
    }

    private fun getTiktokInfo(): SocialInfo? = when (this) {
        FR -> SocialInfo(true, "shopmiumfr")
        UK -> SocialInfo(false, "shopmiumuk")
        BE_FR, BE_NL -> SocialInfo(false, "shopmiumbe")
        US, UNKNOWN -> null
    }

    /**
     * Of these maps, only UK's wallet flag is read from config; every other value is fixed. US
     * differs from the other markets on all but the wallet flag.
     */
    val defaultUserFlags: Map<UserFlagName, Boolean> get() = when (this) {
        FR -> mapOf(
            UserFlagName.ENABLE_DARKMODE to true,
            UserFlagName.ENABLE_ACTIVATION to false,
            UserFlagName.ENABLE_MAP to true,
            UserFlagName.ENABLE_LOYALTY_CARDS to true,
            UserFlagName.ENABLE_REFERRAL to true,
            UserFlagName.ENABLE_CANCEL_CASHBACK_BUTTON to true,
            UserFlagName.ENABLE_GTIN14_BARCODE_NORMALIZATION to false,
            UserFlagName.ADD_PROOF_BUTTON_IS_ALWAYS_VISIBLE to true,
            UserFlagName.ENABLE_MANDATORY_POSTAL_CODE to false,
            UserFlagName.ENABLE_ONE_TRUST to false,
            UserFlagName.ENABLE_WALLET_2_0 to false
        )
        UK -> mapOf(
            UserFlagName.ENABLE_DARKMODE to true,
            UserFlagName.ENABLE_ACTIVATION to false,
            UserFlagName.ENABLE_MAP to true,
            UserFlagName.ENABLE_LOYALTY_CARDS to true,
            UserFlagName.ENABLE_REFERRAL to true,
            UserFlagName.ENABLE_CANCEL_CASHBACK_BUTTON to true,
            UserFlagName.ENABLE_GTIN14_BARCODE_NORMALIZATION to false,
            UserFlagName.ADD_PROOF_BUTTON_IS_ALWAYS_VISIBLE to true,
            UserFlagName.ENABLE_MANDATORY_POSTAL_CODE to false,
            UserFlagName.ENABLE_ONE_TRUST to false,
            UserFlagName.ENABLE_WALLET_2_0 to AppConfig.Flag.GlobalFlag.EnableWalletV2.UK
        )

        BE_FR, BE_NL -> mapOf(
            UserFlagName.ENABLE_DARKMODE to true,
            UserFlagName.ENABLE_ACTIVATION to false,
            UserFlagName.ENABLE_MAP to true,
            UserFlagName.ENABLE_LOYALTY_CARDS to true,
            UserFlagName.ENABLE_REFERRAL to true,
            UserFlagName.ENABLE_CANCEL_CASHBACK_BUTTON to true,
            UserFlagName.ENABLE_GTIN14_BARCODE_NORMALIZATION to false,
            UserFlagName.ADD_PROOF_BUTTON_IS_ALWAYS_VISIBLE to true,
            UserFlagName.ENABLE_MANDATORY_POSTAL_CODE to false,
            UserFlagName.ENABLE_ONE_TRUST to false,
            UserFlagName.ENABLE_WALLET_2_0 to false
        )

        US -> mapOf(
            UserFlagName.ENABLE_DARKMODE to false,
            UserFlagName.ENABLE_ACTIVATION to true,
            UserFlagName.ENABLE_MAP to false,
            UserFlagName.ENABLE_LOYALTY_CARDS to false,
            UserFlagName.ENABLE_REFERRAL to false,
            UserFlagName.ENABLE_CANCEL_CASHBACK_BUTTON to false,
            UserFlagName.ENABLE_GTIN14_BARCODE_NORMALIZATION to true,
            UserFlagName.ADD_PROOF_BUTTON_IS_ALWAYS_VISIBLE to false,
            UserFlagName.ENABLE_MANDATORY_POSTAL_CODE to true,
            UserFlagName.ENABLE_ONE_TRUST to true,
            UserFlagName.ENABLE_WALLET_2_0 to false
        )
        UNKNOWN -> defaultMarket.defaultUserFlags
    }

    /**
     * UNKNOWN names the resource directly instead of delegating, and only US uses the other
     * animation.
     */
    val welcomeAnimationRes: Int get() = when (this) {
        FR -> R.raw.lottie_onboarding_animation_eu
        UK -> R.raw.lottie_onboarding_animation_eu
        BE_FR -> R.raw.lottie_onboarding_animation_eu
        BE_NL -> R.raw.lottie_onboarding_animation_eu
        US -> R.raw.lottie_onboarding_animation_us
        UNKNOWN -> R.raw.lottie_onboarding_animation_eu
    }

    /**
     * Belgium's code follows the language, not the country, so BE_FR gives "FR" and BE_NL gives
     * "NL".
     */
    val regionCode: String get() = when (this) {
        FR -> "FR"
        UK -> "UK"
        BE_FR -> "FR"
        BE_NL -> "NL"
        US -> "US"
        UNKNOWN -> "FR"
    }

    /**
     * -1 is returned for every market except US, which uses 5.
     */
    val zipCodeLength: Int get() = when (this) {
        US -> 5
        else -> -1
    }

    /**
     * `isEnabled` lets a market keep an account id while `socialNetworkId` hides it.
     */
    data class SocialInfo(
        val isEnabled: Boolean,
        val accountId: String,
    )

    companion object {
        @JvmField
        val defaultMarket: MarketItem = FR

        /** Parses a key such as "fr_BE": the part before "_" is the language, the part after it the country. */
        @JvmStatic
        fun from(languageKey: String?): MarketItem {
            // Input that is null, empty or has no "_" becomes UNKNOWN. A key such as "fr_" splits
            // into "fr" and "", and the empty country also ends as UNKNOWN.
            if ((languageKey?.isNotEmpty() == true) && (languageKey.contains("_"))) {
                val splitArray = languageKey.split("_")
                // Only the first two parts are used, so "fr_BE_x" still gives BE_FR.
                return from(countrySymbol = splitArray[1], language = splitArray[0])
            }
            return UNKNOWN
        }

        /**
         * Matching is case-insensitive. "gb" and "uk" both give UK. A "be" country with any
         * language other than fr or nl gives UNKNOWN, which then acts as FR.
         */
        @JvmStatic
        fun from(countrySymbol: String?, language: String?): MarketItem = when (countrySymbol?.lowercase(Locale.getDefault())) {
            "fr" -> FR
            "be" -> when (language?.lowercase(Locale.getDefault())) {
                "fr", "fr_be" -> BE_FR
                "nl", "nl_be" -> BE_NL
                else -> UNKNOWN
            }

            "uk", "gb" -> UK
            "us" -> US
            else -> UNKNOWN
        }

        /**
         * Keeps declaration order: FR, UK, BE_FR, BE_NL, US.
         */
        @JvmStatic
        fun publicValues(): List<MarketItem> = entries.filter { it != UNKNOWN }
    }
}

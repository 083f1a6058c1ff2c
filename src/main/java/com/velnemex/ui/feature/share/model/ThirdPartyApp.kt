/*
 * Maps an Android package name to a typed share target. Fixed objects cover known apps, and from()
 * resolves any string by exact match against a list of them. Any unmatched string falls back to
 * Other, which wraps it unchanged.
 */
package com.velnemex.ui.feature.share.model

/**
 * packageName is the only state, and every subtype passes its package id up to it.
 */
sealed class ThirdPartyApp(val packageName: String) {
    data object WhatsApp : ThirdPartyApp("com.whatsapp")
    data object Facebook : ThirdPartyApp("com.facebook.katana")
    data object FacebookLite : ThirdPartyApp("com.facebook.lite")
    data object FacebookMessenger : ThirdPartyApp("com.facebook.orca")
    data object FacebookMessengerLite : ThirdPartyApp("com.facebook.mlite")
    data object Instagram : ThirdPartyApp("com.instagram.android")
    data object Snapchat : ThirdPartyApp("com.snapchat.android")
    data object Telegram : ThirdPartyApp("org.telegram.messenger")
    data object Twitter : ThirdPartyApp("com.twitter.android")
    data object Gmail : ThirdPartyApp("com.google.android.gm")
    data object Outlook : ThirdPartyApp("com.microsoft.office.outlook")
    data object TikTok : ThirdPartyApp("com.zhiliaoapp.musically")
    data object Viber : ThirdPartyApp("com.viber.voip")
    data object GoogleDrive : ThirdPartyApp("com.google.android.apps.docs")
    data object EdisonMail : ThirdPartyApp("com.easilydo.mail")
    /**
     * Other keeps the unmatched string as both its private name and packageName, so two Other
     * values are equal exactly when their strings are.
     */
    data class Other(private val name: String) : ThirdPartyApp(name)

    companion object {
        /**
         * Builds the list fresh on each call, and a new object added above resolves only if it is
         * also listed here.
         */
        fun from(packageName: String): ThirdPartyApp = listOf(
            WhatsApp,
            Facebook,
            FacebookLite,
            FacebookMessenger,
            FacebookMessengerLite,
            Instagram,
            Snapchat,
            Telegram,
            Twitter,
            Gmail,
            Outlook,
            TikTok,
            Viber,
            GoogleDrive,
            EdisonMail,
        ).firstOrNull {
            // The comparison is exact and case-sensitive, so "com.WhatsApp" yields
            // Other("com.WhatsApp").
            packageName == it.packageName
        } ?: Other(packageName)
    }
}

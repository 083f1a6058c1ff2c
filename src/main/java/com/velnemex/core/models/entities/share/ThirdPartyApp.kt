/*
 * Maps Android package names to a fixed set of known sharing apps, falling back to a wrapper for
 * any other name. Each known app is a singleton holding its package name, and the companion lookup
 * compares an incoming name against those singletons.
 */
package com.velnemex.core.models.entities.share

sealed class ThirdPartyApp(val packageName: String) {
    object WhatsApp : ThirdPartyApp("com.whatsapp")
    object Facebook : ThirdPartyApp("com.facebook.katana")
    object FacebookLite : ThirdPartyApp("com.facebook.lite")
    object FacebookMessenger : ThirdPartyApp("com.facebook.orca")
    object FacebookMessengerLite : ThirdPartyApp("com.facebook.mlite")
    object Instagram : ThirdPartyApp("com.instagram.android")
    object Snapchat : ThirdPartyApp("com.snapchat.android")
    object Telegram : ThirdPartyApp("org.telegram.messenger")
    object Twitter : ThirdPartyApp("com.twitter.android")
    object Gmail : ThirdPartyApp("com.google.android.gm")
    object Outlook : ThirdPartyApp("com.microsoft.office.outlook")
    object TikTok : ThirdPartyApp("com.zhiliaoapp.musically")
    object Viber : ThirdPartyApp("com.viber.voip")
    object GoogleDrive : ThirdPartyApp("com.google.android.apps.docs")
    object EdisonMail : ThirdPartyApp("com.easilydo.mail")

    /**
     * As a data class, two Other values with the same name are equal, while each known app
     * compares by identity.
     */
    data class Other(private val name: String) : ThirdPartyApp(name)

    companion object {
        /**
         * Only apps in this list can be returned, and matching is exact and case-sensitive:
         * "com.viber.voip" yields Viber, while "com.Viber.voip" or "" yields Other.
         */
        fun from(packageName: String): ThirdPartyApp {
            return listOf(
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
                EdisonMail
            ).firstOrNull { it.packageName == packageName }
                ?: Other(packageName)
        }
    }
}

/*
 * Builds the links for opening a page on each supported social network: a deep link for the
 * network's app, a web address to fall back on, and, where one is set, the app's package name.
 * Only TWITTER uses the language argument, and TIKTOK's app link is the same web address.
 */
package com.velnemex.core.models.entities.social

enum class SocialNetwork {
    FACEBOOK,
    INSTAGRAM,
    TWITTER,
    TIKTOK;

    fun appPage(
        pageId: String,
        language: String
    ): String {
        return when (this) {
            FACEBOOK -> "fb://page/${pageId}"
            INSTAGRAM -> "android-app://com.instagram.android/https/instagram.com/${pageId}?abButtonId=1"
            TWITTER -> "twitter://user?screen_name=${pageId}&lang=${language}"
            TIKTOK -> "https://www.tiktok.com/@${pageId}"
        }
    }

    fun webPage(
        pageId: String,
        language: String
    ): String {
        return when (this) {
            FACEBOOK -> "https://www.facebook.com/${pageId}"
            INSTAGRAM -> "https://www.instagram.com/${pageId}"
            TWITTER -> "https://twitter.com/${pageId}?lang=${language}"
            TIKTOK -> "https://www.tiktok.com/@${pageId}"
        }
    }

    /**
     * Only TIKTOK returns a package name; every other network returns null.
     */
    fun appPackage(): String? {
        return when (this) {
            FACEBOOK -> null
            INSTAGRAM -> null
            TWITTER -> null
            TIKTOK -> "com.zhiliaoapp.musically"
        }
    }
}

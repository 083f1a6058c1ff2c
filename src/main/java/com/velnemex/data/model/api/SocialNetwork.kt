/*
 * Ties each social network to an icon resource and builds links to a page from its id: an app
 * link, a web link and, for one network, an app package name.
 */
package com.velnemex.data.model.api

import com.velnemex.sparrow.R

enum class SocialNetwork(val iconResId: Int) {
    Facebook(R.drawable.ic_facebook),
    Instagram(R.drawable.ic_instagram),
    Twitter(R.drawable.ic_x),
    Tiktok(R.drawable.ic_tiktok)
    ;

    /**
     * Builds the link that targets the network's app. Only the Twitter link uses language, and the
     * Tiktok case returns the same URL as webPage.
     */
    fun appPage(pageId: String, language: String): String {
        return when(this) {
            Facebook -> "fb://page/$pageId"
            Instagram -> "android-app://com.instagram.android/https/instagram.com/$pageId?abButtonId=1"
            Twitter -> "twitter://user?screen_name=$pageId&lang=$language"
            Tiktok -> "https://www.tiktok.com/@$pageId"
        }
    }

    fun webPage(pageId: String, language: String): String {
        return when(this) {
            Facebook -> "https://www.facebook.com/$pageId"
            Instagram -> "https://www.instagram.com/$pageId"
            Twitter -> "https://twitter.com/$pageId?lang=$language"
            Tiktok -> "https://www.tiktok.com/@$pageId"
        }
    }

    /**
     * Returns a package name only for Tiktok; every other network gets null.
     */
    fun appPackage(): String? {
        return when(this) {
            Tiktok -> "com.zhiliaoapp.musically"
            else -> null
        }
    }
}

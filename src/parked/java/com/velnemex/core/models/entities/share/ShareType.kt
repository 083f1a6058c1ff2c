/*
 * Models each share destination as a fixed singleton, plus a catch-all, carrying a content kind, a
 * sort rank, a tracking label and the UI resources for its button. The companion's from turns a
 * resolved package name and activity name into one of these. It checks the default SMS package and
 * package-name substrings first, then the ThirdPartyApp match. @Parcelize makes each case
 * Parcelable so it can travel in Bundles and Intents.
 */
package com.velnemex.core.models.entities.share

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.R
import com.velnemex.helpers.DeviceHelper
import kotlinx.parcelize.Parcelize

/**
 * Cases that pass only the first three arguments get the generic "more" title, a transparent
 * background and icon, and the default tint and shadow colours.
 */
sealed class ShareType(
    val contentType: ContentType,
    val rank: Int,
    val trackingName: String,
    @StringRes val title: Int = R.string.sharing_more_button,
    @DrawableRes val background: Int = android.R.color.transparent,
    @DrawableRes val icon: Int = android.R.color.transparent,
    @ColorRes val tint: Int = R.color.sharing_all_button_text_color,
    @ColorRes val shadowTint: Int = R.color.nisxp_shadow_primary,
) : Parcelable {
    @Parcelize
    object Message :
        ShareType(ContentType.PRIVATE_MESSAGE, 0, "message", R.string.sharing_message_button, R.drawable.background_button_primary, R.drawable.ic_message, shadowTint = R.color.nisxp_pink_shadow)

    @Parcelize
    object WhatsApp :
        ShareType(ContentType.PRIVATE_MESSAGE, 1, "whatsapp", R.string.sharing_whatsapp_button, R.drawable.button_whatspapp, R.drawable.ic_whatsapp, shadowTint = R.color.nisxp_green)

    @Parcelize
    object Facebook :
        ShareType(ContentType.LINK, 2, "facebook", R.string.sharing_facebook_button, R.drawable.button_facebook, R.drawable.ic_facebook_white, shadowTint = R.color.facebook_new_main)

    /**
     * Arguments here are positional, so nisxp_blue becomes tint and nisxp_white becomes
     * shadowTint.
     */
    @Parcelize
    object FacebookMessenger : ShareType(
        ContentType.PRIVATE_MESSAGE,
        3,
        "facebook_messenger",
        R.string.sharing_facebook_messenger_button,
        R.drawable.button_messenger,
        R.drawable.ic_facebook_messenger,
        R.color.nisxp_blue,
        R.color.nisxp_white,
    )

    @Parcelize
    object CopyToPasteboard : ShareType(ContentType.LINK, 4, "copytopasteboard")

    @Parcelize
    object Email : ShareType(ContentType.PRIVATE_MESSAGE, 5, "email")

    /**
     * Positional as well: nisxp_black is the tint and nisxp_white is the shadowTint.
     */
    @Parcelize
    object Instagram :
        ShareType(ContentType.IMAGE, 6, "instagram", R.string.sharing_instagram_button, R.drawable.button_instagram, R.drawable.ic_instagram, R.color.nisxp_black, R.color.nisxp_white)

    @Parcelize
    object Snapchat : ShareType(ContentType.IMAGE, 7, "snapchat")

    @Parcelize
    object Telegram : ShareType(ContentType.PRIVATE_MESSAGE, 8, "telegram")

    @Parcelize
    object Twitter : ShareType(ContentType.PUBLIC_MESSAGE, 9, "twitter")

    /**
     * Shares rank 9 and the tracking name "twitter" with Twitter, so only contentType tells the
     * two apart.
     */
    @Parcelize
    object TwitterDM : ShareType(ContentType.PRIVATE_MESSAGE, 9, "twitter")

    @Parcelize
    object Gmail : ShareType(ContentType.PRIVATE_MESSAGE, 10, "gmail")

    @Parcelize
    object Outlook : ShareType(ContentType.PRIVATE_MESSAGE, 11, "outlook")

    @Parcelize
    object TikTok : ShareType(ContentType.IMAGE, 12, "tiktok")

    @Parcelize
    object Viber : ShareType(ContentType.PRIVATE_MESSAGE, 13, "viber")

    @Parcelize
    object GoogleDrive : ShareType(ContentType.IMAGE, 14, "googledrive")

    @Parcelize
    object EdisonMail : ShareType(ContentType.PRIVATE_MESSAGE, 15, "edisonmail")

    /**
     * The package name becomes trackingName, and rank 16 is above every named case. As a data
     * class, two Other values with the same name compare equal.
     */
    @Parcelize
    data class Other(private val name: String) : ShareType(ContentType.PUBLIC_MESSAGE, 16, name, tint = R.color.nisxp_white)

    enum class ContentType {
        LINK,
        IMAGE,
        PUBLIC_MESSAGE,
        PRIVATE_MESSAGE,
    }

    companion object {
        /**
         * The first matching branch wins, so order decides the result. A WhatsApp package that is
         * also the device's default SMS app yields Message, not WhatsApp. The default for
         * defaultSmsPackage is evaluated again on each call. When it is null, the equality test is
         * false, because packageName is non-null. A package that matches no branch falls through
         * to Other(packageName).
         */
        fun from(packageName: String, activityName: String, defaultSmsPackage: String? = DeviceHelper.getDefaultSmsPackage()): ShareType {
            val thirdPartyApp = ThirdPartyApp.from(packageName)
            return when {
                packageName == defaultSmsPackage ||
                        packageName.contains("samsung.android.messaging") ||
                        packageName.contains("google.android.apps.messaging") -> Message
                // This is a substring test, so any package name containing "android.email" maps to
                // Email.
                packageName.contains("android.email") -> Email
                thirdPartyApp is ThirdPartyApp.WhatsApp -> WhatsApp
                thirdPartyApp is ThirdPartyApp.Facebook || thirdPartyApp is ThirdPartyApp.FacebookLite -> Facebook
                thirdPartyApp is ThirdPartyApp.FacebookMessenger || thirdPartyApp is ThirdPartyApp.FacebookMessengerLite -> FacebookMessenger
                // This has to come before the plain GoogleDrive branch. Otherwise the clipboard
                // activity would resolve to GoogleDrive instead of CopyToPasteboard.
                thirdPartyApp is ThirdPartyApp.GoogleDrive && activityName.contains("SendTextToClipboardActivity") -> CopyToPasteboard
                thirdPartyApp is ThirdPartyApp.Instagram -> Instagram
                thirdPartyApp is ThirdPartyApp.Snapchat -> Snapchat
                thirdPartyApp is ThirdPartyApp.Telegram -> Telegram
                // Twitter activities whose name contains "composer" are public posts. Every other
                // Twitter activity falls to the next line and becomes TwitterDM.
                thirdPartyApp is ThirdPartyApp.Twitter && activityName.contains("composer") -> Twitter
                thirdPartyApp is ThirdPartyApp.Twitter -> TwitterDM
                thirdPartyApp is ThirdPartyApp.Gmail -> Gmail
                thirdPartyApp is ThirdPartyApp.Outlook -> Outlook
                thirdPartyApp is ThirdPartyApp.TikTok -> TikTok
                thirdPartyApp is ThirdPartyApp.Viber -> Viber
                thirdPartyApp is ThirdPartyApp.GoogleDrive -> GoogleDrive
                thirdPartyApp is ThirdPartyApp.EdisonMail -> EdisonMail
                else -> Other(packageName)
            }
        }
    }
}

/*
 * Defines a parcelable, closed set of share destinations, each with a content category, a sort
 * rank, a tracking name and display resources (title, background, icon, tint, shadow tint).
 * Destinations that give only category, rank and name take the generic defaults from the base
 * constructor. Known destinations are singleton objects, and `Other` wraps any package that is not
 * recognized. The companion's `from` turns a share target's package and activity name into one of
 * these. It runs an ordered chain of checks: messaging packages first, then app kinds reported by
 * `ThirdPartyApp.from`.
 */
package com.velnemex.ui.feature.share.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velnemex.R
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.ui.feature.share.model.ShareType.ContentType.IMAGE
import com.velnemex.ui.feature.share.model.ShareType.ContentType.LINK
import com.velnemex.ui.feature.share.model.ShareType.ContentType.PRIVATE_MESSAGE
import com.velnemex.ui.feature.share.model.ShareType.ContentType.PUBLIC_MESSAGE
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * `rank` and `trackingName` are not unique: `Twitter` and `TwitterDM` both use 9 and "twitter" and
 * differ only in `contentType`.
 */
@Parcelize
sealed class ShareType(
    val contentType: ContentType,
    val rank: Int,
    val trackingName: String,
    @StringSourceData val title: @RawValue StringSource = StringSource.Res(R.string.sharing_more_button),
    @DrawableRes val background: Int = com.velnemex.sparrow.R.color.transparent,
    @DrawableRes val icon: Int = com.velnemex.sparrow.R.color.transparent,
    @ColorRes val tint: Int = R.color.iconColorOnVibrantOverlay,
    @ColorRes val shadowTint: Int = R.color.decorativeDefaultOverlay) : Parcelable {

    /**
     * Every destination has one category; the fallback `Other` is always `PUBLIC_MESSAGE`.
     */
    enum class ContentType {
        LINK,IMAGE,PUBLIC_MESSAGE,PRIVATE_MESSAGE
    }

    @Parcelize
    object WhatsApp: ShareType(PRIVATE_MESSAGE, 1, "whatsapp", StringSource.Res(R.string.sharing_whatsapp_button),
        com.velnemex.sparrow.R.drawable.background_button_whatspapp, com.velnemex.sparrow.R.drawable.ic_whatsapp, R.color.iconColorOnVibrantOverlay, com.velnemex.sparrow.R.color.decorativeWhatsapp)

    @Parcelize
    object Message: ShareType(PRIVATE_MESSAGE, 0, "message", StringSource.Res(R.string.sharing_message_button),
        R.drawable.button_message_background, com.velnemex.sparrow.R.drawable.ic_paperplane, R.color.iconColorOnVibrantOverlay,  com.velnemex.sparrow.R.color.accent)

    @Parcelize
    object Facebook: ShareType(LINK, 2, "facebook", StringSource.Res(R.string.sharing_facebook_button),
        com.velnemex.sparrow.R.drawable.background_button_facebook, com.velnemex.sparrow.R.drawable.ic_facebook_on_dark, R.color.iconColorOnVibrantOverlay, R.color.decorativeFacebook)

    @Parcelize
    object FacebookMessenger: ShareType(PRIVATE_MESSAGE, 3, "facebook_messenger", StringSource.Res(R.string.sharing_facebook_messenger_button),
        com.velnemex.sparrow.R.drawable.background_content_lighted_16, com.velnemex.sparrow.R.drawable.ic_messenger_on_light, R.color.decorativeFacebook, R.color.decorativeDefaultOverlay)

    @Parcelize
    object Instagram: ShareType(IMAGE, 6, "instagram", StringSource.Res(R.string.sharing_instagram_button),
        com.velnemex.sparrow.R.drawable.background_content_lighted_16, com.velnemex.sparrow.R.drawable.ic_instagram_on_light, R.color.decorativeInstagram, R.color.decorativeDefaultOverlay)

    @Parcelize
    object Twitter: ShareType(PUBLIC_MESSAGE, 9, "twitter")

    @Parcelize
    object Email: ShareType(PRIVATE_MESSAGE, 5, "email")

    @Parcelize
    object CopyToPasteboard: ShareType(LINK, 4, "copytopasteboard")

    @Parcelize
    object Telegram: ShareType(PRIVATE_MESSAGE, 8, "telegram")

    @Parcelize
    object Snapchat: ShareType(IMAGE, 7, "snapchat")

    @Parcelize
    object GoogleDrive: ShareType(IMAGE, 14, "googledrive")

    @Parcelize
    object Gmail: ShareType(PRIVATE_MESSAGE, 10, "gmail")

    @Parcelize
    object TwitterDM: ShareType(PRIVATE_MESSAGE, 9, "twitter")

    @Parcelize
    object Outlook: ShareType(PRIVATE_MESSAGE, 11, "outlook")

    @Parcelize
    object TikTok: ShareType(IMAGE, 12, "tiktok")

    @Parcelize
    object Viber: ShareType(PRIVATE_MESSAGE, 13, "viber")

    @Parcelize
    object EdisonMail: ShareType(PRIVATE_MESSAGE, 15, "edisonmail")

    /**
     * Unlike the singleton objects, `Other` is a data class, so two instances built from the same
     * package name are equal. The name doubles as `trackingName`, and "More options" is used when
     * no argument is given.
     */
    @Parcelize
    data class Other(private val name: String = "More options"): ShareType(PUBLIC_MESSAGE, 16, name, tint = R.color.iconColorOnVibrantOverlay)

    companion object {
        /** Maps a share target, given by its package and activity, to the matching share type. */
        fun from(packageName: String, activityName: String, defaultSmsPackage: String?): ShareType {
            // Resolved once up front, even when an earlier package check below decides the result
            // and `type` goes unused.
            val type = ThirdPartyApp.from(packageName)
            // Messaging packages are checked before any app kind, so the default SMS app always
            // maps to `Message` whatever `ThirdPartyApp` reports. A null `defaultSmsPackage` never
            // equals a package name, so only the two substring checks can match then.
            return if (packageName == defaultSmsPackage
                || packageName.contains("samsung.android.messaging")
                || packageName.contains("google.android.apps.messaging")) {
                Message
            } else if (packageName.contains("android.email")) {
                Email
            } else if (type is ThirdPartyApp.WhatsApp) {
                WhatsApp
            } else if (type is ThirdPartyApp.Facebook || type is ThirdPartyApp.FacebookLite) {
                Facebook
            } else if (type is ThirdPartyApp.FacebookMessenger || type is ThirdPartyApp.FacebookMessengerLite) {
                FacebookMessenger
            } else if (type is ThirdPartyApp.GoogleDrive && activityName.contains("SendTextToClipboardActivity")) {
                CopyToPasteboard
            } else if (type is ThirdPartyApp.Instagram) {
                Instagram
            } else if (type is ThirdPartyApp.Snapchat) {
                Snapchat
            } else if (type is ThirdPartyApp.Telegram) {
                Telegram
            } else if (type is ThirdPartyApp.Twitter && activityName.contains("composer")) {
                Twitter
            } else if (type is ThirdPartyApp.Twitter) {
                TwitterDM
            } else if (type is ThirdPartyApp.Gmail) {
                Gmail
            } else if (type is ThirdPartyApp.Outlook) {
                Outlook
            }else if (type is ThirdPartyApp.TikTok) {
                TikTok
            } else if (type is ThirdPartyApp.Viber) {
                Viber
            } else if (type is ThirdPartyApp.GoogleDrive) {
                GoogleDrive
            } else if (type is ThirdPartyApp.EdisonMail) {
                EdisonMail
            } else {
                // Unrecognized targets keep their package name, which becomes their
                // `trackingName`.
                Other(packageName)
            }
        }
    }
}

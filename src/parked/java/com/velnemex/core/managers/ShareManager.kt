/*
 * Builds the system share chooser for a Share and reports which share targets the device can
 * serve. getSharingIntent first tries to cache the share image, then passes the result to one of
 * two builders chosen by API level. Both builders attach a broadcast PendingIntent that carries
 * the share's tracking event, so the chooser reports the user's pick through it.
 * isHandlingShareType decides per share type by checking for installed packages, or for a default
 * SMS or email app.
 */
package com.velnemex.core.managers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import com.velnemex.R
import com.velnemex.ShareBroadcastReceiver
import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.share.Share
import com.velnemex.core.models.entities.share.ShareType
import com.velnemex.core.models.entities.share.ThirdPartyApp
import com.velnemex.extensions.getAppContext
import com.velnemex.helpers.DeviceHelper
import com.velnemex.helpers.DeviceHelper.isAppInstalled
import com.velnemex.helpers.IResolveInfoProvider
import com.velnemex.helpers.IShareIntentProvider
import com.velnemex.helpers.ImageHelper
import com.velnemex.helpers.ShareIntentProvider
import com.velnemex.helpers.ShareResolveInfoProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Every collaborator has a default, so the class can be built with no arguments. The default SMS
 * and email packages are read once, at construction, so later changes to the device defaults are
 * not seen by isHandlingShareType.
 */
class ShareManager(
    private val context: Context = getAppContext(),
    private val imageHelper: ImageHelper = ImageHelper(),
    private val shareIntentProvider: IShareIntentProvider = ShareIntentProvider,
    private val shareResolveInfoProvider: IResolveInfoProvider = ShareResolveInfoProvider,
    private val defaultSmsPackage: String? = DeviceHelper.getDefaultSmsPackage(),
    private val defaultEmailPackage: String? = DeviceHelper.getDefaultEmailPackage()
) : IShareManager {

    /* Public API */

    override fun isHandlingShareType(shareType: ShareType) = when (shareType) {
        is ShareType.Facebook -> isAppInstalled(ThirdPartyApp.Facebook.packageName) || isAppInstalled(ThirdPartyApp.FacebookLite.packageName)
        is ShareType.FacebookMessenger -> isAppInstalled(ThirdPartyApp.FacebookMessenger.packageName) || isAppInstalled(ThirdPartyApp.FacebookMessengerLite.packageName)
        is ShareType.TwitterDM,
        is ShareType.Twitter -> isAppInstalled(ThirdPartyApp.Twitter.packageName)
        is ShareType.Message -> defaultSmsPackage != null
        is ShareType.WhatsApp -> isAppInstalled(ThirdPartyApp.WhatsApp.packageName)
        is ShareType.Email -> defaultEmailPackage != null
        is ShareType.Instagram -> isAppInstalled(ThirdPartyApp.Instagram.packageName)
        is ShareType.Snapchat -> isAppInstalled(ThirdPartyApp.Snapchat.packageName)
        is ShareType.Telegram -> isAppInstalled(ThirdPartyApp.Telegram.packageName)
        is ShareType.GoogleDrive -> isAppInstalled(ThirdPartyApp.GoogleDrive.packageName)
        is ShareType.Outlook -> isAppInstalled(ThirdPartyApp.Outlook.packageName)
        is ShareType.Gmail -> isAppInstalled(ThirdPartyApp.Gmail.packageName)
        is ShareType.Viber -> isAppInstalled(ThirdPartyApp.Viber.packageName)
        is ShareType.TikTok -> isAppInstalled(ThirdPartyApp.TikTok.packageName)
        is ShareType.EdisonMail -> isAppInstalled(ThirdPartyApp.EdisonMail.packageName)
        is ShareType.Other -> true
        else -> false
    }

    /**
     * Any download failure, including passing the two-second timeout, becomes an Optional holding
     * null, so a share is never blocked by its image. The chooser is then built without image
     * targets.
     */
    override fun getSharingIntent(share: Share): Single<Intent> =
        imageHelper.downloadImageInCache(context, share.common.imageUrl)
            .subscribeOn(Schedulers.io())
            .timeout(2L, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .onErrorReturn { Optional(null) }
            .map {
                when {
                    // On API 28 and above, the chooser gets one text intent plus Instagram image
                    // targets. Older builds get a full ranked list of labeled intents instead.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> getSharingIntentAndroidPie(share, it.get())
                    else -> getSharingIntentCompat(share, it.get())
                }
            }

    /* Private Helpers */

    private fun getSharingIntentAndroidPie(share: Share, imageUri: Uri?): Intent {
        // The !! throws here if trackingEvent is null. Because this runs inside map, after
        // onErrorReturn, that exception reaches the subscriber as an error and is not turned into
        // a fallback.
        val broadcastIntent = ShareBroadcastReceiver.newIntent(share.trackingEvent!!)

        // From API 31, a PendingIntent must state whether it is mutable. It is made mutable so the
        // chooser can fill the chosen component into the broadcast intent.
        val flagsBroadcastUpdate: Int = when {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ->
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else ->
                PendingIntent.FLAG_UPDATE_CURRENT
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a later share whose broadcast intent
        // matches an earlier one updates that PendingIntent's extras instead of creating a second
        // one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            broadcastIntent,
            flagsBroadcastUpdate
        )

        // The public message becomes the text, and the private title is passed alongside it to the
        // text intent.
        val publicMessage = share.publicMessage.message
        val privateTitle = share.privateMessage.title

        return Intent.createChooser(
            shareIntentProvider.getShareTextIntent(publicMessage, privateTitle),
            context.getString(R.string.sharing_share_with_label),
            pendingIntent.intentSender
        ).also { chooser ->
            if (imageUri != null) {
                // Image targets are added only when an image was cached. The case-sensitive filter
                // drops any Instagram activity whose class name contains "direct", so only the
                // remaining Instagram entries are offered the image.
                chooser.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    shareResolveInfoProvider
                        .getResolveInfoList(context.packageManager, "image/*", ThirdPartyApp.Instagram.packageName)
                        .filter { !it.activityInfo.name.contains("direct") }
                        .map { shareIntentProvider.getShareImageIntent(imageUri, it) }
                        .toTypedArray()
                )
            }
        }
    }

    private fun getSharingIntentCompat(share: Share, imageUri: Uri?): Intent {
        // Without an image, image-only apps are never queried, so they cannot appear in the list.
        val shareImageInfoList: List<ResolveInfo> =
            if (imageUri == null) {
                emptyList()
            } else {
                shareResolveInfoProvider.getResolveInfoList(context.packageManager, "image/*")
            }

        val shareTextInfoList = shareResolveInfoProvider.getResolveInfoList(context.packageManager, "text/plain")

        // Text targets come first, so distinctBy keeps a text entry over an image entry for the
        // same activity. The sort is stable by rank, and mapNotNull then drops image targets when
        // no Uri exists.
        val intentList = shareTextInfoList
            .toMutableList()
            .apply { addAll(shareImageInfoList) }
            .asSequence()
            .distinctBy { it.activityInfo.name }
            .filterNot { shareResolveInfoProvider.isBlacklisted(it) }
            .map { it to ShareType.from(it.activityInfo.packageName, it.activityInfo.name) }
            .sortedBy { it.second.getRank() }
            .mapNotNull { getLabeledIntentForPackage(it.second, it.first, share, imageUri) }
            .toMutableList()

        // These are the same flags as the Pie path: mutable on API 31 and above so the chooser can
        // fill in the chosen component.
        val flags: Int = when {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ->
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else ->
                PendingIntent.FLAG_UPDATE_CURRENT
        }

        val intent = ShareBroadcastReceiver.newIntent(share.trackingEvent!!)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            flags
        )

        // The last ranked entry becomes the chooser's main target, and the rest go ahead of it as
        // initial intents. For example, with [A, B, C], C is the target and A and B are the
        // extras.
        return Intent.createChooser(
            intentList.removeAt(intentList.size - 1),
            context.getString(R.string.sharing_share_with_label),
            pendingIntent.intentSender
        ).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        }
    }

    /**
     * The share type's content type picks the payload, and a null result removes that app from the
     * list.
     */
    private fun getLabeledIntentForPackage(
        shareType: ShareType,
        info: ResolveInfo,
        share: Share,
        imageUri: Uri?
    ): LabeledIntent? {
        val intent = when (shareType.getContentType()) {
            ShareType.ContentType.PRIVATE_MESSAGE -> shareIntentProvider
                .getShareTextIntent(share.privateMessage.message, share.privateMessage.title, info)
            // Public posts get no subject, while private messages carry the private title.
            ShareType.ContentType.PUBLIC_MESSAGE -> shareIntentProvider
                .getShareTextIntent(share.publicMessage.message, null, info)
            ShareType.ContentType.LINK -> shareIntentProvider
                .getShareTextIntent(share.common.publicUrl, null, info)
            // An image target yields null when no Uri was cached, which drops it from the chooser.
            ShareType.ContentType.IMAGE ->
                imageUri?.let { shareIntentProvider.getShareImageIntent(imageUri, info) }
        }

        return intent?.let {
            // The package name, label resource and icon make the chooser show the target app's own
            // label and icon.
            LabeledIntent(intent, info.activityInfo.packageName, info.labelRes, info.icon)
        }
    }
}

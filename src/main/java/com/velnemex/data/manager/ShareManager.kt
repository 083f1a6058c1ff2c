/*
 * Builds Android share-chooser intents for a Share and reports which share targets the device can
 * handle. getSharingIntent first tries to download the share image into the cache, then branches
 * on OS version. On Pie and later it wraps one text intent in a system chooser and adds Instagram
 * image targets. On older versions it queries text and image handlers itself, ranks them and turns
 * each into a labeled intent through getLabeledIntentForPackage. Both paths attach a broadcast
 * PendingIntent so ShareBroadcastReceiver gets the share's tracking event once a target is chosen.
 */
package com.velnemex.data.manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import com.velnemex.R
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.Share
import com.velnemex.helper.ImageHelper
import com.velnemex.helper.ResolveInfoProviderContract
import com.velnemex.helper.ShareIntentProviderContract
import com.velnemex.helper.getDefaultEmailPackage
import com.velnemex.helper.getDefaultSmsPackage
import com.velnemex.helper.isAppInstalled
import com.velnemex.ui.feature.application.ShareBroadcastReceiver
import com.velnemex.ui.feature.share.model.ShareType
import com.velnemex.ui.feature.share.model.ThirdPartyApp
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ShareManager(private val context: Context,
                   private val shareIntentProvider: ShareIntentProviderContract,
                   private val shareResolveInfoProvider: ResolveInfoProviderContract) : ShareManagerContract {

    /**
     * Resolved on first use and then cached for the life of this manager; null makes
     * ShareType.Message unsupported.
     */
    private val defaultSmsPackage: String? by lazy {
        getDefaultSmsPackage(context)
    }

    private val defaultEmailPackage: String? by lazy {
        getDefaultEmailPackage(context)
    }

    /**
     * For Facebook and Messenger, either the full or the Lite app counts; Twitter and TwitterDM
     * share one installed-app check.
     */
    override fun isHandlingShareType(shareType: ShareType): Boolean {
        return when(shareType) {
            ShareType.Email -> defaultEmailPackage != null
            ShareType.Message -> defaultSmsPackage != null
            ShareType.Facebook -> isAppInstalled(context, ThirdPartyApp.Facebook.packageName) ||
                                  isAppInstalled(context, ThirdPartyApp.FacebookLite.packageName)
            ShareType.FacebookMessenger -> isAppInstalled(context, ThirdPartyApp.FacebookMessenger.packageName) ||
                                           isAppInstalled(context, ThirdPartyApp.FacebookMessengerLite.packageName)
            ShareType.WhatsApp -> isAppInstalled(context, ThirdPartyApp.WhatsApp.packageName)
            ShareType.Instagram -> isAppInstalled(context, ThirdPartyApp.Instagram.packageName)
            ShareType.Twitter,
            ShareType.TwitterDM -> isAppInstalled(context, ThirdPartyApp.Twitter.packageName)
            ShareType.Snapchat -> isAppInstalled(context, ThirdPartyApp.Snapchat.packageName)
            ShareType.Telegram -> isAppInstalled(context, ThirdPartyApp.Telegram.packageName)
            ShareType.CopyToPasteboard -> false
            ShareType.Gmail -> isAppInstalled(context, ThirdPartyApp.Gmail.packageName)
            ShareType.Outlook -> isAppInstalled(context, ThirdPartyApp.Outlook.packageName)
            ShareType.TikTok -> isAppInstalled(context, ThirdPartyApp.TikTok.packageName)
            ShareType.Viber -> isAppInstalled(context, ThirdPartyApp.Viber.packageName)
            ShareType.GoogleDrive -> isAppInstalled(context, ThirdPartyApp.GoogleDrive.packageName)
            ShareType.EdisonMail -> isAppInstalled(context, ThirdPartyApp.EdisonMail.packageName)
            else -> shareType is ShareType.Other
        }
    }

    override fun getSharingIntent(share: Share): Single<Intent> {
        // Any download error, including the two-second timeout, becomes an empty Optional through
        // onErrorReturn, so the chain still emits a text-only intent instead of failing.
        return ImageHelper.downloadImageInCache(context, share.common.imageUrl ?: "")
            .subscribeOn(Schedulers.io())
            .timeout(2, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .onErrorReturn { Optional(null) }
            .map { optionalUri ->
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Both builders accept a null image URI and then leave out image targets.
                    getSharingIntentAndroidPie(share, optionalUri.get())
                }
                else {
                    getSharingIntentCompat(share, optionalUri.get())
                }
            }
    }

    private fun getSharingIntentAndroidPie(share: Share, imageUri: Uri?): Intent {
        // Requires share.trackingEvent to be set; if it is null, the !! throws and the returned
        // Single errors.
        val shareBroadcastIntent = ShareBroadcastReceiver.newIntent(context, share.trackingEvent!!)

        // From Android 12 (S), a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // combined with FLAG_UPDATE_CURRENT there.
        val pendingIntentFlags = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE + PendingIntent.FLAG_UPDATE_CURRENT
                                 else PendingIntent.FLAG_UPDATE_CURRENT

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its extras with the latest tracking event.
        val shareBroadcastPendingIntent = PendingIntent.getBroadcast(context,
                0,
                shareBroadcastIntent,
                pendingIntentFlags)

        // Passing the IntentSender makes the system fire the tracking broadcast after the user
        // picks a target; the text pairs the public message with the private message title.
        val sharingChooserIntent = Intent.createChooser(
                shareIntentProvider.getShareTextIntent(share.publicMessage.message ?: "", share.privateMessage.title),
                context.getString(R.string.sharing_share_with_label),
                shareBroadcastPendingIntent.intentSender)

        if(imageUri != null) {
            // Skip Instagram's direct-message targets
            val instagramStoriesInfoResolvers: List<ResolveInfo> =
                    shareResolveInfoProvider.getResolveInfoList(context.packageManager, "image/*", ThirdPartyApp.Instagram.packageName)
                    .filter {
                        // Drops Instagram activities whose class name contains "direct", leaving
                        // only the non-direct image targets.
                        !it.activityInfo.name.contains("direct")
                    }

            val instagramStoriesIntents: List<Intent> =
                    instagramStoriesInfoResolvers
                    .map { resolveInfo ->
                        shareIntentProvider.getShareImageIntent(imageUri, resolveInfo)
                    }
            // EXTRA_INITIAL_INTENTS adds these Instagram image intents to the chooser next to the
            // text targets.
            sharingChooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, instagramStoriesIntents.toTypedArray())
        }

        return sharingChooserIntent
    }

    private fun getSharingIntentCompat(share: Share, imageUri: Uri?): Intent {
        // Image handlers are queried only when the download produced a URI.
        val imageInfoResolvers: List<ResolveInfo> = if (imageUri != null) {
            shareResolveInfoProvider.getResolveInfoList(context.packageManager, "image/*") ?: listOf()
        } else listOf()

        val textPlainInfoResolvers = shareResolveInfoProvider.getResolveInfoList(context.packageManager, "text/plain")
        // Text handlers come first, so distinctBy keeps the text entry when one activity handles
        // both types.
        val allInfoResolvers = textPlainInfoResolvers + imageInfoResolvers

        val intents = allInfoResolvers.asSequence()
            .distinctBy { resolveInfo ->
                resolveInfo.activityInfo.name
            }
            .filterNot { resolveInfo ->
                shareResolveInfoProvider.isBlacklisted(resolveInfo)
            }
            .map { resolveInfo ->
                val packageName = resolveInfo.activityInfo.packageName
                val name = resolveInfo.activityInfo.name
                // Each handler is classified into a ShareType; sorting by rank orders the chooser,
                // and mapNotNull drops image targets that have no URI.
                Pair(resolveInfo, ShareType.from(packageName, name, getDefaultSmsPackage(context)))
            }
            .sortedBy { pair ->
                pair.second.rank
            }
            .mapNotNull { pair ->
                getLabeledIntentForPackage(pair.second, pair.first, share, imageUri)

            }.toMutableList()

        // This path runs only below Pie, so no mutability flag is needed; the same tracking-event
        // requirement applies.
        val shareBroadcastIntent = ShareBroadcastReceiver.newIntent(context, share.trackingEvent!!)
        val shareBroadcastPendingIntent = PendingIntent.getBroadcast(context,
                0,
                shareBroadcastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        // The last ranked intent becomes the chooser's main target and the rest become initial
        // intents; an empty list makes removeAt throw IndexOutOfBoundsException.
        val sharingChooserIntent = Intent.createChooser(
                intents.removeAt(intents.size - 1),
                context.getString(R.string.sharing_share_with_label),
                shareBroadcastPendingIntent.intentSender)

        sharingChooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
        return sharingChooserIntent
    }

    /**
     * Picks content by the target's content type: private message with title, public message,
     * public URL, or image. It returns null only for image targets without a URI.
     */
    private fun getLabeledIntentForPackage(shareType: ShareType, info: ResolveInfo, share: Share, imageUri: Uri?): LabeledIntent? {

        val sharingIntent: Intent? = when (shareType.contentType) {
            ShareType.ContentType.PRIVATE_MESSAGE -> shareIntentProvider.getShareTextIntent(
                share.privateMessage.message ?: "", share.privateMessage.title, info
            )
            ShareType.ContentType.PUBLIC_MESSAGE ->
                shareIntentProvider.getShareTextIntent(share.publicMessage.message ?: "", null, info)
            ShareType.ContentType.LINK -> {
                shareIntentProvider.getShareTextIntent(share.common.publicUrl ?: "", null, info)
            }
            ShareType.ContentType.IMAGE -> {
                if (imageUri != null) shareIntentProvider.getShareImageIntent(imageUri, info) else null
            }
        }

        // Uses the handler's package, label resource and icon so the chooser shows the entry like
        // that app's own.
        return sharingIntent?.let {
            LabeledIntent(it,
                    info.activityInfo.packageName,
                    info.labelRes,
                    info.icon)
        }
    }
}

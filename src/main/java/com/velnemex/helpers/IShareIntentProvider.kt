package com.velnemex.helpers

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

/**
 * Both methods open a chooser unless a ResolveInfo is given, in which case the intent targets that
 * app directly.
 */
interface IShareIntentProvider {
    /**
     * This method will generate a sharing intent based on the given args.
     *
     * @param message the message to share
     * @param title [optional] the title of the chooser dialog
     * @param resolveInfo [optional] if you want to force the intent to be disptached to a particular resolve info.
     * (Default: *null* => will open the chooser).
     * @return the built intent ready to be started
     *
     */
    fun getShareTextIntent(message: String, title: String? = null, resolveInfo: ResolveInfo? = null): Intent
    /**
     * This method will generate a sharing intent based on the given args.
     *
     * @param imageUri the URI of the image that we want to share.
     * @param info [optional] if you want to force the intent to be disptached to a particular resolve info.
     * (Default: *null* => will open the chooser).
     * @return the built intent ready to be started
     *
     */
    fun getShareImageIntent(imageUri: Uri, info: ResolveInfo? = null): Intent
}

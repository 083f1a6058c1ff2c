package com.velnemex.helpers

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

/**
 * Per the docs below, results from getResolveInfoList should be checked with isBlacklisted before
 * an app is offered for sharing.
 */
interface IResolveInfoProvider {

    /**
     * Returns a list of [ResolveInfo] intents that can handle ACTION_SEND intents with the given MIME type.
     *
     * @param packageManager the [PackageManager] to get the list from
     * @param mimeType the mime type of the content
     * @param packageName the optional package name IF you only need the list for a specific application (e.g. Facebook Messenger)
     *
     * @return a [List] of applications that can handle a specific mimetype
     */
    fun getResolveInfoList(packageManager: PackageManager, mimeType: String, packageName: String? = null): List<ResolveInfo>

    /**
     * This method is to be used to know whether the given [resolveInfo] should have its usage restricted, and thus
     * not shared as it is blacklisted.
     *
     * @param resolveInfo the resolve info to check whether it is blacklisted or not.
     * @return whether the given info is blacklisted or not.
     */
    fun isBlacklisted(resolveInfo: ResolveInfo): Boolean
}

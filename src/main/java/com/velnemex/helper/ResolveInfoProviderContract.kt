/*
 * Contract for listing activities that handle a MIME type, optionally limited to one package, and
 * for filtering some of them out.
 */
package com.velnemex.helper

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

interface ResolveInfoProviderContract {
    fun getResolveInfoList(
        packageManager: PackageManager,
        mimeType: String,
        packageName: String? = null,
    ): MutableList<ResolveInfo>

    fun isBlacklisted(resolveInfo: ResolveInfo): Boolean
}

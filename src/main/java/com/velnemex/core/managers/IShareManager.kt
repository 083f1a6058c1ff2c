/*
 * Contract that says whether a ShareType is handled and builds a sharing Intent for a Share
 * asynchronously.
 */
package com.velnemex.core.managers

import android.content.Intent

import com.velnemex.data.model.api.Share
import com.velnemex.ui.feature.share.model.ShareType

import io.reactivex.Single

interface IShareManager {
    fun isHandlingShareType(shareType: ShareType): Boolean
    fun getSharingIntent(share: Share): Single<Intent>
}

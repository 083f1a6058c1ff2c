/*
 * Declares the share operations: checking target support and asynchronously building the share
 * intent.
 */
package com.velnemex.data.manager

import android.content.Intent
import com.velnemex.data.model.api.Share
import com.velnemex.ui.feature.share.model.ShareType
import io.reactivex.Single

interface ShareManagerContract {

    fun isHandlingShareType(shareType: ShareType) : Boolean

    fun getSharingIntent(share: Share): Single<Intent>
}

package com.velnemex.ui.feature.share.model

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

/**
 * Data class to model share content
 *
 * @param outLine The outline text
 * @param shareItems The [List] of share button. See [ShareItem] to have more details
 */
data class ShareData(
    @StringSourceData val outLine: StringSource,
    val shareItems: List<ShareItem>
)

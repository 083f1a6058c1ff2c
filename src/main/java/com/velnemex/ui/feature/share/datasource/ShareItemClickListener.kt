/*
 * Callback through which share cells report which ShareItem button the user tapped.
 */
package com.velnemex.ui.feature.share.datasource

import com.velnemex.ui.feature.share.model.ShareItem

interface ShareItemClickListener {
    fun onShareItemClick(shareItem: ShareItem)
}

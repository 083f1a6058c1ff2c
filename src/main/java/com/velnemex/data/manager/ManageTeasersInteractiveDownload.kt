/*
 * Maps a teaser URL to the completable returned by the held manager's interactive-teaser download
 * for that URL.
 */
package com.velnemex.data.manager

import io.reactivex.CompletableSource

private class ManageTeasersInteractiveDownload(private val offersManager: OffersManager) : (String) -> CompletableSource {
    override fun invoke(url: String): CompletableSource = offersManager.downloadInteractiveTeaser(url)
}

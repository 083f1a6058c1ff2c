/*
 * Maps a teaser URL to the manager's static-teaser download completable for that same URL.
 */
package com.velnemex.data.manager

import io.reactivex.CompletableSource

private class ManageTeasersStaticDownload(private val offersManager: OffersManager) : (String) -> CompletableSource {
    override fun invoke(url: String): CompletableSource = offersManager.downloadStaticTeaser(url)
}

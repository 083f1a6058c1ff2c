/*
 * Sets the captured URL on the received teaser, then updates that teaser in the manager's store; a
 * null teaser throws a NullPointerException before the store is touched.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.InteractiveTeaser

import kotlin.Unit

private class SaveInteractiveTeaserUrl(private val url: String, private val offersManager: OffersManager) : (InteractiveTeaser?) -> Unit {

    override fun invoke(teaser: InteractiveTeaser?) {
        teaser!!.url = url
        offersManager.offersStore.updateTeaser(teaser)
    }
}

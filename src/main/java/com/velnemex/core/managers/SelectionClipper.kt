/*
 * Clips or unclips an offer by id, each returning a Completable.
 */
package com.velnemex.core.managers

import io.reactivex.Completable

interface SelectionClipper {

    fun clipOffer(offerId: Long, immediate: Boolean = false): Completable

    fun unclipOffer(offerId: Long, immediate: Boolean = false): Completable

}

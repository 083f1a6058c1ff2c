/*
 * Declares clipping and unclipping an offer by id; immediate defaults to false.
 */
package com.velnemex.data.manager

import io.reactivex.Completable

interface SelectionClipper {
    fun clipOffer(offerId: Long, immediate: Boolean = false): Completable
    fun unclipOffer(offerId: Long, immediate: Boolean = false): Completable
}

/*
 * Pairs an offer id and clip type with a mutable clipped flag.
 */
package com.velnemex.sparrow.actions.clipButton

data class ClipButtonUIItem(val offerId: Long, val clipTypeUIItem: ClipTypeUIItem, var isClipped: Boolean)

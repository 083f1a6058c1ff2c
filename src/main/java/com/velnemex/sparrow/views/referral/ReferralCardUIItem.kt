/*
 * Holds a referral card's animation resource and an optional deep link.
 */
package com.velnemex.sparrow.views.referral

data class ReferralCardUIItem(val animation: Int, val deeplinkUrl: String? = null)

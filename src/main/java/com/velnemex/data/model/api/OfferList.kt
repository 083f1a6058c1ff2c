/*
 * Serializable model of an offer list that holds only a required hidden flag.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class OfferList (val hidden: Boolean)

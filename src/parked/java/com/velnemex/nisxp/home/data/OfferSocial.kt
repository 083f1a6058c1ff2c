/*
 * Carries social details taken from a Node's offer, with every field nullable.
 */
package com.velnemex.nisxp.home.data

import com.velnemex.core.models.entities.offers.nodes.Node
import java.util.Date

data class OfferSocial(
        val firstName: String?,
        val photo: String?,
        val action: String?,
        val date: Date?,
        val rating: Int?
) {
    companion object {
        /**
         * Copies nodeSocial's fields, with actionString becoming action; if offer or nodeSocial is
         * null, returns an instance whose fields are all null instead of null.
         */
        fun fromNode(node: Node): OfferSocial = node.offer?.nodeSocial?.run {
            OfferSocial(
                    firstName,
                    photo,
                    actionString,
                    date,
                    rating
            )
        } ?: OfferSocial(null, null, null, null, null)
    }
}

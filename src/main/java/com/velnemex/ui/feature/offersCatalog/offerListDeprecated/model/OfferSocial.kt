/*
 * Holds the social details of an offer, with every field nullable, and a companion that builds
 * them from an API node.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.data.model.api.Node
import java.util.Date

data class OfferSocial(
    val firstName: String?,
    val photo: String?,
    val date: Date?,
    val rating: Int?
) {
    companion object {
        /**
         * Every field is read through node.offer?.nodeSocial, so a missing offer or social part
         * gives null for that field instead of throwing.
         */
        fun fromNode(node: Node): OfferSocial {
            val socialFirstName = node.offer?.nodeSocial?.firstName
            val socialPhoto = node.offer?.nodeSocial?.photo
            val socialDate = node.offer?.nodeSocial?.date
            val socialRating = node.offer?.nodeSocial?.rating
            return OfferSocial(
                firstName = socialFirstName,
                photo = socialPhoto,
                date = socialDate,
                rating = socialRating
            )
        }
    }
}

/*
 * Base for list tiles, holding a node id and an optional supported version and age.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

abstract class Tile(open val nodeId: Long, open val supportedVersion:String?, open val age:Age?) :
    ChildType {
    /**
     * Equality uses nodeId alone and checks only for Tile, so subclasses that keep this equals,
     * such as an OnboardingTile and a ReferralTile with the same nodeId, are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Tile) return false
        return nodeId == other.nodeId
    }
}

/*
 * Models a node that can be rebuilt from a database row together with its offer, interactive
 * teaser and child nodes. fromDbNode parses the row's stored JSON, then overwrites order, offerId
 * and parentId from the row and recurses into child rows for CORNER tiles. The computed properties
 * branch on tile: OFFER nodes defer to their offer, CORNER nodes aggregate over corner.nodes, and
 * other tiles get fixed answers. Date checks read the current date from PropertiesFactoryHelper,
 * while the age-restriction check uses the system clock.
 */
package com.velnemex.data.model.api

import com.velnemex.data.model.database.DbNode
import com.velnemex.di.ApplicationStore
import com.velnemex.extension.compareVersionTo
import com.velnemex.extension.jsonConverter
import com.velnemex.extension.yesterday
import com.velnemex.helper.DateConditionsStatus
import com.velnemex.helper.PropertiesFactoryHelper
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Fallback recheck interval in milliseconds for isAgeRestrictionNeeded when no positive
 * recheckPeriod is given: 24 * 3600 * 1000 = 86,400,000.
 */
const val REFRESH_DEFAULT_AGE_RESTRICTION : Long = 24 * 3600 * 1000 // 24h

@Serializable
data class Node(
    @ValidateContract.RequiredField
    val id: Long? = null,
    @ValidateContract.RequiredField
    var fingerprint: String? = null,
    @SerialName("landscape_image_url")
    var landscapeImageUrl: String? = null,
    @SerialName("portrait_image_url")
    var portraitImageUrl: String? = null,
    @ValidateContract.RequiredField
    var tagline: String? = null,
    @ValidateContract.RequiredField
    var name: String? = null,
    @ValidateContract.RequiredField
    var heading: String? = null,
    @ValidateContract.RequiredField
    var tile: NodeTile? = null,
    @SerialName("public_url")
    var publicUrl: String? = null,
    @SerialName("offer_id")
    var offerId: Long? = null,
    @Serializable(with = TransientOfferSerializer::class)
    var offer: Offer? = null,
    var corner: Corner? = null,
    @SerialName("self_promo")
    var selfPromo: SelfPromo? = null,
    var teaser: Teaser? = null,
    var section: Int? = null,
    var priority: Int? = null,
    @SerialName("parent_id")
    var parentId: Int? = null,
    @SerialName("age_restriction")
    var ageRestriction: AgeRestriction? = null,
    @SerialName("version_support")
    var versionSupportedServer: VersionSupportedServer? = null,
    @SerialName("ageRestrictionLastSelectionDate")
    var lastAgeRestrictionSelectionDate: Long = 0,
    @SerialName("customer_brands")
    var customerBrands: List<CustomerBrand>? = null,
    @Transient
    var icon: String? = null,
    @Transient
    var order: Int = 0
) : BaseEntity() {
    companion object {
        fun fromDbNode(dbNode: DbNode): Node {
            // The !! throws if the stored jsonData does not parse to a Node.
            val node = jsonConverter.fromJson(
                dbNode.jsonData,
                Node::class
            )!!
            // order only comes from the row; a null row order becomes 0.
            node.order = dbNode.order ?: 0
            val dbTeaserInteractive = dbNode.dbTeaserInteractive
            // A stored interactive teaser is attached only when the parsed node has a teaser;
            // otherwise the orphan row is deleted through offerStore, so reading a node can change
            // the store.
            if (dbTeaserInteractive != null) {
                val teaser = node.teaser
                if (teaser != null) {
                    teaser.interactiveTeaser =
                        InteractiveTeaser.fromDbTeaserInteractive(
                            dbTeaserInteractive
                        )
                } else {
                    ApplicationStore.offerStore.deleteInteractiveTeaser(dbTeaserInteractive)
                }
            }
            // For OFFER tiles the offer link and parent id come from the row and replace parsed
            // values; toInt keeps only the low 32 bits of parentNodeId.
            if (node.tile == NodeTile.OFFER) {
                node.offerId = dbNode.offerId
                node.parentId = dbNode.parentNodeId?.toInt()
                // When the row has no related offer, node.offer keeps whatever the JSON gave.
                if (dbNode.dbOffer != null) {
                    node.offer =
                        Offer.fromDbOffer(dbNode.dbOffer)
                }
            } else if (node.tile == NodeTile.EXPIRED_FAVORITES) {
                node.offerId = dbNode.offerId
            } else if (node.tile == NodeTile.CORNER && dbNode.childNodeList != null) {
                // Each child row is converted recursively, so nested corners are rebuilt too; a
                // null entry in childNodeList throws at !!.
                val nodes: MutableList<Node> = ArrayList()
                for (dbChildNode in dbNode.childNodeList) {
                    nodes.add(fromDbNode(dbChildNode!!))
                }
                // Children are sorted ascending by order, and sortWith is stable, so equal orders
                // keep row order: orders 2, 0, 2 become 0, 2, 2.
                if (nodes.size > 1) {
                    nodes.sortWith { node1: Node, node2: Node ->
                        if (node1.order < node2.order) {
                            -1
                        } else if (node1.order > node2.order) {
                            1
                        } else {
                            0
                        }
                    }
                }
                // Throws if the parsed JSON had no corner object for a CORNER tile.
                node.corner!!.nodes = nodes
            }
            return node
        }
    }

    // True only for OFFER tiles whose favorite expiry lies after the current date; a missing offer
    // or expiry gives false.
    val isClippedOpened: Boolean
        get() {
            val now = PropertiesFactoryHelper.getCurrentDate()
            if (tile === NodeTile.OFFER) {
                val expiredDate = offer?.favorites?.expiredAt
                return expiredDate != null && expiredDate.after(now)
            }
            return false
        }
    // OFFER and CORNER tiles throw here when offer or corner is null, and so do isOpen, isPreview
    // and isOnGoing, which read this.
    val lifecycle: Lifecycle?
        get() {
            when (tile) {
                NodeTile.OFFER -> return offer!!.lifecycle
                NodeTile.CORNER -> return corner!!.lifecycle
                NodeTile.EXPIRED_FAVORITES -> {
                    // All five dates are yesterday, so isOpen and isPreview are both false for
                    // expired favorites.
                    val expiredDate = PropertiesFactoryHelper.getCurrentDate().yesterday
                    return Lifecycle(expiredDate, expiredDate, expiredDate, expiredDate, expiredDate)
                }
                else -> {
                    // about one year from now
                    val displayDate = System.currentTimeMillis() + 31_556_926_000L
                    // The first two dates are the epoch and the last three about a year ahead: now
                    // = 1,700,000,000,000 ms gives 1,731,556,926,000 ms.
                    return Lifecycle(Date(0), Date(0), Date(displayDate), Date(displayDate), Date(displayDate))
                }
            }
        }
    // Only OFFER and CORNER tiles carry usability targets; other tiles, or a missing offer or
    // corner, give null.
    val usabilityTargets: List<String>?
        get() {
            when (tile) {
                NodeTile.OFFER -> return offer?.usabilityTargets
                NodeTile.CORNER -> return corner?.usabilityTargets
                else -> return null
            }
        }
    // OFFER is ongoing when unused and its date status is not closed, and an OFFER without an
    // offer falls through to true; CORNER is ongoing if any child is, and false with no children;
    // other tiles are always ongoing.
    val isOnGoing: Boolean
        get() {
            if (tile === NodeTile.OFFER) {
                if (offer != null) {
                    return !offer!!.isUsed && !DateConditionsStatus.getDateConditionsStatus(lifecycle, false).isClosed()
                }
            } else if (tile === NodeTile.CORNER) {
                corner!!.nodes?.let {
                    for (item in it) {
                        if (item.isOnGoing) return true
                    }
                }
                return false
            }
            return true
        }
    // A CORNER counts as used only when every child is, so a null or empty child list counts as
    // used; tiles other than OFFER and CORNER are never used.
    val isUsed: Boolean
        get() {
            if (tile === NodeTile.OFFER) {
                return offer?.isUsed == true
            } else if (tile === NodeTile.CORNER) {
                corner!!.nodes?.let {
                    for (item in it) {
                        if (!item.isUsed) return false
                    }
                }
                return true
            }
            return false
        }
    val isGreyedOut: Boolean
        get() = isClosed || isUsed
    // A corner is greyed out when each child is closed or used, which is looser than isGreyedOut:
    // one child closed but unused and one used but open give true here but false there.
    val isCornerGreyedOut: Boolean
        get() {
            if (tile === NodeTile.CORNER) {
                corner!!.nodes?.let {
                    for (item in it) {
                        if (!item.isGreyedOut) return false
                    }
                }
                return true
            } else {
                return isGreyedOut
            }
        }
    // Mirrors isUsed: a CORNER is closed when all of its children are, including when it has none.
    val isClosed: Boolean
        get() {
            if (tile === NodeTile.OFFER) {
                return offer?.isClosed == true
            } else if (tile === NodeTile.CORNER) {
                corner!!.nodes?.let {
                    for (item in it) {
                        if (!item.isClosed) return false
                    }
                }
                return true
            }
            return false
        }

    // Unlike isUsed and isClosed, a CORNER needs only one bought child, and an empty corner gives
    // false.
    fun hasAtLeastOneOfferBought(): Boolean {
        if (tile === NodeTile.OFFER) {
            return offer?.isBought == true
        } else if (tile === NodeTile.CORNER) {
            corner!!.nodes?.let {
                for (item in it) {
                    if (item.hasAtLeastOneOfferBought()) return true
                }
            }
        }
        return false
    }

    val isOpen: Boolean
        get() {
            // A null lifecycle counts as not open; both bounds are strict, so a current date equal
            // to openedAt or closedAt is not open.
            val lifecycle = lifecycle ?: return false
            val now = PropertiesFactoryHelper.getCurrentDate()
            return now.after(lifecycle.openedAt) && now.before(lifecycle.closedAt)
        }

    val isPreview: Boolean
        get() {
            val now = PropertiesFactoryHelper.getCurrentDate()
            val lifecycle = lifecycle ?: return false
            // In preview while the display date is still ahead.
            return now.before(lifecycle.displayedAt)
        }

    val isAgeRestrictionNeeded: Boolean
        get() {
            if (ageRestriction == null) return false
            // A never-set selection date of 0 makes the elapsed time the whole time since the
            // epoch, so the check is needed for any ordinary period.
            val currentRestrictionPeriod = System.currentTimeMillis() - lastAgeRestrictionSelectionDate
            val missingAgeRestrictionMinimumPeriod =
                ageRestriction!!.recheckPeriod?.toLong() ?: 0
            // recheckPeriod is scaled by 1000, so it is taken as seconds: 3600 requires a new
            // check once more than 3,600,000 ms have passed; a missing or non-positive period uses
            // the default.
            return currentRestrictionPeriod > if (missingAgeRestrictionMinimumPeriod > 0) 1_000 * missingAgeRestrictionMinimumPeriod else REFRESH_DEFAULT_AGE_RESTRICTION
        }

    val highlights: List<String>?
        get() {
            var strongHighlight: String? = null
            if (offer != null && tile === NodeTile.OFFER) {
                return offer!!.highLights
            } else if (tile === NodeTile.CORNER && !corner!!.nodes
                    .isNullOrEmpty() && !corner!!.nodes?.get(0)?.highlights
                    .isNullOrEmpty()
            ) {
                strongHighlight =
                    corner?.nodes?.get(0)?.highlights?.get(0)
                corner!!.nodes?.let {
                    for (node in it) {
                        if (strongHighlight != node.highlights?.getOrNull(0)) {
                            return null
                        }
                    }
                }
                return strongHighlight?.let { return listOf(it) }
            }
            return null
        }

    val versionSupported: VersionSupported?
        get() {
            // Built only when the server data has an androidVersion; the strategy is copied
            // unchanged.
            versionSupportedServer?.androidVersion?.let { if (versionSupportedServer != null) return VersionSupported(
                it,
                versionSupportedServer!!.unsupportedVersionsStrategy
            ) }
            return null
        }

    fun isAccessibleForVersion(version: String): Boolean {
        val versionSupported = versionSupported
        // Accessible when there is no version limit or the supported version compares as OLDER or
        // EQUAL to the given one.
        return versionSupported == null || versionSupported.version.compareVersionTo(version) == VersionStatus.OLDER || versionSupported.version.compareVersionTo(version) == VersionStatus.EQUAL
    }

    fun isVisibleForVersion(version: String): Boolean {
        // An inaccessible node stays visible unless its strategy is HIDE; an accessible node is
        // always visible.
        if (!isAccessibleForVersion(version)) {
            val versionSupported = versionSupported
            return versionSupported != null && versionSupported.unsupportedVersionsStrategy !== UnsupportedVersionsStrategy.HIDE
        }
        return true
    }
}

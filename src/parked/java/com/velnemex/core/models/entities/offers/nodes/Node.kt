/*
 * Represents one entry of an offers tree. fromDbNode parses it from a DbNode's jsonData with Gson,
 * then wires in the DbNode's Offer, interactive teaser and child nodes. The tile value decides how
 * status queries work. OFFER nodes answer from their offer. CORNER nodes combine the answers of
 * every node in corner.nodes by calling the same query on each child. EXPIRED_WALLET nodes get a
 * lifecycle that ended yesterday, and any other tile gets a fixed fallback lifecycle. The version
 * checks compare versionSupportedServer with a version string from the caller to decide whether
 * the node is accessible and whether it is visible.
 */
package com.velnemex.core.models.entities.offers.nodes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.database.offers.DbNode
import com.velnemex.core.models.database.offers.DbTeaserInteractive
import com.velnemex.core.models.entities.BaseEntity
import com.velnemex.core.models.entities.geofencing.Geofencer
import com.velnemex.core.models.entities.installs.VersionStatus
import com.velnemex.core.models.entities.offers.AgeRestriction
import com.velnemex.core.models.entities.offers.CustomerBrand
import com.velnemex.core.models.entities.offers.InteractiveTeaser
import com.velnemex.core.models.entities.offers.Lifecycle
import com.velnemex.core.models.entities.offers.Offer
import com.velnemex.core.models.entities.offers.Teaser
import com.velnemex.core.models.entities.offers.UnsupportedVersionsStrategy
import com.velnemex.core.models.entities.offers.VersionSupported
import com.velnemex.core.models.entities.offers.VersionSupportedServer
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.compareVersionTo
import com.velnemex.extensions.getAnnotatedGson
import com.velnemex.extensions.getYesterday
import com.velnemex.helpers.DateConditionsStatus
import com.velnemex.helpers.ListHelper
import com.velnemex.helpers.PropertiesFactoryHelper
import java.util.Date
import org.parceler.Parcel

/**
 * Parceled in bean style: Node$$Parcelable builds an instance with the no-argument constructor and
 * then assigns these var properties one by one.
 */
@Parcel(Parcel.Serialization.BEAN)
class Node() : BaseEntity() {

    @Expose @SerializedName("version_support") var versionSupportedServer: VersionSupportedServer? = null
    @Expose @SerializedName("tagline") @IValidate.RequiredField var tagline: String? = null
    @Expose @SerializedName("priority") var priority: Int? = null
    @Expose @SerializedName("corner") var corner: Corner? = null
    @Expose @SerializedName("self_promo") var selfPromo: SelfPromo? = null
    @Expose @SerializedName("customer_brands") var customerBrands: List<CustomerBrand>? = null
    @Expose(deserialize = true, serialize = false) @SerializedName("offer") var offer: Offer? = null
    @Expose @SerializedName("tile") @IValidate.RequiredField var tile: NodeTile? = null
    @Expose @SerializedName("id") @IValidate.RequiredField var id: Long? = null
    @Expose @SerializedName("fingerprint") @IValidate.RequiredField var fingerprint: String? = null
    @Expose @SerializedName("landscape_image_url") var landscapeImageUrl: String? = null
    @Expose @SerializedName("heading") @IValidate.RequiredField var heading: String? = null
    @Expose @SerializedName("parent_id") var parentId: Int? = null
    @Expose @SerializedName("geofencer") var geofencer: Geofencer? = null
    @Expose @SerializedName("name") @IValidate.RequiredField var name: String? = null
    @Expose @SerializedName("public_url") var publicUrl: String? = null
    @Expose @SerializedName("offer_id") var offerId: Long? = null
    @Expose @SerializedName("portrait_image_url") var portraitImageUrl: String? = null
    var icon: String? = null
    /**
     * fromDbNode overwrites this with DbNode.order, using 0 when that is null. compareOrder sorts
     * corner children by it.
     */
    var order: Int = 0
    @Expose @SerializedName("geofencer_id") var geofencerId: Int? = null
    @Expose @SerializedName("age_restriction") var ageRestriction: AgeRestriction? = null
    @Expose @SerializedName("section") var section: Int? = null
    /**
     * Epoch milliseconds of the last age selection, compared with System.currentTimeMillis in
     * isAgeRestrictionNeeded. With the default of 0 the elapsed time equals the current time, so a
     * restricted node with no recorded selection asks again.
     */
    @Expose @SerializedName("ageRestrictionLastSelectionDate") var lastAgeRestrictionSelectionDate: Long = 0
    @Expose @SerializedName("teaser") var teaser: Teaser? = null

    /**
     * Sets only the database id and fingerprint. Every other property keeps its default, so tile
     * is null and getLifecycle takes its fallback branch.
     */
    constructor(dbNode: DbNode) : this() {
        this.id = dbNode.id
        this.fingerprint = dbNode.fingerprint
    }

    /**
     * OFFER and CORNER tiles need offer or corner to be set, or the !! throws a
     * NullPointerException. For EXPIRED_WALLET every date is yesterday relative to
     * PropertiesFactoryHelper's current date. As a result, isOpen fails its closedAt bound and
     * isPreview fails its displayedAt bound, so both return false.
     */
    fun getLifecycle(): Lifecycle? {
        return when (tile) {
            NodeTile.OFFER -> offer!!.lifecycle
            NodeTile.CORNER -> corner!!.lifecycle
            NodeTile.EXPIRED_WALLET -> {
                val yesterdayDate = getYesterday(PropertiesFactoryHelper.getCurrentDate())
                Lifecycle(yesterdayDate, yesterdayDate, yesterdayDate, yesterdayDate, yesterdayDate)
            }
            else -> {
                // About one year from now
                val time = System.currentTimeMillis() + 31556926000L
                Lifecycle(Date(0), Date(0), Date(time), Date(time), Date(time))
            }
        }
    }

    /**
     * Only OFFER and CORNER tiles carry usability targets. A missing offer or corner yields null
     * here rather than throwing.
     */
    fun getUsabilityTargets(): List<String>? {
        return when (tile) {
            NodeTile.OFFER -> offer?.usabilityTargets
            NodeTile.CORNER -> corner?.usabilityTargets
            else -> null
        }
    }

    val isClippedOpened: Boolean
        get() {
            val currentDate = PropertiesFactoryHelper.getCurrentDate()
            // True only for an OFFER node whose offer has a wallet with an expiredAt strictly
            // after the current date. Any missing link in that chain gives false.
            return tile == NodeTile.OFFER && offer != null && offer!!.wallet != null && offer!!.wallet!!.expiredAt != null && offer!!.wallet!!.expiredAt!!.after(currentDate)
        }

    /**
     * For OFFER, ongoing means the offer is unused and DateConditionsStatus does not report this
     * node's lifecycle as closed. A CORNER is ongoing if any child is, so an empty corner is not.
     * Every other case counts as ongoing, including an OFFER tile with a null offer.
     */
    fun isOnGoing(): Boolean {
        if (tile == NodeTile.OFFER && offer != null) {
            return !offer!!.isUsed && !DateConditionsStatus.getDateConditionsStatus(getLifecycle(), false).isClosed
        } else if (tile == NodeTile.CORNER) {
            for (node in corner!!.nodes) {
                if (node.isOnGoing()) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * A CORNER counts as used only when all of its children are used, so an empty corner returns
     * true. Other tiles, and an OFFER tile without an offer, return false.
     */
    fun isUsed(): Boolean {
        if (tile == NodeTile.OFFER && offer != null) {
            return offer!!.isUsed
        } else if (tile == NodeTile.CORNER) {
            for (node in corner!!.nodes) {
                if (!node.isUsed()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun isGreyedOut(): Boolean {
        return this.isClosed() || this.isUsed()

    }

    /**
     * For a corner, isGreyedOut needs all children closed or all children used. This method
     * instead greys the corner when each child is closed or used on its own. Example: one child
     * that is only closed and one that is only used gives true here but false from isGreyedOut.
     */
    fun isCornerGreyedOut(): Boolean {
        if (tile == NodeTile.CORNER) {
            for (node in corner!!.nodes) {
                if (!node.isGreyedOut()) {
                    return false
                }
            }
            return true
        } else {
            return isGreyedOut()
        }
    }

    /**
     * Unlike isUsed and isOnGoing, an OFFER tile here requires a non-null offer. A CORNER is
     * closed when all children are closed, so an empty corner is closed.
     */
    fun isClosed(): Boolean {
        if (tile == NodeTile.OFFER) {
            return offer!!.isClosed()
        } else if (tile == NodeTile.CORNER) {
            for (node in corner!!.nodes) {
                if (!node.isClosed()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Recurses through nested corners and stops at the first bought offer it finds.
     */
    fun hasAtLeastOneOfferBought(): Boolean {
        if (tile == NodeTile.OFFER && offer != null) {
            return offer!!.isBought
        } else if (tile == NodeTile.CORNER) {
            for (node in corner!!.nodes) {
                if (node.hasAtLeastOneOfferBought()) {
                    return true
                }
            }
        }
        return false
    }

    fun isOpen(): Boolean {
        val currentDate = PropertiesFactoryHelper.getCurrentDate()
        val lifecycle = getLifecycle() ?: return false
        // Both bounds are exclusive, so at exactly openedAt or exactly closedAt the node is not
        // open.
        return currentDate.after(lifecycle.openedAt) && currentDate.before(lifecycle.closedAt)
    }

    fun isPreview(): Boolean {
        val currentDate = PropertiesFactoryHelper.getCurrentDate()
        val lifecycle = getLifecycle() ?: return false
        // A null lifecycle counts as neither preview nor open.
        return currentDate.before(lifecycle.displayedAt)
    }

    fun isAgeRestrictionNeeded(): Boolean {
        if (ageRestriction == null) {
            return false
        } else {
            val now = System.currentTimeMillis()
            val lastSelectionDate = lastAgeRestrictionSelectionDate
            val delta = now - lastSelectionDate
            val recheckPeriod = ageRestriction!!.recheckPeriod
            // recheckPeriod is multiplied by 1000, so 3600 becomes 3,600,000 ms. Zero or a
            // negative value falls back to the one-day default.
            val recheckRefresh = if (recheckPeriod > 0) 1000 * recheckPeriod else REFRESH_DEFAULT_AGE_RESTRICTION
            // The comparison is strict: a selection made exactly recheckRefresh milliseconds ago
            // does not yet need a new check.
            return delta > recheckRefresh
        }
    }

    /**
     * An OFFER returns its offer's highlights unchanged. A CORNER returns a one-item list only
     * when every child's first highlight equals the first child's. Example: children with
     * ["A","B"] and ["A"] give ["A"]. A child with ["C"], or one with no highlights, makes the
     * result null.
     */
    fun getHighlights(): List<String>? {
        return if (this.offer != null && tile == NodeTile.OFFER) {
            offer!!.highLights
        } else if (tile == NodeTile.CORNER && ListHelper.exists(corner!!.nodes) && ListHelper.exists(corner!!.nodes[0].getHighlights())) {
            var titleReference: String? = corner!!.nodes[0].getHighlights()?.get(0)
            for (node in corner!!.nodes) {
                val title: String? = if (ListHelper.exists(node.getHighlights())) node.getHighlights()?.get(0) else null
                if (titleReference != title) {
                    return null
                }
            }
            if (titleReference != null) {
                listOf(titleReference!!)
            } else {
                null
            }
        } else null
    }

    /**
     * Builds a new VersionSupported on each call, and only when the server data names an Android
     * version; otherwise it returns null.
     */
    fun getVersionSupported(): VersionSupported? {
        return if (versionSupportedServer != null && versionSupportedServer!!.androidVersion != null) {
            VersionSupported(versionSupportedServer!!.androidVersion!!, versionSupportedServer!!.unsupportedVersionsStrategy)
        } else {
            null
        }
    }

    /**
     * Without version data, every version is accessible. With it, access is refused only when
     * compareVersionTo(supported version, version) reports neither OLDER nor EQUAL.
     */
    fun isAccessibleForVersion(version: String): Boolean {
        return if (getVersionSupported() != null && (compareVersionTo(getVersionSupported()!!.version, version) != VersionStatus.OLDER && compareVersionTo(getVersionSupported()!!.version, version) != VersionStatus.EQUAL)) {
            false
        } else {
            true
        }
    }

    /**
     * An accessible node is always visible. An inaccessible one stays visible unless its
     * unsupported-versions strategy is HIDE.
     */
    fun isVisibleForVersion(version: String): Boolean {
        return if (!isAccessibleForVersion(version)) {
            if (getVersionSupported() == null || getVersionSupported()!!.unsupportedVersionsStrategy == UnsupportedVersionsStrategy.HIDE) {
                false
            } else {
                true
            }
        } else true
    }

    companion object {

        // One day in milliseconds
        private const val REFRESH_DEFAULT_AGE_RESTRICTION = 86400000L

        /**
         * The JSON is parsed first. Order, interactive teaser, offer and children are then set
         * from the DbNode's own columns and relations, so when present they take precedence over
         * what jsonData held.
         */
        fun fromDbNode(dbNode: DbNode): Node {

            val node = getAnnotatedGson().fromJson(dbNode.jsonData, Node::class.java)

            // Deserialisation critical parameters
            node.order = if (dbNode.order != null) dbNode.order else 0

            // Interactive Teaser deserialization
            var interactiveTeaser: DbTeaserInteractive? = null
            if (dbNode.dbTeaserInteractive != null) {
                interactiveTeaser = dbNode.dbTeaserInteractive
                // The stored interactive teaser is attached to the teaser parsed from JSON. If the
                // JSON has no teaser, the stored row is deleted through the offer store instead,
                // so this method has a database side effect.
                if (node.teaser != null) {
                    node.teaser!!.interactiveTeaser = InteractiveTeaser.fromDbTeaserInteractive(interactiveTeaser!!)
                } else {
                    // If teaser is null but there is a DBTeaserInteractive, then it must be deleted
                    ApplicationStore.getInstance().offerStore.deleteInteractiveTeaser(interactiveTeaser)
                }
            }

            // If parent --> child mapping (e.g an Offer or an expired wallet)
            if (node.tile === NodeTile.OFFER) {
                // OFFER and EXPIRED_WALLET nodes both take offerId from the database row. Only
                // OFFER nodes also get a full Offer, and only when dbOffer is present.
                node.offerId = dbNode.offerId
                if (dbNode.dbOffer != null) {
                    node.offer = Offer.fromDbOffer(dbNode.dbOffer)
                }
            } else if (node.tile === NodeTile.EXPIRED_WALLET) {
                node.offerId = dbNode.offerId
                // If it's a corner, map children too
            } else if (node.tile === NodeTile.CORNER && dbNode.childNodeList != null) {
                val childNodes = ArrayList<Node>()
                for (dbChild in dbNode.childNodeList) {
                    // Each child is built recursively through fromDbNode, so corners nested inside
                    // corners are mapped at any depth.
                    childNodes.add(Node.fromDbNode(dbChild))
                }
                if (childNodes.size > 1) {
                    // Sorts children by ascending order value, using compareOrder.
                    childNodes.sortWith(Comparator { node1, node2 -> compareOrder(node1, node2) })
                }
                // corner must already have been parsed from jsonData; otherwise the !! throws a
                // NullPointerException.
                node.corner!!.nodes = childNodes
            }

            return node
        }

        private fun compareOrder(node1: Node, node2: Node): Int {
            return if (node1.order < node2.order) {
                -1
            } else {
                1
            }
        }
    }
}

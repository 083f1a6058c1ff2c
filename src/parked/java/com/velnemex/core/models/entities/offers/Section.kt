/*
 * Models a section that holds nodes, an id, a headline and an orientation, read from JSON and
 * convertible to and from the DbSection row. footer and order sit outside the primary constructor,
 * so the data class equals, copy and toString ignore them.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.database.offers.DbSection
import com.velnemex.core.models.database.offers.DbTab
import com.velnemex.core.models.entities.offers.nodes.Node
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Section @ParcelConstructor constructor(@SerializedName("id") var id: Long?,
                   @SerializedName("headline") var _headline: String?,
                   @SerializedName("nodes") var nodes: List<Node>?,
                   @SerializedName("orientation") var orientation: String?) {
    /**
     * A null _headline reads as "", and toDbSection then stores that value.
     */
    var headline: String?
        get() = _headline ?: ""
        set(header) {
            _headline = header
        }
    var footer: String? = null
    var order = 0

    constructor() : this(null, null, emptyList(), null)
    /**
     * Null node entries are dropped and a missing orientation becomes "vertical"; order is copied
     * after construction.
     */
    constructor(dbSection: DbSection) : this(dbSection.id, dbSection.headline, dbSection.dbSectionNodeList.filterNotNull().map{ Node.fromDbNode(it.dbNode) }, dbSection.orientation ?: "vertical") {
        order = dbSection.order
    }

    fun toDbSection(dbTab: DbTab?): DbSection {
        val dbSection = DbSection()
        dbSection.id = this.id
        dbSection.order = this.order
        dbSection.headline = this.headline
        dbSection.dbTab = dbTab
        dbSection.orientation = this.orientation
        return dbSection
    }
}

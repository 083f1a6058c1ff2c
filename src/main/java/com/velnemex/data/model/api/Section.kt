/*
 * Converts a serialized section to and from its DbSection database entity, with the JSON key
 * "headline" held in privateHeadline.
 */
package com.velnemex.data.model.api

import com.velnemex.data.model.database.DbSection
import com.velnemex.data.model.database.DbTab
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Section (
    var id: Long? = null,

    @SerialName("headline")
    var privateHeadline: String? = null,
    var nodes: List<Node?>? = null,
    var orientation: String? = null
) {
    var order: Int = 0

    /**
     * This property has no backing field, so it is not serialized itself; it reads "" whenever
     * privateHeadline is null.
     */
    var headline: String
        get() = privateHeadline ?: ""
        set(header) {
            privateHeadline = header
        }

    constructor(dbSection: DbSection) : this() {
        id = dbSection.id
        headline = dbSection.headline
        orientation = dbSection.orientation ?: "vertical"
        order = dbSection.order
        // Null links and links with no dbNode are dropped, so nodes can be shorter than
        // dbSectionNodeList.
        nodes = dbSection.dbSectionNodeList.mapNotNull { dbSectionNode ->
            dbSectionNode?.dbNode?.let {
                Node.fromDbNode(it)
            }
        }
    }

    fun toDbSection(dbTab: DbTab?): DbSection {
        val dbSection = DbSection()

        dbSection.id = id
        dbSection.order = order
        // A null privateHeadline is stored as "", never null.
        dbSection.headline = headline
        dbSection.dbTab = dbTab
        dbSection.orientation = orientation

        return dbSection
    }

}

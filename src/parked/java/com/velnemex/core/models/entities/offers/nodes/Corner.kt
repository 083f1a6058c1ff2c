/*
 * Parcelable, Gson-mapped corner holding nodes plus an optional header, footer and background
 * image URL. With a Gson set to honour @Expose, nodes are read from JSON but never written out.
 * getLifecycle picks one offer lifecycle to stand for the whole corner, and getUsabilityTargets
 * reports targets only when all nodes agree.
 */
package com.velnemex.core.models.entities.offers.nodes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.BaseEntity
import com.velnemex.core.models.entities.offers.Lifecycle
import com.velnemex.helpers.PropertiesFactoryHelper

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Corner @ParcelConstructor constructor(
    @SerializedName("nodes")
    @Expose(serialize = false, deserialize = true)
    var nodes: List<Node>,
    @SerializedName("header")
    @Expose
    val cornerHeader: CornerHeader?,
    @SerializedName("footer")
    @Expose
    val cornerFooter: CornerFooter?,
    @SerializedName("background_image_url")
    @Expose
    val backgroundImageUrl: String?,
) : BaseEntity() {
    /**
     * Only nodes whose own lifecycle has both dates count, and null comes back when none do; the
     * result is the chosen node's offer lifecycle, not its node lifecycle.
     */
    fun getLifecycle(): Lifecycle? {
        return nodes
            .filter { it.lifecycle?.openedAt != null && it.lifecycle?.closedAt != null }
            .let {
                if (it.isEmpty()) {
                    return null
                }

                var selectedNode = it[0]
                // If no node has opened before the current date, the earliest offer opening wins,
                // e.g. openings on the 5th and 3rd select the 3rd.
                if (!it.any { node -> node.lifecycle!!.openedAt!!.before(PropertiesFactoryHelper.getCurrentDate()) }) {
                    //take the node open at first
                    it.forEach { node ->
                        if (node.offer!!.lifecycle!!.openedAt!!.before(selectedNode.offer!!.lifecycle!!.openedAt!!)) {
                            selectedNode = node
                        }
                    }

                } else {
                    //prefer open nodes, and among them the one closing first
                    for (node in it) {
                        val tempCloseAt = node.offer!!.lifecycle!!.closedAt
                        val nodeCloseAt = selectedNode.offer!!.lifecycle!!.closedAt
                        // Among open nodes the earlier offer close wins, e.g. closes on the 10th
                        // and 5th keep the 5th; a selection that is not open is replaced by the
                        // next node.
                        if (selectedNode.isOpen && node.isOpen) {
                            selectedNode = if (tempCloseAt!!.before(nodeCloseAt)) {
                                node
                            } else {
                                selectedNode
                            }
                        } else if (!selectedNode.isOpen) {
                            selectedNode = node
                        }
                    }
                }
                return selectedNode.offer!!.lifecycle
            }
    }

    /**
     * Distinct lists collapse to one only when every node shares it, e.g. [a],[a] gives [a];
     * differing lists or no nodes give null.
     */
    fun getUsabilityTargets(): List<String>? = nodes
        .map { it.usabilityTargets }
        .distinct()
        .let { if (it.size == 1) it.firstOrNull() else null }
}

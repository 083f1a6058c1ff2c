/*
 * Describes a corner tile with title, subtitle, brands, images, tags and display flags.
 */
package com.velnemex.nisxp.home.data

import com.velnemex.sparrow.actions.tag.TagItem

data class CornerTile(
    override val nodeId: Long,
    val cornerTitle: String,
    val cornerSubtitle: String,
    val cornerBrands: List<String>,
    val cornerImageUrls: List<String>,
    var cornerTags: List<TagItem>,
    var isGreyedOut: Boolean = false,
    var isPreview: Boolean = false,
    var isVertical: Boolean = false,
    override val supportedVersion: String?,
    override val age: Age?
) : Tile(nodeId, supportedVersion, age) {
    override val viewType: ViewType
        get() = ViewType.CORNER

    /**
     * Equality checks only nodeId, title, subtitle and tags. Two tiles that differ only in brands,
     * image urls or the greyed-out, preview or vertical flags count as equal.
     */
    override fun equals(other : Any?): Boolean {
        return if (other is CornerTile) {
            nodeId == other.nodeId
                    && cornerTitle == other.cornerTitle
                    && cornerSubtitle == other.cornerSubtitle
                    && cornerTags == other.cornerTags
        } else {
            false
        }
    }
}

/*
 * Base tile with a node id and an optional version and age, which gates display by version.
 * Equality uses the node id.
 */
package com.velnemex.nisxp.home.data

import com.velnemex.core.models.entities.installs.VersionStatus
import com.velnemex.extensions.compareVersionTo

abstract class Tile(
    open val nodeId: Long,
    open val supportedVersion: String?,
    open val age: Age?
) : ChildType {
    /**
     * Returns true when supportedVersion is null. Returns false when only version is null.
     * Otherwise returns true when compareVersionTo gives OLDER or EQUAL, and false for any other
     * status.
     */
    fun isAccessibleForVersion(version: String?): Boolean {
        if (this.supportedVersion != null) {
            if (version == null) return false

            if (this.supportedVersion!!.compareVersionTo(version) == VersionStatus.OLDER) {
                return true
            } else if (this.supportedVersion!!.compareVersionTo(version) == VersionStatus.EQUAL) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    /**
     * Data class subclasses generate their own equals, which replaces this nodeId-only check.
     */
    override fun equals(other: Any?): Boolean {
        return other is Tile && this.nodeId == other.nodeId
    }
}

package com.velnemex.core.models.entities.ui

/**
 * Describes the status of an object
 * that is [EXPANDED] or [COLLAPSED].
 * An object can also be neither expandable nor collapsible [NONE].
 */
enum class ExpandableStatus {
    EXPANDED,   // Currently expanded
    COLLAPSED,  // Currently collapsed
    NONE        // Neither expandable nor collapsible
}

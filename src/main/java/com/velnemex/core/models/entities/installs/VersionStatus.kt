package com.velnemex.core.models.entities.installs

/**
 * Describes the possible versions status
 *
 */
enum class VersionStatus {
    /**
     * UNDETERMINED is a fourth outcome, kept apart from OLDER, EQUAL and NEWER.
     */
    OLDER, EQUAL, NEWER, UNDETERMINED;

}

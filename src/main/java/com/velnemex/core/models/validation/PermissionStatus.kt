package com.velnemex.core.models.validation

/**
 * Where a runtime permission stands: granted, refused, never asked, or its pre-opt-in recently
 * dismissed by the user.
 */
enum class PermissionStatus {
    GRANTED,
    REVOKED,
    NOT_DETERMINED,
    DISMISSED
}

/*
 * Toolbar kinds; Toolbar.type resolves only if these names match the uppercased toolbar tags.
 */
package com.velnemex.extension

enum class ToolbarType {
    DEFAULT,
    ONBOARDING
}

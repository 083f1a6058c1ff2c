/*
 * Lists the toolbar kinds that a Toolbar's tag can name.
 */
package com.velnemex.extensions

enum class ToolbarType {
    DEFAULT,
    ONBOARDING,
}

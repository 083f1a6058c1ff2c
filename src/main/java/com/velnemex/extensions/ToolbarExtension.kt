/*
 * Resolves a Toolbar's ToolbarType by upper-casing its tag and matching an enum constant by name.
 */
package com.velnemex.extensions

import androidx.appcompat.widget.Toolbar
import java.util.Locale

val Toolbar.type: ToolbarType
    get() = ToolbarType.valueOf(tag.toString().toUpperCase(Locale.ROOT))

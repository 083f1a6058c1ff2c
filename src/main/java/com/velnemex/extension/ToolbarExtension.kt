/*
 * Derives a toolbar's ToolbarType from its uppercased tag text; a tag with no matching name throws
 * IllegalArgumentException.
 */
package com.velnemex.extension

import androidx.appcompat.widget.Toolbar

val Toolbar.type: ToolbarType
    get() = ToolbarType.valueOf(tag.toString().uppercase())

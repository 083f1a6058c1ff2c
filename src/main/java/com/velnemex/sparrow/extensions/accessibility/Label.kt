/*
 * Wraps the StringSource a label speaks; Text is its only subclass.
 */
package com.velnemex.sparrow.extensions.accessibility

import com.velnemex.sparrow.utils.StringSource

sealed class Label(val source: StringSource) {
    class Text(text: StringSource) : Label(text)
}

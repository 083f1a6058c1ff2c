/*
 * Accessibility values carry an optional string; List picks a plural resource by its size and also
 * formats that size into the text.
 */
package com.velnemex.sparrow.extensions.accessibility

import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.StringSource

sealed class Value(val source: StringSource?) {
    data object NoValue : Value(null)
    data class List(val size: Int) : Value(StringSource.ResPlurals(R.plurals.accessibility_value_list, size, listOf(size)))
}

/*
 * Holds a button's title, its tap callback and whether it is enabled.
 */
package com.velnemex.sparrow.actions.button.datasource

import com.velnemex.sparrow.utils.StringSource

data class ButtonUIItem(
    val title: StringSource,
    val onTap: () -> Unit,
    val isEnabled: Boolean
) {
}

/*
 * Holds a list of Long and String pairs plus a selected position, shown as the TABS view type.
 */
package com.velnemex.nisxp.home.data

data class Tabs(
    var tabs: List<Pair<Long, String>>,
    val selectedTabPosition: Int = 0,
) : ChildType {
    override val viewType = ViewType.TABS

    /**
     * Only tabs is compared, so instances that differ only in selectedTabPosition are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Tabs && this.tabs == other.tabs
    }

    override fun hashCode(): Int {
        return tabs.hashCode()
    }
}

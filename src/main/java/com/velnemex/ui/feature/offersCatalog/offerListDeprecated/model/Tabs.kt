/*
 * Holds a tab bar as a list of Long and String pairs, plus the selected position.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import kotlin.Pair

data class Tabs(
    var tabs:List<Pair<Long, String>>,
    var selectedTabPosition: Int = 0,
) : ChildType {
    override val viewType:ViewType = ViewType.TABS

    /**
     * Equality and hashCode use only tabs, so two Tabs that differ only in selectedTabPosition are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Tabs){
            return false
        }else{
            return tabs == other.tabs
        }
    }

    override fun hashCode(): Int {
        return tabs.hashCode()
    }
}

/*
 * Section title with main text, optional subtext, an optional counter and a gradient flag.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

data class Title(@StringSourceData val mainText: StringSource, @StringSourceData val subText: StringSource? = null, var count : Int? = null, val gradientEnabled :Boolean = false) : ChildType {
    override val viewType:ViewType = ViewType.TITLE

    /**
     * A null count becomes 0 on the first call, not 1. After that each call adds one, so two calls
     * starting from null leave count at 1.
     */
    fun increment(){
        count = count?.plus(1) ?: 0
    }

    /**
     * Equality and hashCode look only at mainText and subText, so count and gradientEnabled never
     * affect them.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Title){
            return false
        } else{
            return mainText == other.mainText && subText == other.subText
        }
    }

    override fun hashCode(): Int {
        return 31 * mainText.hashCode() + (subText?.hashCode() ?: 0)
    }
}

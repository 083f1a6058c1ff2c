/*
 * Holds a main text, an optional sub text and a mutable counter, shown as the TITLE view type;
 * equality ignores count and gradientEnabled.
 */
package com.velnemex.nisxp.home.data

data class Title (
    val mainText : String,
    val subText : String? = null,
    var count: Int? = null,
    val gradientEnabled: Boolean = false
) : ChildType {
    override val viewType = ViewType.TITLE

    /**
     * The first call turns a null count into 0, then each call adds one: null, 0, 1, 2.
     */
    fun increment() {
        count = if (count == null) 0 else count!! + 1
    }

    /**
     * Only compares main and sub text
     */
    override fun equals(other: Any?): Boolean {
        return other is Title
                && this.mainText == other.mainText
                && this.subText == other.subText
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = mainText.hashCode()
        result = 31 * result + (subText?.hashCode() ?: 0)
        return result
    }
}

/*
 * Pairs a title string with the list of item strings.
 */
package com.velnemex.sparrow.views

import com.velnemex.sparrow.utils.StringSource

data class NotchedBulletTextViewData(
    val title: StringSource,
    val items: List<StringSource>
)

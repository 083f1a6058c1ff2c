/*
 * Describes a section header's title, button text, button color, optional icon and tap action.
 */
package com.velnemex.sparrow.views.sectionTitleButtonHeader

import com.velnemex.sparrow.utils.StringSource

data class SectionTitleButtonHeaderUIItem(
    val title: StringSource,
    val buttonText: StringSource,
    val buttonColor: Int,
    val buttonIcon: Int? = null,
    val buttonOnTap: () -> Unit
)

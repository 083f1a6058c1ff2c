/*
 * Text for one section header; supportive text and subtitle may be absent.
 */
package com.velnemex.sparrow.views.sectionTitleHeader

import com.velnemex.sparrow.utils.StringSource

data class SectionTitleHeaderUIItem(
	val title: StringSource,
	val supportiveText: StringSource? = null,
	val subtitle: StringSource? = null
)

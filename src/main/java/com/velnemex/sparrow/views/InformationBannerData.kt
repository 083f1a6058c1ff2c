/*
 * Immutable data class holding one StringSource text value.
 */
package com.velnemex.sparrow.views

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

data class InformationBannerData(
    @StringSourceData val text: StringSource
)

/*
 * Lets a hosted screen set the host's header title from a string source.
 */
package com.velnemex.ui.feature.profile

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

interface HeaderNavigator {
    fun setHeaderTitle(@StringSourceData title: StringSource)
}

package com.velnemex.sparrow.extensions.accessibility

import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.StringSource

sealed class Role(val source: StringSource?) {
    object Button : Role(StringSource.Res(R.string.accessibility_role_button))
    object Header : Role(StringSource.Res(R.string.accessibility_role_header))
    object Chooser : Role(StringSource.Res(R.string.accessibility_role_chooser))
    object List : Role(StringSource.Res(R.string.accessibility_role_list))
    /**
     * NoRole has a null source, so it supplies no role string.
     */
    object NoRole : Role(null)
}

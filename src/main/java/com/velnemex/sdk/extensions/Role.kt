package com.velnemex.sdk.extensions

import androidx.annotation.StringRes
import com.velnemex.sdk.R

sealed class Role(@StringRes val res: Int?) {
    object Button : Role(R.string.accessibility_role_button)
    object Link : Role(R.string.accessibility_role_link)
    object Header : Role(R.string.accessibility_role_header)
    /**
     * NoRole has a null res, so it supplies no role string.
     */
    object NoRole : Role(null)
}

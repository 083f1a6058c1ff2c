/*
 * Ties each banner variant to the style resource that BannerToastBuilder themes its banner with.
 */
package com.velnemex.sdk.features.commons.views

import androidx.annotation.StyleRes
import com.velnemex.sdk.R

sealed class BannerToastStyle(@StyleRes val resId: Int) {

    object Success: BannerToastStyle(R.style.Banner_Success)
    object Error: BannerToastStyle(R.style.Banner_Error)
}

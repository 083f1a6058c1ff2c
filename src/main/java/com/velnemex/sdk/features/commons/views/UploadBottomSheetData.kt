/*
 * Input for UploadBottomSheet: the title string resource and whether the no-receipt button
 * appears.
 */
package com.velnemex.sdk.features.commons.views

import androidx.annotation.StringRes

data class UploadBottomSheetData(@StringRes val bottomSheetTitle: Int, val showSkipReceipt: Boolean)

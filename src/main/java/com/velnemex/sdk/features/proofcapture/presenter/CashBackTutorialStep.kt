/*
 * Describes one tutorial step by resource ids: an icon, a title, and up to three optional
 * description strings that default to null.
 */
package com.velnemex.sdk.features.proofcapture.presenter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CashBackTutorialStep (
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val titleRes : Int,
    @StringRes
    val descriptionPrimary : Int ?= null,
    @StringRes
    val descriptionDelimiter : Int ?= null,
    @StringRes
    val descriptionSecondary : Int ?= null)

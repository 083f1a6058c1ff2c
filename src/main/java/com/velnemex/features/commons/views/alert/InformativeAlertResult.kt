/*
 * Describes how an informative alert closed: positive with a checked flag, negative, or cancelled,
 * all parcelable.
 */
package com.velnemex.features.commons.views.alert

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class InformativeAlertResult : Parcelable {

    @Parcelize
    class Positive(val isChecked: Boolean) : InformativeAlertResult()

    @Parcelize
    object Negative : InformativeAlertResult()

    @Parcelize
    object Cancel : InformativeAlertResult()

}

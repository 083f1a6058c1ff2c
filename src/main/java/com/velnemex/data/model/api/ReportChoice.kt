/*
 * Parcelable report option with a template key, string resource and optional, mutable reported
 * target.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportChoice(
    val templateKey: String,
    val stringRes: Int,
    val reportedType: ReportedType? = null,
    var reportedId: Long? = null,
): Parcelable

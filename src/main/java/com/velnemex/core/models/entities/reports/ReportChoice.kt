/*
 * One report option with its label resource. reportedId is a var, so it can be set after
 * construction.
 */
package com.velnemex.core.models.entities.reports

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportChoice(val templateKey : String, @StringRes val stringRes : Int, val reportedType: ReportedType? = null, var reportedId: Long? = null) : Parcelable

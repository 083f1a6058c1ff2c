package com.velnemex.sparrow.utils

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Reads strings from the app's resources, so presenters can format texts without a Context.
 */
class StringProvider(private val context: Context) : StringProviderContract {

    override fun getString(@StringRes resId: Int): String = context.getString(resId)

    override fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)

    override fun getPlurals(@PluralsRes resId: Int, count: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(resId, count, *formatArgs)
}

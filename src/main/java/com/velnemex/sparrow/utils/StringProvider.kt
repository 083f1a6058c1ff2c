/*
 * Implements StringProviderContract by forwarding each plain, formatted and plural string lookup
 * directly to the held Context's resources.
 */
package com.velnemex.sparrow.utils

import android.content.Context

/**
 * Resolves strings and plurals from the given context's resources.
 */
class StringProvider(private val context: Context) : StringProviderContract {

    override fun getString(resId: Int): String = context.getString(resId)

    override fun getString(resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)

    /**
     * count only selects the plural form; the number shown in the text comes from formatArgs.
     */
    override fun getPlurals(resId: Int, count: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(resId, count, *formatArgs)
}

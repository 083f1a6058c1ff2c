/*
 * Contract for resolving string and plural resources by id, with optional format arguments and a
 * plural count.
 */
package com.velnemex.sparrow.utils

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface StringProviderContract {

    fun getString(@StringRes resId: Int): String

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

    fun getPlurals(@PluralsRes resId: Int, count: Int, vararg formatArgs: Any): String
}

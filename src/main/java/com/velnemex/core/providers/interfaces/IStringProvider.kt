/*
 * Contract for loading resource strings by id, optionally formatted or pluralized by count.
 */
package com.velnemex.core.providers.interfaces

interface IStringProvider {
	fun getString(resId: Int): String

	fun getString(resId: Int, vararg formatArgs: Any): String

	fun getPlurals(resId: Int, count: Int, vararg formatArgs: Any): String
}

/*
 * Declares read and write access to a nullable deeplink.
 */
package com.velnemex.data.repository

interface TakeoverRepositoryContract {

    fun getDeeplink(): String?

    fun setDeeplink(deeplink: String?)
}

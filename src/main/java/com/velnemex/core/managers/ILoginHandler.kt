/*
 * Contract for password reset, email login and logout, each returned as a Completable.
 */
package com.velnemex.core.managers

import io.reactivex.Completable

interface ILoginHandler {
    fun resetPassword(email: String): Completable
    fun logIn(email: String, password: String): Completable
    fun logout(): Completable
}
